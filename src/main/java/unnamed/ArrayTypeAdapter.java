/*
 * Converts between JSON arrays and Java arrays of a single component type, passing each element to
 * a per-element adapter. read collects elements in a list, because the count is known only at the
 * closing bracket, and then copies them into an array built reflectively for the component type.
 * write walks any array reflectively, primitive or not, and emits one element at a time. JSON null
 * maps to a null array in both directions.
 */
package unnamed;

import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public final class ArrayTypeAdapter extends TypeAdapter
{
    public static final ArrayTypeAdapterFactory FACTORY;
    public final Class componentType;
    public final ComponentTypeAdapter elementTypeAdapter;
    
    public ArrayTypeAdapter(final Gson gson, final TypeAdapter typeAdapter, final Class componentType) {
        // The element adapter wraps the given adapter together with gson and the component type,
        // and both read and write go through it.
        this.elementTypeAdapter = new ComponentTypeAdapter(gson, typeAdapter, componentType);
        this.componentType = componentType;
    }
    
    @Override
    public final Object read(final JsonReaderWrapper reader) throws MalformedJsonException, MalformedURLException, UnknownHostException {
        // Token 9 marks a JSON null.
        if (reader.peekToken() == 9) {
            reader.nextNull();
            return null;
        }
        final ArrayList<Object> list = new ArrayList<Object>();
        reader.beginArray();
        while (reader.hasNext()) {
            // Reading calls the element adapter's delegate directly, while write calls the element
            // adapter itself.
            list.add(this.elementTypeAdapter.delegate.read(reader));
        }
        reader.endArray();
        final int size = list.size();
        final Class componentType = this.componentType;
        // toArray only accepts Object[], so it cannot fill a primitive array such as int[].
        // Array.set unboxes each element into place instead.
        if (componentType.isPrimitive()) {
            final Object instance = Array.newInstance(componentType, size);
            for (int i = 0; i < size; ++i) {
                Array.set(instance, i, list.get(i));
            }
            return instance;
        }
        return list.toArray((Object[])Array.newInstance(componentType, size));
    }
    
    @Override
    public final void write(final JsonWriterWrapper writer, final Object array) throws IOException {
        if (array == null) {
            writer.nullValue();
            return;
        }
        writer.beginArray();
        // Array.getLength and Array.get also accept primitive arrays, boxing each element before
        // it is written.
        for (int length = Array.getLength(array), i = 0; i < length; ++i) {
            final Object value = Array.get(array, i);
            this.elementTypeAdapter.write(writer, value);
        }
        writer.endArray();
    }
    
    static {
        FACTORY = new ArrayTypeAdapterFactory();
    }
}
