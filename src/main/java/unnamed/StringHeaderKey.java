/*
 * Wraps a string as a key: keys are equal exactly when their strings are equal and hash like the
 * string, so value must be non-null for equals and hashCode.
 */
package unnamed;

public final class StringHeaderKey {

    public final String value;

    public StringHeaderKey(final String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj instanceof StringHeaderKey) {
        	StringHeaderKey otherKey = (StringHeaderKey) obj;
            return value.equals(otherKey.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return "StringHeaderFactory{value='" + value + "'}";
    }
}
