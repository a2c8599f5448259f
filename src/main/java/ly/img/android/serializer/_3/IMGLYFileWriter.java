/*
 * Converts the editor's current settings into a PESDKFile object tree and serializes it to JSON
 * with a default Jackson ObjectMapper. Every public write method calls createFile, which first
 * runs loadImageInfo to fill the shared crop fields: source rectangle, aspect, crop rotation, crop
 * scale, flip flag and the image-to-crop point matrix. It then builds the transform, orientation,
 * filter, adjustments, focus, layer and trim operations in that order and drops any that come back
 * null. Last, it adds an asset library built from the temporary stickers gathered during the layer
 * pass. That library must be built after writeLayer, and the focus and sprite writers rely on the
 * fields that loadImageInfo has just set.
 */
package ly.img.android.serializer._3;

import android.graphics.Matrix;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import lombok.SneakyThrows;
import ly.img.android.Feature;
import ly.img.android.pesdk.backend.brush.models.PaintChunk;
import ly.img.android.pesdk.backend.brush.models.Painting;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.RelativeRectFast;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.config.OverlayAsset;
import ly.img.android.pesdk.backend.model.config.TextStickerConfig;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AbsStaticLayerReferance;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.FocusSettings;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.TrimSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;
import ly.img.android.pesdk.utils.FloatPointList;
import ly.img.android.serializer._3._0._0.PESDKFile;
import ly.img.android.serializer._3._0._0.PESDKFileAdjustments;
import ly.img.android.serializer._3._0._0.PESDKFileAdjustmentsOperation;
import ly.img.android.serializer._3._0._0.PESDKFileAdjustmentsOptions;
import ly.img.android.serializer._3._0._0.PESDKFileAssetData;
import ly.img.android.serializer._3._0._0.PESDKFileAssetLibrary;
import ly.img.android.serializer._3._0._0.PESDKFileAssets;
import ly.img.android.serializer._3._0._0.PESDKFileBrushFace;
import ly.img.android.serializer._3._0._0.PESDKFileBrushOptions;
import ly.img.android.serializer._3._0._0.PESDKFileBrushSprite;
import ly.img.android.serializer._3._0._0.PESDKFileColor;
import ly.img.android.serializer._3._0._0.PESDKFileDimensions;
import ly.img.android.serializer._3._0._0.PESDKFileFilterOperation;
import ly.img.android.serializer._3._0._0.PESDKFileFilterOptions;
import ly.img.android.serializer._3._0._0.PESDKFileFocusOperation;
import ly.img.android.serializer._3._0._0.PESDKFileFocusOptions;
import ly.img.android.serializer._3._0._0.PESDKFileFrameSprite;
import ly.img.android.serializer._3._0._0.PESDKFileFrameSpriteOptions;
import ly.img.android.serializer._3._0._0.PESDKFileGaussianFocus;
import ly.img.android.serializer._3._0._0.PESDKFileGaussianFocusOptions;
import ly.img.android.serializer._3._0._0.PESDKFileImage;
import ly.img.android.serializer._3._0._0.PESDKFileLinearFocus;
import ly.img.android.serializer._3._0._0.PESDKFileLinearFocusOptions;
import ly.img.android.serializer._3._0._0.PESDKFileMeta;
import ly.img.android.serializer._3._0._0.PESDKFileMirroredFocus;
import ly.img.android.serializer._3._0._0.PESDKFileMirroredFocusOptions;
import ly.img.android.serializer._3._0._0.PESDKFileOperation;
import ly.img.android.serializer._3._0._0.PESDKFileOrientationOperation;
import ly.img.android.serializer._3._0._0.PESDKFileOrientationOptions;
import ly.img.android.serializer._3._0._0.PESDKFileOverlaySprite;
import ly.img.android.serializer._3._0._0.PESDKFileOverlaySpriteOptions;
import ly.img.android.serializer._3._0._0.PESDKFilePath;
import ly.img.android.serializer._3._0._0.PESDKFileRadialFocus;
import ly.img.android.serializer._3._0._0.PESDKFileRadialFocusOptions;
import ly.img.android.serializer._3._0._0.PESDKFileSprite;
import ly.img.android.serializer._3._0._0.PESDKFileSpriteOperation;
import ly.img.android.serializer._3._0._0.PESDKFileSpriteOptions;
import ly.img.android.serializer._3._0._0.PESDKFileStickerAsset;
import ly.img.android.serializer._3._0._0.PESDKFileStickerSprite;
import ly.img.android.serializer._3._0._0.PESDKFileStickerSpriteOptions;
import ly.img.android.serializer._3._0._0.PESDKFileSuperColor;
import ly.img.android.serializer._3._0._0.PESDKFileTextDesignSprite;
import ly.img.android.serializer._3._0._0.PESDKFileTextDesignSpriteOptions;
import ly.img.android.serializer._3._0._0.PESDKFileTextSprite;
import ly.img.android.serializer._3._0._0.PESDKFileTextSpriteOptions;
import ly.img.android.serializer._3._0._0.PESDKFileTransformOperation;
import ly.img.android.serializer._3._0._0.PESDKFileTransformOptions;
import ly.img.android.serializer._3._0._0.PESDKFileTrimOperation;
import ly.img.android.serializer._3._0._0.PESDKFileTrimOptions;
import ly.img.android.serializer._3._0._0.PESDKFileVector;

/**
 * One writer wraps one SettingsList, and the mutable fields below are recomputed at the start of
 * every createFile call. Two calls running at the same time on one instance would overwrite each
 * other's crop state and sticker map.
 */
