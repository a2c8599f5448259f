/*
 * Wraps filter options as one typed operation entry whose only type value is "filter".
 * createOperation stamps that tag and wraps this object in a PESDKFileOperation marked
 * FILTER_OPERATION, ready for a file's operation list. The nested Type enum converts between the
 * constant and its JSON string in both directions.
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
public class PESDKFileFilterOperation {

    @JsonProperty(value = "type", required = true)
    private PESDKFileFilterOperation.Type type;
    @JsonProperty(value = "options", required = true)
    private PESDKFileFilterOptions options;

    public PESDKFileOperation createOperation() {
        // Because setType returns this, the caller's instance is changed and then held by the
        // returned operation.
        return new PESDKFileOperation(PESDKFileOperation.ONE_OF.FILTER_OPERATION, this.setType(Type.FILTER));
    }

    @JsonProperty("type")
    public PESDKFileFilterOperation.Type getType() {
        return type;
    }

    @JsonProperty("type")
    public PESDKFileFilterOperation setType(PESDKFileFilterOperation.Type type) {
        this.type = type;
        return this;
    }

    @JsonProperty("options")
    public PESDKFileFilterOptions getOptions() {
        return options;
    }

    @JsonProperty("options")
    public PESDKFileFilterOperation setOptions(PESDKFileFilterOptions options) {
        this.options = options;
        return this;
    }

    public enum Type {

        FILTER("filter");
        private final String value;
        /**
         * Maps each JSON string to its constant. The static block fills it after all constants are
         * built, since the constructor cannot reach this static field.
         */
        private final static Map<String, PESDKFileFilterOperation.Type> CONSTANTS = new HashMap<>();

        static {
            for (PESDKFileFilterOperation.Type c : values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        Type(String value) {
            this.value = value;
        }

        @JsonValue
        @Override
        public String toString() {
            // Jackson writes "filter" here instead of the constant name.
            return this.value;
        }

        @JsonCreator
        public static PESDKFileFilterOperation.Type fromValue(String value) {
            // Any string without a match, including null, raises IllegalArgumentException with
            // that input, so deserialization fails instead of producing a null type.
            PESDKFileFilterOperation.Type constant = CONSTANTS.get(value);
            if (constant != null) {
                return constant;
            } else {
                throw new IllegalArgumentException(value);
            }
        }

    }

}
