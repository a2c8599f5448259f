/*
 * Checks that IMGLYFileReader turns a PESDK JSON edit into the models of a SettingsList. Each test
 * builds the JSON with Fixtures.file from single-quoted operation snippets and reads it into a
 * SettingsList made by Fixtures.host. It then asks the settings models, the layer list and the
 * asset config what was set. Sprite and focus positions and sizes are given in crop space, so most
 * expected numbers are the file's numbers taken through the CROP operation. Several cases run
 * IMGLYFileWriterTest cases in reverse, with the same numbers going the other way.
 */
package ly.img.android.serializer._3;

import static ly.img.android.serializer._3.Fixtures.DELTA;
import static ly.img.android.serializer._3.Fixtures.assertRect;
import static ly.img.android.serializer._3.Fixtures.file;
import static ly.img.android.serializer._3.Fixtures.host;
import static ly.img.android.serializer._3.Fixtures.layers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import ly.img.android.Feature;
import ly.img.android.pesdk.backend.brush.models.PaintChunk;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.FocusSettings;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.TrimSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.serializer._3._0._0.PESDKFile;
import ly.img.android.serializer._3._0._0.PESDKFileAutoEnhancementOperation;

/**
 * Runs under Robolectric so Android classes such as Paint, used by the text configs, are available
 * in a plain JVM test.
 */
@RunWith(RobolectricTestRunner.class)
public class IMGLYFileReaderTest {
    /**
     * The crop is x 0.25..0.75, y 0.5..1 of the 4 x 2 image: crop (u, v) lies at image
     * (0.25 + 0.5u, 0.5 + 0.5v), and sizes scale by the crop's 1 px over the image's 2 px height.
     */
    private static final String CROP = "{'type':'transform','options':{'start':{'x':0.25,'y':0.5},'end':{'x':0.75,'y':1},'rotation':0}}";

    /**
     * Reads the operations into settings and returns that list's TransformSettings, so a test can
     * assert on the crop straight away. Passing host() gives each call a fresh list. Passing the
     * same list applies the new read on top of the earlier one, as the focus test does.
     */
    private static TransformSettings read(SettingsList settings, String operations) {
        new IMGLYFileReader(settings).readJson(file(operations));
        return settings.getSettingsModel(TransformSettings.class);
    }

