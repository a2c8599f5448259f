package ly.img.android.pesdk.backend.filter;

import ly.img.android.pesdk.backend.model.config.AbsAsset;

/**
 * Stand-in for the host editor's filter asset. The filter with id "imgly_filter_none" is no
 * filter.
 */
public class FilterAsset extends AbsAsset {
    public FilterAsset(String id) {
        super(id);
    }
}
