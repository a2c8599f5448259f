/*
 * Checks that IMGLYFileWriter turns a SettingsList into PESDK JSON. Each test sets models on a
 * list from Fixtures.host, often with only some Feature values on, writes it, parses the output
 * with Fixtures.parse and looks up entries with Fixtures.operation. Sprite and focus numbers are
 * written in crop space, so the expected values take the models' image-space numbers through the
 * crop, the reverse of IMGLYFileReaderTest. Some tests read the output back with IMGLYFileReader
 * to check a round trip.
 */
package ly.img.android.serializer._3;

import static ly.img.android.serializer._3.Fixtures.DELTA;
import static ly.img.android.serializer._3.Fixtures.host;
import static ly.img.android.serializer._3.Fixtures.layers;
import static ly.img.android.serializer._3.Fixtures.operation;
import static ly.img.android.serializer._3.Fixtures.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Paint;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ly.img.android.Feature;
import ly.img.android.pesdk.backend.brush.models.Brush;
import ly.img.android.pesdk.backend.brush.models.PaintChunk;
import ly.img.android.pesdk.backend.filter.FilterAsset;
import ly.img.android.pesdk.backend.model.chunk.RelativeRectFast;
import ly.img.android.pesdk.backend.model.config.BlendModeAsset;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.config.OverlayAsset;
import ly.img.android.pesdk.backend.model.config.TextStickerConfig;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.FocusSettings;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.TrimSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;

/**
 * Runs under Robolectric so Android classes such as Paint, used by the text config, are available
 * in a plain JVM test.
 */
@RunWith(RobolectricTestRunner.class)
public class IMGLYFileWriterTest {

    /**
     * Writes the settings as a String and parses it into a tree, the form most tests inspect.
     */
    private static JsonNode write(SettingsList settings) throws IOException {
        return parse(new IMGLYFileWriter(settings).writeJsonAsString());
    }

    /**
     * Collects the type of each operation or sprite in order, so one list comparison checks both
     * which entries were written and their order.
     */
    private static List<String> types(JsonNode items) {
        List<String> types = new ArrayList<>();
        items.forEach(item -> types.add(item.get("type").asText()));
        return types;
    }

    private static void assertVector(JsonNode vector, double x, double y) {
        assertEquals(x, vector.get("x").asDouble(), DELTA);
        assertEquals(y, vector.get("y").asDouble(), DELTA);
    }

    /**
     * Compares only as many rgba channels as are passed in, so a call may leave out the alpha.
     */
    private static void assertColor(JsonNode color, double... rgba) {
        for (int i = 0; i < rgba.length; i++) {
            assertEquals(rgba[i], color.get("rgba").get(i).asDouble(), DELTA);
        }
    }

    /**
     * Adds an image sticker at the image centre (0.5, 0.5) with rotation 0 and size 0.5. Only the
     * asset and its colours then vary between tests.
     */
    private static ImageStickerLayerSettings stickerLayer(SettingsList settings, ImageStickerAsset asset) {
        ImageStickerLayerSettings sticker = new ImageStickerLayerSettings(asset);
        sticker.setPosition(0.5f, 0.5f, 0, 0.5);
        settings.getSettingsModel(LayerListSettings.class).addLayer(sticker);
        return sticker;
    }

