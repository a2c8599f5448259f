package ly.img.android.pesdk.utils;

import android.net.Uri;

/**
 * Stand-in for the host editor's Uri helper.
 */
public class UriHelper {
    /**
     * A data Uri that holds the given base64 image data.
     */
    public static Uri createFromBase64String(String base64) {
        return Uri.parse("data:;base64," + base64);
    }
}
