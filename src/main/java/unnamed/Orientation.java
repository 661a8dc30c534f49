/*
 * Defines two orientations, each carrying a lowercase string form in its value field.
 */
package unnamed;

public enum Orientation {
     HORIZONTAL("horizontal"),
     VERTICAL("vertical");

     public final String value;

     Orientation(String value) {
        this.value = value;
    }
}
