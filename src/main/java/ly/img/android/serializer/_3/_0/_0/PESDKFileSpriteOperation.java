/*
 * Models the sprite kind of operation as a JSON object with a fixed "type" string and an options
 * object. It is written type first with nulls left out, and unknown keys are ignored on read.
 * createOperation stamps the type as "sprite" and wraps this object in a PESDKFileOperation tagged
 * SPRITE_OPERATION, so the tag and the serialized type agree.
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
public class PESDKFileSpriteOperation {
    @JsonProperty(value = "type", required = true)
    private Type type;
    @JsonProperty(value = "options", required = true)
    private PESDKFileSpriteOptions options;

    // Mutates this object before wrapping it, so the instance itself is left with type SPRITE even
    // if its type was null or set differently before.
    public PESDKFileOperation createOperation() {
        return new PESDKFileOperation(
                PESDKFileOperation.ONE_OF.SPRITE_OPERATION,
                setType(Type.SPRITE)
        );
    }

    @JsonProperty("type")
    public Type getType() {
        return type;
    }

    @JsonProperty("type")
    public PESDKFileSpriteOperation setType(Type type) {
        this.type = type;
        return this;
    }

    @JsonProperty("options")
    public PESDKFileSpriteOptions getOptions() {
        return options;
    }

    @JsonProperty("options")
    public PESDKFileSpriteOperation setOptions(PESDKFileSpriteOptions options) {
        this.options = options;
        return this;
    }


    public enum Type {
        SPRITE("sprite");

        private final String value;
        private static final Map<String, Type> CONSTANTS = new HashMap<String, Type>();

        static {
            for (Type c : values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        Type(String value) {
            this.value = value;
        }

        @JsonValue
        @Override
        public String toString() {
            return this.value;
        }

        @JsonCreator
        public static Type fromValue(String value) {
            // Case-sensitive lookup in CONSTANTS, which the static block fills from values(). Only
            // "sprite" resolves; anything else, null included, throws IllegalArgumentException.
            Type constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

    }
}
