/*
 * Wraps adjustment options as one typed operation entry whose only possible type value is
 * "adjustments". createOperation stamps that tag and wraps this object in a PESDKFileOperation
 * marked ADJUSTMENTS_OPERATION, ready for a file's operation list. The nested Type enum converts
 * between the constant and its JSON string in both directions.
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
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileAdjustmentsOperation {

    @JsonProperty(value = "type", required = true)
    private Type type;
    @JsonProperty(value = "options", required = true)
    private PESDKFileAdjustmentsOptions options;

    public PESDKFileOperation createOperation() {
        // The type is set on this very object before wrapping, because setType returns this. The
        // caller's instance is therefore changed and held by the returned operation.
        return new PESDKFileOperation(PESDKFileOperation.ONE_OF.ADJUSTMENTS_OPERATION, this.setType(Type.ADJUSTMENTS));
    }

    @JsonProperty("type")
    public Type getType() {
        return type;
    }

    @JsonProperty("type")
    public PESDKFileAdjustmentsOperation setType(Type type) {
        this.type = type;
        return this;
    }

    @JsonProperty("options")
    public PESDKFileAdjustmentsOptions getOptions() {
        return options;
    }

    @JsonProperty("options")
    public PESDKFileAdjustmentsOperation setOptions(PESDKFileAdjustmentsOptions options) {
        this.options = options;
        return this;
    }

    public enum Type {

        ADJUSTMENTS("adjustments");
        private final String value;
        /**
         * Maps each JSON string to its constant. It is filled in the static block because an enum
         * constructor cannot use its own enum's static fields.
         */
        private final static Map<String, Type> CONSTANTS = new HashMap<>();

        static {
            for (PESDKFileAdjustmentsOperation.Type c : values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        Type(String value) {
            this.value = value;
        }

        /**
         * Jackson writes this string, "adjustments", instead of the constant name.
         */
        @JsonValue
        @Override
        public String toString() {
            return this.value;
        }

        @JsonCreator
        public static PESDKFileAdjustmentsOperation.Type fromValue(String value) {
            // Any other string fails with an IllegalArgumentException carrying the input, so
            // deserialization fails rather than leaving type null. A null value fails too, since
            // the map holds no null key.
            PESDKFileAdjustmentsOperation.Type constant = CONSTANTS.get(value);
            if (constant != null) {
                return constant;
            } else {
                throw new IllegalArgumentException(value);
            }
        }

    }

}
