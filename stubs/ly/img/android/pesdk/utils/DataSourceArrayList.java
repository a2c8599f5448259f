package ly.img.android.pesdk.utils;

import java.util.ArrayList;

/**
 * Stand-in for the host editor's observable list: a plain ArrayList here.
 */
public class DataSourceArrayList<T> extends ArrayList<T> {
}