public class IMGLYFileWriter {
    /**
     * Source of every settings and state model the writers read; it is never replaced after
     * construction.
     */
    private SettingsList settingsList;
    /**
     * Source size in pixels, taken from a pool by loadImageInfo and recycled at the end of
     * createFile, so it may only be read while a file is being built.
     */
    private MultiRect imageRect;
    /**
     * Source aspect from calculateAspect; relative x values are multiplied by it before a rotation
     * and divided by it afterwards, so rotations happen in an undistorted space.
     */
    private double imageAspect;
    /**
     * After loadImageInfo this maps relative image coordinates, where the image spans 0..1, to
     * relative crop coordinates, where the crop corners become (0,0) and (1,1); all positions,
     * focus points and brush points pass through it.
     */
    private Transformation imageToCropCordMatrix = Transformation.permanent();
    /**
     * Crop rotation in degrees, negated when the crop is flipped; toCropRadians adds it to each
     * layer rotation.
     */
    private float cropRotationValue = 0;
    /**
     * Factor that turns a size relative to the image into a size relative to the crop; for a
     * 1000x1000 image cropped to a relative 0.5x0.5, it is 1000 / 500 = 2.
     */
    private double cropScaleValue = 1;
    /**
     * Crop flip state, XORed with each layer's own flip, so a flipped layer inside a flipped crop
     * is written as unflipped.
     */
    private boolean cropIsHorizontalFlipped = false;
    /**
     * Offsets into flat x,y float arrays; X + 2, X + 4 and so on address the following points.
     */
    private static final int X = 0;
    private static final int Y = 1;
    /**
     * Temporary sticker assets keyed by sticker id, so a sticker used by several layers is
     * embedded only once; cleared at the start of each createFile.
     */
    private HashMap<String, PESDKFileStickerAsset> pesdkStickerAssets = new HashMap<>();

    /**
     * Only stores the list; nothing is read until one of the write methods runs.
     */
    public IMGLYFileWriter(SettingsList settingsList) {
        this.settingsList = settingsList;
    }

    /**
     * loadImageInfo has to run before any writer because they all read the crop fields it sets,
     * and the sticker map is cleared before writeLayer refills it.
     */
    private PESDKFile createFile() {
        // Also sets imageRect, imageAspect, the crop rotation, scale and flip, and the point
        // matrix; the returned string is the source MIME type, or "video" when there is no image
        // source.
        String imageType = loadImageInfo();
        // Without this clear, temporary stickers from an earlier call on the same writer would be
        // embedded again.
        pesdkStickerAssets.clear();

        // The chained arguments are evaluated left to right, so writeAssetLibrary runs only after
        // writeLayer has collected the sticker assets; addNullSafe leaves out every operation
        // whose writer returned null.
        PESDKFile pesdkFile = new PESDKFile()
                .setVersion("3.8.0")
                .setImage(new PESDKFileImage().setWidth((int) imageRect.width()).setHeight((int) imageRect.height()).setType(imageType))
                .setMeta(new PESDKFileMeta().setCreatedAt(new Date()).setPlatform(PESDKFileMeta.Platform.ANDROID).setVersion("8.0.2"))
                .setOperations(
                        new PESDKFileOperationsList()
                                .addNullSafe(writeTransformation())
                                .addNullSafe(writeOrientation())
                                .addNullSafe(writeFilter())
                                .addNullSafe(writeAdjustments())
                                .addNullSafe(writeFocus())
                                .addNullSafe(writeLayer())
                                .addNullSafe(writeTrim())
                )
                .setAssetLibrary(writeAssetLibrary());

        // imageRect goes back to its pool once every writer has finished with it; anything reading
        // it after this point would see a recycled rect.
        imageRect.recycle();
        return pesdkFile;
    }

    /**
     * Writes the crop rectangle in relative image coordinates plus the fine rotation, and fixed
     * output dimensions when the aspect preset has them; it never returns null.
     */
    private PESDKFileOperation writeTransformation() {
        TransformSettings transformSettings = settingsList.getSettingsModel(TransformSettings.class);
        RelativeRectFast cropRect = transformSettings.getRelativeCropRectInLimits(imageRect.obtainRounded());
        double aspect = imageRect.calculateAspect();

        // For 90 or 270 degree orientations the relative crop is rebuilt around the same center
        // with its sides exchanged through the aspect. With aspect 2 and a crop of x 0..0.5, y
        // 0..0.5, the half height is 0.25 * 2 = 0.5 and the half width is 0.25 / 2 = 0.125, which
        // gives x 0.125..0.375 and y -0.25..0.75.
        if (transformSettings.getOrientationRotation() % 180 != 0) {
            double halfHeight = (cropRect.right() - cropRect.left()) / 2 * aspect;
            double halfWidth = (cropRect.bottom() - cropRect.top()) / 2 / aspect;
            double centerX = (cropRect.right() + cropRect.left()) / 2;
            double centerY = (cropRect.bottom() + cropRect.top()) / 2;
            cropRect = new RelativeRectFast(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight, aspect);
        }
        // One added turn moves a negative offset into the positive range, for example -30 becomes
        // 330, before the value is converted to radians.
        double rotate = transformSettings.getOrientationOffsetRotation();
        if (rotate < 0) {
            rotate += 360;
        }
        // Dimensions stay null unless the aspect preset has a fixed size; in that case the crop
        // width and height are written as they are.
        CropAspectAsset aspectConfig = transformSettings.getAspectConfig();
        return new PESDKFileTransformOperation()
                .setOptions(new PESDKFileTransformOptions()
                        .setStart(new PESDKFileVector().setX(cropRect.left()).setY(cropRect.top()))
                        .setEnd(new PESDKFileVector().setX(cropRect.right()).setY(cropRect.bottom()))
                        .setDimensions(aspectConfig.isHasFixedSize() ? new PESDKFileDimensions().setWidth(aspectConfig.getCropWidth()).setHeight(aspectConfig.getCropHeight()) : null)
                        .setRotation(Math.toRadians(rotate))
                )
                .createOperation();
    }