    @Test
    public void readSetsEveryModelThroughTheCrop() {
        SettingsList settings = host();
        // The sprites become layers in list order, so each index cast below follows this list:
        // text, text design, sticker, brush, frame, overlay.
        TransformSettings transform = read(settings, CROP + ","
                + "{'type':'orientation','options':{'rotation':0}},"
                + "{'type':'adjustments','options':{'gamma':0.4,'shadows':0.25,'contrast':0.3,'brightness':0.1}},"
                + "{'type':'filter','options':{'identifier':'filter_a','intensity':0.7}},"
                + "{'type':'focus','options':{'type':'radial','options':{'start':{'x':0.5,'y':0.5},'end':{'x':0.7,'y':0.5},'gradientRadius':0.1,'blurRadius':0.05}}},"
                + "{'type':'sprite','options':{'sprites':["
                + "{'type':'text','options':{'text':'Hi','fontSize':0.1,'fontIdentifier':'font_a','alignment':'left','color':{'rgba':[1,0,0,1]},'backgroundColor':{'rgba':[0,0,0,0]},'position':{'x':0.5,'y':0.5},'rotation':1.5707963267948966,'maxWidth':0.4}},"
                + "{'type':'textdesign','options':{'identifier':'design_a','text':'Yo','seed':7,'color':{'rgba':[0,0,1,1]},'position':{'x':0,'y':0},'rotation':0,'width':0.2,'inverted':true,'padding':0.01}},"
                + "{'type':'sticker','options':{'identifier':'sticker_a','dimensions':{'width':0.4,'height':0.2},'position':{'x':1,'y':1},'rotation':0,'alpha':0.5,'adjustments':{'contrast':0.2,'brightness':0.1}}},"
                + "{'type':'brush','options':{'paths':[{'points':[{'x':0,'y':0},{'x':1,'y':1}],'brush':{'size':0.1,'hardness':0.5,'color':{'rgba':[0,1,0,1]}}}]}},"
                + "{'type':'frame','options':{'identifier':'frame_a','size':0.3,'alpha':0.8}},"
                + "{'type':'overlay','options':{'identifier':'overlay_a','blendMode':'soft light','intensity':0.6}}]}},"
                + "{'type':'trim','options':{'startTime':1000,'endTime':5000}}");

        // No aspect identifier is given, so the aspect comes from the crop itself. It is 2 px wide
        // (0.5 of 4) over 1 px high (0.5 of 2), a ratio of 2, which matches aspect_2_1.
        assertRect(transform.getRelativeCropRectInLimits(null), 0.25, 0.5, 0.75, 1);
        assertEquals(0, transform.getRotation(), DELTA);
        assertFalse(transform.isHorizontalFlipped());
        assertEquals("aspect_2_1", transform.getAspectConfig().getId());

        ColorAdjustmentSettings adjustments = settings.getSettingsModel(ColorAdjustmentSettings.class);
        // Adjustment values are stored differently from the file. Gamma 0.4 becomes 1 + 0.4 = 1.4,
        // shadows 0.25 and contrast 0.3 are doubled to 0.5 and 0.6, and brightness 0.1 stays as it
        // is.
        assertEquals(1.4, adjustments.getGamma(), DELTA);
        assertEquals(0.5, adjustments.getShadow(), DELTA);
        assertEquals(0.6, adjustments.getContrast(), DELTA);
        assertEquals(0.1, adjustments.getBrightness(), DELTA);

        FilterSettings filter = settings.getSettingsModel(FilterSettings.class);
        assertEquals("filter_a", filter.getFilter().getId());
        assertEquals(0.7, filter.getIntensity(), DELTA);

        FocusSettings focus = settings.getSettingsModel(FocusSettings.class);
        assertEquals(FocusSettings.MODE.RADIAL, focus.getFocusMode());
        assertEquals(1, focus.getIntensity(), DELTA);
        // The radial start (0.5, 0.5) lies at image (0.25 + 0.5 * 0.5, 0.5 + 0.5 * 0.5) = (0.5,
        // 0.75).
        assertEquals(0.5, focus.getFocusX(), DELTA);
        assertEquals(0.75, focus.getFocusY(), DELTA);
        assertEquals(0, focus.getFocusAngle(), DELTA);
        assertEquals(0.1, focus.getFocusInnerRadius(), DELTA);
        assertEquals(0.15, focus.getFocusOuterRadius(), DELTA);

        List<AbsLayerSettings> layers = layers(settings);
        assertEquals(6, layers.size());
        TextLayerSettings text = (TextLayerSettings) layers.get(0);
        // Text numbers go through the crop. Position (0.5, 0.5) maps to (0.5, 0.75), rotation pi/2
        // radians reads as 90 degrees, and fontSize 0.1 and maxWidth 0.4 halve to 0.05 and 0.2.
        assertEquals("Hi", text.getStickerConfig().getText());
        assertEquals(Paint.Align.LEFT, text.getStickerConfig().getAlign());
        assertEquals("font_a", text.getStickerConfig().getFont().getId());
        // The rgba channels 1, 0, 0, 1 pack into the ARGB int 0xFFFF0000, and the fully
        // transparent background becomes 0.
        assertEquals(0xFFFF0000, text.getStickerConfig().getColor());
        assertEquals(0, text.getStickerConfig().getBackgroundColor());
        assertEquals(0.5, text.getStickerX(), DELTA);
        assertEquals(0.75, text.getStickerY(), DELTA);
        assertEquals(90, text.getStickerRotation(), DELTA);
        assertEquals(0.05, text.getStickerTextSize(), DELTA);
        assertEquals(0.2, text.getStickerWidth(), DELTA);

        TextDesignLayerSettings design = (TextDesignLayerSettings) layers.get(1);
        assertEquals("design_a", design.getStickerConfig().getId());
        // Position (0, 0) is the crop's top-left corner, which is image (0.25, 0.5). Width 0.2
        // halves to 0.1, while the padding keeps its file value 0.01.
        assertEquals(0.25, design.getStickerX(), DELTA);
        assertEquals(0.5, design.getStickerY(), DELTA);
        assertEquals(0.1, design.getRelativeWidth(), DELTA);
        assertTrue(design.isInverted());
        assertEquals("Yo", design.getText());
        assertEquals(7, design.getSeed());
        assertEquals(0xFF0000FF, design.getColor());
        assertEquals(0.01, design.getPaddingRelativeToImageSmallerSide(), DELTA);

        ImageStickerLayerSettings sticker = (ImageStickerLayerSettings) layers.get(2);
        assertEquals("sticker_a", sticker.getStickerConfig().getId());
        // Position (1, 1) maps to (0.75, 1), and dimensions 0.4 by 0.2 halve to 0.2 by 0.1.
        // Contrast 0.2 is doubled to 0.4 as in the adjustments, while brightness and alpha keep
        // their values. With no tintMode given, the tint is none.
        assertEquals(0.75, sticker.getStickerX(), DELTA);
        assertEquals(1, sticker.getStickerY(), DELTA);
        assertEquals(0.2, sticker.getRelativeWidth(), DELTA);
        assertEquals(0.1, sticker.getRelativeHeight(), DELTA);
        assertEquals(0.4, sticker.getContrast(), DELTA);
        assertEquals(0.1, sticker.getBrightness(), DELTA);
        assertEquals(0.5, sticker.getOpacity(), DELTA);
        assertEquals("none", sticker.getTintMode().getId());

        BrushSettings brush = (BrushSettings) layers.get(3);
        PaintChunk chunk = brush.getPainting().getPaintChunks().get(0);
        float[] points = chunk.points.createArray();
        // The path points (0, 0) and (1, 1) map to image (0.25, 0.5) and (0.75, 1). The brush size
        // 0.1 halves to 0.05, and the radius is half of that, 0.025.
        assertEquals(0.25, points[0], DELTA);
        assertEquals(0.5, points[1], DELTA);
        assertEquals(0.75, points[2], DELTA);
        assertEquals(1, points[3], DELTA);
        assertEquals(0.025, chunk.brush.radius, DELTA);
        assertEquals(0.5, chunk.brush.hardness, DELTA);
        assertEquals(0xFF00FF00, chunk.brush.color);

        FrameSettings frame = (FrameSettings) layers.get(4);
        assertEquals("frame_a", frame.getFrameConfig().getId());
        // Frame size and alpha are not scaled by the crop; they come through as scale 0.3 and
        // opacity 0.8.
        assertEquals(0.3, frame.getFrameScale(), DELTA);
        assertEquals(0.8, frame.getFrameOpacity(), DELTA);

        OverlaySettings overlay = (OverlaySettings) layers.get(5);
        assertEquals("overlay_a", overlay.getOverlayAsset().getId());
        assertEquals("soft light", overlay.getBlendMode().getId());
        assertEquals(0.6, overlay.getIntensity(), DELTA);

        TrimSettings trim = settings.getSettingsModel(TrimSettings.class);
        // Trim times are compared exactly as written in the file, 1000 and 5000, with no unit
        // change between them.
        assertEquals(1000, trim.getStartTimeInNanoseconds());
        assertEquals(5000, trim.getEndTimeInNanoseconds());
    }

