/*
 * Holds four template fields and turns itself into JSON by passing itself, with the built-in
 * parsing context, to the field template serializer taken from the built-in parser component.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class JsonFieldTemplate implements JSONSerializable, JsonTemplate {
  public final Field first;
  public final Field second;
  public final Field third;
  public final Field fourth;

  public JsonFieldTemplate(
      Field nextAction, Field currentPage, Field initialDate, Field returnedData) {
    super();
    // Fields are assigned in parameter order, so first through fourth keep no trace of the
    // parameter names.
    this.first = nextAction;
    this.second = currentPage;
    this.third = initialDate;
    this.fourth = returnedData;
  }

  @Override
  public final JSONObject writeToJSON() {
    return ((JsonFieldTemplateSerializer)
            BuiltInParserKt.getBuiltInParserComponent().fieldTemplateSerializer.getValue())
        .toJson(BuiltInParserKt.getBuiltInParsingContext(), this);
  }
}
