/*
 * Adapts a transformer to java.util.function.Function. The mode fixed at construction picks the
 * handler: mode 0 calls eu0.a, and any other mode casts the target to if1 and calls jf1.a. The
 * constructor casts to AbstractTransformer, so other transformers throw ClassCastException.
 */
package unnamed;

import java.util.function.Function;

public final class DispatchingFunction implements Function {
    public final int mode;
    public final AbstractTransformer target;

    public DispatchingFunction(Transformer transformer, int mode) {
        this.mode = mode;
        this.target = (AbstractTransformer) transformer;
    }

    @Override
    public final Object apply(Object obj) {
        int mode = this.mode;
        AbstractTransformer target = this.target;
        switch (mode) {
            case 0:
                return yads.eu0.a(target, obj);
            default:
                return yads.jf1.a((yads.if1) target, obj);
        }
    }
}
