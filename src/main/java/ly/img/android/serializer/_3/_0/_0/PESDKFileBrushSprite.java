/*
 * Describes a brush sprite as a type tag plus brush options. createSprite stamps the "brush" tag
 * and wraps this object in a PESDKFileSprite marked BRUSH. The nested Type enum converts between
 * the constant and its JSON string in both directions.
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
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "type",
        "options"
})
public class PESDKFileBrushSprite {

    // Type's only constant is BRUSH, so a non-null type here is always "brush".
    @JsonProperty(value = "type", required = true)
    private PESDKFileBrushSprite.Type type;
    @JsonProperty(value = "options", required = true)
    private PESDKFileBrushOptions options;

    public PESDKFileSprite createSprite() {
        // setType changes this object and returns it, so the new sprite holds the caller's
        // instance rather than a copy.
        return new PESDKFileSprite(PESDKFileSprite.ONE_OF.BRUSH, this.setType(Type.BRUSH));
    }

    @JsonProperty("type")
    public PESDKFileBrushSprite.Type getType() {
        return type;
    }

    @JsonProperty("type")
    public PESDKFileBrushSprite setType(PESDKFileBrushSprite.Type type) {
        this.type = type;
        return this;
    }

    @JsonProperty("options")
    public PESDKFileBrushOptions getOptions() {
        return options;
    }

    @JsonProperty("options")
    public PESDKFileBrushSprite setOptions(PESDKFileBrushOptions options) {
        this.options = options;
        return this;
    }

    public enum Type {

        BRUSH("brush");
        private final String value;
        /**
         * Maps each JSON string to its constant. The static block fills it because enum
         * constructors cannot touch their own static fields.
         */
        private final static Map<String, PESDKFileBrushSprite.Type> CONSTANTS = new HashMap<>();

        static {
            for (PESDKFileBrushSprite.Type c : values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        Type(String value) {
            this.value = value;
        }

        @JsonValue
        @Override
        public String toString() {
            // Jackson serializes this string, "brush", instead of the constant name.
            return this.value;
        }

        @JsonCreator
        public static PESDKFileBrushSprite.Type fromValue(String value) {
            // A string without a match, null included, fails with an IllegalArgumentException that
            // carries the input, so no sprite is read with an unknown type.
            PESDKFileBrushSprite.Type constant = CONSTANTS.get(value);
            if (constant != null) {
                return constant;
            } else {
                throw new IllegalArgumentException(value);
            }
        }

    }

}
