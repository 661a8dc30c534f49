/*
 * A ValueNode holding one ValueSource, fixed at construction.
 */
package unnamed;

public final class ValueHolder extends ValueNode {
    public final ValueSource source;

    public ValueHolder(ValueSource valueSource) {
        this.source = valueSource;
    }
}
