/*
 * JSON metadata naming the platform, a version string and a creation timestamp, all three marked
 * required. The timestamp is always stored as a formatted string: setCreatedAt formats a Date into
 * it, and getCreatedAtDate parses it back with the same pattern.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "platform",
        "version",
        "createdAt"
})
@JsonIgnoreProperties(ignoreUnknown=true)
public class PESDKFileMeta {

    @JsonProperty(value="platform", required = true)
    private PESDKFileMeta.Platform platform;
    @JsonProperty(value="version", required = true)
    private String version;
    // Kept as text, so the value read from JSON is stored as given and only parsed on request.
    @JsonProperty(value="createdAt", required = true)
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    private String createdAt;

    public PESDKFileMeta() {
    }

    @JsonProperty("platform")
    public PESDKFileMeta.Platform getPlatform() {
        return platform;
    }

    @JsonProperty("platform")
    public PESDKFileMeta setPlatform(PESDKFileMeta.Platform platform) {
        this.platform = platform;
        return this;
    }

    @JsonProperty("version")
    public String getVersion() {
        return version;
    }

    @JsonProperty("version")
    public PESDKFileMeta setVersion(String version) {
        this.version = version;
        return this;
    }

    @JsonProperty("createdAt")
    public String getCreatedAt() {
        return createdAt;
    }

    // A trailing "Z" is rewritten as "+00:00" so that the numeric-offset pattern can read UTC
    // stamps. If parsing fails, the trace is printed and the current time, set before the try, is
    // returned.
    @JsonIgnore
    public Date getCreatedAtDate() {
        // Starts as the current time, which becomes the fallback result when the string does not
        // parse.
        Date created = new Date();
        try {
            // A new formatter is created per call, so no formatter instance is shared between
            // calls.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            created = format.parse(createdAt.replace("Z","+00:00"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return created;
    }

    // Formats in the JVM's default time zone, with a numeric offset suffix from the pattern's zone
    // letters.
    @JsonProperty("createdAt")
    public PESDKFileMeta setCreatedAt(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        this.createdAt = sdf.format(date);
        return this;
    }

    // Platform tags, written as their lower-case strings.
    public static enum Platform {

        HTML_5 ("html5"),
        IOS ("ios"),
        ANDROID ("android");
        private final String value;
        private final static Map<String, PESDKFileMeta.Platform> CONSTANTS = new HashMap<String, PESDKFileMeta.Platform>();

        static {
            for (PESDKFileMeta.Platform c: values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        private Platform(String value) {
            this.value = value;
        }

        @Override
        @JsonValue
        public String toString() {
            return this.value;
        }

        /**
         * Lower-cases the input first, so "IOS" maps to IOS. A null input yields ANDROID, and any
         * other unknown string throws IllegalArgumentException.
         */
        @JsonCreator
        public static PESDKFileMeta.Platform fromValue(String value) {
            PESDKFileMeta.Platform constant = value != null ? CONSTANTS.get(value.toLowerCase()) : PESDKFileMeta.Platform.ANDROID;
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }
    }
}
