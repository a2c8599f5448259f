package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.filter.FilterAsset;

/**
 * Stand-in for the host editor's filter settings. It starts on no filter ("imgly_filter_none") at
 * full intensity.
 */
public class FilterSettings {
    private FilterAsset filter = new FilterAsset("imgly_filter_none");
    private float intensity = 1;

    public void setFilter(FilterAsset filter) {
        this.filter = filter;
    }

    public FilterAsset getFilter() {
        return filter;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public float getIntensity() {
        return intensity;
    }
}
