/*
 * Test helpers for the serializer. host gives a settings list with assets under the identifiers
 * that test files name, and file builds the full JSON for a list of operations. Once a file has
 * been read into the host, layers exposes the resulting layer list. A written file is checked by
 * running parse and then operation, and assertRect compares a loaded crop rectangle side by side.
 */
package ly.img.android.serializer._3;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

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
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;
import ly.img.android.pesdk.utils.UriHelper;

/** A host's set-up for the tests: a 4 x 2 image, and assets of each kind that the files name. */
final class Fixtures {
    /**
     * Tolerance for each side compared in assertRect. A side of 0.50004 still matches an expected
     * 0.5, while 0.5002 fails.
     */
    static final double DELTA = 1e-4;
    /** A 4 x 2 red PNG. */
    static final String RED_4X2 = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAACCAYAAAB/qH1jAAAAEklEQVR42mP4z8DwHxkzoAsAAA8hD/H+RRRjAAAAAElFTkSuQmCC";
    /** A 2 x 1 blue PNG. */
    static final String BLUE_2X1 = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAABCAYAAAD0In+KAAAADklEQVR42mNgYPj/H4QBDfsD/Zo2m/EAAAAASUVORK5CYII=";

    /**
     * The class has only static helpers, and the private constructor keeps it from being
     * instantiated.
     */
    private Fixtures() {
    }

    /** A settings list with the given features, the assets, and the red image as its source. */
    static SettingsList host(Feature... features) {
        // Each call builds a fresh settings list, so tests don't share asset or layer state.
        SettingsList settings = new SettingsList(features);
        AssetConfig config = settings.getSettingsModel(AssetConfig.class);
        // Three crop aspects are added: one with a fixed identifier built from 800 and 400, and
        // two plain ratios, so a file can name any of them.
        config.addAsset(new CropAspectAsset("fixed_2_1", 800, 400, true));
        config.addAsset(new CropAspectAsset("aspect_1_1", 1, 1, false));
        config.addAsset(new CropAspectAsset("aspect_2_1", 2, 1, false));
        config.addAsset(new FilterAsset("filter_a"));
        config.addAsset(new FontAsset("font_a"));
        config.addAsset(new FrameAsset("frame_a"));
        config.addAsset(new OverlayAsset("overlay_a"));
        // Two blend modes are registered so a file can select either identifier.
        config.addAsset(new BlendModeAsset("normal"));
        config.addAsset(new BlendModeAsset("soft light"));
        config.addAsset(new TextDesign("design_a"));
        // Both stickers share the blue image and differ only in option mode, so a test can tell
        // the plain sticker from the ink sticker by identifier alone.
        config.addAsset(sticker("sticker_a", ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
        config.addAsset(sticker("ink_a", ImageStickerAsset.OPTION_MODE.INK_STICKER));
        // The source is set last, to the red image, whose size matches the 4 x 2 written in the
        // image block of file().
        settings.getSettingsModel(LoadSettings.class).setSource(UriHelper.createFromBase64String(RED_4X2));
        return settings;
    }

    static ImageStickerAsset sticker(String id, ImageStickerAsset.OPTION_MODE mode) {
        // Each call creates its own image source from the same base64 data.
        return new ImageStickerAsset(id, ImageSource.create(UriHelper.createFromBase64String(BLUE_2X1)), mode);
    }

    /** A file of format 3.8.0 for the 4 x 2 image, with the given operations; ' stands for ". */
    static String file(String operations) {
        // Because every apostrophe is swapped for a double quote, the operations text cannot hold
        // a literal apostrophe. For example, file("{'type':'filter'}") yields an operations array
        // holding {"type":"filter"}.
        return ("{'version':'3.8.0','meta':{'platform':'android','version':'8.0.2','createdAt':'2026-01-01T00:00:00Z'},"
                + "'image':{'width':4,'height':2,'type':'image/png'},'operations':[" + operations + "]}").replace('\'', '"');
    }

    static List<AbsLayerSettings> layers(SettingsList settings) {
        // Reads through the settings model, so the list reflects whatever layers loading a file
        // into this settings list has added.
        return settings.getSettingsModel(LayerListSettings.class).getLayerSettingsList();
    }

    static JsonNode parse(String json) throws IOException {
        // Uses a new ObjectMapper for each call, and malformed JSON reaches the test as an
        // IOException.
        return new ObjectMapper().readTree(json);
    }

    /** The options of the operation of the given type in a written file, or null. */
    static JsonNode operation(JsonNode file, String type) {
        // Assumes the file has an operations array. JsonNode.get returns null for a missing key,
        // and the loop would then throw NullPointerException.
        for (JsonNode operation : file.get("operations")) {
            // Every operation must carry a type. Only the first operation whose type matches is
            // returned; later ones with the same type are never seen.
            if (operation.get("type").asText().equals(type)) {
                // Can itself be null when the matching operation has no options key.
                return operation.get("options");
            }
        }
        // Also reached when the operations array is empty.
        return null;
    }

    static void assertRect(RelativeRectFast rect, double left, double top, double right, double bottom) {
        // Sides are checked in left, top, right, bottom order, so the first mismatch reported is
        // the earliest of these.
        assertEquals(left, rect.left(), DELTA);
        assertEquals(top, rect.top(), DELTA);
        assertEquals(right, rect.right(), DELTA);
        assertEquals(bottom, rect.bottom(), DELTA);
    }
}
