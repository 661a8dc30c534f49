/*
 * Adapter factory that hands out one fixed TypeAdapter for a single class. Variant 0 matches only
 * when the requested raw type is exactly that class, and any other variant also matches its
 * subtypes; toString reports which mode is in use.
 */
package unnamed;

public final class ClassTypeAdapterFactory implements ElementFactory {
    public final TypeAdapter adapter;
    public final int variant;
    public final Class type;

    public ClassTypeAdapterFactory(Class cls, TypeAdapter typeAdapter, int i) {
        this.variant = i;
        this.type = cls;
        this.adapter = typeAdapter;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        switch (this.variant) {
            case 0:  {
                // This is an identity comparison, so a subclass of type gets null here.
                return typeToken.rawType == this.type ? this.adapter : null;
            }
            default: {
                Class<?> rawType = typeToken.rawType;
                // A hierarchy match returns a new TypeHierarchyAdapter built from this factory and
                // the concrete raw type, so each matching request gets its own wrapper.
                return this.type.isAssignableFrom(rawType) ? new TypeHierarchyAdapter(this, rawType) : null;
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.variant) {
            case 0:  {
                return "Factory[type=" + this.type.getName() + ",adapter=" + this.adapter + "]";
            }
            default:
                return "Factory[typeHierarchy=" + this.type.getName() + ",adapter=" + this.adapter + "]";
        }
    }
}
