/*
 * Wraps one concrete sprite object together with a ONE_OF tag naming its kind, and picks that kind
 * while reading JSON. On write, @JsonValue on getValue makes the wrapper vanish, so the inner
 * object is serialized directly. On read, Jackson hands fromValue the raw object as a map. It
 * matches the "type" key to a ONE_OF, checks the key set against the field lists that ONE_OF
 * gathered by reflection, and reads the map as the target class. A missing or unknown type, a
 * key-set mismatch or a mapping failure yields null.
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

@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileSprite {

    private static final Map<String, ONE_OF> CONSTANTS = new HashMap<String, ONE_OF>();

    static {
        for (ONE_OF one : ONE_OF.values()) {
            CONSTANTS.put(one.value, one);
        }
    }

    @JsonValue
    public Object getValue() {
        return this.value;
    }

    private final Object value;
    private final ONE_OF oneOf;

    public PESDKFileSprite(ONE_OF oneOf, Object value) {
        this.oneOf = oneOf;
        this.value = value;
    }

    public ONE_OF oneOf() {
        return oneOf;
    }


    @JsonCreator
    public static PESDKFileSprite fromValue(HashMap<String, Object> objectHashMap) throws IOException {
        ArrayList<String> nodeKeys = new ArrayList<String>(objectHashMap.keySet());
        ObjectMapper objectMapper = new ObjectMapper();
        // A non-string "type" value fails this cast with ClassCastException. A missing key gives
        // null, which matches no kind below because equalsIgnoreCase(null) is false.
        String nodeType = (String) objectHashMap.get("type");

        ONE_OF foundOne = null;
        // Matching ignores case, so "Overlay" selects OVERLAY here.
        for (ONE_OF one : ONE_OF.values()) {
            if (one.value.equalsIgnoreCase(nodeType)) {
                foundOne = one;
                break;
            }
        }

        // Accept only if all required keys are present and no keys beyond the known ones
        if (foundOne != null) {
            // First test: required names minus the keys present must be empty. For OVERLAY,
            // required is [type, options], so {"type":"overlay"} leaves [options] and the method
            // returns null.
            ArrayList<String> leftKeys = new ArrayList<String>(Arrays.asList(foundOne.requiredFields));
            leftKeys.removeAll(nodeKeys);

            if (leftKeys.isEmpty()) {
                ArrayList<String> allKeys = new ArrayList<String>(Arrays.asList(foundOne.optionalFields));
                // Second test: keys present minus the required and optional names must be empty.
                // An extra top-level key such as "foo" therefore rejects the object, even though
                // the target classes ignore unknown keys.
                leftKeys = new ArrayList<String>(nodeKeys);
                leftKeys.removeAll(Arrays.asList(foundOne.requiredFields));
                leftKeys.removeAll(allKeys);

                if (leftKeys.isEmpty()) {
                    try {
                        // Round-trips through a JSON string so Jackson binds the map using the
                        // target class's own annotations. A JsonMappingException is printed and
                        // falls through to null, while other IOExceptions propagate.
                        return new PESDKFileSprite(
                                foundOne,
                                objectMapper.readValue(objectMapper.writeValueAsString(objectHashMap), foundOne.clazz)
                        );
                    } catch (JsonMappingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    public enum ONE_OF {
        STICKER("sticker", PESDKFileStickerSprite.class),
        TEXT("text", PESDKFileTextSprite.class),
        TEXT_DESIGN("textdesign", PESDKFileTextDesignSprite.class),
        BRUSH("brush", PESDKFileBrushSprite.class),
        OVERLAY("overlay", PESDKFileOverlaySprite.class),
        FRAME("frame", PESDKFileFrameSprite.class);

        private final String value;
        private final Class clazz;
        private final String[] requiredFields;
        private final String[] optionalFields;

        ONE_OF(String value, Class clazz) {
            this.value = value;
            this.clazz = clazz;

            // Collect the JSON property names of the target class, split by required flag
            final List<String> required = new ArrayList<String>();
            final List<String> optional = new ArrayList<String>();

            for (Field field : clazz.getDeclaredFields()) {
                final JsonProperty annotation = field.getAnnotation(JsonProperty.class);
                if (annotation != null) {
                    String name = annotation.value();
                    if (name == null) {
                        name = field.getName();
                    }
                    if (annotation.required()) {
                        required.add(name);
                    } else {
                        optional.add(name);
                    }
                }
            }

            requiredFields = required.toArray(new String[]{});
            optionalFields = optional.toArray(new String[]{});
        }

        @JsonValue
        @Override
        public String toString() {
            return this.value;
        }
    }
}