    @Test
    public void loadSourceTakesTheImageAndRegistersCustomStickersOnlyWithTheFeature() {
        // The JSON is built in steps. The image entry gets the BLUE_2X1 data, and an assetLibrary
        // is spliced in before operations, holding one sticker with a raster and one without. The
        // spliced text is added after file() has produced its JSON, so its single quotes are
        // turned into double quotes here by hand.
        String json = file("{'type':'sprite','options':{'sprites':[{'type':'sticker','options':{'identifier':'custom_1','dimensions':{'width':1,'height':0.5},'position':{'x':0.5,'y':0.5},'rotation':0}}]}}")
                .replace("\"type\":\"image/png\"}", "\"type\":\"image/png\",\"data\":\"" + Fixtures.BLUE_2X1 + "\"}")
                .replace("\"operations\"", ("'assetLibrary':{'assets':{'stickerAssets':[{'identifier':'custom_1','raster':{'type':'image/png','data':'"
                        + Fixtures.BLUE_2X1 + "'}},{'identifier':'no_raster'}]}},'operations'").replace('\'', '"'));

        SettingsList allowed = host(Feature.ALLOW_CUSTOM_ASSET);
        // This reads from bytes with the flag true, which makes the read also load the embedded
        // image. The source size therefore becomes 2 by 1.
        new IMGLYFileReader(allowed).readJson(json.getBytes(StandardCharsets.UTF_8), true);
        LoadState loadState = allowed.getStateModel(LoadState.class);
        assertEquals(2, loadState.getSourceSize().width);
        assertEquals(1, loadState.getSourceSize().height);
        ImageStickerAsset custom = allowed.getSettingsModel(AssetConfig.class).getAssetById(ImageStickerAsset.class, "custom_1");
        // custom_1 is registered as a temporary asset and the entry without a raster is dropped.
        // The sticker layer then refers to that same registered instance, not to a copy.
        assertTrue(custom.isTemporary());
        assertNull(allowed.getSettingsModel(AssetConfig.class).getAssetById(ImageStickerAsset.class, "no_raster"));
        assertSame(custom, ((ImageStickerLayerSettings) layers(allowed).get(0)).getStickerConfig());

        // Without ALLOW_CUSTOM_ASSET, reading the same text as a String neither registers the
        // custom sticker nor adds a layer for the sprite that names it.
        SettingsList refused = host();
        new IMGLYFileReader(refused).readJson(json, true);
        assertNull(refused.getSettingsModel(AssetConfig.class).getAssetById(ImageStickerAsset.class, "custom_1"));
        assertTrue(layers(refused).isEmpty());
    }

