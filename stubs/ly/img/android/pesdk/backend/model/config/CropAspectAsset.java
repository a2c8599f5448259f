package ly.img.android.pesdk.backend.model.config;

/**
 * Stand-in for the host editor's crop aspect. A fixed-size aspect crops to exactly cropWidth x
 * cropHeight pixels. FREE_CROP has no size, so its aspect is not a number and matches nothing.
 */
public class CropAspectAsset extends AbsAsset {
    public static final CropAspectAsset FREE_CROP = new CropAspectAsset("imgly_crop_free", 0, 0, false);

    private final int cropWidth;
    private final int cropHeight;
    private final boolean hasFixedSize;

    public CropAspectAsset(String id, int cropWidth, int cropHeight, boolean hasFixedSize) {
        super(id);
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.hasFixedSize = hasFixedSize;
    }

    public Float getAspect() {
        return (float) cropWidth / cropHeight;
    }

    public boolean isHasFixedSize() {
        return hasFixedSize;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }
}
