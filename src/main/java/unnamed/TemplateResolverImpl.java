/*
 * Resolves a template by casting both arguments and returning a new CardTemplate; neither the
 * template nor the JSON is read, and wrong types throw ClassCastException.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class TemplateResolverImpl implements TemplateResolver {
    @Override
    public final Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        CardEntityTemplate cardEntityTemplate = (CardEntityTemplate) entityTemplate;
        JSONObject jsonObject = (JSONObject) obj;
        return new CardTemplate();
    }
}
