/*
 * Describes a serializable type's shape: its serial name, kind, nullability and inline flag, plus
 * each element's name, index, descriptor, annotations and optionality.
 */
package unnamed;

import java.util.List;

public interface SchemaDescriptor {
    List getAnnotations();

    SchemaDescriptor getElementDescriptor(int i);

    int getElementIndex(String str);

    List getElementAnnotations(int i);

    String getElementName(int i);

    int getElementsCount();

    AppHelpers getKind();

    String getSerialName();

    boolean isElementOptional(int i);

    boolean isInline();

    boolean isNullable();
}