    @Test
    public void orientationSwapsTheCropAndFoldsFlipsIntoRotation() {
        SettingsList settings = host();
        TransformSettings transform = read(settings, "{'type':'transform','options':{'start':{'x':0.4,'y':0},'end':{'x':0.6,'y':1},'rotation':0}},"
                + "{'type':'orientation','options':{'rotation':90}}");
        // With orientation 90, the file's crop (a 0.4..0.6 band over the full height) is read as
        // this rect. IMGLYFileWriterTest writes this rect back as the same band.
        assertRect(transform.getRelativeCropRectInLimits(null), 0.25, 0.3, 0.75, 0.7);
        assertEquals(90, transform.getOrientationRotation());

        // A vertical flip is read as a horizontal flip plus a half turn, so rotation 90 becomes 90
        // + 180 = 270 with the horizontal flip set.
        transform = read(host(), "{'type':'orientation','options':{'rotation':90,'flipVertically':true}},"
                + "{'type':'sprite','options':{'sprites':[{'type':'text','options':{'text':'t','fontSize':0.1,'fontIdentifier':'font_a','alignment':'center','color':{'rgba':[0,0,0,1]},'backgroundColor':{'rgba':[0,0,0,0]},'position':{'x':0.5,'y':0.5},'rotation':0,'maxWidth':1}}]}}");
        assertEquals(270, transform.getOrientationRotation());
        assertTrue(transform.isHorizontalFlipped());
        assertRect(transform.getRelativeCropRectInLimits(null), 0.25, -0.5, 0.75, 1.5);

        // The vertical flip adds 180 and a horizontal flip, and that flip cancels the given
        // horizontal one. The result is 270 + 180 = 450 with no flip; the sum is not reduced to
        // 90.
        transform = read(host(), "{'type':'orientation','options':{'rotation':270,'flipVertically':true,'flipHorizontally':true}}");
        assertEquals(450, transform.getOrientationRotation());
        assertFalse(transform.isHorizontalFlipped());

        // A crop rotation of 270 degrees, given in radians, is read back as the offset -90, which
        // is the same turn.
        transform = read(host(), "{'type':'transform','options':{'start':{'x':0,'y':0},'end':{'x':1,'y':1},'rotation':" + Math.toRadians(270) + "}}");
        assertEquals(-90, transform.getOrientationOffsetRotation(), DELTA);
    }

