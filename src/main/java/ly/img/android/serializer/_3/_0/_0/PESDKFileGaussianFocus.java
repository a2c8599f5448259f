/*
 * JSON model of a Gaussian focus: a "type" tag fixed to "gaussian" and an options object, both
 * required. createFocusOptions stamps the tag on this instance and wraps it as the GAUSSIAN choice
 * of PESDKFileFocusOptions.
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
public class PESDKFileGaussianFocus {

    // PESDKFileFocusOptions reads these required flags by reflection. A map for this variant must
    // therefore hold both "type" and "options", and no other key.
    @JsonProperty(value="type", required = true)
    private PESDKFileGaussianFocus.Type type;
    @JsonProperty(value="options", required = true)
    private PESDKFileGaussianFocusOptions options;

    // Used by Jackson to create the object before filling the annotated fields.
    public PESDKFileGaussianFocus() {
    }

    // The wrapper holds this very instance, which setType has just tagged, so no separate object
    // is created.
    public PESDKFileFocusOptions createFocusOptions() {
        return new PESDKFileFocusOptions(
                PESDKFileFocusOptions.ONE_OF.GAUSSIAN,
                setType(Type.GAUSSIAN)
        );
    }

    @JsonProperty("type")
    public PESDKFileGaussianFocus.Type getType() {
        return type;
    }

    @JsonProperty("type")
    public PESDKFileGaussianFocus setType(PESDKFileGaussianFocus.Type type) {
        this.type = type;
        return this;
    }

    @JsonProperty("options")
    public PESDKFileGaussianFocusOptions getOptions() {
        return options;
    }

    @JsonProperty("options")
    public PESDKFileGaussianFocus setOptions(PESDKFileGaussianFocusOptions options) {
        this.options = options;
        return this;
    }

    // Single-constant tag, written as "gaussian" through toString.
    public static enum Type {

        GAUSSIAN ("gaussian");
        private final String value;
        private final static Map<String, PESDKFileGaussianFocus.Type> CONSTANTS = new HashMap<String, PESDKFileGaussianFocus.Type>();

        static {
            for (PESDKFileGaussianFocus.Type c: values()) {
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
         * Exact match only: an unknown or differently cased string throws IllegalArgumentException
         * carrying the input.
         */
        @JsonCreator
        public static PESDKFileGaussianFocus.Type fromValue(String value) {
            PESDKFileGaussianFocus.Type constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }
    }
}
