package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.config.FrameAsset;

/**
 * Stand-in for the host editor's frame settings, a layer. It starts on no frame
 * ("imgly_frame_none"), at scale 1 and full opacity.
 */
public class FrameSettings extends AbsLayerSettings {
    private FrameAsset frameConfig = new FrameAsset("imgly_frame_none");
    private float frameScale = 1;
    private float frameOpacity = 1;

    public void setFrameConfig(FrameAsset frameConfig) {
        this.frameConfig = frameConfig;
    }

    public FrameAsset getFrameConfig() {
        return frameConfig;
    }

    public void setFrameScale(float frameScale) {
        this.frameScale = frameScale;
    }

    public float getFrameScale() {
        return frameScale;
    }

    public void setFrameOpacity(float frameOpacity) {
        this.frameOpacity = frameOpacity;
    }

    public float getFrameOpacity() {
        return frameOpacity;
    }
}
