/*
 * Orientation settings: a rotation and two flip flags, all optional. Each getter replaces an unset
 * value with a default, 0 or false. Because Jackson reads properties through these annotated
 * getters when writing, the three keys appear in the output even when unset, despite NON_NULL.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "rotation",
        "flipVertically",
        "flipHorizontally"
})
@JsonIgnoreProperties(ignoreUnknown=true)
public class PESDKFileOrientationOptions {

    @JsonProperty("rotation")
    private Integer rotation;
    @JsonProperty("flipVertically")
    private Boolean flipVertically;
    @JsonProperty("flipHorizontally")
    private Boolean flipHorizontally;

    public PESDKFileOrientationOptions() {
    }

    @JsonProperty("rotation")
    public Integer getRotation() {
        // An unset rotation reads and serialises as 0.
        return rotation == null ? 0 : rotation;
    }

    // Takes a primitive int, so a null rotation cannot be set through this setter.
    @JsonProperty("rotation")
    public PESDKFileOrientationOptions setRotation(int rotation) {
        this.rotation = rotation;
        return this;
    }

    @JsonProperty("flipVertically")
    public Boolean getFlipVertically() {
        // Unset reads as false; the same holds for flipHorizontally.
        return flipVertically == null ? false : flipVertically;
    }

    @JsonProperty("flipVertically")
    public PESDKFileOrientationOptions setFlipVertically(Boolean flipVertically) {
        this.flipVertically = flipVertically;
        return this;
    }

    @JsonProperty("flipHorizontally")
    public Boolean getFlipHorizontally() {
        return flipHorizontally == null ? false : flipHorizontally;
    }

    @JsonProperty("flipHorizontally")
    public PESDKFileOrientationOptions setFlipHorizontally(Boolean flipHorizontally) {
        this.flipHorizontally = flipHorizontally;
        return this;
    }

}
