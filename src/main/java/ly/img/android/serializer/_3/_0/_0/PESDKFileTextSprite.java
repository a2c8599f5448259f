/*
 * Holds a text sprite as it appears in the serialized file: a required type tag and a required
 * options object, type first, with nulls left out and unknown keys ignored on read. The Type enum
 * converts between its constant and the string "text". createSprite tags this object and wraps it
 * for PESDKFileSprite.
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
public class PESDKFileTextSprite {

    @JsonProperty(value = "type", required = true)
    private Type type;
    @JsonProperty(value = "options", required = true)
    private PESDKFileTextSpriteOptions options;


    // Any type set earlier is overwritten with TEXT before wrapping, and because setType returns
    // this, the wrapper is given this object itself.
    public PESDKFileSprite createSprite() {
        return new PESDKFileSprite(PESDKFileSprite.ONE_OF.TEXT, setType(Type.TEXT));
    }

    @JsonProperty("type")
    public Type getType() {
        return type;
    }

    @JsonProperty("type")
    public PESDKFileTextSprite setType(Type type) {
        this.type = type;
        return this;
    }

    @JsonProperty("options")
    public PESDKFileTextSpriteOptions getOptions() {
        return options;
    }

    @JsonProperty("options")
    public PESDKFileTextSprite setOptions(PESDKFileTextSpriteOptions options) {
        this.options = options;
        return this;
    }

    public enum Type {

        TEXT("text");
        private static final Map<String, Type> CONSTANTS = new HashMap<String, Type>();

        static {
            for (Type c : values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        private final String value;

        Type(String value) {
            this.value = value;
        }

        @JsonCreator
        public static Type fromValue(String value) {
            // A miss in the map, for example "Text" or null, yields null and leads to an
            // IllegalArgumentException naming the input.
            Type constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

        /**
         * Jackson writes the constant through this method, so TEXT appears in JSON as "text"
         * rather than as its Java name.
         */
        @JsonValue
        @Override
        public String toString() {
            return this.value;
        }

    }

}
