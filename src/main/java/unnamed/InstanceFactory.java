/*
 * Multi-role holder whose kind field, fixed by the constructor used, decides what the untyped
 * source, target and flag fields hold and which methods apply. Kind 0 is the application-wide
 * instance from getInstance, wrapping a ConnectivityMonitor; kind 1 owns a NoisyReceiver; kind 4
 * formats an http or https address; kind 6 forwards loader data; kind 7 guards Glide registry
 * setup; kind 8 tracks requests. The four-argument form feeds createInstanceCreator, which tries
 * enum, constructor, collection and JDK Unsafe routes in turn. Each method casts the fields for
 * its own kind, so a call on another kind can throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;

import androidx.loader.content.Loader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class InstanceFactory implements StateObserver, ValueSupplier {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile InstanceFactory instance;
    public final int kind;
    public final Object source;
    public boolean flag;
    public Object target;

    /**
     * The interface test must come first because Class.getModifiers also marks interfaces
     * abstract, so swapping the checks would give interfaces the abstract-class message. Returns
     * null for concrete classes.
     */
    public static String describeInstantiationError(Class rawType) {
        int modifiers = rawType.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: "
                    .concat(rawType.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: "
                    + rawType.getName() + "\nSee "
                    + "https://github.com/google/gson/blob/main/Troubleshooting.md#".concat("r8-abstract-class");
        }
        return null;
    }

    public static InstanceFactory getInstance(Context context) {
        // The unlocked test skips synchronization once the instance exists, and the second test
        // inside the lock stops two racing threads from both constructing one. The application
        // context is kept so the singleton does not hold the caller's context.
        if (instance == null) {
            synchronized (InstanceFactory.class) {
                if (instance == null) {
                    instance = new InstanceFactory(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Kind 8: the request is removed from both the weak set in source and the strong set in
     * target, and it is cleared if either set held it. A null request counts as removed; a request
     * in neither set returns false and is not cleared.
     */
    public boolean removeTarget(TrackedRequest request) {
        boolean removed = true;
        if (request == null) {
            return removed;
        } else {
            boolean removedFromAll = ((Set) source).remove(request);
            if (!((HashSet) target).remove(request)) {
                if (!removedFromAll) {
                    removed = false;
                } else {
                    removed = true;
                }
            } else {
                removed = true;
            }

            if (removed) {
                request.clear();
            }
            return removed;
        }
    }

    public final ObjectCreator createInstanceCreator(TypeToken pTypeToken, boolean pAllowUnsafe) {
        // Get the type of object that needs to be created
        Type objectTypeToCreate = pTypeToken.type;

        // Get the raw type of objectTypeToCreate
        // In case of objectTypeToCreate being a ParameterizedType, e.g. List<String>,
        // only the list will be considered
        Class<?> dim = pTypeToken.rawType;

        // A registered creator for the exact type or the raw type is not used here
        Object objectCreator = ((Map) source).get(objectTypeToCreate);
        if (objectCreator != null) {
            Checks.fail();
            return null;
        } else {
            objectCreator = ((Map)source).get(dim);
            if (objectCreator != null) {
                Checks.fail();
                return null;
            } else {
                ObjectCreator specialCollectionCreator;
                if (EnumSet.class.isAssignableFrom(dim)) {
                    specialCollectionCreator = new EnumCollectionCreator(objectTypeToCreate, 1);
                } else if (dim == EnumMap.class) {
                    specialCollectionCreator = new EnumCollectionCreator(objectTypeToCreate, 0);
                } else {
                    specialCollectionCreator = null;
                }
                if (specialCollectionCreator != null) {
                    return specialCollectionCreator;
                } else {
                    ReflectionFilters.evaluate(((List) target));
                    ObjectCreator constructorCreator = this.tryNoArgConstructor(dim);
                    if (constructorCreator != null) {
                        return constructorCreator;
                    } else {
                        ObjectCreator collectionCreator = this.tryStandardCollection(objectTypeToCreate, dim);
                        if (collectionCreator != null) {
                            return collectionCreator;
                        } else {
                            String maybeGsonErrorMessage = describeInstantiationError(dim);
                            if (maybeGsonErrorMessage != null) {
                                return new FailingCreator(maybeGsonErrorMessage, 1);
                            } else {
                                if (!pAllowUnsafe) {
                                    String message = "Unable to create instance of "
                                            .concat(String.valueOf(dim)).concat("; Register an InstanceCreator or a TypeAdapter for this type.");
                                    return new FailingCreator(message, 2);
                                } else {
                                    if (this.flag) {
                                        return new ReflectiveCreator(dim, 10);
                                    } else {
                                        String baseMessage = "Unable to create instance of "
                                                .concat(String.valueOf(dim)).concat("; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem.");
                                        String message = baseMessage;
                                        Constructor<?>[] constructors = dim.getDeclaredConstructors();
                                        // Only an empty declared-constructor array adds the R8
                                        // hint; a class that has constructors, none of them
                                        // without arguments, gets the base message alone.
                                        boolean throwR8Message = constructors.length == 0;
                                        if (throwR8Message) {
                                            String r8Hint = " Or adjust your R8 configuration to keep the no-args constructor of the class.";
                                            message = baseMessage.concat(r8Hint);
                                        }

                                        return new FailingCreator(message, 3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public Object get() {
        if (!flag) {
            PlatformHelper.beginTraceSection("Glide registry");
            flag = true;
            try {
                return RegistryInitializer.initialize((com.bumptech.glide.Glide) source, (ArrayList) target);
            } finally {
                flag = false;
                Trace.endSection();
            }
        }
        Checks.failWith("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
        return null;
    }

    /**
     * Kind 1: flag records that the receiver is registered. Unregistering only while it is set,
     * then clearing it, makes repeated calls no-ops; Android throws IllegalArgumentException for a
     * receiver that is not registered.
     */
    public void unregisterReceiver() {
        NoisyReceiver target = (NoisyReceiver) this.target;
        Context context = (Context)this.source;
        if (this.flag) {
            context.unregisterReceiver(target);
            this.flag = false;
        }
    }

    @Override
    public String toString() {
        int kind = this.kind;
        Object source = this.source;
        switch(kind) {
            case 3:
                return ((Map)source).toString();
            case 4:
                // The scheme is http or https depending on flag, followed by :// and the host; the
                // path held in target is not included.
                return new StringBuilder("http").append(this.flag ? "s" : "").append("://").append((String) source).toString();
            case 6:
                return ((LoadCallbacks) this.target).toString();
            case 8:
                StringBuilder builder = new StringBuilder();
                // Kind 8 reports the size of the weak set of all tracked requests and shows flag
                // as the paused state.
                builder.append(super.toString()).append("{numRequests=").append(((Set)source).size()).append(", isPaused=");
                return StringFormatter.appendTail(builder, this.flag, "}");
            default:
                return super.toString();
        }
    }

    /**
     * Kind 1 keeps the application context, not pContext itself, and the NoisyReceiver it builds
     * gets a reference to this instance.
     */
    public InstanceFactory(Context pContext, Handler pHandler, NoisyListener pListener) {
        this.kind = 1;
        this.source = pContext.getApplicationContext();
        this.target = new NoisyReceiver(this, pHandler, pListener);
    }

    public InstanceFactory(String host, String path, boolean secure) {
        this.kind = 4;
        this.source = host;
        this.target = path;
        this.flag = secure;
    }

    public InstanceFactory(com.bumptech.glide.Glide glide, ArrayList modules, AppSupport appModule) {
        this.kind = 7;
        this.source = glide;
        this.target = modules;
    }

    /**
     * When used by createInstanceCreator, value is the map of registered creators, collection is
     * the filter list, and enabled allows the ReflectiveCreator on the JDK Unsafe route.
     */
    public InstanceFactory(Object value, boolean enabled, Collection collection, int pKind) {
        this.kind = pKind;
        this.source = value;
        this.flag = enabled;
        this.target = collection;
    }

    public InstanceFactory(Loader loader, LoadCallbacks callbacks) {
        this.kind = 6;
        this.flag = false;
        this.source = loader;
        this.target = callbacks;
    }

    @Override
    public void onChanged(Object data) {
        this.flag = true;
        ((LoadCallbacks)this.target).onLoadFinished((Loader)this.source, data);
    }

    public InstanceFactory(int pKind) {
        this.kind = pKind;
        // Kind 8 pairs a weak-keyed set, whose entries the collector may drop once nothing else
        // holds them, with a strong HashSet. Every other kind gets an empty ArrayList and
        // EmptyState.INSTANCE.
        switch (pKind) {
            case 8:
                this.source = Collections.newSetFromMap(new WeakHashMap<>());
                this.target = new HashSet<>();
                return;
            default:
                this.source = new ArrayList<>();
                this.target = EmptyState.INSTANCE;
                this.flag = false;
                return;
        }
    }

    /**
     * Returns null for abstract types and for types without a declared no-arg constructor, so the
     * caller falls through to the next route. A constructor that cannot be made accessible yields
     * a FailingCreator with the reason, not null.
     */
    private ObjectCreator tryNoArgConstructor(Class<?> pRawType) {

        if (!Modifier.isAbstract(pRawType.getModifiers())) {
            Constructor<?> constructor;
            try {
                constructor = pRawType.getDeclaredConstructor();
            } catch (NoSuchMethodException e) {
                return null;
            }

            PlatformHelper helper = ReflectionHelper.platformHelper;
            String exceptionMessage;
            try {
                constructor.setAccessible(true);
                exceptionMessage = null;
            } catch (Exception e) {
                exceptionMessage = "Failed making constructor '" + ReflectionHelper.describeConstructor(constructor)
                        + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                        + e.getMessage() + ReflectionHelper.troubleshootingSuffix(e);
            }

            ObjectCreator objectCreator;
            if (exceptionMessage != null) {
                objectCreator = new FailingCreator(exceptionMessage, 0);
            } else {
                objectCreator = new ReflectiveCreator(constructor, 9);
            }
            return objectCreator;

        } else {
            return null;
        }
    }

    /**
     * Each test asks whether the requested raw type is a supertype of a concrete class, and the
     * first match wins: List or Collection gets ArrayList, Set gets LinkedHashSet, SortedSet gets
     * TreeSet, Queue gets ArrayDeque. Any other type, such as a custom list class, gives null.
     */
    private ObjectCreator tryStandardCollection(Type pType, Class<?> pRawType) {
        SimpleFactory creator = null;
        if (Collection.class.isAssignableFrom(pRawType)) {
            if (pRawType.isAssignableFrom(ArrayList.class)) {
                creator = new SimpleFactory(26);
            } else if (pRawType.isAssignableFrom(LinkedHashSet.class)) {
                creator = new SimpleFactory(27);
            } else if (pRawType.isAssignableFrom(TreeSet.class)) {
                creator = new SimpleFactory(28);
            } else if (pRawType.isAssignableFrom(ArrayDeque.class)) {
                creator = new SimpleFactory(29);
            }
        } else if (Map.class.isAssignableFrom(pRawType)) {
            if (pRawType.isAssignableFrom(OrderedTreeMap.class)) {
                // Only maps whose keys are strings (or unspecified) use this map type
                boolean stringKeys = true;
                // A raw Map has no type arguments and keeps stringKeys true. Map<String, X> also
                // qualifies, while Map<Integer, X> falls through to the LinkedHashMap branch.
                if (pType instanceof ParameterizedType) {
                    Type[] typeArguments = ((ParameterizedType) pType).getActualTypeArguments();
                    stringKeys = typeArguments.length != 0 && CommonUtils.rawTypeOf(typeArguments[0]) == String.class;
                }
                if (stringKeys) {
                    return new SimpleFactory(21);
                }
            }
            // Map gets LinkedHashMap, SortedMap gets TreeMap, ConcurrentMap gets
            // ConcurrentHashMap, and ConcurrentNavigableMap gets ConcurrentSkipListMap.
            if (pRawType.isAssignableFrom(LinkedHashMap.class)) {
                creator = new SimpleFactory(22);
            } else if (pRawType.isAssignableFrom(TreeMap.class)) {
                creator = new SimpleFactory(23);
            } else if (pRawType.isAssignableFrom(ConcurrentHashMap.class)) {
                creator = new SimpleFactory(24);
            } else if (pRawType.isAssignableFrom(ConcurrentSkipListMap.class)) {
                creator = new SimpleFactory(25);
            }
        }
        return creator;
    }

    /**
     * Kind 0, built by getInstance: target is a new HashSet, and source is a ConnectivityMonitor
     * whose callback is bound to this instance.
     */
    public InstanceFactory(Context pContext) {
        this.kind = 0;
        this.target = new HashSet<>();
        ContextTask contextTask = new ContextTask(pContext, 5);
        MemoizedSupplier memoizedSupplier = new MemoizedSupplier(contextTask);
        ConnectivityCallback callback = new ConnectivityCallback(this);
        this.source = new ConnectivityMonitor(memoizedSupplier, callback);
    }

}
