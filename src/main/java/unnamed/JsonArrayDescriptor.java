/*
 * Singleton schema descriptor for a JSON array. It reports a list kind with exactly one element
 * slot, names elements by their index, has no annotations, and is neither nullable nor inline.
 * Element index lookups and element descriptors come from an ArrayDescriptor wrapped around the
 * element serializer's descriptor.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class JsonArrayDescriptor implements SchemaDescriptor {
    public static final JsonArrayDescriptor INSTANCE = new JsonArrayDescriptor();
    /**
     * Assigned in the static block, which runs after INSTANCE is constructed, so this is still
     * null while the constructor runs; the constructor never reads it.
     */
    public static final String SERIAL_NAME;
    public final ArrayDescriptor descriptor;

    public JsonArrayDescriptor() {
        super();
        final ElementSerializer serializer = ElementSerializer.INSTANCE;
        descriptor = new ArrayDescriptor(Objects.requireNonNull(serializer.getDescriptor()), 1);
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final int getElementIndex(String name) {
        return descriptor.getElementIndex(name);
    }

    @Override
    public final int getElementsCount() {
        return 1;
    }

    @Override
    public final String getElementName(int index) {
        return String.valueOf(index);
    }

    @Override
    public final List getElementAnnotations(int index) {
        // The delegate still sees the index, so anything it throws for a bad index propagates; its
        // result is discarded and an empty list is returned.
        descriptor.getElementAnnotations(index);
        return Empties.LIST;
    }

    @Override
    public final SchemaDescriptor getElementDescriptor(int index) {
        return descriptor.getElementDescriptor(index);
    }

    @Override
    public final List getAnnotations() {
        return Empties.LIST;
    }

    @Override
    public final AppHelpers getKind() {
        return StructureKinds.LIST;
    }

    @Override
    public final String getSerialName() {
        return SERIAL_NAME;
    }

    @Override
    public final boolean isElementOptional(int index) {
        // As with annotations, the delegate sees the index, but every element is reported as
        // required.
        descriptor.isElementOptional(index);
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    static {
        SERIAL_NAME = "kotlinx.serialization.json.JsonArray";
    }
}
