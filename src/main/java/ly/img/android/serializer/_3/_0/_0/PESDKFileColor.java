package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

/**
 * A colour as the JSON array [red, green, blue, alpha], each component in 0..1.
 */
public class PESDKFileColor extends ArrayList<Double> {

    public PESDKFileColor() {
    }

    public PESDKFileColor(List<Double> color) {
        super(color);
    }

    /**
     * Replaces the components with those of an ARGB colour int.
     */
    public PESDKFileColor setColor(int color) {
        clear();
        add(((color >> 16) & 0xff) / 255.0);
        add(((color >> 8) & 0xff) / 255.0);
        add((color & 0xff) / 255.0);
        add((color >>> 24) / 255.0);
        return this;
    }

    /**
     * Returns the colour as an ARGB int; missing components count as 0.
     */
    @JsonIgnore
    public int getValue() {
        int[] shifts = {16, 8, 0, 24};
        int value = 0;
        for (int i = 0; i < shifts.length && i < size(); i++) {
            value |= (int) Math.round(get(i) * 255) << shifts[i];
        }
        return value;
    }
}
