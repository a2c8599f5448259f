/*
 * Reads an editor document stored as JSON, maps it with Jackson onto a PESDKFile, and writes its
 * operations into the settings models of a SettingsHolderInterface. Each public readJson overload
 * parses its input and hands the result to parseFile, which runs the steps in a fixed order:
 * optional source image, image size, custom assets, crop and orientation, colour adjustments,
 * filter, sprite layers, focus, trim. The crop step fills the shared fields cropToImageCordMatrix,
 * cropScaleValue, cropRotationValue and cropIsHorizontalFlipped. The layer and focus steps read
 * those fields, so they must run after it. Most steps catch NoClassDefFoundError and print it, so
 * a missing optional module skips only that step.
 */
package ly.img.android.serializer._3;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;
import ly.img.android.Feature;
import ly.img.android.pesdk.backend.brush.models.Brush;
import ly.img.android.pesdk.backend.brush.models.PaintChunk;
import ly.img.android.pesdk.backend.brush.models.Painting;
import ly.img.android.pesdk.backend.filter.FilterAsset;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.RelativeRectFast;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.config.BlendModeAsset;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.config.OverlayAsset;
import ly.img.android.pesdk.backend.model.config.SemVersion;
import ly.img.android.pesdk.backend.model.config.TextStickerConfig;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.FocusSettings;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.TrimSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import ly.img.android.pesdk.utils.UriHelper;
import ly.img.android.serializer._3._0._0.PESDKFile;
import ly.img.android.serializer._3._0._0.PESDKFileAdjustments;
import ly.img.android.serializer._3._0._0.PESDKFileAdjustmentsOperation;
import ly.img.android.serializer._3._0._0.PESDKFileAdjustmentsOptions;
import ly.img.android.serializer._3._0._0.PESDKFileAssetLibrary;
import ly.img.android.serializer._3._0._0.PESDKFileAssets;
import ly.img.android.serializer._3._0._0.PESDKFileBrushFace;
import ly.img.android.serializer._3._0._0.PESDKFileBrushOptions;
import ly.img.android.serializer._3._0._0.PESDKFileBrushSprite;
import ly.img.android.serializer._3._0._0.PESDKFileFilterOperation;
import ly.img.android.serializer._3._0._0.PESDKFileFilterOptions;
import ly.img.android.serializer._3._0._0.PESDKFileFocusOperation;
import ly.img.android.serializer._3._0._0.PESDKFileFocusOptions;
import ly.img.android.serializer._3._0._0.PESDKFileFrameSprite;
import ly.img.android.serializer._3._0._0.PESDKFileFrameSpriteOptions;
import ly.img.android.serializer._3._0._0.PESDKFileGaussianFocus;
import ly.img.android.serializer._3._0._0.PESDKFileGaussianFocusOptions;
import ly.img.android.serializer._3._0._0.PESDKFileLinearFocus;
import ly.img.android.serializer._3._0._0.PESDKFileLinearFocusOptions;
import ly.img.android.serializer._3._0._0.PESDKFileMirroredFocus;
import ly.img.android.serializer._3._0._0.PESDKFileMirroredFocusOptions;
import ly.img.android.serializer._3._0._0.PESDKFileOrientationOperation;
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
 * Keeps parse state in instance fields that one step hands to the next. A second readJson call on
 * the same reader overwrites this state and applies the new file onto the same settings models.
 */
public class IMGLYFileReader {
  /**
   * X and Y index the x and y entries of a flat float[] point pair.
   */
  private static final int X = 0;
  private static final int Y = 1;

  /**
   * Source of every settings model written here, and of the feature check in parseAssets.
   */
  private SettingsHolderInterface settingsList;
  /**
   * Fetched once in the constructor and used for every asset lookup: crop aspects, filters, fonts,
   * frames, stickers, text designs, blend modes and overlays.
   */
  private AssetConfig config;
  /**
   * The document being applied, set at the start of parseFile and read by every parse step.
   */
  private PESDKFile file;

  /**
   * Source image bounds in pixels at the origin, filled by loadImageInfo before the crop step uses
   * them.
   */
  private MultiRect imageRect;
  /**
   * Aspect of the source image from MultiRect.calculateAspect, 1 until loadImageInfo runs.
   * Relative x offsets are multiplied by it so that they can be compared and rotated together with
   * relative y offsets.
   */
  private double imageAspect = 1;
  /**
   * Total crop rotation in degrees: orientation plus fine rotation, negated when the crop is
   * mirrored. toImageDegrees subtracts it from (or adds it to) each sprite's rotation.
   */
  private float cropRotationValue = 0;
  /**
   * Ratio of the crop's shorter side to the image side it lies along, and 1 when there is no crop.
   * Sprite sizes, brush sizes and focus extents in the file are multiplied by it.
   */
  private double cropScaleValue = 1;

  /**
   * Net horizontal mirror of the crop after a vertical flip has been folded into a 180° turn. It
   * is XORed with each sprite's own horizontal flip.
   */
  private boolean cropIsHorizontalFlipped = false;
  /**
   * Built in parseTransformationAndOrientation. It maps crop-relative points from the file to
   * image-relative points, and sprite, brush and focus positions are passed through it.
   */
  private Transformation cropToImageCordMatrix = Transformation.permanent();
  /**
   * Parsed from the file's version string and passed to every asset map lookup together with the
   * identifier.
   */
  private SemVersion semVersion = null;

  /**
   * Largest allowed difference between the measured crop aspect and an asset's aspect. For
   * example, 800/600 = 1.3333 matches an asset with aspect 4/3.
   */
  final float tolerance = 0.01f;

  /**
   * The AssetConfig is read once here, so assets registered later through the same model are still
   * visible through this reference.
   */
  public IMGLYFileReader(SettingsHolderInterface settingsList) {
    this.settingsList = settingsList;
    config = settingsList.getSettingsModel(AssetConfig.class);
  }

