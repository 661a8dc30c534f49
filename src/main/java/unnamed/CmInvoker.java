/*
 * Adapts a cm instance to a NullaryFunction. The id fixed at construction picks which static cm
 * accessor invoke calls and returns.
 */
package unnamed;

import com.inmobi.media.cm;

public final class CmInvoker implements NullaryFunction {
    /**
     * Set once, so the same instance always invokes the same accessor.
     */
    public final int id;
    public final cm target;

    public CmInvoker(cm cmVar, int i2) {
        this.id = i2;
        this.target = cmVar;
    }

    @Override // unnamed.NullaryFunction
    public final Object invoke() {
        int i2 = this.id;
        cm cmVar = this.target;
        switch (i2) {
            case 0:
                return cm.e(cmVar);
            case 1:
                return cm.b(cmVar);
            case 2:
                return cm.j(cmVar);
            case 3:
                return cm.n(cmVar);
            case 4:
                return cm.c(cmVar);
            case 5:
                return cm.k(cmVar);
            case 6:
                return cm.o(cmVar);
            case 7:
                return cm.l(cmVar);
            case 8:
                return cm.m(cmVar);
            case 9:
                return cm.i(cmVar);
            case 10:
                return cm.a(cmVar);
            case 11:
                return cm.f(cmVar);
            case 12:
                return cm.d(cmVar);
            case 13:
                return cm.g(cmVar);
            // Ids 0 to 13 each map to their own accessor; any other id, such as 14 or -1, calls
            // cm.h.
            default:
                return cm.h(cmVar);
        }
    }
}
