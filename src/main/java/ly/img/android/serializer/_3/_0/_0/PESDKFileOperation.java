/*
 * Wraps exactly one edit operation, chosen by the "type" entry of a JSON object. fromValue matches
 * that entry case-insensitively against the ONE_OF constants. It then round-trips the map through
 * a JSON string into the matching class, with no key checks of its own. getValue's @JsonValue
 * writes the wrapper as the inner operation. Operation classes such as
 * PESDKFileOrientationOperation build instances directly through createOperation.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;

/**
 * Main Operation class. This class holds exactly one operation. And can be serialized and deserialized.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class PESDKFileOperation {

    /**
     * Each constant pairs the "type" string with the class its object is read into.
     * "autoEnhancement" keeps its camel case, but matching ignores case.
     */
    public static enum ONE_OF {
        TRANSFORM_OPERATION("transform", PESDKFileTransformOperation.class),
        ORIENTATION_OPERATION("orientation", PESDKFileOrientationOperation.class),
        FILTER_OPERATION("filter", PESDKFileFilterOperation.class),
        ADJUSTMENTS_OPERATION("adjustments", PESDKFileAdjustmentsOperation.class),
        SPRITE_OPERATION("sprite", PESDKFileSpriteOperation.class),
        FOCUS_OPERATION("focus", PESDKFileFocusOperation.class),
        TRIM_OPERATION("trim", PESDKFileTrimOperation.class),
        AUTO_ENHANCEMENT_OPERATION("autoEnhancement", PESDKFileAutoEnhancementOperation.class)
        ;

        private final String value;
        /**
         * The class fromValue hands to Jackson for the chosen type.
         */
        public final Class clazz;

        private ONE_OF(String value, Class clazz) {
            this.value = value;
            this.clazz = clazz;
        }

        @Override
        @JsonValue
        public String toString() {
            return this.value;
        }
    }

    private final ONE_OF oneOf;
    private final Object value;

    public PESDKFileOperation(ONE_OF oneOf, Object value) {
        this.oneOf = oneOf;
        this.value = value;
    }

    /**
     * Returns null when "type" is missing or no constant's value equals it, ignoring case, or when Jackson cannot map the object into the matching class; in that
     * second case the trace is printed.
     */
    @JsonCreator
    public static PESDKFileOperation fromValue(HashMap<String, Object> obj) throws IOException {
        ObjectMapper mapper = new ObjectMapper();

        // Find ONE_OF key
        String typeKey = (String) obj.get("type");
        ONE_OF oneOfType = null;
        for(ONE_OF oneOfTypeTmp : ONE_OF.values()) {
            // equalsIgnoreCase returns false for a null argument, so a missing "type" simply
            // matches nothing instead of throwing.
            if(oneOfTypeTmp.value.equalsIgnoreCase(typeKey)) {
                oneOfType = oneOfTypeTmp;
                break;
            }
        }

        // Generate class
        if(oneOfType != null) {
            try {
                // Only JsonMappingException is caught. Other IOExceptions raised while writing or
                // reading the JSON string propagate to the caller.
                return new PESDKFileOperation(
                        oneOfType,
                        mapper.readValue(
                                mapper.writeValueAsString(obj),
                                oneOfType.clazz
                        )
                );
            } catch (JsonMappingException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public ONE_OF oneOf() {
        return this.oneOf;
    }

    /**
     * Serialises the wrapper as the held operation object, with no extra wrapping level.
     */
    @JsonValue
    public Object getValue() {
        return value;
    }
}
