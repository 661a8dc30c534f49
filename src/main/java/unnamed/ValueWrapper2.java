/*
 * WrapperBase subclass holding one ValueSource given at construction.
 */
package unnamed;

public final class ValueWrapper2 extends WrapperBase {
    public final ValueSource source;

    public ValueWrapper2(ValueSource source) {
        this.source = source;
    }
}
