/*
 * Defines a radial focus by start and end vectors, a gradient radius and a blur radius, written in
 * that order. All four are marked required in their annotations. As with the other focus options,
 * each field is null until set, and null fields are dropped on write.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"start", "end", "gradientRadius", "blurRadius"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileRadialFocusOptions {
    @JsonProperty(value = "start", required = true)
    private PESDKFileVector start;
    @JsonProperty(value = "end", required = true)
    private PESDKFileVector end;
    // Its JSON key, "gradientRadius", differs from the "gradientSize" used by the mirrored focus,
    // so the two classes cannot share one key set.
    @JsonProperty(value = "gradientRadius", required = true)
    private Double gradientRadius;
    @JsonProperty(value = "blurRadius", required = true)
    private Double blurRadius;

    @JsonProperty("start")
    public PESDKFileVector getStart() {
        return start;
    }

    @JsonProperty("start")
    public PESDKFileRadialFocusOptions setStart(PESDKFileVector start) {
        this.start = start;
        return this;
    }

    @JsonProperty("end")
    public PESDKFileVector getEnd() {
        return end;
    }

    @JsonProperty("end")
    public PESDKFileRadialFocusOptions setEnd(PESDKFileVector end) {
        this.end = end;
        return this;
    }

    @JsonProperty("gradientRadius")
    public Double getGradientRadius() {
        return gradientRadius;
    }

    // Returns this, so a writer can set start, end and both radii in one chained expression.
    @JsonProperty("gradientRadius")
    public PESDKFileRadialFocusOptions setGradientRadius(double gradientRadius) {
        this.gradientRadius = gradientRadius;
        return this;
    }

    @JsonProperty("blurRadius")
    public Double getBlurRadius() {
        return blurRadius;
    }

    @JsonProperty("blurRadius")
    public PESDKFileRadialFocusOptions setBlurRadius(double blurRadius) {
        this.blurRadius = blurRadius;
        return this;
    }
}
