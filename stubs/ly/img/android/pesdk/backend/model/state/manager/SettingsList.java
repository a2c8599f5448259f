package ly.img.android.pesdk.backend.model.state.manager;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import ly.img.android.Feature;

/**
 * Stand-in for the host editor's SettingsList: one model instance per class, made on first ask.
 * A model class with a constructor that takes the list gets the list, so it can reach other
 * models.
 */
public class SettingsList implements SettingsHolderInterface {
    private final EnumSet<Feature> features = EnumSet.noneOf(Feature.class);
    private final Map<Class<?>, Object> models = new HashMap<>();

    public SettingsList(Feature... features) {
        this.features.addAll(Arrays.asList(features));
    }

    @Override
    public <T> T getSettingsModel(Class<T> clazz) {
        Object model = models.get(clazz);
        if (model == null) {
            try {
                try {
                    model = clazz.getConstructor(SettingsList.class).newInstance(this);
                } catch (NoSuchMethodException noListConstructor) {
                    model = clazz.getConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            models.put(clazz, model);
        }
        return clazz.cast(model);
    }

    public <T> T getStateModel(Class<T> clazz) {
        return getSettingsModel(clazz);
    }

    @Override
    public boolean hasFeature(Feature feature) {
        return features.contains(feature);
    }
}
