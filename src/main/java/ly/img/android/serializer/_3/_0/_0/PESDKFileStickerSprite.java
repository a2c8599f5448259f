/*
 * Models a sticker sprite as a JSON object with a fixed "type" string and a
 * PESDKFileStickerSpriteOptions object. It is written type first with nulls omitted, and unknown
 * keys are ignored on read. createSprite stamps the type as "sticker" and wraps this object as a
 * PESDKFileSprite tagged STICKER. Because that wrapper serializes its inner value directly, the
 * output is this object's own JSON.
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
public class PESDKFileStickerSprite {
    // Both fields are marked required, and PESDKFileSprite.ONE_OF reads these flags by reflection,
    // so PESDKFileSprite.fromValue accepts a sticker object only when it has exactly the keys type
    // and options.
    @JsonProperty(value = "type", required = true)
    private Type type;
    @JsonProperty(value = "options", required = true)
    private PESDKFileStickerSpriteOptions options;

    public PESDKFileSprite createSprite() {
        return new PESDKFileSprite(
                PESDKFileSprite.ONE_OF.STICKER,
                setType(Type.STICKER)
        );
    }

    @JsonProperty("type")
    public Type getType() {
        return type;
    }

    @JsonProperty("type")
    public PESDKFileStickerSprite setType(Type type) {
        this.type = type;
        return this;
    }

    @JsonProperty("options")
    public PESDKFileStickerSpriteOptions getOptions() {
        return options;
    }

    @JsonProperty("options")
    public PESDKFileStickerSprite setOptions(PESDKFileStickerSpriteOptions options) {
        this.options = options;
        return this;
    }


    public enum Type {
        STICKER("sticker");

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
            // Exact, case-sensitive match: "sticker" resolves, and anything else, including null,
            // throws IllegalArgumentException.
            Type constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

    }
}
