package ly.img.android.pesdk.backend.model.state;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.config.AbsAsset;
import ly.img.android.pesdk.backend.model.config.SemVersion;

/**
 * Stand-in for the host editor's asset registry: the assets that the host added, by class and id,
 * in the order they were added.
 */
public class AssetConfig {
    private final Map<Class<?>, AssetMap<?>> assetMaps = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends AbsAsset> AssetMap<T> getAssetMap(Class<T> clazz) {
        return (AssetMap<T>) assetMaps.computeIfAbsent(clazz, key -> new AssetMap<T>());
    }

    public <T extends AbsAsset> T getAssetById(Class<T> clazz, String id) {
        return getAssetMap(clazz).assets.get(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends AbsAsset> void addAsset(T asset) {
        getAssetMap((Class<T>) asset.getClass()).assets.put(asset.getId(), asset);
    }

    public static class AssetMap<T extends AbsAsset> implements Iterable<T> {
        private final LinkedHashMap<String, T> assets = new LinkedHashMap<>();

        /**
         * The host maps ids of older file versions here; the stand-in's ids do not change with
         * the version.
         */
        public T get(String id, SemVersion version) {
            return assets.get(id);
        }

        @Override
        public Iterator<T> iterator() {
            return assets.values().iterator();
        }
    }
}
