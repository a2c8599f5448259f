package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

/**
 * Stand-in for the host editor's layer that stands for a settings model of the list; the host
 * hands such layers in, and getStatic gives the layer it stands for.
 */
public abstract class AbsStaticLayerReferance extends AbsLayerSettings {
    public abstract AbsLayerSettings getStatic(SettingsList settingsList);
}
