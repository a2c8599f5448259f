package ly.img.android.pesdk.backend.model.config;

/**
 * Stand-in for the host editor's font asset.
 */
public class FontAsset extends AbsAsset {
    public FontAsset(String id) {
        super(id);
    }
}