    @Test
    public void writeHoldsEachOperationAndSpriteInCropSpace() throws IOException {
        SettingsList settings = host(Feature.FOCUS, Feature.TEXT, Feature.STICKER, Feature.FRAME, Feature.OVERLAY);
        AssetConfig config = settings.getSettingsModel(AssetConfig.class);
        // The crop x 0.25..0.75, y 0.5..1: image (x, y) lies at crop (2x - 0.5, 2y - 1), and
        // sizes scale by the image's 2 px height over the crop's 1 px.
        TransformSettings transform = settings.getSettingsModel(TransformSettings.class);
        transform.setRelativeCropRect(new RelativeRectFast(0.25, 0.5, 0.75, 1, 2));
        // fixed_2_1 is what makes the transform carry dimensions below; the defaults test shows
        // they are left out when no fixed aspect is set.
        transform.setAspect(config.getAssetById(CropAspectAsset.class, "fixed_2_1"));
        ColorAdjustmentSettings adjustments = settings.getSettingsModel(ColorAdjustmentSettings.class);
        // These model values are the results of the reader test, so the writer must give back the
        // file values 0.4, 0.25, 0.3 and 0.1.
        adjustments.setGamma(1.4f);
        adjustments.setShadow(0.5f);
        adjustments.setContrast(0.6f);
        adjustments.setBrightness(0.1f);
        FilterSettings filter = settings.getSettingsModel(FilterSettings.class);
        filter.setFilter(config.getAssetById(FilterAsset.class, "filter_a"));
        filter.setIntensity(0.7f);
        FocusSettings focus = settings.getSettingsModel(FocusSettings.class);
        focus.setFocusMode(FocusSettings.MODE.GAUSSIAN);
        focus.setIntensity(1);
        settings.getSettingsModel(TrimSettings.class).setStartTimeInNanoseconds(1000);

        LayerListSettings layerList = settings.getSettingsModel(LayerListSettings.class);
        TextLayerSettings text = new TextLayerSettings(new TextStickerConfig("Hi", Paint.Align.LEFT,
                config.getAssetById(FontAsset.class, "font_a"), 0xFFFF0000, 0));
        text.setPosition(0.5f, 0.75f, 90, 0.05, 0.2);
        layerList.addLayer(text);
        // The text design layer is added, but no sprite for it appears in the output: the written
        // sprite list holds only five entries.
        layerList.addLayer(new TextDesignLayerSettings(config.getAssetById(TextDesign.class, "design_a")));
        ImageStickerLayerSettings sticker = new ImageStickerLayerSettings(config.getAssetById(ImageStickerAsset.class, "sticker_a"));
        sticker.setPosition(0.75f, 1, 0, 0.2);
        layerList.addLayer(sticker);
        BrushSettings brush = settings.getSettingsModel(BrushSettings.class);
        // Radius 0.025 and these image-space points are what IMGLYFileReaderTest reads from size
        // 0.1 and points (0, 0) and (1, 1).
        brush.getPainting().getPaintChunks().add(new PaintChunk(new Brush(0.025, 0.5, 0xFF00FF00), new float[]{0.25f, 0.5f, 0.75f, 1}));
        layerList.addLayer(brush);
        FrameSettings frame = settings.getSettingsModel(FrameSettings.class);
        frame.setFrameConfig(config.getAssetById(FrameAsset.class, "frame_a"));
        frame.setFrameScale(0.3f);
        frame.setFrameOpacity(0.8f);
        layerList.addLayer(frame);
        OverlaySettings overlay = settings.getSettingsModel(OverlaySettings.class);
        overlay.setOverlayAsset(config.getAssetById(OverlayAsset.class, "overlay_a"));
        overlay.setBlendMode(config.getAssetById(BlendModeAsset.class, "soft light"));
        overlay.setIntensity(0.6f);
        layerList.addLayer(overlay);

        JsonNode file = parse(new String(new IMGLYFileWriter(settings).writeJsonAsBytes(), StandardCharsets.UTF_8));
        assertEquals("3.8.0", file.get("version").asText());
        assertEquals("android", file.get("meta").get("platform").asText());
        assertEquals(4, file.get("image").get("width").asInt());
        assertEquals(2, file.get("image").get("height").asInt());
        assertEquals("image/png", file.get("image").get("type").asText());
        // No temporary asset is in use, so no assetLibrary is written.
        assertFalse(file.has("assetLibrary"));
        // Operations come out in this fixed order, not in the order the models were set above.
        assertEquals(List.of("transform", "orientation", "filter", "adjustments", "focus", "sprite", "trim"), types(file.get("operations")));

        JsonNode crop = operation(file, "transform");
        assertVector(crop.get("start"), 0.25, 0.5);
        assertVector(crop.get("end"), 0.75, 1);
        assertEquals(0, crop.get("rotation").asDouble(), DELTA);
        // 800 by 400 holds the 2:1 ratio of the fixed aspect.
        assertEquals(800, crop.get("dimensions").get("width").asDouble(), DELTA);
        assertEquals(400, crop.get("dimensions").get("height").asDouble(), DELTA);
        assertEquals(0, operation(file, "orientation").get("rotation").asInt());
        assertFalse(operation(file, "orientation").get("flipHorizontally").asBoolean());
        assertEquals("filter_a", operation(file, "filter").get("identifier").asText());
        assertEquals(0.7, operation(file, "filter").get("intensity").asDouble(), DELTA);
        JsonNode written = operation(file, "adjustments");
        // Gamma is written as the model value minus 1, and shadows and contrast are halved: 1.4
        // gives 0.4, 0.5 gives 0.25 and 0.6 gives 0.3.
        assertEquals(0.4, written.get("gamma").asDouble(), DELTA);
        assertEquals(0.25, written.get("shadows").asDouble(), DELTA);
        assertEquals(0.3, written.get("contrast").asDouble(), DELTA);
        assertEquals(0.1, written.get("brightness").asDouble(), DELTA);
        assertEquals("gaussian", operation(file, "focus").get("type").asText());
        assertEquals(0.1, operation(file, "focus").get("options").get("blurRadius").asDouble(), DELTA);
        assertEquals(1000, operation(file, "trim").get("startTime").asDouble(), DELTA);

        JsonNode sprites = operation(file, "sprite").get("sprites");
        assertEquals(List.of("text", "sticker", "brush", "frame", "overlay"), types(sprites));
        JsonNode textOptions = sprites.get(0).get("options");
        assertEquals("Hi", textOptions.get("text").asText());
        assertEquals("left", textOptions.get("alignment").asText());
        assertEquals("font_a", textOptions.get("fontIdentifier").asText());
        assertColor(textOptions.get("color"), 1, 0, 0, 1);
        // Position (0.5, 0.75) maps to crop (2 * 0.5 - 0.5, 2 * 0.75 - 1) = (0.5, 0.5). The 90
        // degrees are written as pi/2 radians, and size 0.05 and width 0.2 double to 0.1 and 0.4.
        assertVector(textOptions.get("position"), 0.5, 0.5);
        assertEquals(Math.PI / 2, textOptions.get("rotation").asDouble(), DELTA);
        assertEquals(0.1, textOptions.get("fontSize").asDouble(), DELTA);
        assertEquals(0.4, textOptions.get("maxWidth").asDouble(), DELTA);
        JsonNode stickerOptions = sprites.get(1).get("options");
        assertEquals("sticker_a", stickerOptions.get("identifier").asText());
        // (0.75, 1) maps to (1, 1) and width 0.2 doubles to 0.4. With default colour and
        // adjustments, the tint mode is none and both tintColor and adjustments are left out.
        assertVector(stickerOptions.get("position"), 1, 1);
        assertEquals(0.4, stickerOptions.get("dimensions").get("width").asDouble(), DELTA);
        assertEquals(0.2, stickerOptions.get("dimensions").get("height").asDouble(), DELTA);
        assertEquals("none", stickerOptions.get("tintMode").asText());
        assertFalse(stickerOptions.has("tintColor"));
        assertFalse(stickerOptions.has("adjustments"));
        JsonNode path = sprites.get(2).get("options").get("paths").get(0);
        // Image points (0.25, 0.5) and (0.75, 1) map to crop (0, 0) and (1, 1). Radius 0.025
        // doubled to a diameter of 0.05, then scaled by 2, gives size 0.1.
        assertVector(path.get("points").get(0), 0, 0);
        assertVector(path.get("points").get(1), 1, 1);
        assertEquals(0.1, path.get("brush").get("size").asDouble(), DELTA);
        assertEquals(0.5, path.get("brush").get("hardness").asDouble(), DELTA);
        assertColor(path.get("brush").get("color"), 0, 1, 0, 1);
        JsonNode frameOptions = sprites.get(3).get("options");
        assertEquals("frame_a", frameOptions.get("identifier").asText());
        assertEquals(0.3, frameOptions.get("size").asDouble(), DELTA);
        assertEquals(0.8, frameOptions.get("alpha").asDouble(), DELTA);
        JsonNode overlayOptions = sprites.get(4).get("options");
        assertEquals("overlay_a", overlayOptions.get("identifier").asText());
        assertEquals("soft light", overlayOptions.get("blendMode").asText());
        assertEquals(0.6, overlayOptions.get("intensity").asDouble(), DELTA);
    }

