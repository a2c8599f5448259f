/*
 * Ties an identifier to an optional raster payload held in a PESDKFileAssetData, and
 * PESDKFileAssets lists these. Only identifier is marked required, so an asset may be written with
 * its identifier alone.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"identifier", "raster"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileStickerAsset {
    @JsonProperty(value = "identifier", required = true)
    private String identifier;
    // When raster is null, the asset is written as just {"identifier": ...}.
    @JsonProperty("raster")
    private PESDKFileAssetData raster;

    @JsonProperty("identifier")
    public String getIdentifier() {
        return identifier;
    }

    @JsonProperty("identifier")
    public PESDKFileStickerAsset setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    @JsonProperty("raster")
    public PESDKFileAssetData getRaster() {
        return raster;
    }

    @JsonProperty("raster")
    public PESDKFileStickerAsset setRaster(PESDKFileAssetData raster) {
        this.raster = raster;
        return this;
    }
}
