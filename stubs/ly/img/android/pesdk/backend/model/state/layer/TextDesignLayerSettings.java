/*
 * Keeps each value in a plain field; text, seed, colour and padding stay at Java's defaults, null
 * or 0, until they are set.
 */
package ly.img.android.pesdk.backend.model.state.layer;

import ly.img.android.pesdk.backend.text_design.layout.TextDesign;

/**
 * Stand-in for the host editor's text design layer: its design, text, seed, colour, inversion,
 * and width and padding relative to the image.
 */
public class TextDesignLayerSettings extends SpriteLayerSettings {
    private final TextDesign stickerConfig;
    private double relativeWidth;
    private boolean inverted = false;
    private String text;
    private long seed;
    private int color;
    private double paddingRelativeToImageSmallerSide;

    public TextDesignLayerSettings(TextDesign stickerConfig) {
        this.stickerConfig = stickerConfig;
    }

    public void setPosition(float x, float y, float rotation, double width) {
        setCenter(x, y, rotation);
        relativeWidth = width;
    }

    public TextDesign getStickerConfig() {
        return stickerConfig;
    }

    public double getRelativeWidth() {
        return relativeWidth;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public boolean isInverted() {
        return inverted;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setSeed(long seed) {
        this.seed = seed;
    }

    public long getSeed() {
        return seed;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setPaddingRelativeToImageSmallerSide(double padding) {
        paddingRelativeToImageSmallerSide = padding;
    }

    public double getPaddingRelativeToImageSmallerSide() {
        return paddingRelativeToImageSmallerSide;
    }
}
