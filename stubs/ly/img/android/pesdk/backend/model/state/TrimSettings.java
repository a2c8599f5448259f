/*
 * Keeps both times unchecked; hasNonDefaults is true when either is nonzero.
 */
package ly.img.android.pesdk.backend.model.state;

/**
 * Stand-in for the host editor's trim settings: start and end time, both 0 by default.
 */
public class TrimSettings {
    private long startTimeInNanoseconds = 0;
    private long endTimeInNanoseconds = 0;

    public void setStartTimeInNanoseconds(long startTimeInNanoseconds) {
        this.startTimeInNanoseconds = startTimeInNanoseconds;
    }

    public long getStartTimeInNanoseconds() {
        return startTimeInNanoseconds;
    }

    public void setEndTimeInNanoseconds(long endTimeInNanoseconds) {
        this.endTimeInNanoseconds = endTimeInNanoseconds;
    }

    public long getEndTimeInNanoseconds() {
        return endTimeInNanoseconds;
    }

    public boolean hasNonDefaults() {
        return startTimeInNanoseconds != 0 || endTimeInNanoseconds != 0;
    }
}
