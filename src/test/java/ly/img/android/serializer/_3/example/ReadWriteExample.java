/*
 * A JUnit test run under Robolectric fills a settings list with a fixed set of assets and a source
 * image, then reads an edit file into that list. It prints the resulting crop, orientation, colour
 * adjustments, filter, focus, layers and trim, and finally prints the JSON written back from the
 * same list. All steps share one SettingsList: assets and source are set first, the read changes
 * the list, and every print and the write-back see the state the read left. The file path comes
 * from the example.file system property and falls back to example/edit.json.
 */
package ly.img.android.serializer._3.example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import ly.img.android.Feature;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.filter.FilterAsset;
import ly.img.android.pesdk.backend.model.chunk.RelativeRectFast;
import ly.img.android.pesdk.backend.model.config.BlendModeAsset;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.config.OverlayAsset;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.FocusSettings;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.TrimSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.SpriteLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;
import ly.img.android.pesdk.utils.UriHelper;
import ly.img.android.serializer._3.IMGLYFileReader;
import ly.img.android.serializer._3.IMGLYFileWriter;
import ly.img.android.serializer._3._0._0.PESDKFileOverlaySpriteOptions;

/**
 * The host's part: set up a settings list, read the file named by -Dexample.file into it, print
 * what was applied, and print the file written back from it. Run it with
 * mvn -B test -Dtest=ReadWriteExample -Dexample.file=example/edit.json
 */
@RunWith(RobolectricTestRunner.class)
public class ReadWriteExample {
    /** A 1 x 1 white PNG: the host's own image, and the image of its own sticker. */
    private static final String WHITE_DOT = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAAC0lEQVR42mP4DwQACfsD/Wj6HMwAAAAASUVORK5CYII=";

