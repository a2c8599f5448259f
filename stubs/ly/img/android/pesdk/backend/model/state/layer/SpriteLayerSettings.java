package ly.img.android.pesdk.backend.model.state.layer;

import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;

/**
 * Stand-in for the host editor's base of the text, text design and sticker layers: a centre in
 * relative image coordinates, a rotation in degrees and a horizontal flip. A vertical flip is
 * kept as a horizontal flip plus half a turn, which shows the same.
 */
public abstract class SpriteLayerSettings extends AbsLayerSettings {
    private double stickerX = 0.5;
    private double stickerY = 0.5;
    private float stickerRotation = 0;
    private boolean horizontalFlipped = false;

    protected void setCenter(float x, float y, float rotation) {
        stickerX = x;
        stickerY = y;
        stickerRotation = rotation;
    }

    public double getStickerX() {
        return stickerX;
    }

    public double getStickerY() {
        return stickerY;
    }

    public float getStickerRotation() {
        return stickerRotation;
    }

    public boolean isHorizontalFlipped() {
        return horizontalFlipped;
    }

    public void flipHorizontal() {
        horizontalFlipped = !horizontalFlipped;
    }

    public void flipVertical() {
        flipHorizontal();
        stickerRotation = (stickerRotation + 180) % 360;
    }
}
