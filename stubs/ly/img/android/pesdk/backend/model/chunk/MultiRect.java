package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.RectF;

/**
 * Stand-in for the host editor's pooled rectangle: a plain RectF here, so recycling frees nothing.
 */
public class MultiRect extends RectF {
    private MultiRect(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
    }

    public static MultiRect obtain(float left, float top, float right, float bottom) {
        return new MultiRect(left, top, right, bottom);
    }

    public MultiRect obtainRounded() {
        return new MultiRect(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
    }

    public float calculateAspect() {
        return width() / height();
    }

    public void recycle() {
    }
}
