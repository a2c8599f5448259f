package ly.img.android.pesdk.backend.model.state.layer;

import ly.img.android.pesdk.backend.model.config.TextStickerConfig;

/**
 * Stand-in for the host editor's text layer: its text config, and text size and width relative to
 * the image.
 */
public class TextLayerSettings extends SpriteLayerSettings {
    private final TextStickerConfig stickerConfig;
    private double stickerTextSize;
    private double stickerWidth;

    public TextLayerSettings(TextStickerConfig stickerConfig) {
        this.stickerConfig = stickerConfig;
    }

    public void setPosition(float x, float y, float rotation, double textSize, double width) {
        setCenter(x, y, rotation);
        stickerTextSize = textSize;
        stickerWidth = width;
    }

    public TextStickerConfig getStickerConfig() {
        return stickerConfig;
    }

    public double getStickerTextSize() {
        return stickerTextSize;
    }

    public double getStickerWidth() {
        return stickerWidth;
    }
}
