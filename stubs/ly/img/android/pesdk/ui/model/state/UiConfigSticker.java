package ly.img.android.pesdk.ui.model.state;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.ui.panels.item.ImageStickerItem;

/**
 * Stand-in for the host editor's sticker UI config: the personal stickers the UI offers.
 */
public class UiConfigSticker {
    private final List<ImageStickerItem> personalStickerList = new ArrayList<>();

    public void addToPersonalStickerList(ImageStickerItem item) {
        personalStickerList.add(item);
    }
}
