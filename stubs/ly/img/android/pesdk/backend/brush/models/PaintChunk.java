package ly.img.android.pesdk.backend.brush.models;

import ly.img.android.pesdk.utils.FloatPointList;

/**
 * Stand-in for the host editor's paint chunk: one stroke, its points in relative image
 * coordinates, drawn with one brush.
 */
public class PaintChunk {
    public final Brush brush;
    public final FloatPointList points;

    public PaintChunk(Brush brush, float[] points) {
        this.brush = brush;
        this.points = new FloatPointList(points);
    }
}
