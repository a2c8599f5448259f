package ly.img.android.pesdk.utils;

import android.graphics.Matrix;

/**
 * Stand-in for the host editor's point list: x, y pairs in one float array.
 */
public class FloatPointList {
    private final float[] points;

    public FloatPointList(float[] points) {
        this.points = points.clone();
    }

    public FloatPointList mapPoints(Matrix matrix) {
        matrix.mapPoints(points);
        return this;
    }

    public float[] createArray() {
        return points.clone();
    }
}
