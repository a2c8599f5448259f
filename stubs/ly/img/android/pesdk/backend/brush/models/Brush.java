package ly.img.android.pesdk.backend.brush.models;

/**
 * Stand-in for the host editor's brush: radius relative to the image, hardness and colour.
 */
public class Brush {
    public final double radius;
    public final double hardness;
    public final int color;

    public Brush(double radius, double hardness, int color) {
        this.radius = radius;
        this.hardness = hardness;
        this.color = color;
    }
}
