/*
 * Watches a stream of timestamps for steady spacing. The second sample fixes a reference interval
 * in lastInterval. Each later interval that differs from it by more than 1000000 marks its slot in
 * a 15-slot ring as an outlier, and a close one clears the slot. isStable then asks for more than
 * 15 samples with no marked slot.
 */
package unnamed;

import java.util.Arrays;

public final class JitterTracker {
    public long validCount;
    public long sampleCount;
    public long firstTimestamp;
    public long lastTimestamp;
    public long lastInterval;
    public long totalDeltaSum;
    public int outlierCount;
    public final boolean[] outlierWindow = new boolean[15];
    public final void addSample(long newTimestamp) {
        long rollingCount = sampleCount;
        long zero = 0L;
        long one = 1L;
        if (rollingCount == zero) {
            firstTimestamp = newTimestamp;
        } else if (rollingCount == one) {
            long firstTimestamp = this.firstTimestamp;
            rollingCount = newTimestamp - firstTimestamp;
            lastInterval = rollingCount;
            totalDeltaSum = rollingCount;
            validCount = one;
        } else {
            long lastTimestamp = this.lastTimestamp;
            rollingCount = newTimestamp - lastTimestamp;
            // The ring slot cycles with the sample count: when sampleCount is 17 the slot is 2,
            // reusing an earlier sample's slot.
            long index = sampleCount %  15L;
            lastTimestamp = this.lastInterval;
            int slot = (int)index;
            long delta = Math.abs(rollingCount - lastTimestamp);
            int limit = 1000000;
            // For example, a reference of 16666667 and an interval of 18000000 differ by 1333333,
            // beyond the limit, so the slot is marked.
            if (delta <= limit) {
                validCount += one;
                totalDeltaSum += rollingCount;
                if (outlierWindow[slot]) {
                    boolean[] outliers = outlierWindow;
                    outliers[slot] = false;
                    outlierCount--;
                }
            } else if (!outlierWindow[slot]) {
                outlierWindow[slot] = true;
                outlierCount++;
            }
        }
        sampleCount++;
        lastTimestamp = newTimestamp;
    }


    public final boolean isStable() {
        long rollingCount = sampleCount;
        long limit = 15L;
        if (rollingCount > limit && outlierCount == 0) {
            return true;
        }
        return false;
    }

    /**
     * Timestamps and lastInterval are kept, but with sampleCount at 0 the next two samples set
     * them anew.
     */
    public final void reset() {
        sampleCount = 0L;
        validCount = 0L;
        totalDeltaSum = 0L;
        outlierCount = 0;
        Arrays.fill(outlierWindow, false);
    }
}
