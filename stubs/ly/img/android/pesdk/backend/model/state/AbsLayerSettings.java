package ly.img.android.pesdk.backend.model.state;

/**
 * Stand-in for the host editor's base of everything that LayerListSettings holds.
 */
public abstract class AbsLayerSettings {
}
