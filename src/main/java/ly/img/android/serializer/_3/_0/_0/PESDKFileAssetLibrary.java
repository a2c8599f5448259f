/*
 * Wraps one PESDKFileAssets under the key "assets", and that object in turn holds the sticker
 * asset list. The key is not marked required, so when assets is null Jackson leaves it out of the
 * output, and unknown keys are ignored on read.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"assets"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileAssetLibrary {
    @JsonProperty("assets")
    private PESDKFileAssets assets;

    @JsonProperty("assets")
    public PESDKFileAssets getAssets() {
        return assets;
    }

    @JsonProperty("assets")
    public PESDKFileAssetLibrary setAssets(PESDKFileAssets assets) {
        this.assets = assets;
        return this;
    }
}
