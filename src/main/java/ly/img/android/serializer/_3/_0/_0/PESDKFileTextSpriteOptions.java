/*
 * Describes the settings of one text sprite for JSON: its content, font, layout, colors, placement
 * and flip flags. Every setter returns this so calls can be chained. The numeric setters take a
 * primitive double, so once a value is set it cannot be cleared back to null through them. The
 * Alignment enum is the bridge between the JSON strings "left", "center" and "right" and Android's
 * Paint.Align, converting in both directions.
 */
package ly.img.android.serializer._3._0._0;

import android.graphics.Paint.Align;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Nulls are dropped from the output, so optional values such as lineHeight, rotation or
 * backgroundColor that were never set do not appear in the written JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"text", "fontSize", "lineHeight", "fontIdentifier", "alignment", "color", "backgroundColor", "position", "rotation", "maxWidth", "flipHorizontally", "flipVertically"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileTextSpriteOptions {

    @JsonProperty(value = "text", required = true)
    private String text;
    @JsonProperty(value = "fontSize", required = true)
    private Double fontSize;
    @JsonProperty("lineHeight")
    private Double lineHeight;
    @JsonProperty(value = "fontIdentifier", required = true)
    private String fontIdentifier;
    @JsonProperty("alignment")
    private Alignment alignment;
    @JsonProperty(value = "color", required = true)
    private PESDKFileSuperColor color;
    @JsonProperty("backgroundColor")
    private PESDKFileSuperColor backgroundColor;
    @JsonProperty(value = "position", required = true)
    private PESDKFileVector position;
    @JsonProperty("rotation")
    private Double rotation;
    @JsonProperty(value = "maxWidth", required = true)
    private Double maxWidth;
    // Both flip flags start as false rather than null, so a freshly built object writes them as
    // false unless a setter changes them.
    @JsonProperty(value = "flipHorizontally", required = true)
    private Boolean flipHorizontally = false;
    @JsonProperty(value = "flipVertically", required = true)
    private Boolean flipVertically = false;

    @JsonProperty("text")
    public String getText() {
        return text;
    }

    @JsonProperty("text")
    public PESDKFileTextSpriteOptions setText(String text) {
        this.text = text;
        return this;
    }

    @JsonProperty("fontSize")
    public Double getFontSize() {
        return fontSize;
    }

    // The primitive argument is boxed into the Double field, so this setter never stores null;
    // getFontSize returns null only while no value has been set or read.
    @JsonProperty("fontSize")
    public PESDKFileTextSpriteOptions setFontSize(double fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    // Returns null when no line height was set or read, so a caller unboxing it into a double must
    // check it first; getRotation behaves the same way.
    @JsonProperty("lineHeight")
    public Double getLineHeight() {
        return lineHeight;
    }

    @JsonProperty("lineHeight")
    public PESDKFileTextSpriteOptions setLineHeight(double lineHeight) {
        this.lineHeight = lineHeight;
        return this;
    }

    @JsonProperty("fontIdentifier")
    public String getFontIdentifier() {
        return fontIdentifier;
    }

    @JsonProperty("fontIdentifier")
    public PESDKFileTextSpriteOptions setFontIdentifier(String fontIdentifier) {
        this.fontIdentifier = fontIdentifier;
        return this;
    }

    @JsonProperty("alignment")
    public Alignment getAlignment() {
        return alignment;
    }

    @JsonProperty("alignment")
    public PESDKFileTextSpriteOptions setAlignment(Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    @JsonProperty("color")
    public PESDKFileSuperColor getColor() {
        return color;
    }

    @JsonProperty("color")
    public PESDKFileTextSpriteOptions setColor(PESDKFileSuperColor color) {
        this.color = color;
        return this;
    }

    @JsonProperty("backgroundColor")
    public PESDKFileSuperColor getBackgroundColor() {
        return backgroundColor;
    }

    @JsonProperty("backgroundColor")
    public PESDKFileTextSpriteOptions setBackgroundColor(PESDKFileSuperColor backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    @JsonProperty("position")
    public PESDKFileVector getPosition() {
        return position;
    }

    @JsonProperty("position")
    public PESDKFileTextSpriteOptions setPosition(PESDKFileVector position) {
        this.position = position;
        return this;
    }

    @JsonProperty("rotation")
    public Double getRotation() {
        return rotation;
    }

    @JsonProperty("rotation")
    public PESDKFileTextSpriteOptions setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }

    @JsonProperty("maxWidth")
    public Double getMaxWidth() {
        return maxWidth;
    }

    @JsonProperty("maxWidth")
    public PESDKFileTextSpriteOptions setMaxWidth(double maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    @JsonProperty("flipHorizontally")
    public Boolean getFlipHorizontally() {
        return flipHorizontally;
    }

    // This setter takes a Boolean, not a primitive, so unlike the numeric setters it accepts null,
    // and NON_NULL then leaves the flag out of the written JSON.
    @JsonProperty("flipHorizontally")
    public PESDKFileTextSpriteOptions setFlipHorizontally(Boolean flipHorizontally) {
        this.flipHorizontally = flipHorizontally;
        return this;
    }

    @JsonProperty("flipVertically")
    public Boolean getFlipVertically() {
        return flipVertically;
    }

    @JsonProperty("flipVertically")
    public PESDKFileTextSpriteOptions setFlipVertically(Boolean flipVertically) {
        this.flipVertically = flipVertically;
        return this;
    }

    // Each constant carries the lowercase string used for it in JSON.
    public enum Alignment {

        LEFT("left"),
        CENTER("center"),
        RIGHT("right");
        private static final Map<String, Alignment> CONSTANTS = new HashMap<String, Alignment>();

        static {
            for (Alignment c : values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        private final String value;

        Alignment(String value) {
            this.value = value;
        }

        /**
         * Resolves a JSON string through CONSTANTS; matching is exact, so "Left" or null throws
         * IllegalArgumentException carrying the input.
         */
        @JsonCreator
        public static Alignment fromValue(String value) {
            Alignment constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

        /**
         * Converts Android's Paint.Align: LEFT and RIGHT map by name, while CENTER and any other
         * constant become CENTER. A null argument throws NullPointerException from the switch.
         * Example: Align.RIGHT gives RIGHT, which is written as "right".
         */
        public static Alignment fromValue(Align value) {
            switch (value) {
                case LEFT:
                    return LEFT;
                case RIGHT:
                    return RIGHT;
                case CENTER:
                default:
                    return CENTER;
            }
        }

        @JsonValue
        @Override
        public String toString() {
            return this.value;
        }

        /**
         * The inverse of fromValue(Align). A round trip such as Align.LEFT to LEFT to "left" to
         * LEFT to Align.LEFT ends where it began; the default branch gives every path a return
         * value.
         */
        public Align getValue() {
            switch (this) {
                case LEFT:
                    return Align.LEFT;
                case RIGHT:
                    return Align.RIGHT;
                case CENTER:
                default:
                    return Align.CENTER;
            }
        }

    }

}
