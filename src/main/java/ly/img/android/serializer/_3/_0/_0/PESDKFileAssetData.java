/*
 * Holds one asset payload as two strings, "type" and "data", which Jackson reads and writes;
 * PESDKFileStickerAsset refers to it through its raster field. Keys are written type first, null
 * fields are left out of the output, and unknown keys in the input are skipped instead of failing
 * the read.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"type", "data"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileAssetData {
    @JsonProperty(value = "type", required = true)
    private String type;
    @JsonProperty(value = "data", required = true)
    private String data;

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("type")
    public PESDKFileAssetData setType(String type) {
        this.type = type;
        // Returning this lets a writer chain setType(...).setData(...) while it builds the object.
        return this;
    }

    @JsonProperty("data")
    public String getData() {
        return data;
    }

    @JsonProperty("data")
    public PESDKFileAssetData setData(String data) {
        this.data = data;
        return this;
    }
}
