package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.brush.models.Painting;

/**
 * Stand-in for the host editor's brush settings, a layer that holds the painting.
 */
public class BrushSettings extends AbsLayerSettings {
    private final Painting painting = new Painting();

    public Painting getPainting() {
        return painting;
    }
}
