/*
 * Four sizing modes for a dimension; declaration order fixes each ordinal.
 */
package unnamed;

public enum SizeMode {
    FIXED,
    WRAP_CONTENT,
    MATCH_CONSTRAINT,
    MATCH_PARENT;
}
