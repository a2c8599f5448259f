/*
 * Holds the paths of a brush operation under the key "paths". Each PESDKFilePath pairs its points
 * with a PESDKFileBrushFace. The list is stored as given, and a null list is omitted on write.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"paths"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileBrushOptions {
    @JsonProperty(value = "paths", required = true)
    private List<PESDKFilePath> paths;

    @JsonProperty("paths")
    public List<PESDKFilePath> getPaths() {
        return paths;
    }

    @JsonProperty("paths")
    public PESDKFileBrushOptions setPaths(List<PESDKFilePath> paths) {
        this.paths = paths;
        return this;
    }
}
