/*
 * Looks up Throwable's public addSuppressed(Throwable) by reflection once, during class
 * initialization, and keeps the Method in a static field.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SuppressedMethods {
    // Throwable.addSuppressed(Throwable), or null when it is not available.
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        int length = methods.length;
        int i = 0;
        Method method;
        while (true) {
            // method is reset to null at the top of each pass, so when the scan runs off the end
            // without a match, the field is left null.
            method = null;
            Object match = null;
            if (i >= length) {
                break;
            }
            method = methods[i];
            if (ObjectUtils.areEqual(method.getName(), "addSuppressed")) {
                Class[] parameterTypes = method.getParameterTypes();
                // Only an overload with exactly one parameter of type Throwable matches; other
                // methods with the same name are passed over.
                if (parameterTypes.length == 1) {
                    match = parameterTypes[0];
                }
                if (ObjectUtils.areEqual(match, Throwable.class)) {
                    match = method;
                    break;
                }
            }
            i++;
        }
        addSuppressedMethod = method;
        // getSuppressed is looked up as well, but the result is not kept.
        for (Method candidate : methods) {
            if (ObjectUtils.areEqual(candidate.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
