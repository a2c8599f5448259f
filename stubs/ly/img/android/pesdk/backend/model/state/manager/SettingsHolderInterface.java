package ly.img.android.pesdk.backend.model.state.manager;

import ly.img.android.Feature;

/**
 * Stand-in for the host editor's SettingsHolderInterface.
 */
public interface SettingsHolderInterface {
    <T> T getSettingsModel(Class<T> clazz);

    boolean hasFeature(Feature feature);
}