    /**
     * This is the only test and it asserts nothing, so it passes unless setup, reading, printing
     * or writing throws; its value is in the printed output.
     */
    @Test
    public void readAndWriteBack() {
        // Every Feature constant is passed, not a chosen subset.
        SettingsList settings = new SettingsList(Feature.values());
        AssetConfig config = settings.getSettingsModel(AssetConfig.class);
        // Free crop plus two ratio crops, 1:1 and 16:9; the last argument is false for both, so
        // neither is marked fixed-size.
        config.addAsset(CropAspectAsset.FREE_CROP);
        config.addAsset(new CropAspectAsset("aspect_1_1", 1, 1, false));
        config.addAsset(new CropAspectAsset("aspect_16_9", 16, 9, false));
        config.addAsset(new FontAsset("font_sans"));
        config.addAsset(new FilterAsset("filter_warm"));
        config.addAsset(new FrameAsset("frame_wood"));
        config.addAsset(new OverlayAsset("overlay_grain"));
        // Adds one blend mode asset for each constant of the file format's BlendMode enum, using
        // the constant's toString as its id, so the list holds an asset for every blend mode that
        // enum declares.
        for (PESDKFileOverlaySpriteOptions.BlendMode mode : PESDKFileOverlaySpriteOptions.BlendMode.values()) {
            config.addAsset(new BlendModeAsset(mode.toString()));
        }
        // The sticker's image is the same 1 x 1 white PNG as the source image, decoded from a
        // base64 data Uri.
        config.addAsset(new ImageStickerAsset("sticker_heart",
                ImageSource.create(UriHelper.createFromBase64String(WHITE_DOT)), ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
        config.addAsset(new TextDesign("design_bold"));
        // The image being edited; a file that carries its own image.data replaces it.
        settings.getSettingsModel(LoadSettings.class).setSource(UriHelper.createFromBase64String(WHITE_DOT));

        // The read writes into the same settings object that the asset registrations above filled
        // and that the prints below read. Registration must therefore come first and printing
        // after. The boolean argument is passed as true.
        new IMGLYFileReader(settings).readJson(new File(System.getProperty("example.file", "example/edit.json")), true);

        TransformSettings transform = settings.getSettingsModel(TransformSettings.class);
        RelativeRectFast crop = transform.getRelativeCropRectInLimits(null);
        System.out.printf("crop: %.3f, %.3f to %.3f, %.3f, aspect %s%n", crop.left(), crop.top(), crop.right(), crop.bottom(),
                transform.getAspectConfig().getId());
        // %d and %b need an integral rotation and a boolean flip; a floating-point value under %d
        // would make printf throw IllegalFormatConversionException.
        System.out.printf("orientation: %d degrees, offset %.1f, flipped %b%n", transform.getOrientationRotation(),
                transform.getOrientationOffsetRotation(), transform.isHorizontalFlipped());
        ColorAdjustmentSettings adjust = settings.getSettingsModel(ColorAdjustmentSettings.class);
        System.out.printf("adjustments: gamma %.2f, contrast %.2f, brightness %.2f, shadow %.2f, exposure %.2f, saturation %.2f%n",
                adjust.getGamma(), adjust.getContrast(), adjust.getBrightness(), adjust.getShadow(), adjust.getExposure(),
                adjust.getSaturation());
        FilterSettings filter = settings.getSettingsModel(FilterSettings.class);
        // Prints the id of the filter asset the list now holds, and its intensity to two decimals.
        System.out.printf("filter: %s at %.2f%n", filter.getFilter().getId(), filter.getIntensity());
        FocusSettings focus = settings.getSettingsModel(FocusSettings.class);
        System.out.printf("focus: %s at %.2f, centre %.3f, %.3f, angle %.1f, radii %.3f, %.3f%n", focus.getFocusMode(),
                focus.getIntensity(), focus.getFocusX(), focus.getFocusY(), focus.getFocusAngle(),
                focus.getFocusInnerRadius(), focus.getFocusOuterRadius());
        // Prints one line per layer, in the order the layer list returns them.
        for (AbsLayerSettings layer : settings.getSettingsModel(LayerListSettings.class).getLayerSettingsList()) {
            System.out.println("layer: " + describe(layer));
        }
        TrimSettings trim = settings.getSettingsModel(TrimSettings.class);
        // Both times go through %d, so they print as whole nanoseconds; for example, a trim of the
        // first five seconds prints 0 to 5000000000.
        System.out.printf("trim: %d to %d%n", trim.getStartTimeInNanoseconds(), trim.getEndTimeInNanoseconds());

        System.out.println("written back:");
        // Serialises the list as it stands after the read, so comparing this output with the input
        // file shows what a read and write round trip keeps.
        System.out.println(new IMGLYFileWriter(settings).writeJsonAsString());
    }

    /**
     * Builds a one-line label for a layer: its kind and its id or text, followed for sprite layers
     * by position, rotation and flip. For instance, a text sprite showing Hi at 0.5, 0.25, rotated
     * 90 and flipped gives text "Hi" at 0.500, 0.250, rotated 90.0, flipped.
     */
    private static String describe(AbsLayerSettings layer) {
        // Stays empty for layers that are not SpriteLayerSettings, so their labels carry no
        // position.
        String place = "";
        if (layer instanceof SpriteLayerSettings) {
            SpriteLayerSettings sprite = (SpriteLayerSettings) layer;
            place = String.format(" at %.3f, %.3f, rotated %.1f%s", sprite.getStickerX(), sprite.getStickerY(),
                    sprite.getStickerRotation(), sprite.isHorizontalFlipped() ? ", flipped" : "");
        }
        // The first matching instanceof wins, so the order of these checks decides the label; the
        // brush, frame and overlay branches leave place out even when it was filled.
        if (layer instanceof TextLayerSettings) {
            return "text \"" + ((TextLayerSettings) layer).getStickerConfig().getText() + "\"" + place;
        } else if (layer instanceof TextDesignLayerSettings) {
            return "text design \"" + ((TextDesignLayerSettings) layer).getText() + "\"" + place;
        } else if (layer instanceof ImageStickerLayerSettings) {
            return "sticker " + ((ImageStickerLayerSettings) layer).getStickerConfig().getId() + place;
        } else if (layer instanceof BrushSettings) {
            return "brush, " + ((BrushSettings) layer).getPainting().getPaintChunks().size() + " stroke(s)";
        } else if (layer instanceof FrameSettings) {
            return "frame " + ((FrameSettings) layer).getFrameConfig().getId();
        } else if (layer instanceof OverlaySettings) {
            OverlaySettings overlay = (OverlaySettings) layer;
            return "overlay " + overlay.getOverlayAsset().getId() + ", " + overlay.getBlendMode().getId();
        }
        // Any other kind of layer, one that none of the checks above match, is labelled only by
        // its simple class name.
        return layer.getClass().getSimpleName();
    }
}
