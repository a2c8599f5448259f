/*
 * Keeps every setting in a plain field; setPosition derives both relative sides from the size and
 * the sticker image's aspect, so size 0.4 on a 200 x 100 image gives width 0.4 and height 0.2.
 */
package ly.img.android.pesdk.backend.model.state.layer;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;

/**
 * Stand-in for the host editor's image sticker layer. Its size is the longer side; the other side
 * follows from the sticker image's aspect. A tint colour is the ink colour on an ink sticker and
 * the tint colour on any other.
 */
public class ImageStickerLayerSettings extends SpriteLayerSettings {
    public enum TintMode {
        NONE("none"),
        SOLID("solid"),
        COLORIZED("colorized");

        private final String id;

        TintMode(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    private final ImageStickerAsset stickerConfig;
    private double relativeWidth;
    private double relativeHeight;
    private float contrast = 0;
    private float brightness = 0;
    private float saturation = 0;
    private float opacity = 1;
    private int inkColor = 0;
    private int tintColor = 0;
    private TintMode tintMode = TintMode.NONE;

    public ImageStickerLayerSettings(ImageStickerAsset stickerConfig) {
        this.stickerConfig = stickerConfig;
    }

    public void setPosition(float x, float y, float rotation, double size) {
        setCenter(x, y, rotation);
        ImageSource image = stickerConfig.getStickerSource();
        double aspect = (double) image.getWidth() / image.getHeight();
        relativeWidth = aspect >= 1 ? size : size * aspect;
        relativeHeight = aspect >= 1 ? size / aspect : size;
    }

    public ImageStickerAsset getStickerConfig() {
        return stickerConfig;
    }

    public double getRelativeWidth() {
        return relativeWidth;
    }

    public double getRelativeHeight() {
        return relativeHeight;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public float getContrast() {
        return contrast;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public float getBrightness() {
        return brightness;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setStickerSolidColor(int color) {
        setTint(TintMode.SOLID, color);
    }

    public void setStickerColorizeColor(int color) {
        setTint(TintMode.COLORIZED, color);
    }

    private void setTint(TintMode mode, int color) {
        tintMode = mode;
        if (stickerConfig.getOptionMode() == ImageStickerAsset.OPTION_MODE.INK_STICKER) {
            inkColor = color;
        } else {
            tintColor = color;
        }
    }

    public int getInkColor() {
        return inkColor;
    }

    public int getTintColor() {
        return tintColor;
    }

    public TintMode getTintMode() {
        return tintMode;
    }
}
