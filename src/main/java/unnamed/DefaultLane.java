/*
 * LaneBase subclass with one shared default instance, built with argument 1.
 */
package unnamed;

public final class DefaultLane extends LaneBase {
    public static final DefaultLane defaultInstance = new DefaultLane(1);

    public DefaultLane(int i) {
        super(i);
    }
}
