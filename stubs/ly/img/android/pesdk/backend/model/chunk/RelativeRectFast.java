package ly.img.android.pesdk.backend.model.chunk;

/**
 * Stand-in for the host editor's relative rectangle: edges as fractions of the image's width and
 * height.
 */
public class RelativeRectFast {
    private final double left;
    private final double top;
    private final double right;
    private final double bottom;

    /**
     * The aspect is that of the image the rectangle is relative to; the stand-in keeps no use for
     * it.
     */
    public RelativeRectFast(double left, double top, double right, double bottom, double aspect) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public double left() {
        return left;
    }

    public double top() {
        return top;
    }

    public double right() {
        return right;
    }

    public double bottom() {
        return bottom;
    }

    public double width() {
        return right - left;
    }

    public double height() {
        return bottom - top;
    }

    public double centerX() {
        return (left + right) / 2;
    }

    public double centerY() {
        return (top + bottom) / 2;
    }
}
