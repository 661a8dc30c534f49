/*
 * Declares a final Marker implementation with no members, so only its type carries meaning.
 */
package unnamed;

public final class EmptyMarker2 implements Marker { }
