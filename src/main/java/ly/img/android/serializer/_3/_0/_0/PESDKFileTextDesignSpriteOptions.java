/*
 * Holds every setting of one text design sprite, written in a fixed key order: identifier, text,
 * seed, colour, position, rotation, width, inverted, padding, and the two flips. Identifier, text,
 * seed, color, position and width are marked required. Rotation, inverted, padding and the flips
 * are optional and stay out of the output while null.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"identifier", "text", "seed", "color", "position", "rotation", "width", "inverted", "padding", "flipHorizontally", "flipVertically"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileTextDesignSpriteOptions {
    @JsonProperty(value = "identifier", required = true)
    private String identifier;
    @JsonProperty(value = "text", required = true)
    private String text;
    // Stored as a Long, so a seed written in JSON as a whole number keeps all 64 bits instead of
    // being narrowed to int.
    @JsonProperty(value = "seed", required = true)
    private Long seed;
    @JsonProperty(value = "color", required = true)
    private PESDKFileSuperColor color;
    @JsonProperty(value = "position", required = true)
    private PESDKFileVector position;
    // Optional: a file without a rotation key reads in with rotation left null, and writing that
    // object back still has no rotation key.
    @JsonProperty("rotation")
    private Double rotation;
    @JsonProperty(value = "width", required = true)
    private Double width;
    // The three flags are boxed Booleans with boxed setters, so each can be true, false or null,
    // and only null keeps the key out of the output.
    @JsonProperty("inverted")
    private Boolean inverted;
    @JsonProperty("padding")
    private Double padding;
    @JsonProperty("flipHorizontally")
    private Boolean flipHorizontally;
    @JsonProperty("flipVertically")
    private Boolean flipVertically;

    @JsonProperty("identifier")
    public String getIdentifier() {
        return identifier;
    }

    @JsonProperty("identifier")
    public PESDKFileTextDesignSpriteOptions setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    @JsonProperty("text")
    public String getText() {
        return text;
    }

    @JsonProperty("text")
    public PESDKFileTextDesignSpriteOptions setText(String text) {
        this.text = text;
        return this;
    }

    @JsonProperty("seed")
    public Long getSeed() {
        return seed;
    }

    // Takes a primitive long, so once set the seed cannot be cleared to null through this class.
    @JsonProperty("seed")
    public PESDKFileTextDesignSpriteOptions setSeed(long seed) {
        this.seed = seed;
        return this;
    }

    @JsonProperty("color")
    public PESDKFileSuperColor getColor() {
        return color;
    }

    @JsonProperty("color")
    public PESDKFileTextDesignSpriteOptions setColor(PESDKFileSuperColor color) {
        this.color = color;
        return this;
    }

    @JsonProperty("position")
    public PESDKFileVector getPosition() {
        return position;
    }

    @JsonProperty("position")
    public PESDKFileTextDesignSpriteOptions setPosition(PESDKFileVector position) {
        this.position = position;
        return this;
    }

    @JsonProperty("rotation")
    public Double getRotation() {
        return rotation;
    }

    // Rotation and padding take primitive doubles even though they are optional, so once either is
    // set, only a fresh object can drop it from the output again.
    @JsonProperty("rotation")
    public PESDKFileTextDesignSpriteOptions setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }

    @JsonProperty("width")
    public Double getWidth() {
        return width;
    }

    @JsonProperty("width")
    public PESDKFileTextDesignSpriteOptions setWidth(double width) {
        this.width = width;
        return this;
    }

    @JsonProperty("inverted")
    public Boolean getInverted() {
        return inverted;
    }

    // Unlike the numeric setters, this accepts null, which turns inverted back into an omitted
    // key.
    @JsonProperty("inverted")
    public PESDKFileTextDesignSpriteOptions setInverted(Boolean inverted) {
        this.inverted = inverted;
        return this;
    }

    @JsonProperty("padding")
    public Double getPadding() {
        return padding;
    }

    @JsonProperty("padding")
    public PESDKFileTextDesignSpriteOptions setPadding(double padding) {
        this.padding = padding;
        return this;
    }

    @JsonProperty("flipHorizontally")
    public Boolean getFlipHorizontally() {
        return flipHorizontally;
    }

    // Passing null here, or in setFlipVertically, removes that flip from the written JSON, while
    // false writes an explicit false.
    @JsonProperty("flipHorizontally")
    public PESDKFileTextDesignSpriteOptions setFlipHorizontally(Boolean flipHorizontally) {
        this.flipHorizontally = flipHorizontally;
        return this;
    }

    @JsonProperty("flipVertically")
    public Boolean getFlipVertically() {
        return flipVertically;
    }

    @JsonProperty("flipVertically")
    public PESDKFileTextDesignSpriteOptions setFlipVertically(Boolean flipVertically) {
        this.flipVertically = flipVertically;
        return this;
    }
}
