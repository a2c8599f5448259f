/*
 * Holds a color as an rgba value plus an optional srgba value, each a PESDKFileColor. rgba is
 * written first, and srgba is left out while null.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"rgba", "srgba"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileSuperColor {
    @JsonProperty(value = "rgba", required = true)
    private PESDKFileColor rgba = new PESDKFileColor();
    @JsonProperty("srgba")
    private PESDKFileColor srgba = null;

    @JsonProperty("rgba")
    public PESDKFileColor getRgba() {
        return rgba;
    }

    @JsonProperty("rgba")
    public PESDKFileSuperColor setRgba(List<Double> rgba) {
        // A PESDKFileColor argument is stored as that same object, not copied. Any other list is
        // passed to the PESDKFileColor(List) constructor, so callers and JSON input can supply a
        // plain List<Double>.
        this.rgba = rgba instanceof PESDKFileColor ? (PESDKFileColor) rgba : new PESDKFileColor(rgba);
        return this;
    }


    @JsonProperty("srgba")
    public PESDKFileColor getSrgba() {
        return srgba;
    }

    @JsonProperty("srgba")
    public PESDKFileSuperColor setSrgba(List<Double> srgba) {
        this.srgba = srgba instanceof PESDKFileColor ? (PESDKFileColor) srgba : new PESDKFileColor(srgba);
        return this;
    }


}
