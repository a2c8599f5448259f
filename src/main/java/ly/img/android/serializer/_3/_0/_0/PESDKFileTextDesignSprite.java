/*
 * Models a text-design sprite as Jackson reads and writes it: a type tag and an options object,
 * written in that order, with nulls left out and unknown keys skipped on read. The nested Type
 * enum maps the tag to and from its wire string. createSprite stamps the tag on this object and
 * hands it to the PESDKFileSprite constructor.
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
@JsonPropertyOrder({"type", "options"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileTextDesignSprite {

    @JsonProperty(value = "type", required = true)
    private Type type;
    @JsonProperty(value = "options", required = true)
    private PESDKFileTextDesignSpriteOptions options;

    // setType runs first and returns this, so a sprite built in code with no type still ends up
    // tagged TEXT_DESIGN, and the wrapper receives this same instance.
    public PESDKFileSprite createSprite() {
        return new PESDKFileSprite(PESDKFileSprite.ONE_OF.TEXT_DESIGN, setType(Type.TEXT_DESIGN));
    }

    @JsonProperty("type")
    public Type getType() {
        return type;
    }

    @JsonProperty("type")
    public PESDKFileTextDesignSprite setType(Type type) {
        this.type = type;
        return this;
    }

    @JsonProperty("options")
    public PESDKFileTextDesignSpriteOptions getOptions() {
        return options;
    }

    @JsonProperty("options")
    public PESDKFileTextDesignSprite setOptions(PESDKFileTextDesignSpriteOptions options) {
        this.options = options;
        return this;
    }

    public enum Type {

        TEXT_DESIGN("textdesign");
        private static final Map<String, Type> CONSTANTS = new HashMap<String, Type>();

        static {
            // This block runs after the constant exists, so the map's single entry links
            // "textdesign" to TEXT_DESIGN.
            for (Type c : values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        private final String value;

        Type(String value) {
            this.value = value;
        }

        /**
         * The lookup is exact and case-sensitive, so anything but "textdesign", null included,
         * throws IllegalArgumentException with the input as its message.
         */
        @JsonCreator
        public static Type fromValue(String value) {
            Type constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

        @JsonValue
        @Override
        public String toString() {
            return this.value;
        }

    }

}