    @Test
    public void spritesOnAFlippedCropAreMirrored() {
        SettingsList settings = host();
        read(settings, "{'type':'orientation','options':{'rotation':90,'flipHorizontally':true}},"
                + "{'type':'sprite','options':{'sprites':[{'type':'text','options':{'text':'t','fontSize':0.1,'fontIdentifier':'font_a','alignment':'right','color':{'rgba':[0,0,0,1]},'backgroundColor':{'rgba':[0,0,0,0]},'position':{'x':0.5,'y':0.5},'rotation':" + Math.toRadians(30) + ",'maxWidth':1}}]}}");
        TextLayerSettings text = (TextLayerSettings) layers(settings).get(0);
        // A sprite placed on a flipped crop carries the flip itself.
        assertTrue(text.isHorizontalFlipped());
        // -30 degrees on the flipped crop, plus the crop rotation -90 negated by the flip.
        assertEquals(-120, text.getStickerRotation(), DELTA);
    }

    @Test
    public void cropAspectComesFromTheIdentifierOrTheClosestFreeAspect() {
        // An identifier names the aspect directly, even though this 2:1 crop would otherwise pick
        // aspect_2_1.
        assertEquals("aspect_1_1", read(host(), CROP.replace("'rotation':0", "'rotation':0,'identifier':'aspect_1_1'")).getAspectConfig().getId());

        // An identifier that the asset config does not know leaves whatever aspect was set before
        // the read, so aspect_1_1 is set first and must survive.
        SettingsList settings = host();
        TransformSettings transform = settings.getSettingsModel(TransformSettings.class);
        CropAspectAsset before = settings.getSettingsModel(AssetConfig.class).getAssetById(CropAspectAsset.class, "aspect_1_1");
        transform.setAspect(before);
        assertSame(before, read(settings, CROP.replace("'rotation':0", "'rotation':0,'identifier':'unknown'")).getAspectConfig());

        // 4 px wide over 2 * 0.996 px high is 2.008, within 0.01 of 2; 2.02 is not.
        assertEquals("aspect_2_1", read(host(), CROP.replace("'start':{'x':0.25,'y':0.5},'end':{'x':0.75,'y':1}", "'start':{'x':0,'y':0},'end':{'x':1,'y':0.996}")).getAspectConfig().getId());
        // 4 over 2 * 0.99 is about 2.02, which is more than 0.01 away from 2, so no aspect fits
        // and FREE_CROP is chosen.
        assertSame(CropAspectAsset.FREE_CROP, read(host(), CROP.replace("'start':{'x':0.25,'y':0.5},'end':{'x':0.75,'y':1}", "'start':{'x':0,'y':0},'end':{'x':1,'y':0.99}")).getAspectConfig());
    }

