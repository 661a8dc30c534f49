/*
 * Indexed list that reads straight from an Object array kept by reference, not copied; the base
 * class is given the array length and 0. EMPTY wraps a zero-length array.
 */
package unnamed;

public final class ArrayBackedList extends IndexedListBase {
    public final Object[] elements;

    public static final ArrayBackedList EMPTY = new ArrayBackedList(new Object[0]);

    public ArrayBackedList(Object[] elements) {
        super(elements.length, 0);
        this.elements = elements;
    }

    @Override
    public final Object elementAt(int index) {
        return elements[index];
    }
}
