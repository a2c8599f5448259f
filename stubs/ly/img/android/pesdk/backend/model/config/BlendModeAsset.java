package ly.img.android.pesdk.backend.model.config;

/**
 * Stand-in for the host editor's blend mode asset. Its id is the blend mode's name, such as
 * "normal" or "soft light", and the asset is itself the blend mode that an overlay takes.
 */
public class BlendModeAsset extends AbsAsset {
    public BlendModeAsset(String id) {
        super(id);
    }

    public BlendModeAsset getBlendMode() {
        return this;
    }
}
