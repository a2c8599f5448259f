package ly.img.android.pesdk.ui.panels.item;

import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;

/**
 * Stand-in for the host editor's sticker list item: the UI entry for one sticker asset.
 */
public class ImageStickerItem {
    private final ImageStickerAsset asset;

    private ImageStickerItem(ImageStickerAsset asset) {
        this.asset = asset;
    }

    public static ImageStickerItem createFromAsset(ImageStickerAsset asset) {
        return new ImageStickerItem(asset);
    }
}