    @Test
    public void negativeGammaIsHalvedAndNegativeContrastKept() {
        SettingsList settings = host();
        read(settings, "{'type':'adjustments','options':{'gamma':-0.4,'contrast':-0.3}}");
        ColorAdjustmentSettings adjustments = settings.getSettingsModel(ColorAdjustmentSettings.class);
        // Negative values follow other rules than positive ones. Gamma -0.4 is halved and added to
        // 1, giving 0.8, while contrast -0.3 is not doubled.
        assertEquals(0.8, adjustments.getGamma(), DELTA);
        assertEquals(-0.3, adjustments.getContrast(), DELTA);
    }

    @Test
    public void tintModeChoosesSolidOrColorize() {
        // Each case holds the sticker identifier, tintMode as JSON text, and the expected tint
        // mode id. When a tint colour is given, a null mode reads as solid, and for ink_a the mode
        // none reads as colorized.
        String[][] cases = {
                {"sticker_a", "'solid'", "solid"},
                {"sticker_a", "'colorized'", "colorized"},
                {"sticker_a", "null", "solid"},
                {"ink_a", "'solid'", "solid"},
                {"ink_a", "'none'", "colorized"},
        };
        for (String[] c : cases) {
            SettingsList settings = host();
            read(settings, "{'type':'sprite','options':{'sprites':[{'type':'sticker','options':{'identifier':'" + c[0]
                    + "','dimensions':{'width':1,'height':1},'position':{'x':0.5,'y':0.5},'rotation':0,'tintColor':{'rgba':[1,1,0,1]},'tintMode':" + c[1] + "}}]}}");
            ImageStickerLayerSettings sticker = (ImageStickerLayerSettings) layers(settings).get(0);
            assertEquals(c[0] + " " + c[1], c[2], sticker.getTintMode().getId());
            // The yellow rgba 1, 1, 0, 1 is 0xFFFFFF00. For ink_a it lands in the ink colour, and
            // for the other sticker in the tint colour.
            assertEquals(0xFFFFFF00, c[0].equals("ink_a") ? sticker.getInkColor() : sticker.getTintColor());
        }
    }

    @Test
    public void unknownIdentifiersAddNoLayerButKeepWhatTheyStillSet() {
        SettingsList settings = host();
        // Every identifier here is unknown. The text sprite still becomes a layer with a null
        // font, while the text design and sticker sprites add no layer.
        read(settings, "{'type':'filter','options':{'identifier':'unknown','intensity':0.3}},"
                + "{'type':'sprite','options':{'sprites':["
                + "{'type':'text','options':{'text':'t','fontSize':0.1,'fontIdentifier':'unknown','alignment':'left','color':{'rgba':[0,0,0,1]},'backgroundColor':{'rgba':[0,0,0,0]},'position':{'x':0.5,'y':0.5},'maxWidth':1,'rotation':0}},"
                + "{'type':'textdesign','options':{'identifier':'unknown','text':'t','seed':1,'color':{'rgba':[0,0,0,1]},'position':{'x':0,'y':0},'rotation':0,'width':0.2,'inverted':false}},"
                + "{'type':'sticker','options':{'identifier':'unknown','dimensions':{'width':1,'height':1},'position':{'x':0.5,'y':0.5},'rotation':0}},"
                + "{'type':'frame','options':{'identifier':'unknown','size':0.3}},"
                + "{'type':'overlay','options':{'identifier':'unknown','blendMode':'soft light','intensity':0.2}}]}}");

        FilterSettings filter = settings.getSettingsModel(FilterSettings.class);
        // The filter falls back to imgly_filter_none but still takes the intensity 0.3.
        assertEquals("imgly_filter_none", filter.getFilter().getId());
        assertEquals(0.3, filter.getIntensity(), DELTA);
        assertEquals(1, layers(settings).size());
        assertNull(((TextLayerSettings) layers(settings).get(0)).getStickerConfig().getFont());
        // Frame and overlay add no layer, yet the frame is left with a non-frame config, and the
        // overlay falls back to imgly_overlay_none while keeping its blend mode and intensity.
        assertTrue(settings.getSettingsModel(FrameSettings.class).getFrameConfig().isNonFrame());
        OverlaySettings overlay = settings.getSettingsModel(OverlaySettings.class);
        assertEquals("imgly_overlay_none", overlay.getOverlayAsset().getId());
        assertEquals("soft light", overlay.getBlendMode().getId());
        assertEquals(0.2, overlay.getIntensity(), DELTA);
    }

