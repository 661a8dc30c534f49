/*
 * Contract for reading the elements of one structured value: each typed method decodes the element
 * at an index within the structure its descriptor describes, decodeElementIndex yields the index
 * to read next, and endStructure finishes the structure. Char, byte, short and inline elements
 * take an ElementDescriptor where the others take a SchemaDescriptor.
 */
package unnamed;

public interface StructuredDecoder {

    SerialModule getSelectionState();

    boolean decodeBooleanElement(SchemaDescriptor descriptor, int index);

    double decodeDoubleElement(SchemaDescriptor descriptor, int index);

    void endStructure(SchemaDescriptor descriptor);

    InlineDecoder decodeInlineElement(ElementDescriptor descriptor, int index);

    char decodeCharElement(ElementDescriptor descriptor, int index);

    byte decodeByteElement(ElementDescriptor descriptor, int index);

    String decodeStringElement(SchemaDescriptor descriptor, int index);

    int decodeIntElement(SchemaDescriptor descriptor, int index);

    Object decodeSerializableElement(SchemaDescriptor descriptor, int index, ValueDeserializer deserializer, Object previousValue);

    long decodeLongElement(SchemaDescriptor descriptor, int index);

    float decodeFloatElement(SchemaDescriptor descriptor, int index);

    int decodeElementIndex(SchemaDescriptor descriptor);

    short decodeShortElement(ElementDescriptor descriptor, int index);

    Object decodeNullableSerializableElement(SchemaDescriptor descriptor, int index, ValueDeserializer deserializer, Object previousValue);
}
