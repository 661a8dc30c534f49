/*
 * Base for values that wrap one content object through one of three subclasses, exposing that
 * content, hashing it, and serializing it with the built-in parser's serializer.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public abstract class DivBaseValue implements JSONSerializable, Hashable {

	/**
	 * Null until the first hash() call stores its result; every later call returns the stored
	 * value.
	 */
	public Integer cachedHash;


	public final DivValueContent getVariant() {
		// Each known subclass keeps its content in its own field, so the runtime type decides
		// which field is read; any other subclass goes to the no-branch thrower.
		if (this instanceof WrappedDivValue) return ((WrappedDivValue) this).content;
		else if (this instanceof NestedDivValue) return ((NestedDivValue) this).content;
		else if (this instanceof TypedDivValue) return ((TypedDivValue) this).content;
		else {
			ExceptionThrower.throwNoBranchMatched();
			return null;
		}
	}


	@Override
	public final int hash() {
		Integer num = cachedHash;
		if (num != null) {
			return num.intValue();
		}
		int classHash;
		classHash = ClassHasher.hashOf(getClass()).hashCode();
		int hash;
		if (this instanceof WrappedDivValue) {
			hash = ((WrappedDivValue) this).content.hash();

		} else if (this instanceof NestedDivValue) {
			hash = ((NestedDivValue) this).content.hash();

		} else if (this instanceof TypedDivValue) {
			hash = ((TypedDivValue) this).content.hash();

		} else {
			ExceptionThrower.throwNoBranchMatched();
			return 0;
		}
		int value = classHash + hash;
		cachedHash = Integer.valueOf(value);
		return value;
	}

	@Override
	public final JSONObject writeToJSON() {
		return ((DivValueSerializer) BuiltInParserKt.getBuiltInParserComponent().s4.getValue())
				.serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
	}
}
