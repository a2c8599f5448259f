package ly.img.android.pesdk.backend.model.config;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.utils.UriHelper;

/**
 * Stand-in for the host editor's image sticker asset. A temporary asset is one made from image
 * data at run time rather than shipped with the host.
 */
public class ImageStickerAsset extends AbsAsset {
    public enum OPTION_MODE {
        NO_OPTIONS,
        INK_STICKER
    }

    private final ImageSource stickerSource;
    private final OPTION_MODE optionMode;
    private boolean temporary = false;

    public ImageStickerAsset(String id, ImageSource stickerSource, OPTION_MODE optionMode) {
        super(id);
        this.stickerSource = stickerSource;
        this.optionMode = optionMode;
    }

    /**
     * Makes a temporary sticker whose image is the given base64 data.
     */
    public static ImageStickerAsset createTemporaryStickerAsset(String id, String base64Data) {
        ImageStickerAsset asset = new ImageStickerAsset(id,
                ImageSource.create(UriHelper.createFromBase64String(base64Data)), OPTION_MODE.NO_OPTIONS);
        asset.temporary = true;
        return asset;
    }

    public ImageSource getStickerSource() {
        return stickerSource;
    }

    public OPTION_MODE getOptionMode() {
        return optionMode;
    }

    public boolean isTemporary() {
        return temporary;
    }
}
