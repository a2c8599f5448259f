/*
 * JSON model of a frame sprite: a "type" tag that can only be "frame", plus an options object,
 * both marked required. createSprite tags this instance and hands it to a PESDKFileSprite under
 * its FRAME choice.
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
@JsonPropertyOrder({
        "type",
        "options"
})
@JsonIgnoreProperties(ignoreUnknown=true)
public class PESDKFileFrameSprite {

    @JsonProperty(value="type", required = true)
    private Type type;
    @JsonProperty(value="options", required = true)
    private PESDKFileFrameSpriteOptions options;

    // setType changes this instance and returns it, so the new sprite wraps this same object and
    // later edits to it show through.
    public PESDKFileSprite createSprite() {
        return new PESDKFileSprite(
                PESDKFileSprite.ONE_OF.FRAME,
                setType(Type.FRAME)
        );
    }

    @JsonProperty("type")
    public Type getType() {
        return type;
    }

    @JsonProperty("type")
    public PESDKFileFrameSprite setType(Type type) {
        this.type = type;
        return this;
    }

    @JsonProperty("options")
    public PESDKFileFrameSpriteOptions getOptions() {
        return options;
    }

    @JsonProperty("options")
    public PESDKFileFrameSprite setOptions(PESDKFileFrameSpriteOptions options) {
        this.options = options;
        return this;
    }

    // Has a single constant. It is written as its string through toString and read back through
    // fromValue.
    public static enum Type {

        FRAME ("frame");
        private final String value;
        /**
         * Filled in the static block rather than the constructor, because an enum constructor
         * cannot touch the enum's own static fields.
         */
        private final static Map<String, Type> CONSTANTS = new HashMap<String, Type>();

        static {
            for (Type c: values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        private Type(String value) {
            this.value = value;
        }

        @Override
        @JsonValue
        public String toString() {
            return this.value;
        }

        /**
         * The lookup is exact and case-sensitive: "Frame" throws IllegalArgumentException with the
         * input as its message.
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
    }
}
