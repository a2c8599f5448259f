package ly.img.android.pesdk.backend.text_design.layout;

import ly.img.android.pesdk.backend.model.config.AbsAsset;

/**
 * Stand-in for the host editor's text design asset: the layout a text design layer uses.
 */
public class TextDesign extends AbsAsset {
    public TextDesign(String id) {
        super(id);
    }
}
