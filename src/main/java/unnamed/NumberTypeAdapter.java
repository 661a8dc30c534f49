/*
 * Reads a number-kind JSON token through HintLogger.readNumber using the configured numberMode,
 * returns null for a JSON null, and writes values back as JSON numbers.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

public final class NumberTypeAdapter extends JsonValueAdapter {
    public static final AdapterFactory FACTORY;
    public final int numberMode;

    static {
        // The shared factory wraps an adapter built with mode 2.
        NumberTypeAdapter adapter = new NumberTypeAdapter(2);
        FACTORY = new AdapterFactory(adapter, 0);
    }

    public NumberTypeAdapter(int numberMode) {
        this.numberMode = numberMode;
    }

    @Override // unnamed.JsonValueAdapter
    public final Object read(JsonReaderWrapper jsonReader) throws MalformedJsonException {
        int peek = jsonReader.peek();
        int kind = JsonUtils.tokenIndex(peek);
        // Tokens of kinds 5 and 6 are read as numbers. Kind 8 is consumed with nextNull and gives
        // null. Every other kind throws JsonSyntaxException naming the token and the reader path.
        if (kind != 5 && kind != 6) {
            if (kind == 8) {
                jsonReader.nextNull();
                return null;
            }
            throw new JsonSyntaxException("Expecting number, got: " + JsonTokenNames.nameOf(peek) + "; at path " + jsonReader.getPath());
        }
        return HintLogger.readNumber(this.numberMode, jsonReader);
    }

    @Override // unnamed.JsonValueAdapter
    public final void write(JsonWriterWrapper jsonWriter, Object obj) throws IOException {
        // A non-null obj that is not a Number fails the cast.
        jsonWriter.value((Number) obj);
    }
}
