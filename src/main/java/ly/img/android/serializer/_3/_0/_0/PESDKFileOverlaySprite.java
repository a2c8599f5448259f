/*
 * Models an overlay sprite as a JSON object with a fixed "type" string and an options object. On
 * write, Jackson emits "type" then "options" and leaves out null properties. On read, unknown keys
 * are ignored and the "type" string goes through Type.fromValue. createSprite stamps the type
 * before wrapping this object as a general PESDKFileSprite, so a wrapped overlay always serializes
 * with "type":"overlay".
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
public class PESDKFileOverlaySprite {
    @JsonProperty(value = "type", required = true)
    private Type type;
    @JsonProperty(value = "options", required = true)
    private PESDKFileOverlaySpriteOptions options;

    // Sets type on this same object and then wraps it. The returned sprite holds this instance, so
    // later setter calls on it show up in the wrapper's serialized output.
    public PESDKFileSprite createSprite() {
        return new PESDKFileSprite(
                PESDKFileSprite.ONE_OF.OVERLAY,
                setType(Type.OVERLAY)
        );
    }

    @JsonProperty("type")
    public Type getType() {
        return type;
    }

    @JsonProperty("type")
    public PESDKFileOverlaySprite setType(Type type) {
        this.type = type;
        return this;
    }

    @JsonProperty("options")
    public PESDKFileOverlaySpriteOptions getOptions() {
        return options;
    }

    @JsonProperty("options")
    public PESDKFileOverlaySprite setOptions(PESDKFileOverlaySpriteOptions options) {
        this.options = options;
        return this;
    }


    public enum Type {
        OVERLAY("overlay");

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
            // Lookup is exact and case-sensitive: "overlay" resolves, while "Overlay", null or any
            // other string throws IllegalArgumentException carrying the input.
            Type constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

    }
}
