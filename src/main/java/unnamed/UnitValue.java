/*
 * A value with no fields. Every instance compares equal to every other and shares one constant
 * hash. Loading the class registers 1, 2 and 3 with Registry.
 */
package unnamed;

public final class UnitValue {
    public static final UnitValue DEFAULT = new UnitValue();

    static {
        Registry.register(1);
        Registry.register(2);
        Registry.register(3);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so subclasses or other types are never equal. With no
        // fields, any two instances match.
        if (obj != null && UnitValue.class == obj.getClass()) {
            UnitValue unitValue = (UnitValue) obj;
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 29791;
    }
}
