/*
 * Holds the sticker assets as a list under the key "stickerAssets", nested inside
 * PESDKFileAssetLibrary. A null list is omitted on write, while an empty list is still written as
 * [].
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"stickerAssets"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileAssets {
    @JsonProperty("stickerAssets")
    private List<PESDKFileStickerAsset> stickerAssets;

    @JsonProperty("stickerAssets")
    public List<PESDKFileStickerAsset> getStickerAssets() {
        return stickerAssets;
    }

    // Stores the caller's list reference as it is, without copying it, so later changes to that
    // list show up in what is written.
    @JsonProperty("stickerAssets")
    public PESDKFileAssets setStickerAssets(List<PESDKFileStickerAsset> stickerAssets) {
        this.stickerAssets = stickerAssets;
        return this;
    }
}