    @Test
    public void rejectedAndNullSpritesAndFocusAreSkipped() {
        SettingsList settings = host();
        // The focus entry carries an extra id key beside type and options, so it is skipped and
        // focus stays NO_FOCUS. Among the sprites, the null entry, the frame with an extra x key
        // and the frame without options are skipped, so only the last frame is added.
        read(settings, "{'type':'focus','options':{'type':'gaussian','options':{'blurRadius':0.1},'id':1}},"
                + "{'type':'sprite','options':{'sprites':[null,"
                + "{'type':'frame','options':{'identifier':'frame_a'},'x':1},"
                + "{'type':'frame'},"
                + "{'type':'frame','options':{'identifier':'frame_a','size':0.4}}]}}");
        assertEquals(FocusSettings.MODE.NO_FOCUS, settings.getSettingsModel(FocusSettings.class).getFocusMode());
        assertEquals(1, layers(settings).size());
        assertEquals(0.4, ((FrameSettings) layers(settings).get(0)).getFrameScale(), DELTA);
    }

    @Test
    public void mirroredAndLinearFocusTakeTheirCentreAngleAndRadii() {
        SettingsList settings = host();
        // The mirrored centre is the middle of start and end, crop (0.5, 0.5), which maps to image
        // (0.5, 0.75). Size 0.2 halves to the inner radius 0.1, and the outer radius adds the
        // halved gradient size: 0.1 + 0.05 = 0.15.
        read(settings, CROP + ",{'type':'focus','options':{'type':'mirrored','options':{'start':{'x':0,'y':0.5},'end':{'x':1,'y':0.5},'size':0.2,'gradientSize':0.1,'blurRadius':0.05}}}");
        FocusSettings focus = settings.getSettingsModel(FocusSettings.class);
        assertEquals(FocusSettings.MODE.MIRRORED, focus.getFocusMode());
        assertEquals(0.5, focus.getFocusX(), DELTA);
        assertEquals(0.75, focus.getFocusY(), DELTA);
        assertEquals(0.5, focus.getIntensity(), DELTA);
        assertEquals(0.1, focus.getFocusInnerRadius(), DELTA);
        assertEquals(0.15, focus.getFocusOuterRadius(), DELTA);

        // This read goes into the same settings, so the focus reference taken above now holds the
        // linear values. A line from (0.5, 0.5) straight down to (0.5, 0.9) gives the angle 180.
        read(settings, CROP + ",{'type':'focus','options':{'type':'linear','options':{'start':{'x':0.5,'y':0.5},'end':{'x':0.5,'y':0.9},'blurRadius':0.05}}}");
        assertEquals(FocusSettings.MODE.LINEAR, focus.getFocusMode());
        assertEquals(180, focus.getFocusAngle(), DELTA);
        assertEquals(0.05, focus.getFocusInnerRadius(), DELTA);
        assertEquals(0.1, focus.getFocusOuterRadius(), DELTA);
    }