    @Test
    public void temporaryStickerIsEmbeddedOnceAndReadBack() throws IOException {
        SettingsList settings = host(Feature.STICKER);
        ImageStickerAsset temporary = ImageStickerAsset.createTemporaryStickerAsset("tmp_1", Fixtures.BLUE_2X1);
        // The same temporary asset backs two layers, yet it must appear only once in
        // stickerAssets.
        stickerLayer(settings, temporary);
        stickerLayer(settings, temporary);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new IMGLYFileWriter(settings).writeJson(out);

        JsonNode stickerAssets = parse(out.toString(StandardCharsets.UTF_8)).get("assetLibrary").get("assets").get("stickerAssets");
        assertEquals(1, stickerAssets.size());
        assertEquals("tmp_1", stickerAssets.get(0).get("identifier").asText());
        assertEquals("image/png", stickerAssets.get(0).get("raster").get("type").asText());

        SettingsList fresh = host(Feature.ALLOW_CUSTOM_ASSET);
        // Reading needs ALLOW_CUSTOM_ASSET. Both layers come back, and the second still names
        // tmp_1 with the same base64 data.
        new IMGLYFileReader(fresh).readJson(out.toByteArray());
        assertEquals(2, layers(fresh).size());
        ImageStickerAsset restored = ((ImageStickerLayerSettings) layers(fresh).get(1)).getStickerConfig();
        assertEquals("tmp_1", restored.getId());
        assertEquals(Fixtures.BLUE_2X1, restored.getStickerSource().getAsBase64());
    }