  /**
   * The step order matters. The source must be set before loadImageInfo reads its size. Assets
   * must be registered before sprites look them up. The crop mapping must exist before layers and
   * focus use it. loadSource is unboxed, so it must not be null.
   */
  private void parseFile(final PESDKFile file, Boolean loadSource) {
    this.file = file;

    // The version is kept so that asset lookups can resolve identifiers as this file version meant
    // them.
    semVersion = SemVersion.parse(file.getVersion());

    if (loadSource) {
      String dataUri = this.file.getImage().getData();
      // The embedded image is used only when the caller asks for it and the document actually
      // carries image data.
      if (dataUri != null) {
        settingsList.getSettingsModel(LoadSettings.class)
            .setSource(UriHelper.createFromBase64String(dataUri));
      }
    }

    // Must run before the crop step, which divides and scales by imageRect and imageAspect.
    loadImageInfo();

    parseAssets();
    parseTransformationAndOrientation();
    parseAdjustments();
    parseFilter();

    parseLayer();

    parseFocus();
    parseTrim();
  }

  /**
   * Asks LoadState to read the current source's info first, then reads its pixel size into
   * imageRect so the size matches the source set in parseFile.
   */
  private void loadImageInfo() {
    LoadSettings loadSettings = settingsList.getSettingsModel(LoadSettings.class);

    loadSettings.getStateModel(LoadState.class).loadSourceInfo();

    imageRect = MultiRect.obtain(
        0,
        0,
        loadSettings.getStateModel(LoadState.class).getSourceSize().width,
        loadSettings.getStateModel(LoadState.class).getSourceSize().height
    );
    imageAspect = imageRect.calculateAspect();
  }

  /**
   * Runs only when the ALLOW_CUSTOM_ASSET feature is enabled. Each sticker asset with raster data
   * becomes a temporary ImageStickerAsset registered in AssetConfig, so sticker sprites parsed
   * later can find it by identifier. The new assets are then offered in the personal sticker list
   * of the sticker UI.
   */
  private void parseAssets() {
    if (!settingsList.hasFeature(Feature.ALLOW_CUSTOM_ASSET)) {
      return;
    }

    AssetConfig assetConfig = settingsList.getSettingsModel(AssetConfig.class);

    PESDKFileAssetLibrary assetLibrary = file.getAssetLibrary();

    if (assetLibrary != null) {

      PESDKFileAssets assets = assetLibrary.getAssets();

      if (assets != null) {

        List<PESDKFileStickerAsset> customStickers = assets.getStickerAssets();

        if (customStickers != null) {
          // Collects the created assets so that the UI registration below can run as a separate,
          // failure-tolerant pass.
          ArrayList<ImageStickerAsset> customImageStickerAssetList = new DataSourceArrayList<>();

          for (PESDKFileStickerAsset stickerAsset : customStickers) {
            // A sticker without raster data has nothing to build an asset from, so it is skipped.
            if (stickerAsset.getRaster() == null) {
              continue;
            }

            ImageStickerAsset temporaryStickerAsset = ImageStickerAsset.createTemporaryStickerAsset(
                stickerAsset.getIdentifier(),
                stickerAsset.getRaster().getData()
            );
            customImageStickerAssetList.add(temporaryStickerAsset);
            assetConfig.addAsset(temporaryStickerAsset);
          }

          // The UI config classes may be absent. When they are, the error is ignored, and the
          // assets registered above stay usable for sprites.
          try {
            UiConfigSticker configSticker = settingsList.getSettingsModel(UiConfigSticker.class);
            for (ImageStickerAsset stickerAsset : customImageStickerAssetList) {
              configSticker.addToPersonalStickerList(ImageStickerItem.createFromAsset(stickerAsset));
            }
          } catch (NoClassDefFoundError ignore) {
          }
        }
      }
    }
  }