    @Test
    public void everyInputKindIsRead() throws IOException {
        String json = file("{'type':'trim','options':{'startTime':7}}");
        File saved = File.createTempFile("edit", ".json");
        Files.write(saved.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // The three reads take the same JSON as a File, a Reader and an InputStream, each into a
        // fresh SettingsList, and each must set the start time 7.
        List<Consumer<IMGLYFileReader>> reads = List.of(
                reader -> reader.readJson(saved),
                reader -> reader.readJson(new StringReader(json)),
                reader -> reader.readJson(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8))));
        for (Consumer<IMGLYFileReader> read : reads) {
            SettingsList settings = host();
            read.accept(new IMGLYFileReader(settings));
            assertEquals(7, settings.getSettingsModel(TrimSettings.class).getStartTimeInNanoseconds());
        }
        saved.delete();
    }

    @Test
    public void iosVersionsFrom311Before350ReadAs350() throws IOException {
        // Each case holds the platform, the written version and the version PESDKFile should
        // report. iOS 3.1.1 and 3.4.9 are raised to 3.5.0, while iOS 3.1.0, iOS 3.5.0 and Android
        // 3.2.0 stay as written.
        String[][] cases = {{"ios", "3.1.0", "3.1.0"}, {"ios", "3.1.1", "3.5.0"}, {"ios", "3.4.9", "3.5.0"},
                {"ios", "3.5.0", "3.5.0"}, {"android", "3.2.0", "3.2.0"}};
        for (String[] c : cases) {
            // These replace calls only take effect because file("") holds platform android and
            // version 3.8.0, the values the writer test also expects.
            String json = file("").replace("\"platform\":\"android\"", "\"platform\":\"" + c[0] + "\"")
                    .replace("\"version\":\"3.8.0\"", "\"version\":\"" + c[1] + "\"");
            assertEquals(c[0] + " " + c[1], c[2], new ObjectMapper().readValue(json, PESDKFile.class).getVersion());
        }
    }

    @Test
    public void optionalMetaRotationBackgroundAndPaddingMayBeLeftOut() throws IOException {
        // The text sprite leaves out backgroundColor and rotation, the text design leaves out
        // rotation and padding, the sticker leaves out rotation, and autoEnhancement has no
        // options. The regex then removes the meta object; [^}]* spans all of it only while meta
        // holds no nested object.
        String json = file("{'type':'autoEnhancement'},{'type':'sprite','options':{'sprites':["
                + "{'type':'text','options':{'text':'t','fontSize':0.1,'fontIdentifier':'font_a','alignment':'left','color':{'rgba':[0,0,0,1]},'position':{'x':0.5,'y':0.5},'maxWidth':1}},"
                + "{'type':'textdesign','options':{'identifier':'design_a','text':'t','seed':1,'color':{'rgba':[0,0,0,1]},'position':{'x':0,'y':0},'width':0.2,'inverted':false}},"
                + "{'type':'sticker','options':{'identifier':'sticker_a','dimensions':{'width':1,'height':1},'position':{'x':0.5,'y':0.5}}}]}}")
                .replaceFirst("\"meta\":\\{[^}]*\\},", "");
        // An autoEnhancement entry with no options still parses into its operation class.
        assertNotNull(new ObjectMapper().readValue(json, PESDKFile.class).getOperation(PESDKFileAutoEnhancementOperation.class));

        SettingsList settings = host();
        new IMGLYFileReader(settings).readJson(json);
        List<AbsLayerSettings> layers = layers(settings);
        assertEquals(3, layers.size());
        TextLayerSettings text = (TextLayerSettings) layers.get(0);
        assertEquals(0, text.getStickerConfig().getBackgroundColor());
        assertEquals(0, text.getStickerRotation(), DELTA);
        TextDesignLayerSettings design = (TextDesignLayerSettings) layers.get(1);
        // When padding is missing, the layer keeps the default that a fresh
        // TextDesignLayerSettings for the same design has.
        assertEquals(new TextDesignLayerSettings(design.getStickerConfig()).getPaddingRelativeToImageSmallerSide(),
                design.getPaddingRelativeToImageSmallerSide(), DELTA);
        assertEquals(0, ((ImageStickerLayerSettings) layers.get(2)).getStickerRotation(), DELTA);
    }
}
