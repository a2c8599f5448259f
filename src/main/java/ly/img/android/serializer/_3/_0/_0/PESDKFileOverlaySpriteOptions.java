/*
 * Holds the settings of an overlay sprite: a numeric intensity, a blend mode and an identifier
 * string. They are written in that order and left out of the JSON when null. Setters return this
 * so values can be chained, e.g. new
 * PESDKFileOverlaySpriteOptions().setIntensity(0.5).setBlendMode(BlendMode.SCREEN). The nested
 * BlendMode enum maps its constants to lower-case wire strings, some with spaces, in both
 * directions.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"intensity", "blendMode", "identifier"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileOverlaySpriteOptions {
    @JsonProperty(value = "intensity", required = true)
    private Double intensity;
    @JsonProperty(value = "blendMode", required = true)
    private BlendMode blendMode;
    @JsonProperty(value = "identifier", required = true)
    private String identifier;


    @JsonProperty("intensity")
    public Double getIntensity() {
        return intensity;
    }

    // Takes a primitive and boxes it, so this setter cannot clear the value; getIntensity returns
    // null only while it was never set.
    @JsonProperty("intensity")
    public PESDKFileOverlaySpriteOptions setIntensity(double intensity) {
        this.intensity = intensity;
        return this;
    }


    @JsonProperty("blendMode")
    public BlendMode getBlendMode() {
        return blendMode;
    }

    @JsonProperty("blendMode")
    public PESDKFileOverlaySpriteOptions setBlendMode(BlendMode blendMode) {
        this.blendMode = blendMode;
        return this;
    }


    @JsonProperty("identifier")
    public String getIdentifier() {
        return identifier;
    }

    @JsonProperty("identifier")
    public PESDKFileOverlaySpriteOptions setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }


    // The constant name and the wire string differ: SOFT_LIGHT is written and read as "soft
    // light", and COLOR_BURN as "color burn". toString returns the wire form, so use name() to get
    // the constant name.
    public enum BlendMode {
        NORMAL("normal"),
        OVERLAY("overlay"),
        SOFT_LIGHT("soft light"),
        HARD_LIGHT("hard light"),
        MULTIPLY("multiply"),
        DARKEN("darken"),
        COLOR_BURN("color burn"),
        SCREEN("screen"),
        LIGHTEN("lighten");

        private final String value;
        private static final Map<String, BlendMode> CONSTANTS = new HashMap<String, BlendMode>();

        static {
            for (BlendMode c : values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        private BlendMode(String value) {
            this.value = value;
        }

        @JsonValue
        @Override
        public String toString() {
            return this.value;
        }

        @JsonCreator
        public static BlendMode fromValue(String value) {
            // Exact match against the wire strings: "soft light" resolves, while "soft_light" or
            // "SOFT LIGHT" throws IllegalArgumentException.
            BlendMode constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

    }
}
