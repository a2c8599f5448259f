/*
 * Defines a linear focus by a start point, an end point and a blur radius, written in that order.
 * All three are marked required. The two points are PESDKFileVector objects, and the radius is a
 * Double that is null until set.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"start", "end", "blurRadius"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileLinearFocusOptions {
    // Holds the caller's vector reference, not a copy, so the start and end set by a writer can
    // still be changed after the setter runs.
    @JsonProperty(value = "start", required = true)
    private PESDKFileVector start;
    @JsonProperty(value = "end", required = true)
    private PESDKFileVector end;
    @JsonProperty(value = "blurRadius", required = true)
    private Double blurRadius;

    @JsonProperty("start")
    public PESDKFileVector getStart() {
        return start;
    }

    @JsonProperty("start")
    public PESDKFileLinearFocusOptions setStart(PESDKFileVector start) {
        this.start = start;
        return this;
    }

    @JsonProperty("end")
    public PESDKFileVector getEnd() {
        return end;
    }

    @JsonProperty("end")
    public PESDKFileLinearFocusOptions setEnd(PESDKFileVector end) {
        this.end = end;
        return this;
    }

    @JsonProperty("blurRadius")
    public Double getBlurRadius() {
        return blurRadius;
    }

    @JsonProperty("blurRadius")
    public PESDKFileLinearFocusOptions setBlurRadius(double blurRadius) {
        this.blurRadius = blurRadius;
        return this;
    }
}
