/*
 * Plain Jackson bean with three adjustment values: brightness, saturation and contrast. Each is
 * kept as a nullable Double, and its getter reports an unset value as 0. Setters return this for
 * chaining, and unknown JSON keys are skipped on read.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "brightness",
        "saturation",
        "contrast"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileAdjustments {

    // Null until a setter or the JSON sets it. The getter hides that null behind 0.
    @JsonProperty("brightness")
    @JsonPropertyDescription("")
    private Double brightness;
    @JsonProperty("saturation")
    @JsonPropertyDescription("")
    private Double saturation;
    @JsonProperty("contrast")
    @JsonPropertyDescription("")
    private Double contrast;

    @JsonProperty("brightness")
    public double getBrightness() {
        // Returns 0.0 instead of unboxing a null. For example, JSON holding only "contrast" gives
        // getBrightness() == 0.0.
        return brightness == null ? 0 : brightness;
    }

    @JsonProperty("brightness")
    public PESDKFileAdjustments setBrightness(double brightness) {
        // The primitive argument is boxed, so once set the field can never return to null.
        this.brightness = brightness;
        return this;
    }

    @JsonProperty("saturation")
    public double getSaturation() {
        return saturation == null ? 0 : saturation;
    }

    @JsonProperty("saturation")
    public PESDKFileAdjustments setSaturation(double saturation) {
        this.saturation = saturation;
        return this;
    }

    @JsonProperty("contrast")
    public double getContrast() {
        return contrast == null ? 0 : contrast;
    }

    @JsonProperty("contrast")
    public PESDKFileAdjustments setContrast(double contrast) {
        this.contrast = contrast;
        return this;
    }

}
