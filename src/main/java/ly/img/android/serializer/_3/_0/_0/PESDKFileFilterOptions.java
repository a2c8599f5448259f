/*
 * Names a filter by identifier and gives its intensity, written as JSON keys identifier and then
 * intensity. Both keys are marked required in their annotations, but nothing here checks that they
 * are set; an unset field is simply left out on write.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"identifier", "intensity"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileFilterOptions {
    @JsonProperty(value = "identifier", required = true)
    private String identifier;
    @JsonProperty(value = "intensity", required = true)
    private Double intensity;

    @JsonProperty("identifier")
    public String getIdentifier() {
        return identifier;
    }

    @JsonProperty("identifier")
    public PESDKFileFilterOptions setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    @JsonProperty("intensity")
    public Double getIntensity() {
        return intensity;
    }

    // The primitive parameter means intensity can be set but never reset to null through the
    // setter.
    @JsonProperty("intensity")
    public PESDKFileFilterOptions setIntensity(double intensity) {
        this.intensity = intensity;
        return this;
    }
}
