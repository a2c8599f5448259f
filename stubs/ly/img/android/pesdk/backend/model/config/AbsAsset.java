package ly.img.android.pesdk.backend.model.config;

/**
 * Stand-in for the host editor's base of all assets: an asset is known by its id.
 */
public abstract class AbsAsset {
    private final String id;

    protected AbsAsset(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
