/*
 * Wraps focus options as one typed operation entry whose only type value is "focus".
 * createOperation stamps that tag and wraps this object in a PESDKFileOperation marked
 * FOCUS_OPERATION, ready for a file's operation list. The nested Type enum converts between the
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
public class PESDKFileFocusOperation {

    @JsonProperty(value = "type", required = true)
    private PESDKFileFocusOperation.Type type;
    @JsonProperty(value = "options", required = true)
    private PESDKFileFocusOptions options;

    public PESDKFileOperation createOperation() {
        // Because setType returns this, the caller's instance is changed and then shared with the
        // returned operation.
        return new PESDKFileOperation(PESDKFileOperation.ONE_OF.FOCUS_OPERATION, this.setType(Type.FOCUS));
    }

    @JsonProperty("type")
    public PESDKFileFocusOperation.Type getType() {
        return type;
    }

    @JsonProperty("type")
    public PESDKFileFocusOperation setType(PESDKFileFocusOperation.Type type) {
        this.type = type;
        return this;
    }

    @JsonProperty("options")
    public PESDKFileFocusOptions getOptions() {
        return options;
    }

    @JsonProperty("options")
    public PESDKFileFocusOperation setOptions(PESDKFileFocusOptions options) {
        this.options = options;
        return this;
    }

    public enum Type {

        FOCUS("focus");
        private final String value;
        /**
         * Maps each JSON string to its constant. The static block fills it because an enum
         * constructor cannot use its own static fields.
         */
        private final static Map<String, PESDKFileFocusOperation.Type> CONSTANTS = new HashMap<>();

        static {
            for (PESDKFileFocusOperation.Type c : values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        Type(String value) {
            this.value = value;
        }

        @JsonValue
        @Override
        public String toString() {
            // Jackson writes "focus" here instead of the constant name.
            return this.value;
        }

        @JsonCreator
        public static PESDKFileFocusOperation.Type fromValue(String value) {
            // An unmatched string, null included, raises IllegalArgumentException carrying that
            // input, so deserialization stops instead of leaving type null.
            PESDKFileFocusOperation.Type constant = CONSTANTS.get(value);
            if (constant != null) {
                return constant;
            } else {
                throw new IllegalArgumentException(value);
            }
        }

    }
}
