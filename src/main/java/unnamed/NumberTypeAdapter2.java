/*
 * Reads and writes a Number value as JSON. A JSON null reads as null and a null number is written
 * as JSON null; any other number is written through rawValue from its toString text.
 */
package unnamed;

import java.io.IOException;

public class NumberTypeAdapter2 extends ValueAdapter {
    @Override
    public final Object read(JsonReaderWrapper reader) {
        // token 9 marks a JSON null
        if (reader.peekToken() == 9) {
            reader.nextNull();
            return null;
        }
        return reader.nextNumber();
    }

    @Override
    public final void write(JsonWriterWrapper writer, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            writer.nullValue();
            return;
        }
        writer.rawValue(number.toString());
    }
}
