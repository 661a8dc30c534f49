/*
 * A Kotlin no-argument function returning Object, with invoke redeclared.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ObjectSupplier extends Function0<Object> {

    Object invoke();
}
