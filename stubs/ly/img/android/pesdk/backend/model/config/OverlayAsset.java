package ly.img.android.pesdk.backend.model.config;

/**
 * Stand-in for the host editor's overlay asset. NONE_BACKDROP is the overlay that shows nothing.
 */
public class OverlayAsset extends AbsAsset {
    public static final OverlayAsset NONE_BACKDROP = new OverlayAsset("imgly_overlay_none");

    public OverlayAsset(String id) {
        super(id);
    }
}
