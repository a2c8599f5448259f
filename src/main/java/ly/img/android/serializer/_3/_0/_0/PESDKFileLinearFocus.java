/*
 * JSON model of a linear focus, holding a "type" tag that must be "linear" and a required options
 * object. createFocusOptions tags this instance and wraps it as the LINEAR choice of
 * PESDKFileFocusOptions.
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
public class PESDKFileLinearFocus {

    // Both keys are required, so PESDKFileFocusOptions rejects a linear map that lacks either key
    // or carries any other key.
    @JsonProperty(value="type", required = true)
    private PESDKFileLinearFocus.Type type;
    @JsonProperty(value="options", required = true)
    private PESDKFileLinearFocusOptions options;

    // Jackson instantiates the class through this constructor and then fills the annotated fields.
    public PESDKFileLinearFocus() {
    }

    // The returned wrapper holds this same instance after setType stamps LINEAR on it.
    public PESDKFileFocusOptions createFocusOptions() {
        return new PESDKFileFocusOptions(
                PESDKFileFocusOptions.ONE_OF.LINEAR,
                setType(Type.LINEAR)
        );
    }

    @JsonProperty("type")
    public PESDKFileLinearFocus.Type getType() {
        return type;
    }

    @JsonProperty("type")
    public PESDKFileLinearFocus setType(PESDKFileLinearFocus.Type type) {
        this.type = type;
        return this;
    }

    @JsonProperty("options")
    public PESDKFileLinearFocusOptions getOptions() {
        return options;
    }

    @JsonProperty("options")
    public PESDKFileLinearFocus setOptions(PESDKFileLinearFocusOptions options) {
        this.options = options;
        return this;
    }

    // The tag has one constant and is written out as "linear".
    public static enum Type {

        LINEAR ("linear");
        private final String value;
        /**
         * Built after all constants exist, because the enum constructor cannot reach static
         * fields.
         */
        private final static Map<String, PESDKFileLinearFocus.Type> CONSTANTS = new HashMap<String, PESDKFileLinearFocus.Type>();

        static {
            for (PESDKFileLinearFocus.Type c: values()) {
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
         * Exact, case-sensitive lookup; any other string throws IllegalArgumentException with the
         * input.
         */
        @JsonCreator
        public static PESDKFileLinearFocus.Type fromValue(String value) {
            PESDKFileLinearFocus.Type constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }
    }
}
