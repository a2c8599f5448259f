/*
 * Keeps each colour value in a plain field with no range check; hasNonDefaults turns true as soon
 * as any value differs from its default, which is 1 for gamma and 0 for the rest.
 */
package ly.img.android.pesdk.backend.model.state;

/**
 * Stand-in for the host editor's colour adjustments. Gamma defaults to 1, every other value to 0.
 */
public class ColorAdjustmentSettings {
    private float gamma = 1;
    private float whites = 0;
    private float blacks = 0;
    private float temperature = 0;
    private float clarity = 0;
    private float shadow = 0;
    private float contrast = 0;
    private float exposure = 0;
    private float highlight = 0;
    private float saturation = 0;
    private float brightness = 0;
    private float sharpness = 0;

    public void setGamma(float gamma) {
        this.gamma = gamma;
    }

    public float getGamma() {
        return gamma;
    }

    public void setWhites(float whites) {
        this.whites = whites;
    }

    public float getWhites() {
        return whites;
    }

    public void setBlacks(float blacks) {
        this.blacks = blacks;
    }

    public float getBlacks() {
        return blacks;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setClarity(float clarity) {
        this.clarity = clarity;
    }

    public float getClarity() {
        return clarity;
    }

    public void setShadow(float shadow) {
        this.shadow = shadow;
    }

    public float getShadow() {
        return shadow;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public float getContrast() {
        return contrast;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    public float getExposure() {
        return exposure;
    }

    public void setHighlight(float highlight) {
        this.highlight = highlight;
    }

    public float getHighlight() {
        return highlight;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public float getBrightness() {
        return brightness;
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    public float getSharpness() {
        return sharpness;
    }

    public boolean hasNonDefaults() {
        return gamma != 1 || whites != 0 || blacks != 0 || temperature != 0 || clarity != 0
                || shadow != 0 || contrast != 0 || exposure != 0 || highlight != 0
                || saturation != 0 || brightness != 0 || sharpness != 0;
    }
}
