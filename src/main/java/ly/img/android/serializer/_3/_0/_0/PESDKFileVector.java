/*
 * Holds a 2D point as x and y Doubles for the focus, path, text design and transform options, and
 * getValue gives the point as floats for code that works in float arrays.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"x", "y"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileVector {
    // Both coordinates are null until set; a null one is left out on write, and it makes getValue
    // throw.
    @JsonProperty(value = "x", required = true)
    private Double x;
    @JsonProperty(value = "y", required = true)
    private Double y;

    @JsonProperty("x")
    public Double getX() {
        return x;
    }

    // The primitive parameter means a coordinate can be changed but never reset to null through
    // this setter.
    @JsonProperty("x")
    public PESDKFileVector setX(double x) {
        this.x = x;
        return this;
    }

    @JsonProperty("y")
    public Double getY() {
        return y;
    }

    @JsonProperty("y")
    public PESDKFileVector setY(double y) {
        this.y = y;
        return this;
    }

    /**
     * Returns a new {x, y} array on every call, so callers may map it in place.
     */
    @JsonIgnore
    public float[] getValue() {
        // Both x and y must be set, because floatValue on a null Double throws
        // NullPointerException. For x 0.25 and y 0.5 the result is {0.25f, 0.5f}.
        return new float[]{x.floatValue(), y.floatValue()};
    }
}
