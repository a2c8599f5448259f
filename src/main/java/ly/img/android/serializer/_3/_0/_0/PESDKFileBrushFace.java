/*
 * Describes the brush that one drawn path uses: a size, a hardness and a PESDKFileSuperColor,
 * serialized as JSON keys in that order. Each PESDKFilePath carries one of these. All three fields
 * start as null and stay out of the output until they are set.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"size", "hardness", "color"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileBrushFace {
    // The three fields are marked required only in their annotations; nothing in this class checks
    // that they are set before the object is written.
    @JsonProperty(value = "size", required = true)
    private Double size;
    @JsonProperty(value = "hardness", required = true)
    private Double hardness;
    @JsonProperty(value = "color", required = true)
    private PESDKFileSuperColor color;

    @JsonProperty("size")
    public Double getSize() {
        return size;
    }

    // Takes a primitive double, so a setter call can never store null. Once set, the value cannot
    // be cleared back to null through this class.
    @JsonProperty("size")
    public PESDKFileBrushFace setSize(double size) {
        this.size = size;
        return this;
    }

    @JsonProperty("hardness")
    public Double getHardness() {
        return hardness;
    }

    @JsonProperty("hardness")
    public PESDKFileBrushFace setHardness(double hardness) {
        this.hardness = hardness;
        return this;
    }

    @JsonProperty("color")
    public PESDKFileSuperColor getColor() {
        return color;
    }

    @JsonProperty("color")
    public PESDKFileBrushFace setColor(PESDKFileSuperColor color) {
        this.color = color;
        return this;
    }
}
