package unnamed;

import java.util.ArrayList;

import kotlin.reflect.KClass;

/**
 * A cache of serializers by class and type arguments, giving the factory's kotlin.Result
 * (kotlinx.serialization's internal ParametrizedSerializerCache).
 */
public interface ParametrizedResolver {
    Object resolveParametrized(KClass type, ArrayList typeArguments);
}
