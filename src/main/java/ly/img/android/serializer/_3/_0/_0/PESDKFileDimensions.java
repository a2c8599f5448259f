/*
 * Holds a width and height as Doubles, written in that order, and adds getMax as a helper that is
 * not serialized. Both sides are null until set, and a null side is omitted on write.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"width", "height"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileDimensions {
    @JsonProperty(value = "width", required = true)
    private Double width;
    @JsonProperty(value = "height", required = true)
    private Double height;

    @JsonProperty("width")
    public Double getWidth() {
        return width;
    }

    @JsonProperty("width")
    public PESDKFileDimensions setWidth(double width) {
        this.width = width;
        return this;
    }

    @JsonProperty("height")
    public Double getHeight() {
        return height;
    }

    @JsonProperty("height")
    public PESDKFileDimensions setHeight(double height) {
        this.height = height;
        return this;
    }

    // Without @JsonIgnore, Jackson would treat getMax as a property and write an extra "max" key.
    @JsonIgnore
    public double getMax() {
        // Both sides must be set, because unboxing a null Double throws NullPointerException. For
        // a width of 800 and a height of 400 the result is 800.
        return Math.max(width, height);
    }
}