  /**
   * Combines the orientation operation (quarter-turn rotation, flips) and the transform operation
   * (crop start and end in relative coordinates, fine rotation in radians). It writes the result
   * to TransformSettings, picks a crop aspect, and builds the crop-to-image mapping and the crop
   * scale and rotation that later steps use.
   */
  private void parseTransformationAndOrientation() {

    PESDKFileTransformOperation trans = file.getOperation(PESDKFileTransformOperation.class);
    PESDKFileOrientationOperation orientation = file
        .getOperation(PESDKFileOrientationOperation.class);

    TransformSettings transformSettings = settingsList.getSettingsModel(TransformSettings.class);

    // Without an orientation operation, the image is treated as unrotated and unmirrored.
    int orientationDegree = 0;
    boolean orientationHorizontalFlip = false;
    boolean orientationVerticalFlip = false;

    if (orientation != null) {
      orientationDegree = orientation.getOptions().getRotation();
      orientationHorizontalFlip = orientation.getOptions().getFlipHorizontally();
      orientationVerticalFlip = orientation.getOptions().getFlipVertically();
    }

    float relativeRotateDegree = 0f;

    RelativeRectFast relativeCropRect;

    if (trans != null) {
      // The file stores radians. Angles above 180° are moved into the negative range, so 270°
      // becomes -90°.
      relativeRotateDegree = (float) Math.toDegrees(trans.getOptions().getRotation());
      if (relativeRotateDegree > 180f) {
        relativeRotateDegree = relativeRotateDegree - 360f;
      }

      // For 0° or 180° the stored rectangle is used directly. For quarter turns, the stored
      // extents belong to the rotated frame and are swapped around the same centre.
      if (orientationDegree % 180 == 0) {
        relativeCropRect = new RelativeRectFast(
            trans.getOptions().getStart().getX(),
            trans.getOptions().getStart().getY(),
            trans.getOptions().getEnd().getX(),
            trans.getOptions().getEnd().getY(), imageRect.calculateAspect()
        );
      } else {
        // hW and hH are the half extents converted for the swap. For aspect 2 with start (0.25,
        // 0.25) and end (0.75, 0.75): hW = 0.5, hH = 0.125, and the rectangle becomes (0.375, 0,
        // 0.625, 1).
        double hW = (
            trans.getOptions().getEnd().getX()
                - trans.getOptions().getStart().getX()
        ) / 2.0 * imageAspect;
        double hH = (
            trans.getOptions().getEnd().getY()
                - trans.getOptions().getStart().getY()
        ) / 2.0 / imageAspect;

        double cx = (
            trans.getOptions().getEnd().getX()
                + trans.getOptions().getStart().getX()
        ) / 2.0;

        double cy = (
            trans.getOptions().getEnd().getY()
                + trans.getOptions().getStart().getY()
        ) / 2.0;

        relativeCropRect = new RelativeRectFast(
            cx - hH,
            cy - hW,
            cx + hH,
            cy + hW,
            imageRect.calculateAspect()
        );
      }

    } else {
      if (orientationDegree % 180 == 0) {
        // Without a transform, the crop is the full image. For a quarter turn it is centred, with
        // relative width 1/imageAspect and height imageAspect; aspect 2 gives width 0.5 and height
        // 2.
        relativeCropRect = new RelativeRectFast(0, 0, 1, 1, imageRect.calculateAspect());
      } else {
        relativeCropRect = new RelativeRectFast(
            0.5 - 0.5 / imageAspect,
            0.5 - 0.5 * imageAspect,
            0.5 + 0.5 / imageAspect,
            0.5 + 0.5 * imageAspect,
            imageRect.calculateAspect()
        );
      }
    }

    // Both flips together equal a 180° turn with no mirror. A vertical flip alone equals a 180°
    // turn plus a horizontal mirror. After this block only a horizontal mirror remains, e.g. 90°
    // with a vertical flip becomes 270° mirrored.
    if (orientationHorizontalFlip && orientationVerticalFlip) {
      orientationDegree = (orientationDegree + 180);
      orientationHorizontalFlip = false;
    } else if (orientationVerticalFlip) {
      orientationDegree = (orientationDegree + 180);
      orientationHorizontalFlip = true;
    }
    cropIsHorizontalFlipped = orientationHorizontalFlip;
    cropRotationValue = orientationDegree + relativeRotateDegree;

    // Crop size in pixels, used for the scale below and for aspect matching.
    double cropWidth = relativeCropRect.width() * imageRect.width();
    double cropHeight = relativeCropRect.height() * imageRect.height();

    // The crop's shorter side is divided by the image side it lies along; for quarter turns the
    // crop's width lies along the image height. With a 1000x500 image and an unrotated relative
    // crop 0.4 wide and 1 high, cropWidth 400 < 500, so the scale is 400/1000 = 0.4.
    if (cropWidth < cropHeight) {
      cropScaleValue = cropWidth / (
          (orientationDegree % 180 == 0) ? imageRect.width() : imageRect.height()
      );
    } else {
      cropScaleValue = cropHeight / (
          (orientationDegree % 180 == 0) ? imageRect.height() : imageRect.width()
      );
    }

    transformSettings.setHorizontalFlipped(orientationHorizontalFlip);
    transformSettings.setOrientationRotation(orientationDegree);
    transformSettings.setOrientationOffsetRotation(relativeRotateDegree);
    transformSettings.setRelativeCropRect(relativeCropRect);

    // An aspect is chosen only when a transform exists. A stored identifier is looked up directly,
    // and an unknown one leaves the aspect unchanged. Without an identifier, the first
    // non-fixed-size asset whose aspect is within tolerance of the measured crop aspect is used,
    // otherwise FREE_CROP.
    if (trans != null) {
      CropAspectAsset cropAspectAsset = null;

      String cropAspect = null;

      PESDKFileTransformOptions transOptions = trans.getOptions();
      if (transOptions != null) {
        cropAspect = transOptions.getIdentifier();
      }

      if (cropAspect == null) {
        double realCropAspect = cropWidth / cropHeight;

        for (CropAspectAsset aspectAsset : config.getAssetMap(CropAspectAsset.class)) {
          if (!aspectAsset.isHasFixedSize()) {
            if (realCropAspect >= aspectAsset.getAspect().doubleValue() - tolerance
                && realCropAspect <= aspectAsset.getAspect().doubleValue() + tolerance) {
              cropAspectAsset = aspectAsset;
              break;
            }
          }
        }
        if (cropAspectAsset != null) {
          transformSettings.setAspect(cropAspectAsset);
        } else {
          transformSettings.setAspect(CropAspectAsset.FREE_CROP);
        }

      } else {
        cropAspectAsset = config.getAssetById(CropAspectAsset.class, cropAspect);

        if (cropAspectAsset != null) {
          transformSettings.setAspect(cropAspectAsset);
        }
      }
    }

    // Corners of the unit crop square in the order top-left, top-right, bottom-right, bottom-left.
    // When mirrored, each corner is swapped with its horizontal neighbour, so crop x runs right to
    // left in the image.
    final float[] preTransform = orientationHorizontalFlip
        ? new float[]{
        1, 0,
        0, 0,
        0, 1,
        1, 1
    }
        :
        new float[]{
            0, 0,
            1, 0,
            1, 1,
            0, 1
        };

    // The crop rectangle's corners in the same order. Their x values are multiplied by imageAspect
    // so that the rotation below happens in a frame with equal x and y units.
    final float[] toImageCords = new float[]{
        /* TL */ (float) (relativeCropRect.left() * imageAspect),  (float) relativeCropRect.top(),
        /* TR */ (float) (relativeCropRect.right() * imageAspect), (float) relativeCropRect.top(),
        /* BR */ (float) (relativeCropRect.right() * imageAspect), (float) relativeCropRect.bottom(),
        /* BL */ (float) (relativeCropRect.left() * imageAspect),  (float) relativeCropRect.bottom(),
    };

    cropToImageCordMatrix.reset();
    // Rotates the corners by the negative total rotation around the crop centre, giving the
    // rotated crop's corners in the image.
    cropToImageCordMatrix.setRotate(-orientationDegree - relativeRotateDegree,
        (float) (relativeCropRect.centerX() * imageAspect),
        (float) (relativeCropRect.centerY()));
    cropToImageCordMatrix.mapPoints(toImageCords);

    // Undoes the aspect scaling on the x entries, which sit at even indices, to return to relative
    // image coordinates.
    toImageCords[6] /= imageAspect;
    toImageCords[4] /= imageAspect;
    toImageCords[2] /= imageAspect;
    toImageCords[0] /= imageAspect;

    // Maps crop-relative coordinates onto relative image coordinates.
    cropToImageCordMatrix.reset();
    // Each of the four unit-square points is sent to the matching rotated crop corner.
    // Crop-relative (0, 0) then lands on the crop's top-left corner, or on its top-right corner
    // when mirrored.
    cropToImageCordMatrix.setPolyToPoly(
        preTransform, 0,
        toImageCords, 0,
        4
    );

    // Negated when mirrored, because a mirrored crop turns sprite rotations the other way;
    // toImageDegrees relies on this sign.
    cropRotationValue = orientationDegree + relativeRotateDegree;

    if (orientationHorizontalFlip) {
      cropRotationValue = -cropRotationValue;
    }
  }

