/*
 * Creates a Typeface of an exact weight through Typeface's hidden native factory and constructor,
 * reached by reflection, and caches results per source typeface. The static block looks up the
 * native_instance field, the native create method and the long-taking constructor once. If any of
 * these lookups fails, all three stay null and createTypefaceWithWeight returns null. Cache reads
 * and writes, and the native call, happen under one shared lock, so concurrent callers share one
 * inner array per native instance.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.SparseArray;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class TypefaceReflection {
  public static final Field nativeInstanceField;
  public static final Method createWeightMethod;
  public static final Constructor typefaceConstructor;
  public static final LongSparseCache cache;
  public static final Object lock;

  public static Typeface createTypefaceWithWeight(Typeface typeface, int weight) {
    if (TypefaceReflection.nativeInstanceField != null) {
      // The key is the weight shifted left one bit, leaving bit 0 clear; weight 700 gives key
      // 1400.
      int key = weight << 1;

      Object lock = TypefaceReflection.lock;
      Typeface result = null;
      synchronized (lock) {
        long nativeInstance;
        try {
          nativeInstance = TypefaceReflection.nativeInstanceField.getLong(typeface);
        } catch (IllegalAccessException err) {
          throw new RuntimeException((Throwable) err);
        }

        // Derived typefaces are cached per native instance and style key
        LongSparseCache styleCache = TypefaceReflection.cache;
        SparseArray styles = (SparseArray) styleCache.get(nativeInstance);
        if (styles == null) {
          // A new inner array starts with capacity 4 and is stored before the native call, so
          // later weights for the same typeface reuse it.
          styles = new SparseArray<>(4);
          styleCache.put(nativeInstance, styles);
        } else {
          Typeface cached = (Typeface) styles.get(key);
          if (cached != null) {
            return cached;
          }
        }

        Long nativeResult;
        try {
          // Passes the source's native handle, the weight and false, boxed to match the declared
          // parameter types.
          nativeResult = (Long) TypefaceReflection.createWeightMethod.invoke((Object) null, nativeInstance, weight, Boolean.FALSE);
        } catch (IllegalAccessException err) {
          throw new RuntimeException((Throwable) err);
        } catch (InvocationTargetException err) {
          throw new RuntimeException((Throwable) err);
        }

        try {
          result = (Typeface) TypefaceReflection.typefaceConstructor.newInstance(nativeResult);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException unused) {
        }

        styles.put(key, result);
        return result;
      }
    } else {
      return null;
    }
  }

  static {
    Field nativeInsObj;
    Method createMethod;
    Constructor instanceCons;
    try {
      nativeInsObj = Typeface.class.getDeclaredField("native_instance");
      Class[] paramTypes = new Class[1];
      Class[] createParamTypes = new Class[]{Long.TYPE, Integer.TYPE, Boolean.TYPE};
      paramTypes[0] =  Long.TYPE;
      createMethod = Typeface.class.getDeclaredMethod("nativeCreateFromTypefaceWithExactStyle", createParamTypes);
      createMethod.setAccessible(true);
      instanceCons = Typeface.class.getDeclaredConstructor(paramTypes);
      instanceCons.setAccessible(true);
    } catch (NoSuchFieldException | NoSuchMethodException e) {
      nativeInsObj = null;
      instanceCons = null;
      createMethod = null;
    }

    nativeInstanceField = nativeInsObj;
    createWeightMethod = createMethod;
    typefaceConstructor = instanceCons;
    cache = new LongSparseCache(3);
    lock = new Object();
  }
}
