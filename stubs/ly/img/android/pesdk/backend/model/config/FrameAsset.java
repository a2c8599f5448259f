package ly.img.android.pesdk.backend.model.config;

/**
 * Stand-in for the host editor's frame asset. The frame with id "imgly_frame_none" is no frame.
 */
public class FrameAsset extends AbsAsset {
    public FrameAsset(String id) {
        super(id);
    }

    public boolean isNonFrame() {
        return "imgly_frame_none".equals(getId());
    }
}