  /**
   * Converts a sprite rotation in radians from the file into degrees in image space. Example
   * without a flip: cropRotationValue 90 and a rotation of π/2 give 0. A sprite without a
   * rotation counts as unrotated.
   */
  private double toImageDegrees(Double rotation) {
    if (rotation == null) {
      rotation = 0.0;
    }
    if (cropIsHorizontalFlipped) {
      return -Math.toDegrees(rotation) + cropRotationValue;
    } else {
      return Math.toDegrees(rotation) - cropRotationValue;
    }
  }

  /**
   * Copies each adjustment only when the file holds it. Gamma g becomes 1 + g when positive and 1
   * + g/2 otherwise, so 0.4 gives 1.4 and -0.4 gives 0.8. Shadows are doubled. Contrast is doubled
   * only when positive, so 0.3 gives 0.6 and -0.3 stays -0.3. All other values are passed
   * unchanged.
   */
  private void parseAdjustments() {
    try {
      PESDKFileAdjustmentsOperation adjustments = file
          .getOperation(PESDKFileAdjustmentsOperation.class);

      if (adjustments != null) {
        PESDKFileAdjustmentsOptions options = adjustments.getOptions();

        if (options != null) {
          ColorAdjustmentSettings colorAdjustmentSettings = settingsList
              .getSettingsModel(ColorAdjustmentSettings.class);

          if (options.getGamma() != null) {
            float gamma = options.getGamma().floatValue();
            gamma = 1f + ((gamma > 0f) ? gamma : gamma * .5f);
            colorAdjustmentSettings.setGamma(gamma);
          }
          if (options.getWhites() != null) {
            colorAdjustmentSettings.setWhites(options.getWhites().floatValue());
          }
          if (options.getBlacks() != null) {
            colorAdjustmentSettings.setBlacks(options.getBlacks().floatValue());
          }
          if (options.getTemperature() != null) {
            colorAdjustmentSettings.setTemperature(options.getTemperature().floatValue());
          }
          if (options.getClarity() != null) {
            colorAdjustmentSettings.setClarity(options.getClarity().floatValue());
          }
          if (options.getShadows() != null) {
            colorAdjustmentSettings.setShadow(options.getShadows().floatValue() * 2);
          }
          if (options.getContrast() != null) {
            float c = options.getContrast().floatValue();
            colorAdjustmentSettings.setContrast((c > 0f) ? c * 2f : c);
          }
          if (options.getExposure() != null) {
            colorAdjustmentSettings.setExposure(options.getExposure().floatValue());
          }
          if (options.getHighlights() != null) {
            colorAdjustmentSettings.setHighlight(options.getHighlights().floatValue());
          }
          if (options.getSaturation() != null) {
            colorAdjustmentSettings.setSaturation(options.getSaturation().floatValue());
          }
          if (options.getBrightness() != null) {
            colorAdjustmentSettings.setBrightness(options.getBrightness().floatValue());
          }
          if (options.getSharpness() != null) {
            colorAdjustmentSettings.setSharpness(options.getSharpness().floatValue());
          }
        }
      }
    } catch (NoClassDefFoundError exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Looks up the filter by identifier and file version. An unknown filter leaves the current
   * filter in place, but the stored intensity is still applied.
   */
  private void parseFilter() {
    try {
      PESDKFileFilterOperation filters = file.getOperation(PESDKFileFilterOperation.class);
      if (filters != null) {
        PESDKFileFilterOptions filterOptions = filters.getOptions();
        if (filterOptions != null) {
          String filterIdentifier = filterOptions.getIdentifier();
          FilterAsset filter = config.getAssetMap(FilterAsset.class)
              .get(filterIdentifier, semVersion);

          FilterSettings filterSettings = settingsList.getSettingsModel(FilterSettings.class);
          if (filter != null) {
            filterSettings.setFilter(filter);
          }
          filterSettings.setIntensity(filterOptions.getIntensity().floatValue());
        }
      }
    } catch (NoClassDefFoundError exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Turns each sprite into a layer through the read method for its kind and adds the non-null
   * results in file order. Frame, overlay and brush reads return their shared settings models
   * rather than new layers. Text, sticker and text design reads create a new layer each time.
   */
  private void parseLayer() {
    try {
      PESDKFileSpriteOperation sprites = file.getOperation(PESDKFileSpriteOperation.class);
      if (sprites == null) {
        return;
      }

      PESDKFileSpriteOptions spriteOptions = sprites.getOptions();
      if (spriteOptions == null) {
        return;
      }
      LayerListSettings layerListSettings = settingsList.getSettingsModel(LayerListSettings.class);

      // Null entries in the sprite list are skipped.
      for (PESDKFileSprite spriteWrapper : spriteOptions.getSprites()) {
        if (spriteWrapper == null) {
          continue;
        }

        // A sprite that cannot be read is skipped, the remaining sprites are still loaded.
        try {
          AbsLayerSettings layer = null;
          switch (spriteWrapper.oneOf()) {
            case TEXT:
              layer = readTextSprite((PESDKFileTextSprite) spriteWrapper.getValue());
              break;
            case BRUSH:
              layer = readBrushSprite((PESDKFileBrushSprite) spriteWrapper.getValue());
              break;
            case FRAME:
              layer = readFrameSprite((PESDKFileFrameSprite) spriteWrapper.getValue());
              break;
            case OVERLAY:
              layer = readOverlaySprite((PESDKFileOverlaySprite) spriteWrapper.getValue());
              break;
            case STICKER:
              layer = readStickerSprite((PESDKFileStickerSprite) spriteWrapper.getValue());
              break;
            case TEXT_DESIGN:
              layer = readTextDesignSprite((PESDKFileTextDesignSprite) spriteWrapper.getValue());
              break;
          }

          if (layer != null) {
            layerListSettings.addLayer(layer);
          }
        } catch (NoClassDefFoundError exception) {
          exception.printStackTrace();
        }
      }

    } catch (NoClassDefFoundError exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Applies at most one focus kind, chosen by which variant the options hold. Each parse method
   * sets the FocusSettings mode and intensity.
   */
  private void parseFocus() {
    try {
      PESDKFileFocusOperation focus = file.getOperation(PESDKFileFocusOperation.class);

      if (focus == null) return;

      PESDKFileFocusOptions options = focus.getOptions();

      if (options == null) return;

      switch (options.oneOf()) {
        case MIRRORED:
          parseMirroredFocus((PESDKFileMirroredFocus) options.getValue());
          break;
        case RADIAL:
          parseRadialFocus((PESDKFileRadialFocus) options.getValue());
          break;
        case LINEAR:
          parseLinearFocus((PESDKFileLinearFocus) options.getValue());
          break;
        case GAUSSIAN:
          parseGaussianFocus((PESDKFileGaussianFocus) options.getValue());
          break;
      }

    } catch (NoClassDefFoundError exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Start and end times are each set only when present, and are passed on without any arithmetic.
   */
  private void parseTrim() {
    try {
      PESDKFileTrimOperation trim = file.getOperation(PESDKFileTrimOperation.class);

      if (trim != null) {
        PESDKFileTrimOptions options = trim.getOptions();

        if (options != null) {
          TrimSettings trimSettings = settingsList.getSettingsModel(TrimSettings.class);

          if (options.getStartTime() != null) {
            long startTimeInMicroSeconds = options.getStartTime().longValue();
            trimSettings.setStartTimeInNanoseconds(startTimeInMicroSeconds);
          }

          if (options.getEndTime() != null) {
            long endTimeInMicroSeconds = options.getEndTime().longValue();
            trimSettings.setEndTimeInNanoseconds(endTimeInMicroSeconds);
          }
        }
      }
    } catch (NoClassDefFoundError exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Builds a text layer from the sprite's text, alignment, colour, optional background colour (0
   * when absent) and the font found for its identifier. The position goes through
   * cropToImageCordMatrix. Font size and maximum width are scaled by cropScaleValue, and the
   * rotation by toImageDegrees.
   */
  @Nullable
  private AbsLayerSettings readTextSprite(PESDKFileTextSprite textSprite) {
    try {
      PESDKFileTextSpriteOptions options = textSprite.getOptions();

      if (options == null) {
        return null;
      }

      FontAsset font = config.getAssetMap(FontAsset.class).get(options.getFontIdentifier(),
          semVersion);

      TextStickerConfig textStickerConfig = new TextStickerConfig(
          options.getText(),
          options.getAlignment().getValue(),
          font,
          options.getColor().getRgba().getValue(),
          options.getBackgroundColor() == null ? 0 : options.getBackgroundColor().getRgba().getValue()
      );

      TextLayerSettings textLayer = new TextLayerSettings(textStickerConfig);

      float[] textPosition = options.getPosition().getValue();

      // mapPoints rewrites the array in place, so textPosition now holds image-relative
      // coordinates.
      cropToImageCordMatrix.mapPoints(textPosition);

      textLayer.setPosition(
          textPosition[X], textPosition[Y],
          (float) toImageDegrees(options.getRotation()),
          options.getFontSize() * cropScaleValue,
          options.getMaxWidth() * cropScaleValue
      );

      // A missing flip flag counts as false.
      boolean spriteHorizontalFlip = options.getFlipHorizontally() != null
          && options.getFlipHorizontally();
      boolean spriteVerticalFlip = options.getFlipVertically() != null
          && options.getFlipVertically();

      // A mirrored crop reverses the sprite's own horizontal flip. Sprite flipped with an
      // unmirrored crop, or unflipped with a mirrored crop, gives a flip; both flipped cancel out.
      if (spriteHorizontalFlip ^ cropIsHorizontalFlipped) {
        textLayer.flipHorizontal();
      }
      if (spriteVerticalFlip) {
        textLayer.flipVertical();
      }

      return textLayer;
    } catch (NoClassDefFoundError error) {
      error.printStackTrace();
    }
    return null;
  }

  /**
   * Configures the shared FrameSettings model and returns it as the layer. It returns null, so no
   * layer is added, when no frame asset matches the identifier. Size and opacity are set only when
   * present.
   */
  @Nullable
  private AbsLayerSettings readFrameSprite(PESDKFileFrameSprite frame) {
    try {
      PESDKFileFrameSpriteOptions options = frame.getOptions();
      if (options == null) {
        return null;
      }

      FrameSettings frameSettings = settingsList.getSettingsModel(FrameSettings.class);

      FrameAsset frameAsset = config.getAssetMap(FrameAsset.class)
          .get(options.getIdentifier(), semVersion);
      if (frameAsset == null) {
        return null;
      }

      frameSettings.setFrameConfig(frameAsset);

      if (options.getSize() != null) {
        frameSettings.setFrameScale(options.getSize().floatValue());
      }
      if (options.getAlpha() != null) {
        frameSettings.setFrameOpacity(options.getAlpha().floatValue());
      }

      return frameSettings;
    } catch (NoClassDefFoundError error) {
      error.printStackTrace();
    }
    return null;
  }

  /**
   * Builds a sticker layer for the asset found by identifier and version, or returns null if none
   * exists. The mapped position, toImageDegrees rotation and the larger of the stored dimensions
   * scaled by cropScaleValue set its placement. Adjustments, flips, opacity and tint are then
   * applied as present.
   */
  @Nullable
  private AbsLayerSettings readStickerSprite(PESDKFileStickerSprite sticker) {

    try {
      PESDKFileStickerSpriteOptions options = sticker.getOptions();

      if (options == null) {
        return null;
      }

      ImageStickerAsset stickerAsset = config.getAssetMap(ImageStickerAsset.class)
          .get(options.getIdentifier(), semVersion);
      if (stickerAsset == null) {
        return null;
      }

      ImageStickerLayerSettings stickerSettings = new ImageStickerLayerSettings(stickerAsset);

      float[] stickerPosition = options.getPosition().getValue();

      cropToImageCordMatrix.mapPoints(stickerPosition);

      stickerSettings.setPosition(
          stickerPosition[X], stickerPosition[Y],
          (float) toImageDegrees(options.getRotation()),
          options.getDimensions().getMax() * cropScaleValue
      );

      PESDKFileAdjustments stickerAdjustments = options.getAdjustments();

      if (stickerAdjustments != null) {
        // Contrast is doubled only when positive, as in parseAdjustments, so 0.25 becomes 0.5.
        double contrast = stickerAdjustments.getContrast();
        if (contrast > 0) {
          contrast *= 2;
        }

        stickerSettings.setContrast((float) contrast);
        stickerSettings.setBrightness((float) stickerAdjustments.getBrightness());
        stickerSettings.setSaturation((float) stickerAdjustments.getSaturation());
      }

      boolean spriteHorizontalFlip = options.getFlipHorizontally() != null
          && options.getFlipHorizontally();
      boolean spriteVerticalFlip = options.getFlipVertically() == null ? false
          : options.getFlipVertically();

      if (spriteHorizontalFlip ^ cropIsHorizontalFlipped) {
        stickerSettings.flipHorizontal();
      }
      if (spriteVerticalFlip) {
        stickerSettings.flipVertical();
      }

      if (options.getAlpha() != null) {
        stickerSettings.setOpacity(options.getAlpha().floatValue());
      }

      // Tint mode "solid" always sets a solid colour and "colorized" always colourizes. With any
      // other or no mode, ink stickers are colourized and other stickers get a solid colour.
      if (options.getTintColor() != null) {
        int stickerColor = options.getTintColor().getRgba().getValue();

        String stickerType = options.getTintMode();

        boolean isSolid = "solid".equals(stickerType);
        boolean isColourize = "colorized".equals(stickerType);

        if (!isSolid && (isColourize
            || stickerAsset.getOptionMode() == ImageStickerAsset.OPTION_MODE.INK_STICKER)) {
          stickerSettings.setStickerColorizeColor(stickerColor);
        } else {
          stickerSettings.setStickerSolidColor(stickerColor);
        }
      }

      return stickerSettings;
    } catch (NoClassDefFoundError error) {
      error.printStackTrace();
    }
    return null;
  }

  /**
   * Builds a text design layer for the asset found by identifier and version, or returns null.
   * Position and rotation are mapped as for other sprites, and the width is scaled by
   * cropScaleValue. Inversion, text, seed and colour are copied from the file.
   */
  @Nullable
  private AbsLayerSettings readTextDesignSprite(PESDKFileTextDesignSprite textDesign) {
    try {
      PESDKFileTextDesignSpriteOptions options = textDesign.getOptions();

      if (options == null) {
        return null;
      }

      TextDesign textDesignAsset = config.getAssetMap(TextDesign.class)
          .get(options.getIdentifier(), semVersion);

      if (textDesignAsset == null) {
        return null;
      }

      TextDesignLayerSettings textDesignSettings = new TextDesignLayerSettings(textDesignAsset);
      float[] textDesignPosition = options.getPosition().getValue();

      cropToImageCordMatrix.mapPoints(textDesignPosition);

      textDesignSettings.setPosition(
          textDesignPosition[X],
          textDesignPosition[Y],
          (float) toImageDegrees(options.getRotation()),
          options.getWidth() * cropScaleValue
      );

      boolean spriteHorizontalFlip =
          options.getFlipHorizontally() == null ? false : options.getFlipHorizontally();
      boolean spriteVerticalFlip =
          options.getFlipVertically() == null ? false : options.getFlipVertically();

      if (spriteHorizontalFlip ^ cropIsHorizontalFlipped) {
        textDesignSettings.flipHorizontal();
      }
      if (spriteVerticalFlip) {
        textDesignSettings.flipVertical();
      }

      textDesignSettings.setInverted(options.getInverted());
      textDesignSettings.setText(options.getText());
      textDesignSettings.setSeed(options.getSeed());
      textDesignSettings.setColor(options.getColor().getRgba().getValue());
      // When the file has no padding, the layer keeps the padding it was created with.
      textDesignSettings.setPaddingRelativeToImageSmallerSide(
          options.getPadding() != null
              ? options.getPadding()
              : textDesignSettings.getPaddingRelativeToImageSmallerSide()
      );

      return textDesignSettings;
    } catch (NoClassDefFoundError error) {
      error.printStackTrace();
    }
    return null;
  }

  /**
   * Start and end are mapped into image coordinates, and the focus centre is their midpoint. The
   * angle uses aspect-corrected x, so start (0, 0) and end (0.5, 0.5) at aspect 2 give atan2(0.5,
   * 1) ≈ 26.57°. The inner extent is the stored size, the outer extent adds the gradient size, and
   * both are scaled by the crop. Intensity is blurRadius × 20 × crop scale.
   */
  private void parseMirroredFocus(PESDKFileMirroredFocus mirroredFocus) {
    try {
      PESDKFileMirroredFocusOptions options = mirroredFocus.getOptions();

      if (options == null) {
        return;
      }

      float[] start = options.getStart().getValue();
      float[] end = options.getEnd().getValue();

      cropToImageCordMatrix.mapPoints(start);
      cropToImageCordMatrix.mapPoints(end);

      double angle = Math.toDegrees(Math.atan2(
          end[Y] - start[Y],
          end[X] * imageAspect - start[X] * imageAspect));

      double width = options.getSize().floatValue();
      double height = width + options.getGradientSize().floatValue();

      FocusSettings focusSettings = settingsList.getSettingsModel(FocusSettings.class);
      focusSettings.setFocusMode(FocusSettings.MODE.MIRRORED);
      focusSettings.setIntensity((float) (options.getBlurRadius() * 20f * cropScaleValue));
      focusSettings.setFocusPosition(
          (start[X] + end[X]) / 2f, (start[Y] + end[Y]) / 2f, (float) angle,
          width * cropScaleValue, height * cropScaleValue
      );
    } catch (NoClassDefFoundError error) {
      error.printStackTrace();
    }
  }

  /**
   * The focus is centred on the mapped start point. The inner radius is the aspect-corrected
   * distance from start to end, at least 0.01; dx 0.3 and dy 0.4 give 0.5. The outer radius adds
   * the gradient radius, and both radii are scaled by the crop.
   */
  private void parseRadialFocus(PESDKFileRadialFocus radialFocus) {
    try {
      PESDKFileRadialFocusOptions options = radialFocus.getOptions();

      if (options == null) {
        return;
      }

      float[] start = options.getStart().getValue();
      float[] end = options.getEnd().getValue();

      cropToImageCordMatrix.mapPoints(start);
      cropToImageCordMatrix.mapPoints(end);

      double angle = Math.toDegrees(Math.atan2(
          end[Y] - start[Y], end[X] * imageAspect - start[X] * imageAspect));

      double dx = end[X] * imageAspect
          - start[X] * imageAspect;
      double dy = end[Y]
          - start[Y];

      double innerR = Math.max(Math.sqrt(dx * dx + dy * dy), 0.01);
      double size = innerR + options.getGradientRadius().floatValue();

      FocusSettings focusSettings = settingsList.getSettingsModel(FocusSettings.class);
      focusSettings.setFocusMode(FocusSettings.MODE.RADIAL);
      focusSettings.setIntensity(20f * options.getBlurRadius().floatValue());
      focusSettings.setFocusPosition(
          start[X], start[Y], (float) angle, innerR * cropScaleValue, size * cropScaleValue
      );
    } catch (NoClassDefFoundError error) {
      error.printStackTrace();
    }
  }

  /**
   * The band's extent is the aspect-corrected start-to-end distance, and the other value passed is
   * half of it. A distance of 0.5 gives 0.25 and 0.5 before crop scaling. Intensity is blurRadius
   * × 20 × crop scale.
   */
  private void parseLinearFocus(PESDKFileLinearFocus linearFocus) {

    try {
      PESDKFileLinearFocusOptions options = linearFocus.getOptions();

      if (options == null) {
        return;
      }

      float[] start = options.getStart().getValue();
      float[] end = options.getEnd().getValue();

      cropToImageCordMatrix.mapPoints(start);
      cropToImageCordMatrix.mapPoints(end);

      double angle = Math.toDegrees(Math.atan2(
          end[Y] - start[Y],
          end[X] * imageAspect - start[X] * imageAspect))
          + 90.0; // normal of the start-end direction

      double dx =
          end[X] * imageAspect - start[X] * imageAspect;
      double dy = end[Y] - start[Y];

      double width = Math.sqrt(dx * dx + dy * dy);

      double height = width / 2;

      FocusSettings focusSettings = settingsList.getSettingsModel(FocusSettings.class);
      focusSettings.setFocusMode(FocusSettings.MODE.LINEAR);
      focusSettings.setIntensity((float) (options.getBlurRadius() * 20f * cropScaleValue));
      focusSettings.setFocusPosition(
          start[X], start[Y], (float) angle, height * cropScaleValue, width * cropScaleValue
      );
    } catch (NoClassDefFoundError error) {
      error.printStackTrace();
    }
  }

  /**
   * A Gaussian focus has no position, so only the mode and intensity are set.
   */
  private void parseGaussianFocus(PESDKFileGaussianFocus gaussianFocus) {
    try {
      PESDKFileGaussianFocusOptions options = gaussianFocus.getOptions();

      if (options == null) {
        return;
      }

      FocusSettings focusSettings = settingsList.getSettingsModel(FocusSettings.class);
      focusSettings.setFocusMode(FocusSettings.MODE.GAUSSIAN);
      focusSettings.setIntensity(20f * options.getBlurRadius().floatValue());
    } catch (NoClassDefFoundError error) {
      error.printStackTrace();
    }
  }

  /**
   * Intensity and the blend mode, looked up by the enum's text, are written to the shared
   * OverlaySettings model before the overlay asset is resolved. If no overlay asset matches, null
   * is returned, but those settings stay on the model.
   */
  @Nullable
  private AbsLayerSettings readOverlaySprite(PESDKFileOverlaySprite overlay) {

    try {
      PESDKFileOverlaySpriteOptions options = overlay.getOptions();
      if (options == null) {
        return null;
      }

      OverlaySettings overlaySettings = settingsList.getSettingsModel(OverlaySettings.class);

      if (options.getIntensity() != null) {
        overlaySettings.setIntensity(options.getIntensity().floatValue());
      }

      BlendModeAsset blendMode = config.getAssetMap(BlendModeAsset.class)
          .get(options.getBlendMode().toString(), semVersion);
      if (blendMode != null) {
        overlaySettings.setBlendMode(blendMode.getBlendMode());
      }

      OverlayAsset overlayAsset = config.getAssetMap(OverlayAsset.class)
          .get(options.getIdentifier(), semVersion);
      if (overlayAsset == null) {
        return null;
      }

      overlaySettings.setOverlayAsset(overlayAsset);
      return overlaySettings;
    } catch (NoClassDefFoundError error) {
      error.printStackTrace();
    }
    return null;
  }

  /**
   * Appends one paint chunk per stored path to the shared painting and returns BrushSettings as
   * the layer. The chunk list is locked while chunks are added and unlocked in finally, so a
   * failure never leaves it locked.
   */
  @Nullable
  private AbsLayerSettings readBrushSprite(PESDKFileBrushSprite brush) {

    try {
      PESDKFileBrushOptions options = brush.getOptions();
      if (options == null) {
        return null;
      }

      BrushSettings brushSettings = settingsList.getSettingsModel(BrushSettings.class);
      Painting painting = brushSettings.getPainting();

      Painting.PaintingChunkList paintChunks = painting.getPaintChunks();
      paintChunks.lock();
      try {
        List<PESDKFilePath> paths = options.getPaths();
        for (int i = 0; i < paths.size(); i++) {
          PESDKFilePath path = paths.get(i);

          List<PESDKFileVector> points = paths.get(i).getPoints();
          // Flattens the path's points into x, y pairs (three points give six floats) so they can
          // be mapped in one call.
          float[] pointsF = new float[points.size() * 2];
          int k = 0;
          for (int j = 0; j < points.size(); j++) {
            pointsF[k++] = points.get(j).getX().floatValue();
            pointsF[k++] = points.get(j).getY().floatValue();
          }
          cropToImageCordMatrix.mapPoints(pointsF);

          PESDKFileBrushFace brushOptions = path.getBrush();
          // The stored size is scaled by the crop and halved, so size 0.1 at crop scale 0.5 gives
          // 0.025.
          Brush paintBrush = new Brush(
              brushOptions.getSize() * cropScaleValue * 0.5,
              brushOptions.getHardness(),
              brushOptions.getColor().getRgba().getValue()
          );

          PaintChunk paintChunk = new PaintChunk(paintBrush, pointsF);

          paintChunks.add(paintChunk);
        }
      } finally {
        paintChunks.unlock();
      }

      return brushSettings;
    } catch (NoClassDefFoundError error) {
      error.printStackTrace();
    }
    return null;
  }

  /**
   * Each single-argument overload applies the document without loading its embedded image.
   */
  public void readJson(InputStream jsonInput) {
    readJson(jsonInput, false);
  }

  @SneakyThrows
  public void readJson(InputStream jsonInput, Boolean loadSource) {
    ObjectMapper objectMapper = new ObjectMapper();

    final PESDKFile file = objectMapper.readValue(jsonInput, PESDKFile.class);

    parseFile(file, loadSource);
  }

  public void readJson(byte[] jsonInput) {
    readJson(jsonInput, false);
  }

  @SneakyThrows
  public void readJson(byte[] jsonInput, Boolean loadSource) {
    ObjectMapper objectMapper = new ObjectMapper();

    final PESDKFile file = objectMapper.readValue(jsonInput, PESDKFile.class);

    parseFile(file, loadSource);
  }

  public void readJson(Reader jsonInput) {
    readJson(jsonInput, false);
  }

  @SneakyThrows
  public void readJson(Reader jsonInput, Boolean loadSource) {
    ObjectMapper objectMapper = new ObjectMapper();

    final PESDKFile file = objectMapper.readValue(jsonInput, PESDKFile.class);

    parseFile(file, loadSource);
  }

  public void readJson(File jsonInput) {
    readJson(jsonInput, false);
  }

  /**
   * Jackson reads and parses the file at this path.
   */
  @SneakyThrows
  public void readJson(File jsonInput, Boolean loadSource) {
    ObjectMapper objectMapper = new ObjectMapper();

    final PESDKFile file = objectMapper.readValue(jsonInput, PESDKFile.class);

    parseFile(file, loadSource);
  }

  public void readJson(String jsonInput) {
    readJson(jsonInput, false);
  }

  /**
   * The string is parsed as JSON text, not treated as a path.
   */
  @SneakyThrows
  public void readJson(String jsonInput, Boolean loadSource) {
    ObjectMapper objectMapper = new ObjectMapper();

    final PESDKFile file = objectMapper.readValue(jsonInput, PESDKFile.class);

    parseFile(file, loadSource);
  }
}
