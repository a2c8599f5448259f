/*
 * Describes an image by media type, integer width and height, and optional data, written in that
 * order. Type, width and height are marked required, and data is not.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"type", "width", "height", "data"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileImage {
    @JsonProperty(value = "type", required = true)
    private String type;
    @JsonProperty(value = "width", required = true)
    private Integer width;
    @JsonProperty(value = "height", required = true)
    private Integer height;
    // The fixture files describe the image with type, width and height only, so when such a file
    // is read, data stays null and is left out when the file is written again.
    @JsonProperty("data")
    private String data;

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("type")
    public PESDKFileImage setType(String type) {
        this.type = type;
        return this;
    }

    @JsonProperty("width")
    public Integer getWidth() {
        return width;
    }

    // Width and height are Integers rather than Doubles, so a fractional JSON value does not keep
    // its fraction here.
    @JsonProperty("width")
    public PESDKFileImage setWidth(int width) {
        this.width = width;
        return this;
    }

    @JsonProperty("height")
    public Integer getHeight() {
        return height;
    }

    @JsonProperty("height")
    public PESDKFileImage setHeight(int height) {
        this.height = height;
        return this;
    }

    @JsonProperty("data")
    public String getData() {
        return data;
    }

    @JsonProperty("data")
    public PESDKFileImage setData(String data) {
        this.data = data;
        return this;
    }
}
