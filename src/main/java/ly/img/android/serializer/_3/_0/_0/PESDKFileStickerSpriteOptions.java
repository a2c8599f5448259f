/*
 * Holds the placement and look of a sticker: identifier, size, position, flip flags, an optional
 * tint with its mode, rotation, alpha and adjustments. Setters return this for chaining, and
 * Jackson writes the properties in the listed order, omitting any that are null. The two flip
 * flags start as false and tintMode reads back as "none" when unset, so those properties appear in
 * the output even on a fresh instance.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"identifier", "dimensions", "position", "flipVertically", "flipHorizontally", "tintColor", "rotation", "alpha", "adjustments"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileStickerSpriteOptions {
    // Nothing in this class checks the required flags; an identifier that is never set stays null
    // and is left out on write.
    @JsonProperty(value = "identifier", required = true)
    private String identifier;
    @JsonProperty(value = "dimensions", required = true)
    private PESDKFileDimensions dimensions;
    @JsonProperty(value = "position", required = true)
    private PESDKFileVector position;
    // Defaults to false, not null, so a new instance serializes "flipVertically": false instead of
    // leaving the key out. A caller can still pass null to the setter, which then omits the key.
    @JsonProperty(value = "flipVertically", required = true)
    private Boolean flipVertically = false;
    @JsonProperty(value = "flipHorizontally", required = true)
    private Boolean flipHorizontally = false;
    @JsonProperty("tintColor")
    private PESDKFileSuperColor tintColor;
    // Not listed in @JsonPropertyOrder, so Jackson writes it after the listed properties.
    @JsonProperty("tintMode")
    private String tintMode;
    @JsonProperty("rotation")
    private Double rotation;
    @JsonProperty("alpha")
    private Double alpha;
    @JsonProperty("adjustments")
    private PESDKFileAdjustments adjustments;

    @JsonProperty("tintMode")
    public PESDKFileStickerSpriteOptions setTintMode(String tintMode) {
        this.tintMode = tintMode;
        return this;
    }

    @JsonProperty("tintMode")
    public String getTintMode() {
        // Serialization goes through this getter, so an unset mode is written as "none" and
        // NON_NULL never drops the key. The stored field stays null until setTintMode is called.
        if (this.tintMode == null) {
            return "none";
        }
        return tintMode;
    }


    @JsonProperty("identifier")
    public String getIdentifier() {
        return identifier;
    }

    @JsonProperty("identifier")
    public PESDKFileStickerSpriteOptions setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }


    @JsonProperty("dimensions")
    public PESDKFileDimensions getDimensions() {
        return dimensions;
    }

    @JsonProperty("dimensions")
    public PESDKFileStickerSpriteOptions setDimensions(PESDKFileDimensions dimensions) {
        this.dimensions = dimensions;
        return this;
    }


    @JsonProperty("position")
    public PESDKFileVector getPosition() {
        return position;
    }

    @JsonProperty("position")
    public PESDKFileStickerSpriteOptions setPosition(PESDKFileVector position) {
        this.position = position;
        return this;
    }


    @JsonProperty("flipVertically")
    public Boolean getFlipVertically() {
        return flipVertically;
    }

    @JsonProperty("flipVertically")
    public PESDKFileStickerSpriteOptions setFlipVertically(Boolean flipVertically) {
        this.flipVertically = flipVertically;
        return this;
    }


    @JsonProperty("flipHorizontally")
    public Boolean getFlipHorizontally() {
        return flipHorizontally;
    }

    @JsonProperty("flipHorizontally")
    public PESDKFileStickerSpriteOptions setFlipHorizontally(Boolean flipHorizontally) {
        this.flipHorizontally = flipHorizontally;
        return this;
    }


    @JsonProperty("tintColor")
    public PESDKFileSuperColor getTintColor() {
        return tintColor;
    }

    @JsonProperty("tintColor")
    public PESDKFileStickerSpriteOptions setTintColor(PESDKFileSuperColor tintColor) {
        this.tintColor = tintColor;
        return this;
    }


    @JsonProperty("rotation")
    public Double getRotation() {
        return rotation;
    }

    // Takes a primitive double, so rotation and alpha can be set but not cleared back to null
    // through their setters; once set, they are always written.
    @JsonProperty("rotation")
    public PESDKFileStickerSpriteOptions setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }


    @JsonProperty("alpha")
    public Double getAlpha() {
        return alpha;
    }

    @JsonProperty("alpha")
    public PESDKFileStickerSpriteOptions setAlpha(double alpha) {
        this.alpha = alpha;
        return this;
    }


    @JsonProperty("adjustments")
    public PESDKFileAdjustments getAdjustments() {
        return adjustments;
    }

    @JsonProperty("adjustments")
    public PESDKFileStickerSpriteOptions setAdjustments(PESDKFileAdjustments adjustments) {
        this.adjustments = adjustments;
        return this;
    }



}
