/*
 * Shared static state: an SDK-27-or-later flag set at class load, a Method slot and a flag.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public abstract class ReflectionCache {
  public static final boolean isApi27OrLater = Build.VERSION.SDK_INT >= 27;

  public static Method cachedMethod;
  public static boolean reflectionChecked;
}
