/*
 * Represents a transform operation entry as a type tag plus options, serialized type first, with
 * nulls skipped and unknown keys ignored. Unlike the sprite and trim classes, its type starts as
 * TRANSFORM, so a new object already carries its tag. createOperation still sets the tag again and
 * passes this object to PESDKFileOperation. The nested Type enum converts between TRANSFORM and
 * the string "transform".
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
public class PESDKFileTransformOperation {

    // Because of this default, getType returns TRANSFORM and the tag is written even if setType is
    // never called; only an explicit setType(null) removes it from the output.
    @JsonProperty(value = "type", required = true)
    private Type type = Type.TRANSFORM;
    @JsonProperty(value = "options", required = true)
    private PESDKFileTransformOptions options;

    @JsonProperty("type")
    public Type getType() {
        return type;
    }

    // Calling setType(Type.TRANSFORM) undoes any earlier setType(null), and because it returns
    // this, the operation is built around this instance.
    public PESDKFileOperation createOperation() {
        return new PESDKFileOperation(PESDKFileOperation.ONE_OF.TRANSFORM_OPERATION, setType(Type.TRANSFORM));
    }

    @JsonProperty("type")
    public PESDKFileTransformOperation setType(Type type) {
        this.type = type;
        return this;
    }

    @JsonProperty("options")
    public PESDKFileTransformOptions getOptions() {
        return options;
    }

    @JsonProperty("options")
    public PESDKFileTransformOperation setOptions(PESDKFileTransformOptions options) {
        this.options = options;
        return this;
    }

    public enum Type {

        TRANSFORM("transform");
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

        /**
         * Any string other than exactly "transform" makes this throw IllegalArgumentException, so
         * JSON with another type value cannot be read into this class.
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
