package ly.img.android.pesdk.backend.model.state;

/**
 * Stand-in for the host editor's focus settings: mode, intensity and the focus position, a centre
 * in relative image coordinates with an angle in degrees and inner and outer radii.
 */
public class FocusSettings {
    public enum MODE {
        NO_FOCUS,
        RADIAL,
        MIRRORED,
        LINEAR,
        GAUSSIAN
    }

    private MODE focusMode = MODE.NO_FOCUS;
    private float intensity = 0;
    private float focusX = 0.5f;
    private float focusY = 0.5f;
    private float focusAngle = 0;
    private double focusInnerRadius = 0;
    private double focusOuterRadius = 0;

    public void setFocusMode(MODE focusMode) {
        this.focusMode = focusMode;
    }

    public MODE getFocusMode() {
        return focusMode;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public float getIntensity() {
        return intensity;
    }

    public void setFocusPosition(float x, float y, float angle, double innerRadius, double outerRadius) {
        focusX = x;
        focusY = y;
        focusAngle = angle;
        focusInnerRadius = innerRadius;
        focusOuterRadius = outerRadius;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public float getFocusAngle() {
        return focusAngle;
    }

    public double getFocusInnerRadius() {
        return focusInnerRadius;
    }

    public double getFocusOuterRadius() {
        return focusOuterRadius;
    }
}
