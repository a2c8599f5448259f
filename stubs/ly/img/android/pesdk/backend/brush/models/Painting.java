package ly.img.android.pesdk.backend.brush.models;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for the host editor's painting: its strokes, in a list that is locked while a batch is
 * read or added.
 */
public class Painting {
    private final PaintingChunkList paintChunks = new PaintingChunkList();

    public PaintingChunkList getPaintChunks() {
        return paintChunks;
    }

    public static class PaintingChunkList extends ArrayList<PaintChunk> {
        private final ReentrantLock lock = new ReentrantLock();

        public void lock() {
            lock.lock();
        }

        public void unlock() {
            lock.unlock();
        }
    }
}