    /**
     * Writes the coarse orientation rotation and the horizontal flip as they are stored, always as
     * an operation, even when both hold their defaults.
     */
    private PESDKFileOperation writeOrientation() {
        TransformSettings transformSettings = settingsList.getSettingsModel(TransformSettings.class);
        return new PESDKFileOrientationOperation()
                .setOptions(new PESDKFileOrientationOptions()
                        .setRotation(transformSettings.getOrientationRotation())
                        .setFlipHorizontally(transformSettings.isHorizontalFlipped())
                )
                .createOperation();
    }

    /**
     * Yields a filter operation only when the selected filter's id differs from imgly_filter_none;
     * a NoClassDefFoundError thrown inside is swallowed, and the method then returns null.
     */
    private PESDKFileOperation writeFilter() {
        try {
            FilterSettings filterSettings = settingsList.getSettingsModel(FilterSettings.class);
            if (!"imgly_filter_none".equals(filterSettings.getFilter().getId())) {
                return new PESDKFileFilterOperation()
                        .setOptions(
                                new PESDKFileFilterOptions().setIdentifier(filterSettings.getFilter().getId())
                                        .setIntensity(filterSettings.getIntensity())
                        )
                        .createOperation();
            }
        } catch (NoClassDefFoundError ignored) {
        }
        return null;
    }

    /**
     * Copies the color adjustments, remapping three of them, and returns null when all the
     * settings hold their defaults.
     */
    private PESDKFileOperation writeAdjustments() {
        try {
            ColorAdjustmentSettings colorAdjustmentSettings = settingsList.getSettingsModel(ColorAdjustmentSettings.class);

            // Gamma is shifted so that 1 maps to 0, and values at or below that are doubled: 0.75
            // gives -0.25 and then -0.5, while 1.5 gives 0.5 unchanged.
            float gamma = colorAdjustmentSettings.getGamma() - 1;
            if (!(gamma > 0)) {
                gamma = gamma / 0.5F;
            }

            float clarity = colorAdjustmentSettings.getClarity();
            // Shadows are always halved.
            float shadow = colorAdjustmentSettings.getShadow() / 2;
            float contrast = colorAdjustmentSettings.getContrast();
            // Contrast is halved only when positive: 0.6 is written as 0.3, while -0.4 is written
            // as -0.4.
            if (contrast > 0) {
                contrast = contrast / 2;
            }
            float exposure = colorAdjustmentSettings.getExposure();
            float highlight = colorAdjustmentSettings.getHighlight();
            float saturation = colorAdjustmentSettings.getSaturation();
            float brightness = colorAdjustmentSettings.getBrightness();
            float blacks = colorAdjustmentSettings.getBlacks();
            float whites = colorAdjustmentSettings.getWhites();
            float temperature = colorAdjustmentSettings.getTemperature();
            float sharpness = colorAdjustmentSettings.getSharpness();

            // Every value has already been read and converted; this check only decides whether the
            // operation is written at all.
            if (colorAdjustmentSettings.hasNonDefaults()) {
                return new PESDKFileAdjustmentsOperation()
                        .setOptions(
                                new PESDKFileAdjustmentsOptions()
                                        .setGamma(gamma)
                                        .setWhites(whites)
                                        .setBlacks(blacks)
                                        .setClarity(clarity)
                                        .setShadows(shadow)
                                        .setContrast(contrast)
                                        .setExposure(exposure)
                                        .setHighlights(highlight)
                                        .setSaturation(saturation)
                                        .setBrightness(brightness)
                                        .setTemperature(temperature)
                                        .setSharpness(sharpness)
                        )
                        .createOperation();
            }
        } catch (NoClassDefFoundError ignored) {
        }
        return null;
    }

    /**
     * Picks the writer for the current focus mode, but only when the FOCUS feature is enabled;
     * NO_FOCUS, any other mode and a disabled feature all give null.
     */
    private PESDKFileOperation writeFocus() {
        try {
            PESDKFileFocusOptions focusOptions;

            FocusSettings focusSettings = settingsList.getSettingsModel(FocusSettings.class);

            if (settingsList.hasFeature(Feature.FOCUS)) {
                switch (focusSettings.getFocusMode()) {
                    case GAUSSIAN:
                        focusOptions = writeGaussianFocus(focusSettings);
                        break;
                    case LINEAR:
                        focusOptions = writeLinearFocus(focusSettings);
                        break;
                    case RADIAL:
                        focusOptions = writeRadialFocus(focusSettings);
                        break;
                    case MIRRORED:
                        focusOptions = writeMirroredFocus(focusSettings);
                        break;
                    case NO_FOCUS:
                    default:
                        return null;
                }
                // A sub-writer returns null only after catching NoClassDefFoundError, and in that
                // case the null is wrapped as the options.
                return new PESDKFileFocusOperation()
                        .setOptions(focusOptions)
                        .createOperation();
            }
        } catch (NoClassDefFoundError ignored) {
        }
        return null;
    }


