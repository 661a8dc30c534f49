/*
 * Looks up a value by string key; the return type is left as Object.
 */
package unnamed;

public interface ValueLookup2 {
    Object getByKey(String str);
}
