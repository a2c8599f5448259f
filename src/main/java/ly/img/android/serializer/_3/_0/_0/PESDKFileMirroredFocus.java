/*
 * JSON model of a mirrored focus: a "type" tag restricted to "mirrored" and a required options
 * object. createFocusOptions tags this instance and wraps it as the MIRRORED choice of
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
public class PESDKFileMirroredFocus {

    // Both entries are required, which PESDKFileFocusOptions enforces by listing them through
    // reflection on these annotations.
    @JsonProperty(value="type", required = true)
    private Type type;
    @JsonProperty(value="options", required = true)
    private PESDKFileMirroredFocusOptions options;

    // No-argument constructor through which Jackson builds the object when reading.
    public PESDKFileMirroredFocus() {
    }

    // setType returns this instance, so the wrapper holds the same object with its tag set to
    // MIRRORED.
    public PESDKFileFocusOptions createFocusOptions() {
        return new PESDKFileFocusOptions(
                PESDKFileFocusOptions.ONE_OF.MIRRORED,
                setType(Type.MIRRORED)
        );
    }

    @JsonProperty("type")
    public Type getType() {
        return type;
    }

    @JsonProperty("type")
    public PESDKFileMirroredFocus setType(Type type) {
        this.type = type;
        return this;
    }

    @JsonProperty("options")
    public PESDKFileMirroredFocusOptions getOptions() {
        return options;
    }

    @JsonProperty("options")
    public PESDKFileMirroredFocus setOptions(PESDKFileMirroredFocusOptions options) {
        this.options = options;
        return this;
    }

    // Single-value tag that is serialised as "mirrored".
    public static enum Type {

        MIRRORED ("mirrored");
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
         * Looks up the exact string; "Mirrored" or any unknown value throws
         * IllegalArgumentException with the input.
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