    /**
     * Collects one sprite per supported layer, in the order the layer list holds them, into a
     * single sprite operation.
     */
    private PESDKFileOperation writeLayer() {
        try {
            PESDKFileSpriteOptions spriteOptions = new PESDKFileSpriteOptions();
            LayerListSettings layerListSettings = settingsList.getSettingsModel(LayerListSettings.class);

            // The read lock is held across the whole loop and released after it, so the list is
            // not read while it changes.
            layerListSettings.acquireLayerReadLock();
            // Each type test has its own try block, so a class missing at runtime skips only that
            // one layer type and the remaining tests still run.
            for (AbsLayerSettings layerSettings : layerListSettings.getLayerSettingsList()) {
                AbsLayerSettings layer = layerSettings;
                try {
                    // Reference entries are swapped for the settings they resolve to through
                    // getStatic, so the type tests below see the concrete layer; if resolving
                    // fails with NoClassDefFoundError, the reference itself is tested.
                    if (layer instanceof AbsStaticLayerReferance) {
                        layer = ((AbsStaticLayerReferance) layerSettings).getStatic(settingsList);
                    }
                } catch (NoClassDefFoundError ignored) {
                }

                try {
                    if (layer instanceof TextLayerSettings) {
                        spriteOptions.addSprite(writeTextSprite((TextLayerSettings) layer));
                        // continue stops a layer that matched from being tested against the later
                        // types.
                        continue;
                    }
                } catch (NoClassDefFoundError ignored) {
                }

                try {
                    if (layer instanceof TextDesignLayerSettings) {
                        spriteOptions.addSprite(writeTextDesignSprite((TextDesignLayerSettings) layer));
                        continue;
                    }
                } catch (NoClassDefFoundError ignored) {
                }

                try {
                    if (layer instanceof ImageStickerLayerSettings) {
                        spriteOptions.addSprite(writeStickerSprite((ImageStickerLayerSettings) layer));
                        continue;
                    }
                } catch (NoClassDefFoundError ignored) {
                }

                try {
                    if (layer instanceof FrameSettings) {
                        spriteOptions.addSprite(writeFrameSprite((FrameSettings) layer));
                        continue;
                    }
                } catch (NoClassDefFoundError ignored) {
                }
                try {
                    if (layer instanceof OverlaySettings) {
                        spriteOptions.addSprite(writeOverlaySprite((OverlaySettings) layer));
                        continue;
                    }
                } catch (NoClassDefFoundError ignored) {
                }

                try {
                    if (layer instanceof BrushSettings) {
                        // Brush is the last test, so no continue is needed; a layer that matches
                        // none of the types adds nothing.
                        spriteOptions.addSprite(writeBrushSprite((BrushSettings) layer));
                    }
                } catch (NoClassDefFoundError ignored) {
                }
            }
            layerListSettings.releaseLayerReadLock();

            // The sprite operation is returned even when no sprites were added, so the file then
            // carries an empty sprite list.
            return new PESDKFileSpriteOperation()
                    .setOptions(spriteOptions)
                    .createOperation();
        } catch (NoClassDefFoundError ignored) {
        }
        return null;
    }

    /**
     * Writes the trim start and end times only when the trim settings differ from their defaults;
     * otherwise it returns null.
     */
    private PESDKFileOperation writeTrim() {
        try {
            TrimSettings trimSettings = settingsList.getSettingsModel(TrimSettings.class);

            float startTime = trimSettings.getStartTimeInNanoseconds();
            float endTime = trimSettings.getEndTimeInNanoseconds();

            if (trimSettings.hasNonDefaults()) {
                return new PESDKFileTrimOperation()
                        .setOptions(
                                new PESDKFileTrimOptions()
                                        .setStartTime(startTime)
                                        .setEndTime(endTime)
                        )
                        .createOperation();
            }
        } catch (NoClassDefFoundError ignored) {
        }

        return null;
    }

    /**
     * The blur radius is the intensity divided by 20 and scaled into crop units, so intensity 0.5
     * with crop scale 2 gives 0.05.
     */
    private PESDKFileFocusOptions writeGaussianFocus(FocusSettings focusSettings) {
        try {
            float intensity = focusSettings.getIntensity();
            return new PESDKFileGaussianFocus()
                    .setOptions(
                            new PESDKFileGaussianFocusOptions().setBlurRadius(intensity / 20.f * cropScaleValue)
                    )
                    .createFocusOptions();
        } catch (NoClassDefFoundError ignored) {
        }

        return null;
    }

    /**
     * Writes the focus center as the start and a point on the inner circle as the end, both in
     * crop coordinates.
     */
    private PESDKFileFocusOptions writeRadialFocus(FocusSettings focusSettings) {
        try {
            // The focus center in relative coordinates, with x stretched by the aspect so that the
            // rotation below keeps the circle round.
            float[] point = new float[]{(float) (focusSettings.getFocusX() * imageAspect), (float) focusSettings.getFocusY()};
            float radius = (float) focusSettings.getFocusInnerRadius();
            // Holds the center and a rim point one inner radius to its right; the rotation then
            // turns only the rim point, because it rotates about the center.
            float[] radPoint = new float[]{point[X], point[Y], point[X] + radius, point[Y]};
            Matrix matrix = new Matrix();
            // Android Matrix.setRotate takes degrees and a pivot, and here the pivot is the focus
            // center.
            matrix.setRotate(focusSettings.getFocusAngle(), point[X], point[Y]);
            matrix.mapPoints(radPoint);

            // Undoes the aspect stretch on both x values so the points are back in relative image
            // units before the crop mapping.
            radPoint[X] = (float) (radPoint[X] / imageAspect);
            radPoint[X + 2] = (float) (radPoint[X + 2] / imageAspect);

            // Turns both points from image-relative into crop-relative coordinates.
            imageToCropCordMatrix.mapPoints(radPoint);

            // The blur is scaled by the crop factor; the gradient radius is the outer minus the
            // inner radius, written without scaling.
            PESDKFileRadialFocusOptions radialFocusOptions = new PESDKFileRadialFocusOptions()
                    .setStart(new PESDKFileVector().setX(radPoint[X]).setY(radPoint[Y]))
                    .setEnd(new PESDKFileVector().setX(radPoint[X + 2]).setY(radPoint[Y + 2]))
                    .setBlurRadius(focusSettings.getIntensity() / 20F * cropScaleValue)
                    .setGradientRadius(focusSettings.getFocusOuterRadius() - focusSettings.getFocusInnerRadius());


            return new PESDKFileRadialFocus()
                    .setOptions(radialFocusOptions)
                    .createFocusOptions();
        } catch (NoClassDefFoundError ignored) {
        }

        return null;
    }

