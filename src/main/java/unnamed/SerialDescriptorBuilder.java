/*
 * Collects, for one named descriptor, element names, element descriptors, annotation lists and
 * optional flags in parallel lists, and rejects duplicate element names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class SerialDescriptorBuilder {
    public final String name;
    public List defaultValues = EmptyListSingleton.INSTANCE;
    public final ArrayList names = new ArrayList();
    /**
     * Gives constant-time duplicate checks, while names keeps the registration order.
     */
    public final HashSet registeredNames = new HashSet();
    public final ArrayList elements = new ArrayList();
    public final ArrayList elementAnnotations = new ArrayList();
    public final ArrayList elementOptionals = new ArrayList();

    public SerialDescriptorBuilder(String str) {
        this.name = str;
    }

    /**
     * Appends one element at the same index in all four lists, so index i in each list refers to
     * the same element.
     */
    public static void registerElement(SerialDescriptorBuilder serialDescriptorBuilder, String elementName, SchemaDescriptor descriptor) {
        List emptyAnnotations = EmptyListSingleton.INSTANCE;
        serialDescriptorBuilder.getClass();
        descriptor.getClass();
        // A repeated name throws before any list changes, which keeps the lists aligned. For
        // example, registering "id" twice fails on the second call.
        if (!serialDescriptorBuilder.registeredNames.add(elementName)) {
            throw new IllegalArgumentException(("Element with name '" + elementName + "' is already registered in " + serialDescriptorBuilder.name).toString());
        }
        serialDescriptorBuilder.names.add(elementName);
        serialDescriptorBuilder.elements.add(descriptor);
        // Elements added here get empty annotations and are never optional.
        serialDescriptorBuilder.elementAnnotations.add(emptyAnnotations);
        serialDescriptorBuilder.elementOptionals.add(Boolean.FALSE);
    }
}
