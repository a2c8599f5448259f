/*
 * JSON model of an orientation operation: a "type" tag fixed to "orientation" and a required
 * options object. createOperation tags this instance and wraps it as the ORIENTATION_OPERATION
 * choice of PESDKFileOperation.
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
public class PESDKFileOrientationOperation {

    // Marked required, though PESDKFileOperation itself does not check keys; Jackson handles these
    // flags when it reads the object.
    @JsonProperty(value="type", required = true)
    private Type type;
    @JsonProperty(value="options", required = true)
    private PESDKFileOrientationOptions options;

    // Jackson builds instances through this constructor before filling the annotated fields.
    public PESDKFileOrientationOperation() {
    }

    // The wrapper holds this same instance, tagged ORIENTATION by setType just before.
    public PESDKFileOperation createOperation() {
        return new PESDKFileOperation(
                PESDKFileOperation.ONE_OF.ORIENTATION_OPERATION,
                setType(Type.ORIENTATION)
        );
    }

    @JsonProperty("type")
    public Type getType() {
        return type;
    }

    @JsonProperty("type")
    public PESDKFileOrientationOperation setType(Type type) {
        this.type = type;
        return this;
    }

    @JsonProperty("options")
    public PESDKFileOrientationOptions getOptions() {
        return options;
    }

    @JsonProperty("options")
    public PESDKFileOrientationOperation setOptions(PESDKFileOrientationOptions options) {
        this.options = options;
        return this;
    }

    // Single-constant tag, written as "orientation".
    public static enum Type {

        ORIENTATION ("orientation");
        private final String value;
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
         * Exact, case-sensitive lookup; any other string throws IllegalArgumentException carrying
         * the input.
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
