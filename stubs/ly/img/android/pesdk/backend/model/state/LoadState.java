package ly.img.android.pesdk.backend.model.state;

import android.net.Uri;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

/**
 * Stand-in for the host editor's load state: the size and image of the source that LoadSettings
 * names, as read by loadSourceInfo. Without a source there is no image and the size is 0 x 0.
 */
public class LoadState {
    private final SettingsList settingsList;
    private ImageSource imageSource;
    private SourceSize sourceSize = new SourceSize(0, 0);

    public LoadState(SettingsList settingsList) {
        this.settingsList = settingsList;
    }

    public void loadSourceInfo() {
        Uri source = settingsList.getSettingsModel(LoadSettings.class).getSource();
        imageSource = source == null ? null : ImageSource.create(source);
        sourceSize = imageSource == null
                ? new SourceSize(0, 0)
                : new SourceSize(imageSource.getWidth(), imageSource.getHeight());
    }

    public SourceSize getSourceSize() {
        return sourceSize;
    }

    public ImageSource getImageSource() {
        return imageSource;
    }

    public static final class SourceSize {
        public final int width;
        public final int height;

        private SourceSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
