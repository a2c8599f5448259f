/*
 * Jackson bean for an operation that carries only a type tag, "autoEnhancement", and no options.
 * Unlike the adjustments, filter and focus operations here, type is not marked required and its
 * setter returns nothing. This class also has no method that wraps it in a PESDKFileOperation.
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
        "type"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileAutoEnhancementOperation {

    // Stays null when the JSON has no "type" key, because the property is not required.
    @JsonProperty("type")
    private PESDKFileAutoEnhancementOperation.Type type;

    @JsonProperty("type")
    public PESDKFileAutoEnhancementOperation.Type getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(PESDKFileAutoEnhancementOperation.Type type) {
        this.type = type;
    }

    public enum Type {

        AUTO_ENHANCEMENT("autoEnhancement");
        private final String value;
        /**
         * Maps each JSON string to its constant. It is filled once in the static block below,
         * after all constants exist.
         */
        private final static Map<String, PESDKFileAutoEnhancementOperation.Type> CONSTANTS = new HashMap<>();

        static {
            for (PESDKFileAutoEnhancementOperation.Type c : values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        Type(String value) {
            this.value = value;
        }

        @JsonValue
        @Override
        public String toString() {
            // Jackson writes "autoEnhancement" here instead of the constant name.
            return this.value;
        }

        @JsonCreator
        public static PESDKFileAutoEnhancementOperation.Type fromValue(String value) {
            // An unknown string, or null, finds no entry in the map and raises
            // IllegalArgumentException with the input, which makes deserialization fail.
            PESDKFileAutoEnhancementOperation.Type constant = CONSTANTS.get(value);
            if (constant != null) {
                return constant;
            } else {
                throw new IllegalArgumentException(value);
            }
        }

    }

}
