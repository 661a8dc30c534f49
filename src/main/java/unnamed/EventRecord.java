/*
 * Plain mutable record of an event's name, count and timestamp.
 */
package unnamed;

public final class EventRecord {
  
    public String name;
    public int count;
    public long timestamp;
}
