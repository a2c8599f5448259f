package ly.img.android.pesdk.backend.model.state;

import android.net.Uri;

import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

/**
 * Stand-in for the host editor's load settings: the Uri of the image being edited.
 */
public class LoadSettings {
    private final SettingsList settingsList;
    private Uri source;

    public LoadSettings(SettingsList settingsList) {
        this.settingsList = settingsList;
    }

    public void setSource(Uri source) {
        this.source = source;
    }

    public Uri getSource() {
        return source;
    }

    public <T> T getStateModel(Class<T> clazz) {
        return settingsList.getStateModel(clazz);
    }
}
