package unnamed;

import kotlinx.serialization.KSerializer;
import kotlin.reflect.KClass;

/**
 * A cache of serializers by class (kotlinx.serialization's internal SerializerCache).
 */
public interface ServiceResolver {
    KSerializer resolve(KClass type);
}
