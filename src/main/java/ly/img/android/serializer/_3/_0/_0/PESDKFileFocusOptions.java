/*
 * Wraps exactly one focus variant, chosen by the "type" entry of a JSON object. When reading,
 * Jackson passes the raw map to fromValue. It matches "type" against the ONE_OF constants and
 * checks the map's keys against the property names that each constant collected by reflection from
 * its class. It then re-serializes the map and reads it into that class. When writing, getValue's
 * @JsonValue makes the wrapper appear as the inner object itself. Variant classes such as
 * PESDKFileGaussianFocus build instances directly through their createFocusOptions methods.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main Focus class. This class holds exactly one focus type. And can be serialized and deserialized.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class PESDKFileFocusOptions {

    /**
     * Each constant pairs the lower-case "type" string with the class the object is read into,
     * plus that class's required and optional JSON keys.
     */
    public static enum ONE_OF {
        RADIAL("radial", PESDKFileRadialFocus.class),
        MIRRORED("mirrored", PESDKFileMirroredFocus.class),
        LINEAR("linear", PESDKFileLinearFocus.class),
        GAUSSIAN("gaussian", PESDKFileGaussianFocus.class)
        ;


        private final String value;
        private final Class clazz;
        private final String[] requiredFields;
        private final String[] optionalFields;

        /**
         * The scan runs once per constant at enum initialisation and sees only annotated fields,
         * not annotated getters or setters. For PESDKFileGaussianFocus both "type" and "options"
         * are marked required, so requiredFields becomes {"type", "options"} and optionalFields is
         * empty.
         */
        private ONE_OF(String value, Class clazz) {
            this.value = value;
            this.clazz = clazz;

            // Read all json properties. Write them to a string list.
            List<String> fields = new ArrayList<String>();
            List<String> optional = new ArrayList<String>();
            for (Field field : clazz.getDeclaredFields()) {
                JsonProperty annotation = field.getAnnotation(JsonProperty.class);
                if (annotation != null) {
                    String name = annotation.value();
                    name = name == null ? field.getName() : name;
                    if (annotation.required()) {
                        fields.add(name);
                    } else {
                        optional.add(name);
                    }
                }
            }
            requiredFields = fields.toArray(new String[0]);
            optionalFields = optional.toArray(new String[0]);
        }

        @Override
        @JsonValue
        public String toString() {
            return this.value;
        }
    }

    private final static Map<String, ONE_OF> CONSTANTS = new HashMap<String, ONE_OF>();

    static {
        for (ONE_OF c : ONE_OF.values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    /**
     * Always an instance of oneOf's class when built by fromValue; the public constructor does not
     * check that pairing.
     */
    private final ONE_OF oneOf;
    private final Object value;

    public PESDKFileFocusOptions(ONE_OF oneOf, Object value) {
        this.oneOf = oneOf;
        this.value = value;
    }

    /**
     * Returns null when no constant matches the type, when a required key is absent, when an
     * unlisted key is present, or when Jackson cannot map the object; in that last case the trace
     * is printed.
     */
    @JsonCreator
    public static PESDKFileFocusOptions fromValue(HashMap<String, Object> obj) throws IOException {
        // Find all keys
        ArrayList<String> keys = new ArrayList<String>(obj.keySet());
        ObjectMapper mapper = new ObjectMapper();

        // Find ONE_OF key
        String typeKey = (String) obj.get("type");
        ONE_OF oneOfType = null;
        for(ONE_OF oneOfTypeTmp : ONE_OF.values()) {
            // The type is lower-cased before comparing, so "LINEAR" and "Linear" both select
            // LINEAR.
            if(oneOfTypeTmp.value.equals(typeKey.toLowerCase())) {
                oneOfType = oneOfTypeTmp;
                break;
            }
        }

        // Check for Required keys
        if(oneOfType != null) {
            List<String> required = new ArrayList<String>(Arrays.asList(oneOfType.requiredFields));

            // After removing the map's keys, anything left is a required key the map lacks. For
            // example, {type, options} leaves an empty list, while {type} leaves {"options"} and
            // yields null.
            required.removeAll(keys);
            if(required.isEmpty()) {

                // Check for none Required or Optional keys
                List<String> optional = new ArrayList<String>(Arrays.asList(oneOfType.optionalFields));
                // Keys left after removing every known name are unexpected ones. A map with an
                // extra "foo" key therefore yields null, even though the target classes ignore
                // unknown properties.
                List<String> all = new ArrayList<String>(keys);
                all.removeAll(Arrays.asList(oneOfType.requiredFields));
                all.removeAll(optional);
                if (all.isEmpty()) {

                    // Generate class
                    try {
                        // The map is written back to a JSON string so that Jackson applies the
                        // target class's own annotations and nested types when reading it.
                        return new PESDKFileFocusOptions(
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
            }
        }

        return null;
    }

    public ONE_OF oneOf() {
        return this.oneOf;
    }

    /**
     * Serialises the wrapper as the held variant object, with no extra wrapping level.
     */
    @JsonValue
    public Object getValue() {
        return value;
    }
}
