/*
 * Pairs the list of points of one drawn stroke with the brush that drew it, written as "points"
 * and then "brush". PESDKFileBrushOptions holds a list of these.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"points", "brush"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFilePath {
    // Points keep the list's order, so the order in the JSON array is the order of the stroke.
    @JsonProperty(value = "points", required = true)
    private List<PESDKFileVector> points;
    @JsonProperty(value = "brush", required = true)
    private PESDKFileBrushFace brush;

    @JsonProperty("points")
    public List<PESDKFileVector> getPoints() {
        return points;
    }

    @JsonProperty("points")
    public PESDKFilePath setPoints(List<PESDKFileVector> points) {
        this.points = points;
        return this;
    }

    @JsonProperty("brush")
    public PESDKFileBrushFace getBrush() {
        return brush;
    }

    @JsonProperty("brush")
    public PESDKFilePath setBrush(PESDKFileBrushFace brush) {
        this.brush = brush;
        return this;
    }
}
