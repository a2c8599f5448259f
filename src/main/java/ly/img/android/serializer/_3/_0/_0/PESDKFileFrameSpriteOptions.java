/*
 * Picks a frame by identifier, with an optional size and alpha, written in that order. Only
 * identifier is marked required. Size and alpha stay null, and so stay out of the output, unless a
 * writer sets them. Unknown keys in the input are ignored on read.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"identifier", "size", "alpha"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileFrameSpriteOptions {
    @JsonProperty(value = "identifier", required = true)
    private String identifier;
    // Not marked required, so a file that lacks this key reads in with size left null.
    @JsonProperty("size")
    private Double size;
    @JsonProperty("alpha")
    private Double alpha;

    @JsonProperty("identifier")
    public String getIdentifier() {
        return identifier;
    }

    @JsonProperty("identifier")
    public PESDKFileFrameSpriteOptions setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    @JsonProperty("size")
    public Double getSize() {
        return size;
    }

    @JsonProperty("size")
    public PESDKFileFrameSpriteOptions setSize(double size) {
        this.size = size;
        return this;
    }

    @JsonProperty("alpha")
    public Double getAlpha() {
        return alpha;
    }

    // Setting alpha boxes the double. A JSON null read through this setter arrives as 0.0 under
    // Jackson's default handling of nulls for primitives.
    @JsonProperty("alpha")
    public PESDKFileFrameSpriteOptions setAlpha(double alpha) {
        this.alpha = alpha;
        return this;
    }
}
