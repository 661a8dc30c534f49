/*
 * Adapter factory that answers only for the exact type Object, returning a u54 built from gson and
 * the policy; every other type gets null.
 */
package unnamed;

public final class ObjectTypeAdapterFactory implements ElementFactory {
    public final int policy;

    public ObjectTypeAdapterFactory(int i) {
        this.policy = i;
    }

    @Override // unnamed.ElementFactory
    public final uq5 create(bx2 gson, ds5 typeToken) {
        if (typeToken.a == Object.class) {
            return new u54(gson, this.policy);
        }
        return null;
    }
}