    /**
     * Writes two points one inner radius on either side of the center, rotated by the focus angle,
     * as the start and end of the mirrored band.
     */
    private PESDKFileFocusOptions writeMirroredFocus(FocusSettings focusSettings) {
        try {
            float[] point = new float[]{(float) (focusSettings.getFocusX() * imageAspect), (float) focusSettings.getFocusY()};
            float radius = (float) focusSettings.getFocusInnerRadius();
            // Center minus radius and center plus radius along x, so the two points lie across the
            // center from each other.
            float[] radPoint = new float[]{point[X] - radius, point[Y], point[X] + radius, point[Y]};
            Matrix matrix = new Matrix();
            matrix.setRotate(focusSettings.getFocusAngle(), point[X], point[Y]);

            matrix.mapPoints(radPoint);
            // Both x values are divided back by the aspect before the crop mapping, as in the
            // radial case.
            radPoint[X] = (float) (radPoint[X] / imageAspect);
            radPoint[X + 2] = (float) (radPoint[X + 2] / imageAspect);
            imageToCropCordMatrix.mapPoints(radPoint);

            // Size is the inner radius and gradient size is the outer minus the inner radius, both
            // scaled into crop units; the blur radius is the intensity divided by 20.
            PESDKFileMirroredFocusOptions mirroredFocusOptions = new PESDKFileMirroredFocusOptions()
                    .setStart(new PESDKFileVector().setX(radPoint[X]).setY(radPoint[Y]))
                    .setEnd(new PESDKFileVector().setX(radPoint[X + 2]).setY(radPoint[Y + 2]))
                    .setSize(radius * cropScaleValue)
                    .setBlurRadius(focusSettings.getIntensity() / 20F)
                    .setGradientSize((focusSettings.getFocusOuterRadius() - radius) * cropScaleValue);

            return new PESDKFileMirroredFocus()
                    .setOptions(mirroredFocusOptions)
                    .createFocusOptions();
        } catch (NoClassDefFoundError ignored) {
        }

        return null;
    }

    /**
     * Writes the focus center and a second point one inner radius away, turned by the focus angle,
     * as the start and end of the focus line.
     */
    private PESDKFileFocusOptions writeLinearFocus(FocusSettings focusSettings) {
        try {
            float[] point = new float[]{(float) (focusSettings.getFocusX() * imageAspect), (float) focusSettings.getFocusY()};
            float radius = (float) focusSettings.getFocusInnerRadius();
            // The second point sits above the center, at y minus the radius, before the rotation
            // turns it about the center.
            float[] radPoint = new float[]{point[X], point[Y], point[X], point[Y] - radius};
            Matrix matrix = new Matrix();
            matrix.setRotate(focusSettings.getFocusAngle(), point[X], point[Y]);

            matrix.mapPoints(radPoint);

            // Both x values lose the aspect stretch, and then both points are moved into crop
            // space.
            radPoint[X] = (float) (radPoint[X] / imageAspect);
            radPoint[X + 2] = (float) (radPoint[X + 2] / imageAspect);
            imageToCropCordMatrix.mapPoints(radPoint);

            // The blur radius is the intensity divided by 20 as a double, with no crop scaling.
            PESDKFileLinearFocusOptions linearFocusOptions = new PESDKFileLinearFocusOptions()
                    .setStart(new PESDKFileVector().setX(radPoint[X]).setY(radPoint[Y]))
                    .setEnd(new PESDKFileVector().setX(radPoint[X + 2]).setY(radPoint[Y + 2]))
                    .setBlurRadius(focusSettings.getIntensity() / 20D);


            return new PESDKFileLinearFocus()
                    .setOptions(linearFocusOptions)
                    .createFocusOptions();
        } catch (NoClassDefFoundError ignored) {
        }

        return null;
    }

    /**
     * Builds a text sprite in crop coordinates, and returns null when the TEXT feature is off.
     */
    @Nullable
    private PESDKFileSprite writeTextSprite(TextLayerSettings textLayerSettings) {
        try {
            TextStickerConfig config = textLayerSettings.getStickerConfig();

            // The position is mapped before the feature check, so the mapping happens even when
            // the sprite is not written.
            float[] point = new float[]{(float) (textLayerSettings.getStickerX()), (float) (textLayerSettings.getStickerY())};
            imageToCropCordMatrix.mapPoints(point);

            if (settingsList.hasFeature(Feature.TEXT)) {
                return new PESDKFileTextSprite()
                        .setOptions(
                                new PESDKFileTextSpriteOptions()
                                        .setAlignment(PESDKFileTextSpriteOptions.Alignment.fromValue(config.getAlign()))
                                        .setBackgroundColor(new PESDKFileSuperColor().setRgba(new PESDKFileColor().setColor(config.getBackgroundColor())))
                                        .setColor(new PESDKFileSuperColor().setRgba(new PESDKFileColor().setColor(config.getColor())))
                                        .setText(config.getText())
                                        .setFontIdentifier(config.getFont().getId())
                                        .setRotation(toCropRadians(textLayerSettings.getStickerRotation()))
                                        .setPosition(new PESDKFileVector().setX(point[X]).setY(point[Y]))
                                        .setFontSize(textLayerSettings.getStickerTextSize() * cropScaleValue)
                                        .setMaxWidth(textLayerSettings.getStickerWidth() * cropScaleValue)
                                        .setFlipHorizontally(textLayerSettings.isHorizontalFlipped() ^ cropIsHorizontalFlipped)
                        )
                        .createSprite();

            }
        } catch (NoClassDefFoundError ignored) {
        }

        return null;
    }

