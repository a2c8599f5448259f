package ly.img.android.pesdk.backend.model.state;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Stand-in for the host editor's layer list: the layers in the order they were added. Readers
 * hold the read lock while they go through the list; adding takes the write lock.
 */
public class LayerListSettings {
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final List<AbsLayerSettings> layers = new ArrayList<>();

    public void addLayer(AbsLayerSettings layer) {
        lock.writeLock().lock();
        try {
            layers.add(layer);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void acquireLayerReadLock() {
        lock.readLock().lock();
    }

    public void releaseLayerReadLock() {
        lock.readLock().unlock();
    }

    public List<AbsLayerSettings> getLayerSettingsList() {
        return layers;
    }
}
