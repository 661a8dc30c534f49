/*
 * Converts typed values to and from JSON by handing each kind to a parser held by the shared
 * component. Serializing tests the value's concrete class in a fixed order and passes the wrapped
 * inner value to the matching parser's toJson. Deserializing reads the "type" string and, for one
 * of nine built-in names, hands the whole object to that parser and wraps the result in the
 * matching typed class. Any other name is looked up among the context's templates and resolved.
 * serialize only casts and forwards to serializeValue.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class ValueJsonConverter implements Serializer, Deserializer {
    /**
     * Supplies every parser and the template resolver; each is fetched through getValue() on every
     * call rather than kept in a field here.
     */
    public final DivComponent component;

    public ValueJsonConverter(DivComponent divParsingComponent) {
        this.component = divParsingComponent;
    }

    /**
     * Returns JSON built entirely by the chosen parser; this class adds no fields of its own.
     */
    public final JSONObject serializeValue(ParsingContext parsingContext, TypedValue toSerialize) {
        DivComponent value;
        value = this.component;
        // Checks run in this order and the first matching wrapper class wins; each branch unwraps
        // the inner value, so the parser never sees the wrapper.
        if (toSerialize instanceof StringTypedValue) {
            return ((StringValueJsonParser) value.stringValueParser.getValue())
                    .toJson(parsingContext, ((StringTypedValue) toSerialize).value);
        }
        if (toSerialize instanceof NumberTypedValue) {
            return ((NumberValueJsonParser) value.numberValueParser.getValue())
                    .toJson(parsingContext, ((NumberTypedValue) toSerialize).value);
        }
        if (toSerialize instanceof IntegerTypedValue) {
            return ((IntegerValueJsonParser) value.integerValueParser.getValue())
                    .toJson(parsingContext, ((IntegerTypedValue) toSerialize).value);
        }
        if (toSerialize instanceof BooleanTypedValue) {
            return ((BooleanValueJsonParser) value.booleanValueParser.getValue())
                    .toJson(parsingContext, ((BooleanTypedValue) toSerialize).value);
        }
        if (toSerialize instanceof ColorTypedValue) {
            return ((ColorValueJsonParser) value.colorValueParser.getValue())
                    .toJson(parsingContext, ((ColorTypedValue) toSerialize).value);
        }
        if (toSerialize instanceof UrlTypedValue) {
            return ((UrlValueJsonParser) value.urlValueParser.getValue())
                    .toJson(parsingContext, ((UrlTypedValue) toSerialize).value);
        }
        if (toSerialize instanceof DictTypedValue) {
            return ((DictValueJsonParser) value.dictValueParser.getValue())
                    .toJson(parsingContext, ((DictTypedValue) toSerialize).value);
        }
        if (toSerialize instanceof ArrayTypedValue) {
            return ((ArrayValueJsonParser) value.arrayValueParser.getValue())
                    .toJson(parsingContext, ((ArrayTypedValue) toSerialize).value);
        }
        if (toSerialize instanceof PropertyTypedValue) {
            return ((PropertyValueJsonParser) value.propertyValueParser.getValue())
                    .toJson(parsingContext, ((PropertyTypedValue) toSerialize).value);
        }
        // Reached by any TypedValue that is none of the nine classes above; null is returned only
        // if unexpectedBranch returns normally.
        ControlFlow.unexpectedBranch();
        return null;
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object obj) {
        // The input must be a JSONObject; any other object fails this cast with a
        // ClassCastException.
        JSONObject json = (JSONObject) obj;
        String type = JsonPropertyParser.readString(parsingContext, json, "type");
        // Each case number is the hashCode of the name checked inside it; the equals test sends a
        // different string with the same hash to break and on to the template lookup.
        switch (type.hashCode()) {
            // Example: type "number" sends the full json object, not a sub-field, to the number
            // parser and wraps the returned NumberValue in a NumberTypedValue.
            case -1034364087:
                if (!type.equals("number")) {
                    break;
                } else {
                    NumberValue number = ((NumberValueJsonParser) this.component.numberValueParser.getValue()).parse(parsingContext, json);
                    return new NumberTypedValue(number);
                }
            case -993141291:
                if (!type.equals("property")) {
                    break;
                } else {
                    return new PropertyTypedValue(((PropertyValueJsonParser) this.component.propertyValueParser.getValue()).parse(parsingContext, json));
                }
            case -891985903:
                if (!type.equals("string")) {
                    break;
                } else {
                    StringValue string = ((StringValueJsonParser) this.component.stringValueParser.getValue()).parse(parsingContext, json);
                    return new StringTypedValue(string);
                }
            case 116079:
                if (!type.equals("url")) {
                    break;
                } else {
                    UrlValue url = ((UrlValueJsonParser) this.component.urlValueParser.getValue()).parse(parsingContext, json);
                    return new UrlTypedValue(url);
                }
            case 3083190:
                if (!type.equals("dict")) {
                    break;
                } else {
                    return new DictTypedValue(((DictValueJsonParser) this.component.dictValueParser.getValue()).parse(parsingContext, json));
                }
            case 64711720:
                if (!type.equals("boolean")) {
                    break;
                } else {
                    BooleanValue bool = ((BooleanValueJsonParser) this.component.booleanValueParser.getValue()).parse(parsingContext, json);
                    return new BooleanTypedValue(bool);
                }
            case 93090393:
                if (!type.equals("array")) {
                    break;
                } else {
                    return new ArrayTypedValue(((ArrayValueJsonParser) this.component.arrayValueParser.getValue()).parse(parsingContext, json));
                }
            case 94842723:
                if (!type.equals("color")) {
                    break;
                } else {
                    ColorValue color = ((ColorValueJsonParser) this.component.colorValueParser.getValue()).parse(parsingContext, json);
                    return new ColorTypedValue(color);
                }
            case 1958052158:
                if (!type.equals("integer")) {
                    break;
                } else {
                    IntegerValue integer = ((IntegerValueJsonParser) this.component.integerValueParser.getValue()).parse(parsingContext, json);
                    return new IntegerTypedValue(integer);
                }
        }
        // Unknown type names are resolved through the registered templates
        EntityTemplate template = parsingContext.getTemplates().getOrThrow(type, json);
        // Whatever getOrThrow returns that is not a TypedValueTemplate becomes null here and leads
        // to the type mismatch below.
        TypedValueTemplate typedTemplate = template instanceof TypedValueTemplate ? (TypedValueTemplate) template : null;
        if (typedTemplate == null) {
            // The error reports the json, the "type" key and the name that was read.
            throw ParsingExceptionKt.typeMismatch(json, "type", type);
        }
        // The resolver receives both the template and the raw json object and produces the
        // resulting value.
        return ((TypedValueTemplateResolver) this.component.typedValueTemplateResolver.getValue()).resolve(parsingContext, typedTemplate, json);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        // Bridges the untyped Serializer interface; a non-TypedValue argument throws
        // ClassCastException before any parser runs.
        return serializeValue(parsingContext, (TypedValue) obj);
    }
}