    /**
     * Builds a text design sprite in crop coordinates, and returns null when the TEXT_DESIGN
     * feature is off.
     */
    @Nullable
    private PESDKFileSprite writeTextDesignSprite(TextDesignLayerSettings textDesignLayerSettings) {
        try {
            TextDesign config = textDesignLayerSettings.getStickerConfig();
            float[] point = new float[]{(float) (textDesignLayerSettings.getStickerX()), (float) (textDesignLayerSettings.getStickerY())};
            imageToCropCordMatrix.mapPoints(point);

            if (settingsList.hasFeature(Feature.TEXT_DESIGN)) {
                return new PESDKFileTextDesignSprite()
                        .setOptions(
                                new PESDKFileTextDesignSpriteOptions()
                                        .setText(textDesignLayerSettings.getText())
                                        .setSeed(textDesignLayerSettings.getSeed())
                                        .setIdentifier(config.getId())
                                        .setColor(new PESDKFileSuperColor().setRgba(new PESDKFileColor().setColor(textDesignLayerSettings.getColor())))
                                        .setRotation(toCropRadians(textDesignLayerSettings.getStickerRotation()))
                                        .setPosition(new PESDKFileVector().setX(point[X]).setY(point[Y]))
                                        .setWidth(textDesignLayerSettings.getRelativeWidth() * cropScaleValue)
                                        .setInverted(textDesignLayerSettings.isInverted())
                                        .setPadding(textDesignLayerSettings.getPaddingRelativeToImageSmallerSide())
                                        .setFlipHorizontally(textDesignLayerSettings.isHorizontalFlipped() ^ cropIsHorizontalFlipped)
                        )
                        .createSprite();
            }
        } catch (NoClassDefFoundError ignored) {
        }

        return null;
    }


    /**
     * Adds the crop rotation to a layer rotation, mirroring the layer rotation when the crop is
     * flipped, and returns the sum in radians. Unflipped, a layer at 30 with a crop value of -10
     * gives (20 + 360) % 360 = 20. Flipped, a layer at 30 with a transform rotation of 10 (stored
     * as -10) gives (-40 + 360) % 360 = 320. Sums below -360 stay negative after the modulo.
     */
    private double toCropRadians(float imageRotation) {
        float v = ((cropIsHorizontalFlipped ? -imageRotation + cropRotationValue : imageRotation + cropRotationValue) + 360) % 360;
        return Math.toRadians(v);
    }

    /**
     * Builds a sticker sprite and, for temporary stickers, records the image data that will be
     * embedded in the asset library.
     */
    @Nullable
    private PESDKFileSprite writeStickerSprite(ImageStickerLayerSettings stickerLayerSettings) {
        try {
            ImageStickerAsset config = stickerLayerSettings.getStickerConfig();

            // Non-temporary stickers are referenced by identifier only; a temporary one is
            // embedded once per id as base64 raster data with its MIME type.
            if (config.isTemporary()) {
                if (!pesdkStickerAssets.containsKey(config.getId())) {

                    ImageSource stickerSource = config.getStickerSource();
                    PESDKFileStickerAsset stickerAsset = new PESDKFileStickerAsset();
                    stickerAsset.setIdentifier(config.getId());
                    PESDKFileAssetData rasterAsset = new PESDKFileAssetData();
                    rasterAsset.setType(stickerSource.getImageFormat().getMimeType());
                    rasterAsset.setData(stickerSource.getAsBase64());
                    stickerAsset.setRaster(rasterAsset);
                    pesdkStickerAssets.put(config.getId(), stickerAsset);
                }
            }

            float[] point = new float[]{(float) (stickerLayerSettings.getStickerX()), (float) (stickerLayerSettings.getStickerY())};
            imageToCropCordMatrix.mapPoints(point);
            // Ink stickers take their ink color and every other option mode takes the tint color,
            // both written to the same tint field.
            int color;
            if (config.getOptionMode() == ImageStickerAsset.OPTION_MODE.INK_STICKER) {
                color = stickerLayerSettings.getInkColor();
            } else {
                color = stickerLayerSettings.getTintColor();
            }


            // The asset may already have been recorded above even when this check fails, so the
            // asset library can list a sticker that no sprite uses.
            if (settingsList.hasFeature(Feature.STICKER)) {
                PESDKFileStickerSprite stickerSprite = new PESDKFileStickerSprite();
                PESDKFileStickerSpriteOptions options = new PESDKFileStickerSpriteOptions();
                // A color value of 0 writes no tint color at all.
                options.setTintColor(
                        color == 0
                                ? null
                                : new PESDKFileSuperColor().setRgba(new PESDKFileColor().setColor(color))
                );
                options.setTintMode(stickerLayerSettings.getTintMode().getId());
                // Width and height are relative to the image and are scaled into crop units.
                options.setDimensions(
                        new PESDKFileDimensions()
                                .setWidth(stickerLayerSettings.getRelativeWidth() * cropScaleValue)
                                .setHeight(stickerLayerSettings.getRelativeHeight() * cropScaleValue)
                );
                options.setIdentifier(config.getId());
                options.setRotation(toCropRadians(stickerLayerSettings.getStickerRotation()));
                options.setPosition(new PESDKFileVector().setX(point[X]).setY(point[Y]));
                // Vertical flip is always written as false; only the horizontal flip is combined
                // with the crop flip.
                options.setFlipVertically(false);
                options.setFlipHorizontally(stickerLayerSettings.isHorizontalFlipped() ^ cropIsHorizontalFlipped);
                options.setAlpha(stickerLayerSettings.getOpacity());

                PESDKFileAdjustments adjustments = null;
                // Per-sticker adjustments are written only when contrast, brightness or saturation
                // is nonzero, and positive contrast is halved just as in the global adjustments.
                if (stickerLayerSettings.getContrast() != 0 || (stickerLayerSettings.getBrightness() != 0 || stickerLayerSettings.getSaturation() != 0)) {
                    adjustments = new PESDKFileAdjustments()
                            .setBrightness(stickerLayerSettings.getBrightness())
                            .setContrast(stickerLayerSettings.getContrast() > 0
                                    ? stickerLayerSettings.getContrast() / 2 : stickerLayerSettings.getContrast())
                            .setSaturation(stickerLayerSettings.getSaturation());
                }
                options.setAdjustments(adjustments);
                stickerSprite.setOptions(options);

                return stickerSprite.createSprite();
            }
        } catch (NoClassDefFoundError ignored) {
        }

        return null;
    }

