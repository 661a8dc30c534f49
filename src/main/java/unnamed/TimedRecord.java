/*
 * Mutable BaseEntity subclass adding one long timestamp, which stays zero after the empty
 * constructor.
 */
package unnamed;

public final class TimedRecord extends BaseEntity {
     public long timestamp;

    public TimedRecord() {
    }
}
