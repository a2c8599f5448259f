package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.RelativeRectFast;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;

/**
 * Stand-in for the host editor's transform settings: orientation, straightening, flip, crop and
 * crop aspect. The whole rotation is the orientation plus the straightening offset.
 */
public class TransformSettings {
    private int orientationRotation = 0;
    private float orientationOffsetRotation = 0;
    private boolean horizontalFlipped = false;
    private RelativeRectFast relativeCropRect = new RelativeRectFast(0, 0, 1, 1, 1);
    private CropAspectAsset aspect = CropAspectAsset.FREE_CROP;

    public void setOrientationRotation(int orientationRotation) {
        this.orientationRotation = orientationRotation;
    }

    public int getOrientationRotation() {
        return orientationRotation;
    }

    public void setOrientationOffsetRotation(float orientationOffsetRotation) {
        this.orientationOffsetRotation = orientationOffsetRotation;
    }

    public float getOrientationOffsetRotation() {
        return orientationOffsetRotation;
    }

    public float getRotation() {
        return orientationRotation + orientationOffsetRotation;
    }

    public void setHorizontalFlipped(boolean horizontalFlipped) {
        this.horizontalFlipped = horizontalFlipped;
    }

    public boolean isHorizontalFlipped() {
        return horizontalFlipped;
    }

    public void setRelativeCropRect(RelativeRectFast relativeCropRect) {
        this.relativeCropRect = relativeCropRect;
    }

    /**
     * The crop relative to the image; the stand-in keeps no limits beyond the crop itself.
     */
    public RelativeRectFast getRelativeCropRectInLimits(MultiRect imageRect) {
        return relativeCropRect;
    }

    public void setAspect(CropAspectAsset aspect) {
        this.aspect = aspect;
    }

    public CropAspectAsset getAspectConfig() {
        return aspect;
    }
}
