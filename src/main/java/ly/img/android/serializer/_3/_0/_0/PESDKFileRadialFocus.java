/*
 * Models the radial kind of focus setting as a JSON object with a fixed "type" string and an
 * options object. It is written type first, with nulls omitted. createFocusOptions stamps the type
 * as "radial" and wraps this object in a PESDKFileFocusOptions tagged RADIAL, so the tag and the
 * serialized type agree. The nested Type enum converts between its single constant and the string
 * "radial".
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
public class PESDKFileRadialFocus {
    @JsonProperty(value = "type", required = true)
    private Type type;
    @JsonProperty(value = "options", required = true)
    private PESDKFileRadialFocusOptions options;

    public PESDKFileFocusOptions createFocusOptions() {
        // setType returns this, so the wrapper receives this same instance with its type already
        // set, and any options set earlier travel with it.
        return new PESDKFileFocusOptions(PESDKFileFocusOptions.ONE_OF.RADIAL, setType(Type.RADIAL));
    }

    @JsonProperty("type")
    public Type getType() {
        return type;
    }

    @JsonProperty("type")
    public PESDKFileRadialFocus setType(Type type) {
        this.type = type;
        return this;
    }

    @JsonProperty("options")
    public PESDKFileRadialFocusOptions getOptions() {
        return options;
    }

    @JsonProperty("options")
    public PESDKFileRadialFocus setOptions(PESDKFileRadialFocusOptions options) {
        this.options = options;
        return this;
    }


    public enum Type {
        RADIAL("radial");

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
            // Case-sensitive lookup: any string but "radial", including null, throws
            // IllegalArgumentException.
            Type constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

    }
}
