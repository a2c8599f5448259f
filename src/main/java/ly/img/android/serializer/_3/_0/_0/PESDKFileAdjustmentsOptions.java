/*
 * Jackson bean for the options of an adjustments operation. It holds twelve nullable Double
 * values, each with a getter that reports null as 0 and a setter that returns this for chaining.
 * Unknown JSON keys are ignored on read.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Only nine names are listed here. whites, blacks and temperature are still serialized, but
 * Jackson places unlisted properties after the listed ones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "brightness",
        "saturation",
        "contrast",
        "exposure",
        "shadows",
        "highlights",
        "clarity",
        "gamma",
        "sharpness"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileAdjustmentsOptions {

    // Every field stays null until a setter or the JSON gives it a value.
    @JsonProperty("brightness")
    @JsonPropertyDescription("")
    private Double brightness;
    @JsonProperty("saturation")
    @JsonPropertyDescription("")
    private Double saturation;
    @JsonProperty("contrast")
    @JsonPropertyDescription("")
    private Double contrast;
    @JsonProperty("exposure")
    @JsonPropertyDescription("")
    private Double exposure;
    @JsonProperty("shadows")
    @JsonPropertyDescription("")
    private Double shadows;
    @JsonProperty("highlights")
    @JsonPropertyDescription("")
    private Double highlights;
    @JsonProperty("clarity")
    @JsonPropertyDescription("")
    private Double clarity;
    @JsonProperty("gamma")
    @JsonPropertyDescription("")
    private Double gamma;
    // whites, blacks and temperature have no entry in the property order above, so they follow the
    // nine ordered properties in the output.
    @JsonProperty("whites")
    @JsonPropertyDescription("")
    private Double whites;
    @JsonProperty("blacks")
    @JsonPropertyDescription("")
    private Double blacks;
    @JsonProperty("temperature")
    @JsonPropertyDescription("")
    private Double temperature;
    @JsonProperty("sharpness")
    @JsonPropertyDescription("")
    private Double sharpness;

    @JsonProperty("brightness")
    public Double getBrightness() {
        // The ternary promotes both sides to double, so a null field gives 0.0, boxed back into a
        // Double. Callers never get null from any getter here, even though the return type allows
        // it.
        return brightness == null ? 0 : brightness;
    }

    @JsonProperty("brightness")
    public PESDKFileAdjustmentsOptions setBrightness(double brightness) {
        // The parameter is a primitive, so a setter can never clear a field back to null. Passing
        // a null Double would fail on unboxing at the call site.
        this.brightness = brightness;
        return this;
    }

    @JsonProperty("saturation")
    public Double getSaturation() {
        return saturation == null ? 0 : saturation;
    }

    @JsonProperty("saturation")
    public PESDKFileAdjustmentsOptions setSaturation(double saturation) {
        this.saturation = saturation;
        return this;
    }


    @JsonProperty("contrast")
    public Double getContrast() {
        return contrast == null ? 0 : contrast;
    }

    @JsonProperty("contrast")
    public PESDKFileAdjustmentsOptions setContrast(double contrast) {
        this.contrast = contrast;
        return this;
    }

    @JsonProperty("exposure")
    public Double getExposure() {
        // An unset exposure reads as 0.0, the same default as brightness.
        return exposure == null ? 0 : exposure;
    }

    @JsonProperty("exposure")
    public PESDKFileAdjustmentsOptions setExposure(double exposure) {
        this.exposure = exposure;
        return this;
    }

    @JsonProperty("shadows")
    public Double getShadows() {
        // An unset shadows value reads as 0.0.
        return shadows == null ? 0 : shadows;
    }

    @JsonProperty("shadows")
    public PESDKFileAdjustmentsOptions setShadows(double shadows) {
        this.shadows = shadows;
        return this;
    }

    @JsonProperty("highlights")
    public Double getHighlights() {
        // An unset highlights value reads as 0.0.
        return highlights == null ? 0 : highlights;
    }

    @JsonProperty("highlights")
    public PESDKFileAdjustmentsOptions setHighlights(double highlights) {
        this.highlights = highlights;
        return this;
    }

    @JsonProperty("clarity")
    public Double getClarity() {
        return clarity == null ? 0 : clarity;
    }

    @JsonProperty("clarity")
    public PESDKFileAdjustmentsOptions setClarity(double clarity) {
        this.clarity = clarity;
        return this;
    }

    @JsonProperty("gamma")
    public Double getGamma() {
        // An unset gamma also reads as 0.0, the same default every field here uses.
        return gamma == null ? 0 : gamma;
    }

    @JsonProperty("gamma")
    public PESDKFileAdjustmentsOptions setGamma(double gamma) {
        this.gamma = gamma;
        return this;
    }

    @JsonProperty("whites")
    public Double getWhites() {
        // whites reads as 0.0 when unset, like the nine ordered properties.
        return whites == null ? 0 : whites;
    }

    @JsonProperty("whites")
    public PESDKFileAdjustmentsOptions setWhites(double whites) {
        this.whites = whites;
        return this;
    }

    @JsonProperty("blacks")
    public Double getBlacks() {
        return blacks == null ? 0 : blacks;
    }

    @JsonProperty("blacks")
    public PESDKFileAdjustmentsOptions setBlacks(double blacks) {
        this.blacks = blacks;
        return this;
    }

    @JsonProperty("temperature")
    public Double getTemperature() {
        // An unset temperature reads as 0.0.
        return temperature == null ? 0 : temperature;
    }

    @JsonProperty("temperature")
    public PESDKFileAdjustmentsOptions setTemperature(double temperature) {
        this.temperature = temperature;
        return this;
    }

    @JsonProperty("sharpness")
    public Double getSharpness() {
        // An unset sharpness reads as 0.0, keeping the same null-to-zero rule as every getter in
        // this class.
        return sharpness == null ? 0 : sharpness;
    }

    @JsonProperty("sharpness")
    public PESDKFileAdjustmentsOptions setSharpness(double sharpness) {
        this.sharpness = sharpness;
        return this;
    }

}