    /**
     * Writes one path per paint chunk, with points in crop coordinates, and returns null when
     * there is no painting or the painting has no chunks.
     */
    @Nullable
    private PESDKFileSprite writeBrushSprite(BrushSettings brushSettings) {
        try {
            Painting painting = brushSettings.getPainting();
            if (painting == null) {
                return null;
            }
            Painting.PaintingChunkList paintChunks = painting.getPaintChunks();
            // The chunk list stays locked while it is read; both the empty return and the normal
            // path unlock it.
            paintChunks.lock();
            if (paintChunks.size() == 0) {
                paintChunks.unlock();
                return null;
            }
            List<PESDKFilePath> paths = new ArrayList<>();
            for (int i = 0; i < paintChunks.size(); i++) {
                PaintChunk paintChunk = paintChunks.get(i);
                // The chunk's flat x,y point array is mapped through the crop matrix in one pass.
                float[] mappedPoints = new FloatPointList(paintChunk.points.createArray()).mapPoints(imageToCropCordMatrix).createArray();
                List<PESDKFileVector> vectors = new ArrayList<>(mappedPoints.length);
                // j advances by two for each vector, so 6 floats become 3 vectors; a trailing odd
                // value would be ignored.
                for (int j = 0, k = 0; k < mappedPoints.length / 2; k++) {
                    vectors.add(new PESDKFileVector().setX(mappedPoints[j++]).setY(mappedPoints[j++]));
                }
                paths.add(
                        new PESDKFilePath().setPoints(vectors)
                                .setBrush(
                                        new PESDKFileBrushFace().setColor(new PESDKFileSuperColor().setRgba(new PESDKFileColor().setColor(paintChunk.brush.color)))
                                                .setHardness(paintChunk.brush.hardness)
                                                .setSize(paintChunk.brush.radius * 2.0 * cropScaleValue)
                                )
                );
            }
            paintChunks.unlock();
            return new PESDKFileBrushSprite().setOptions(
                    new PESDKFileBrushOptions().setPaths(paths)
            ).createSprite();
        } catch (NoClassDefFoundError ignored) {
        }

        return null;
    }

    /**
     * Returns null when the FRAME feature is off or the selected config reports itself as a
     * non-frame; otherwise it writes the id, scale and opacity unchanged.
     */
    @Nullable
    private PESDKFileSprite writeFrameSprite(FrameSettings frameSettings) {
        try {
            if (!settingsList.hasFeature(Feature.FRAME) || frameSettings.getFrameConfig().isNonFrame()) {
                return null;
            }
            return new PESDKFileFrameSprite()
                    .setOptions(new PESDKFileFrameSpriteOptions()
                            .setIdentifier(frameSettings.getFrameConfig().getId())
                            .setSize(frameSettings.getFrameScale())
                            .setAlpha(frameSettings.getFrameOpacity())
                    )
                    .createSprite();
        } catch (NoClassDefFoundError ignored) {
        }

        return null;
    }

    @Nullable
    private PESDKFileSprite writeOverlaySprite(OverlaySettings overlaySettings) {
        try {
            if (!settingsList.hasFeature(Feature.OVERLAY)) {
                return null;
            }
            // The NONE_BACKDROP asset means no overlay, so no sprite is written for it.
            if (overlaySettings.getOverlayAsset().equals(OverlayAsset.NONE_BACKDROP)) {
                return null;
            }
            return new PESDKFileOverlaySprite()
                    .setOptions(
                            new PESDKFileOverlaySpriteOptions()
                                    .setIdentifier(overlaySettings.getOverlayAsset().getId())
                                    .setBlendMode(PESDKFileOverlaySpriteOptions.BlendMode.fromValue(overlaySettings.getBlendMode().getId()))
                                    .setIntensity(overlaySettings.getIntensity())
                    )
                    .createSprite();
        } catch (NoClassDefFoundError ignored) {
        }

        return null;
    }

    /**
     * Returns null when no temporary stickers were collected; otherwise the stickers are listed in
     * HashMap iteration order, not in layer order.
     */
    private PESDKFileAssetLibrary writeAssetLibrary() {
        return pesdkStickerAssets.size() < 1 ? null : new PESDKFileAssetLibrary().setAssets(
                new PESDKFileAssets().setStickerAssets(new ArrayList<>(
                        pesdkStickerAssets.values()
                ))
        );
    }