    @Test
    public void defaultsAndFeaturesThatAreOffLeaveTheirPartOut() throws IOException {
        // Feature.FOCUS is not among these, so the radial mode set below writes no focus
        // operation.
        SettingsList settings = host(Feature.TEXT, Feature.STICKER, Feature.FRAME, Feature.OVERLAY);
        settings.getSettingsModel(FocusSettings.class).setFocusMode(FocusSettings.MODE.RADIAL);
        LayerListSettings layerList = settings.getSettingsModel(LayerListSettings.class);
        // The frame, overlay and brush keep their default state, and the text design is built
        // directly rather than taken from the asset config; none of them yields a sprite.
        layerList.addLayer(settings.getSettingsModel(FrameSettings.class));
        layerList.addLayer(settings.getSettingsModel(OverlaySettings.class));
        layerList.addLayer(settings.getSettingsModel(BrushSettings.class));
        layerList.addLayer(new TextDesignLayerSettings(new TextDesign("design_a")));

        JsonNode file = write(settings);
        // Transform, orientation and an empty sprite entry are written even when there is nothing
        // in them, while untouched models such as filter and adjustments are left out.
        assertEquals(List.of("transform", "orientation", "sprite"), types(file.get("operations")));
        assertEquals(0, operation(file, "sprite").get("sprites").size());
        assertFalse(operation(file, "transform").has("dimensions"));
    }

    @Test
    public void negativeGammaIsDoubledAndNegativeContrastKept() throws IOException {
        SettingsList settings = host();
        ColorAdjustmentSettings adjustments = settings.getSettingsModel(ColorAdjustmentSettings.class);
        // Gamma below 1 is written as (0.75 - 1) * 2 = -0.5, and negative contrast is kept at -0.6
        // rather than halved.
        adjustments.setGamma(0.75f);
        adjustments.setContrast(-0.6f);
        JsonNode written = operation(write(settings), "adjustments");
        assertEquals(-0.5, written.get("gamma").asDouble(), DELTA);
        assertEquals(-0.6, written.get("contrast").asDouble(), DELTA);
    }

    @Test
    public void quarterTurnSwapsTheWrittenCropAndNegativeOffsetsWrap() throws IOException {
        SettingsList settings = host();
        TransformSettings transform = settings.getSettingsModel(TransformSettings.class);
        // This is the reverse of the reader's orientation case: with orientation 90, this rect is
        // written as the 0.4..0.6 band over the full height.
        transform.setOrientationRotation(90);
        transform.setOrientationOffsetRotation(-30);
        transform.setRelativeCropRect(new RelativeRectFast(0.25, 0.3, 0.75, 0.7, 2));
        JsonNode crop = operation(write(settings), "transform");
        assertVector(crop.get("start"), 0.4, 0);
        assertVector(crop.get("end"), 0.6, 1);
        // The offset -30 is wrapped and written as 330 degrees, in radians.
        assertEquals(Math.toRadians(330), crop.get("rotation").asDouble(), DELTA);
    }

