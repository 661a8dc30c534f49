/*
 * Immutable value that pairs two collection states with a session sampling rate. It gives value
 * equality, a matching hash and a readable string.
 */
package unnamed;

public final class DataCollectionStatus
{
    public final CollectionState crashlytics;
    public final CollectionState performance;
    public final double sessionSamplingRate;
    
    /**
     * Parameters come in the order performance, crashlytics, rate, which differs from the field
     * declaration order.
     */
    public DataCollectionStatus(final CollectionState performance, final CollectionState crashlytics, final double sessionSamplingRate) {
        this.performance = performance;
        this.crashlytics = crashlytics;
        this.sessionSamplingRate = sessionSamplingRate;
    }
    
    @Override
    public final boolean equals(final Object obj) {
        if (this != obj) {
            if (obj instanceof DataCollectionStatus) {
                final DataCollectionStatus other = (DataCollectionStatus)obj;
                // States are compared with ==, and the rate with Double.compare. Double.compare
                // treats NaN as equal to itself and 0.0 as different from -0.0, which matches
                // Double.hashCode.
                if (this.performance == other.performance && this.crashlytics == other.crashlytics && Double.compare(this.sessionSamplingRate, other.sessionSamplingRate) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Computes (performance hash * 31 + crashlytics hash) * 31 + rate hash. Both states must
        // be non-null, since hashCode is called on each.
        return Double.hashCode(this.sessionSamplingRate) + (this.crashlytics.hashCode() + this.performance.hashCode() * 31) * 31;
    }
    
    @Override
    public final String toString() {
        final CollectionState performance = this.performance;
        final CollectionState crashlytics = this.crashlytics;
        final double sessionSamplingRate = this.sessionSamplingRate;
        final StringBuilder sb = new StringBuilder();
        sb.append("DataCollectionStatus(performance=");
        sb.append(performance);
        sb.append(", crashlytics=");
        sb.append(crashlytics);
        sb.append(", sessionSamplingRate=");
        sb.append(sessionSamplingRate);
        sb.append(")");
        return sb.toString();
    }
}
