/*
 * Defines a mirrored focus by a start point, an end point, a size, a gradient size and a blur
 * radius, written to JSON in that order. All five are marked required in their annotations, but
 * none is checked here; any field still null is left out on write, and unknown keys are ignored on
 * read.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"start", "end", "size", "gradientSize", "blurRadius"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileMirroredFocusOptions {
    @JsonProperty(value = "start", required = true)
    private PESDKFileVector start;
    @JsonProperty(value = "end", required = true)
    private PESDKFileVector end;
    // Size and gradientSize are separate Doubles and nothing here relates them, so a writer must
    // set each one itself.
    @JsonProperty(value = "size", required = true)
    private Double size;
    @JsonProperty(value = "gradientSize", required = true)
    private Double gradientSize;
    @JsonProperty(value = "blurRadius", required = true)
    private Double blurRadius;

    @JsonProperty("start")
    public PESDKFileVector getStart() {
        return start;
    }

    @JsonProperty("start")
    public PESDKFileMirroredFocusOptions setStart(PESDKFileVector start) {
        this.start = start;
        return this;
    }

    @JsonProperty("end")
    public PESDKFileVector getEnd() {
        return end;
    }

    @JsonProperty("end")
    public PESDKFileMirroredFocusOptions setEnd(PESDKFileVector end) {
        this.end = end;
        return this;
    }

    @JsonProperty("size")
    public Double getSize() {
        return size;
    }

    // Each numeric setter takes a primitive double, so a value can be replaced but not cleared
    // back to null once set.
    @JsonProperty("size")
    public PESDKFileMirroredFocusOptions setSize(double size) {
        this.size = size;
        return this;
    }

    @JsonProperty("gradientSize")
    public Double getGradientSize() {
        return gradientSize;
    }

    @JsonProperty("gradientSize")
    public PESDKFileMirroredFocusOptions setGradientSize(double gradientSize) {
        this.gradientSize = gradientSize;
        return this;
    }

    @JsonProperty("blurRadius")
    public Double getBlurRadius() {
        return blurRadius;
    }

    @JsonProperty("blurRadius")
    public PESDKFileMirroredFocusOptions setBlurRadius(double blurRadius) {
        this.blurRadius = blurRadius;
        return this;
    }
}