    @Test
    public void stickerColourAndAdjustmentsFollowTheStickerKind() throws IOException {
        SettingsList settings = host(Feature.STICKER);
        AssetConfig config = settings.getSettingsModel(AssetConfig.class);
        // An ink sticker keeps its colour as a colorize colour, which is written as tint mode
        // colorized.
        stickerLayer(settings, config.getAssetById(ImageStickerAsset.class, "ink_a")).setStickerColorizeColor(0xFFFFFF00);
        ImageStickerLayerSettings plain = stickerLayer(settings, config.getAssetById(ImageStickerAsset.class, "sticker_a"));
        plain.setStickerSolidColor(0xFF0000FF);
        // The plain sticker's solid colour is written as tint mode solid, and its contrast 0.4 is
        // halved to 0.2 in the sticker adjustments.
        plain.setContrast(0.4f);

        JsonNode sprites = operation(write(settings), "sprite").get("sprites");
        JsonNode ink = sprites.get(0).get("options");
        assertEquals("colorized", ink.get("tintMode").asText());
        assertColor(ink.get("tintColor"), 1, 1, 0, 1);
        JsonNode solid = sprites.get(1).get("options");
        assertEquals("solid", solid.get("tintMode").asText());
        assertColor(solid.get("tintColor"), 0, 0, 1, 1);
        assertEquals(0.2, solid.get("adjustments").get("contrast").asDouble(), DELTA);
    }

    @Test
    public void focusPositionsReadBackOnTheWholeImage() throws IOException {
        // For each mode, a focus is written and then read into a fresh list, and the image-space
        // values must come back exactly as set.
        for (FocusSettings.MODE mode : new FocusSettings.MODE[]{FocusSettings.MODE.RADIAL, FocusSettings.MODE.MIRRORED, FocusSettings.MODE.LINEAR}) {
            SettingsList settings = host(Feature.FOCUS);
            FocusSettings focus = settings.getSettingsModel(FocusSettings.class);
            focus.setFocusMode(mode);
            focus.setIntensity(1);
            // The getters checked below take these as centre 0.4 and 0.6, angle 30, and inner and
            // outer radius 0.1 and 0.2.
            focus.setFocusPosition(0.4f, 0.6f, 30, 0.1, 0.2);

            SettingsList fresh = host();
            new IMGLYFileReader(fresh).readJson(new IMGLYFileWriter(settings).writeJsonAsString());
            FocusSettings read = fresh.getSettingsModel(FocusSettings.class);
            assertEquals(mode, read.getFocusMode());
            assertEquals(1, read.getIntensity(), DELTA);
            assertEquals(0.4, read.getFocusX(), DELTA);
            assertEquals(0.6, read.getFocusY(), DELTA);
            assertEquals(30, read.getFocusAngle(), DELTA);
            // Radii are compared only for the radial and mirrored modes, not for LINEAR.
            if (mode != FocusSettings.MODE.LINEAR) {
                assertEquals(0.1, read.getFocusInnerRadius(), DELTA);
                assertEquals(0.2, read.getFocusOuterRadius(), DELTA);
            }
        }
    }

    @Test
    public void everyOutputKindWritesTheSameFile() throws IOException {
        SettingsList settings = host();
        settings.getSettingsModel(TrimSettings.class).setEndTimeInNanoseconds(9);
        // One writer instance writes twice, to a File and to a Writer, and both outputs must hold
        // the end time 9.
        IMGLYFileWriter writer = new IMGLYFileWriter(settings);
        File saved = File.createTempFile("edit", ".json");
        writer.writeJson(saved);
        StringWriter text = new StringWriter();
        writer.writeJson(text);
        for (String json : List.of(Files.readString(saved.toPath()), text.toString())) {
            assertEquals(9, operation(parse(json), "trim").get("endTime").asDouble(), DELTA);
        }
        saved.delete();
    }
}
