package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.Matrix;

/**
 * Stand-in for the host editor's transformation: an android.graphics.Matrix.
 */
public class Transformation extends Matrix {
    public static Transformation permanent() {
        return new Transformation();
    }
}
