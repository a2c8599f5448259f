/*
 * Represents a trim operation entry: a required type tag and a required PESDKFileTrimOptions
 * payload, written in that order, with nulls omitted and unknown keys skipped on read. The tag
 * starts as null here. createOperation sets it to TRIM and then wraps this object as a
 * TRIM_OPERATION PESDKFileOperation. Type converts its constant to and from "trim".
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
public class PESDKFileTrimOperation {


    @JsonProperty(value = "type", required = true)
    private Type type;
    @JsonProperty(value = "options", required = true)
    private PESDKFileTrimOptions options;

    // Both the ONE_OF tag and the type field are set here, so the two stay in agreement no matter
    // what type was stored before.
    public PESDKFileOperation createOperation() {
        return new PESDKFileOperation(PESDKFileOperation.ONE_OF.TRIM_OPERATION, setType(Type.TRIM));
    }

    @JsonProperty("type")
    public Type getType() {
        return type;
    }

    @JsonProperty("type")
    public PESDKFileTrimOperation setType(Type type) {
        this.type = type;
        return this;
    }

    @JsonProperty("options")
    public PESDKFileTrimOptions getOptions() {
        return options;
    }

    @JsonProperty("options")
    public PESDKFileTrimOperation setOptions(PESDKFileTrimOptions options) {
        this.options = options;
        return this;
    }

    public enum Type {

        TRIM("trim");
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
         * Only "trim" resolves; for any other string, or null, the map lookup yields null and the
         * method throws IllegalArgumentException carrying that input.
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

        /**
         * toString is the JSON value, so TRIM is written as "trim", and name() rather than
         * toString() gives "TRIM".
         */
        @JsonValue
        @Override
        public String toString() {
            return this.value;
        }

    }

}
