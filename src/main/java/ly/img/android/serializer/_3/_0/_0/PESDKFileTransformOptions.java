/*
 * Describes a transform by a start and an end vector, with an optional rotation, dimensions and
 * identifier, written in that order. Start and end are marked required, and the other three are
 * not. The nested PESDKFileDimensions carries its own width and height, and an unset field is
 * dropped on write.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"start", "end", "rotation", "dimensions", "identifier"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileTransformOptions {
    @JsonProperty(value = "start", required = true)
    private PESDKFileVector start;
    @JsonProperty(value = "end", required = true)
    private PESDKFileVector end;
    // Optional: a null rotation is omitted when written, so a reader sees no rotation key at all.
    @JsonProperty("rotation")
    private Double rotation;
    // Held by reference. Calling getMax on these dimensions needs both width and height set first.
    @JsonProperty("dimensions")
    private PESDKFileDimensions dimensions;
    // Optional, and not checked against any asset here; whatever string is set is written as it
    // is.
    @JsonProperty("identifier")
    private String identifier;

    @JsonProperty("start")
    public PESDKFileVector getStart() {
        return start;
    }

    @JsonProperty("start")
    public PESDKFileTransformOptions setStart(PESDKFileVector start) {
        this.start = start;
        return this;
    }

    @JsonProperty("end")
    public PESDKFileVector getEnd() {
        return end;
    }

    @JsonProperty("end")
    public PESDKFileTransformOptions setEnd(PESDKFileVector end) {
        this.end = end;
        return this;
    }

    @JsonProperty("rotation")
    public Double getRotation() {
        return rotation;
    }

    @JsonProperty("rotation")
    public PESDKFileTransformOptions setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }

    @JsonProperty("dimensions")
    public PESDKFileDimensions getDimensions() {
        return dimensions;
    }

    @JsonProperty("dimensions")
    public PESDKFileTransformOptions setDimensions(PESDKFileDimensions dimensions) {
        this.dimensions = dimensions;
        return this;
    }

    @JsonProperty("identifier")
    public String getIdentifier() {
        return identifier;
    }

    @JsonProperty("identifier")
    public PESDKFileTransformOptions setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }
}
