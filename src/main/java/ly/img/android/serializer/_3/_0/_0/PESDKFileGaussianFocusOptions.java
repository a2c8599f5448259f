/*
 * Carries the single blur radius of a gaussian focus, under the key "blurRadius". The field is
 * null until set and is omitted on write while null.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"blurRadius"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileGaussianFocusOptions {
    @JsonProperty(value = "blurRadius", required = true)
    private Double blurRadius;

    @JsonProperty("blurRadius")
    public Double getBlurRadius() {
        return blurRadius;
    }

    @JsonProperty("blurRadius")
    public PESDKFileGaussianFocusOptions setBlurRadius(double blurRadius) {
        this.blurRadius = blurRadius;
        return this;
    }
}
