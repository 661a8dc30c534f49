/*
 * Converts a download action to and from JSON through the div parser helpers. Both action lists
 * are read and written with the shared component's actionEntityParser, and the url goes through
 * the expression parser with Uri converters in both directions. The generic deserialize and
 * serialize entry points cast their argument and delegate to the typed methods, so an object of
 * the wrong type fails with ClassCastException.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import java.util.List;

import org.json.JSONObject;

public final class DownloadActionSerializer implements Serializer, Deserializer {
    public final PaddingsSerializer parserComponent;

    public DownloadActionSerializer(PaddingsSerializer component) {
        parserComponent = component;
    }

    /**
     * Both action lists are read as optional, while url is read as an expression converted to a
     * Uri.
     */
    public final DownloadAction parseDownloadAction(ParsingContext parsingContext, JSONObject jSONObject) {
        PaddingsSerializer paddingsSerializer = parserComponent;
        return new DownloadAction(
                JsonPropertyParser.readOptionalList(parsingContext, jSONObject, "on_fail_actions", paddingsSerializer.actionEntityParser),
                JsonPropertyParser.readOptionalList(parsingContext, jSONObject, "on_success_actions", paddingsSerializer.actionEntityParser),
                JsonExpressionParser.readExpression(parsingContext, jSONObject, "url", TypeHelpersKt.TYPE_HELPER_URI, ParsingConvertersKt.ANY_TO_URI)
        );
    }

    public final JSONObject writeDownloadAction(ParsingContext parsingContext, DownloadAction action) {
        JSONObject jSONObject = new JSONObject();
        List onFailActions = action.onFailActions;
        PaddingsSerializer paddingsSerializer = parserComponent;
        JsonPropertyParser.writeList(parsingContext, jSONObject, "on_fail_actions", onFailActions, paddingsSerializer.actionEntityParser);
        JsonPropertyParser.writeList(parsingContext, jSONObject, "on_success_actions", action.onSuccessActions, paddingsSerializer.actionEntityParser);
        // The "type" discriminator is written on output only; parsing never reads or checks it.
        JsonPropertyParser.write(parsingContext, jSONObject, "type", "download");
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "url", action.url, ParsingConvertersKt.URI_TO_STRING);
        return jSONObject;
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object obj) {
        return parseDownloadAction(parsingContext, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return writeDownloadAction(parsingContext, (DownloadAction) obj);
    }
}