    /**
     * Reads the source size and crop settings and derives all the crop fields used by the writers.
     */
    private String loadImageInfo() {
        LoadState loadState = settingsList.getStateModel(LoadState.class);
        loadState.loadSourceInfo();
        // The rectangle covers the full source in pixels, starting at the origin.
        imageRect = MultiRect.obtain(0, 0, loadState.getSourceSize().width, loadState.getSourceSize().height);
        imageAspect = imageRect.calculateAspect();
        TransformSettings transformSettings = settingsList.getSettingsModel(TransformSettings.class);
        RelativeRectFast cropRect = transformSettings.getRelativeCropRectInLimits(imageRect.obtainRounded());
        // The relative crop size is multiplied back into pixels so that the two sides can be
        // compared.
        double cropWidth = cropRect.width() * imageRect.width();
        double cropHeight = cropRect.height() * imageRect.height();

        cropIsHorizontalFlipped = transformSettings.isHorizontalFlipped();
        // The rotation is negated when flipped so that toCropRadians applies it in the mirrored
        // direction.
        cropRotationValue = transformSettings.getRotation();
        if (cropIsHorizontalFlipped) {
            cropRotationValue = -cropRotationValue;
        }
        // Divides an image side by the shorter crop side, swapping the image sides for 90 or 270
        // degree orientations. For a 4000x3000 image with a full crop, cropHeight 3000 is the
        // shorter side, so the factor is 3000 / 3000 = 1 unrotated and 4000 / 3000, about 1.33,
        // when rotated by 90.
        cropScaleValue = cropWidth < cropHeight
                ? (transformSettings.getOrientationRotation() % 180 == 0 ? imageRect.width() : imageRect.height()) / cropWidth
                : (transformSettings.getOrientationRotation() % 180 == 0 ? imageRect.height() : imageRect.width()) / cropHeight;

        float[] pointMap;

        // These are the targets for the four crop corners in the order top left, top right, bottom
        // right, bottom left; a flipped crop swaps left and right so the mapping also mirrors x.
        if (cropIsHorizontalFlipped) {
            pointMap = new float[]{
                    1, 0, // TOP RIGHT
                    0, 0, // TOP LEFT
                    0, 1, // BOTTOM LEFT
                    1, 1, // BOTTOM RIGHT
            };
        } else {
            pointMap = new float[]{
                    0, 0, // TOP LEFT
                    1, 0, // TOP RIGHT
                    1, 1, // BOTTOM RIGHT
                    0, 1, // BOTTOM LEFT
            };
        }

        // Crop corners are stored as flat x,y pairs with x multiplied by imageAspect, so the
        // rotation below does not skew the rectangle on a non-square image.
        float[] list = new float[8];
        list[X] = (float) (cropRect.left() * imageAspect);
        list[Y] = (float) (cropRect.top());
        list[X + 2] = (float) (cropRect.right() * imageAspect);
        list[Y + 2] = (float) (cropRect.top());
        list[X + 4] = (float) (cropRect.right() * imageAspect);
        list[Y + 4] = (float) (cropRect.bottom());
        list[X + 6] = (float) (cropRect.left() * imageAspect);
        list[Y + 6] = (float) (cropRect.bottom());
        // The corners are rotated by the negative crop rotation about the crop center, in
        // aspect-corrected space, to find where the rotated crop's corners lie on the image.
        imageToCropCordMatrix.reset();
        imageToCropCordMatrix.setRotate(
                -transformSettings.getRotation(),
                (float) (cropRect.centerX() * imageAspect),
                (float) cropRect.centerY()
        );
        imageToCropCordMatrix.mapPoints(list);
        // All four x values lose the aspect stretch, so the corners are in relative image units
        // again.
        list[X] = (float) (list[X] / imageAspect);
        list[X + 2] = (float) (list[X + 2] / imageAspect);
        list[X + 4] = (float) (list[X + 4] / imageAspect);
        list[X + 6] = (float) (list[X + 6] / imageAspect);
        imageToCropCordMatrix.reset();
        // setPolyToPoly with four point pairs builds the matrix that sends the crop corners to the
        // unit-square corners. With no rotation or flip and a crop of x 0.25..0.75, y 0..1, the
        // point (0.25, 0) maps to (0, 0) and (0.5, 0.5) stays (0.5, 0.5).
        imageToCropCordMatrix.setPolyToPoly(list, 0, pointMap, 0, 4);

        ImageSource imageSource = loadState.getImageSource();
        // With no image source the file type is "video"; otherwise it is the image format's MIME
        // type.
        if (imageSource != null) {
            return imageSource.getImageFormat().getMimeType();
        } else {
            return "video";
        }
    }


    /**
     * A list that ignores null additions and returns itself, so the optional operations can be
     * chained in createFile.
     */
    private static final class PESDKFileOperationsList extends ArrayList<PESDKFileOperation> {
        public PESDKFileOperationsList addNullSafe(PESDKFileOperation operation) {
            if (operation != null) {
                super.add(operation);
            }
            return this;
        }
    }

    /**
     * Lombok's SneakyThrows lets Jackson's checked exceptions pass up without a throws clause.
     * Every public writer builds a new file, so each call recomputes all state and stamps a fresh
     * creation date.
     */
    @SneakyThrows
    public byte[] writeJsonAsBytes() {
        ObjectMapper mapper = new ObjectMapper();
        return mapper.writeValueAsBytes(createFile());
    }

    /**
     * Same tree as the byte variant, returned as a JSON string.
     */
    @SneakyThrows
    public String writeJsonAsString() {
        ObjectMapper mapper = new ObjectMapper();
        return mapper.writeValueAsString(createFile());
    }

    /**
     * Jackson writes the JSON into the given file.
     */
    @SneakyThrows
    public void writeJson(File file) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.writeValue(file, createFile());
    }

    /**
     * With a default ObjectMapper, Jackson closes the stream after writing, so the caller cannot
     * keep appending to it.
     */
    @SneakyThrows
    public void writeJson(OutputStream outputStream) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.writeValue(outputStream, createFile());
    }

    /**
     * As with the stream variant, the default mapper closes the writer when it finishes.
     */
    @SneakyThrows
    public void writeJson(Writer writer) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.writeValue(writer, createFile());

    }
}
