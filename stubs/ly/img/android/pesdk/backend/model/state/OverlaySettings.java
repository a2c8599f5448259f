package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.config.BlendModeAsset;
import ly.img.android.pesdk.backend.model.config.OverlayAsset;

/**
 * Stand-in for the host editor's overlay settings, a layer. It starts on NONE_BACKDROP with the
 * "normal" blend mode at full intensity.
 */
public class OverlaySettings extends AbsLayerSettings {
    private OverlayAsset overlayAsset = OverlayAsset.NONE_BACKDROP;
    private BlendModeAsset blendMode = new BlendModeAsset("normal");
    private float intensity = 1;

    public void setOverlayAsset(OverlayAsset overlayAsset) {
        this.overlayAsset = overlayAsset;
    }

    public OverlayAsset getOverlayAsset() {
        return overlayAsset;
    }

    public void setBlendMode(BlendModeAsset blendMode) {
        this.blendMode = blendMode;
    }

    public BlendModeAsset getBlendMode() {
        return blendMode;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public float getIntensity() {
        return intensity;
    }
}
