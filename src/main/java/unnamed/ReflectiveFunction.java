/*
 * Describes a function reached by reflection: its signature parts and modifiers, with calls by
 * position or by named arguments.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ReflectiveFunction extends ReflectiveElement {
    List getParameters();

    boolean isOpen();

    List getTypeParameters();

    boolean isSuspend();

    Object callBy(Map args);

    ReflectiveType getReturnType();

    ReflectiveVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    Object call(Object... args);
}
