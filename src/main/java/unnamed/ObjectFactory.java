/*
 * Provides values on demand: get() returns an object or a fixed value chosen by the kind set at
 * construction. The kind is tested against 0, 1, 2 and upward through 28, and the first match
 * decides the result; any other kind yields a new nc3. Kinds that use new build a fresh instance
 * on every call, and nothing is cached here, so callers needing a shared instance must keep their
 * own. Kinds 8 and 10 return existing static objects. Kinds 13, 23 and 28 return constant values.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.NetworkCapabilities;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory;

import java.util.UUID;

public final class ObjectFactory
implements ValueProvider {
    /**
     * Fixed at construction, so one instance always produces the same kind of value from get().
     */
    public final int kind;

    /** The SDK's shared instance of kind 9 (R8 had merged this static into AppHelpers). */
    public static final ObjectFactory objectPool = new ObjectFactory(9);

    public ObjectFactory(int i) {
        this.kind = i;
    }

    /**
     * Each call re-runs the kind tests; there is no memoization, so two calls for kind 4 or any
     * kind using new give two different objects.
     */
    @Override
    public final Object get() {
        // The tests run in ascending order, so kind 0 is settled by the first comparison and kind
        // 28 only after all 29. Any value outside 0 to 28 falls through to the innermost return.
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        if (kind != 4) {
                            if (kind != 5) {
                                if (kind != 6) {
                                    if (kind != 7) {
                                        if (kind != 8) {
                                            if (kind != 9) {
                                                if (kind != 10) {
                                                    if (kind != 11) {
                                                        if (kind != 12) {
                                                            if (kind != 13) {
                                                                if (kind != 14) {
                                                                    if (kind != 15) {
                                                                        if (kind != 16) {
                                                                            if (kind != 17) {
                                                                                if (kind != 18) {
                                                                                    if (kind != 19) {
                                                                                        if (kind != 20) {
                                                                                            if (kind != 21) {
                                                                                                if (kind != 22) {
                                                                                                    if (kind != 23) {
                                                                                                        if (kind != 24) {
                                                                                                            if (kind != 25) {
                                                                                                                if (kind != 26) {
                                                                                                                    if (kind != 27) {
                                                                                                                        if (kind != 28) {
                                                                                                                            // Reached for any kind above 28 or below 0: a new
                                                                                                                            // nc3 on each call.
                                                                                                                            return new ads_mobile_sdk.nc3();
                                                                                                                        }
                                                                                                                        ads_mobile_sdk.ho defaults = ads_mobile_sdk.go.a;
                                                                                                                        // Kind 28: the string "1.0.0", the same literal on
                                                                                                                        // every call.
                                                                                                                        return "1.0.0";
                                                                                                                    }
                                                                                                                    // Kind 27 builds 14 lu2 specs. Each spec is two
                                                                                                                    // opaque strings followed by zero or more Class
                                                                                                                    // objects: Context for this one, none for the next,
                                                                                                                    // and NetworkCapabilities plus two Longs for the
                                                                                                                    // third.
                                                                                                                    ads_mobile_sdk.lu2 contextSpec = new ads_mobile_sdk.lu2("nGOTW4Hrze3U8prFWROcYtQcaPFdEGHH5z4CEVKZkd/DTAzx4r9EGcrwiZRfHXv7",
                                                                                                                            "cA7RjgwytM7NbwXgMuVfAeF0mcLy6LVNFMSZCEeGHD4=", Context.class);
                                                                                                                    ads_mobile_sdk.lu2 noArgSpec = new ads_mobile_sdk.lu2("uBa+w4UHhxmu/B3v10xnV6jVkghGpaKfM1Sm85925ikjC7czecx5nfIECIYT23Hh",
                                                                                                                            "RRkd+CH8pRR1z/pfDdlWvT/PZxI+cO3m1f69gBtmBk0=");
                                                                                                                    ads_mobile_sdk.lu2 networkSpec = new ads_mobile_sdk.lu2("YBffx1ccMKbmGHr+AF+/BwM8TndoIshWxNMVGUnLi9TKwea3KEXcBNvO+Tby5o/H",
                                                                                                                            "1NRO23Iy+mIAq32yEQtsi/743MClvDrrAo51C4b36Jg=", NetworkCapabilities.class, Long.class, Long.class);
                                                                                                                    ads_mobile_sdk.lu2 stringSpec = new ads_mobile_sdk.lu2("udkRD9v5mJfBxd8adjyuRXst0KsjV+ZVDe4cdoW4OLJOIXSqTkqjnnfq0hD6QPMo",
                                                                                                                            "h4fe0dzVQLv8zer+u1Ut0t8vE6igdqAU1ez0Q3SWwdU=", String.class);
                                                                                                                    ads_mobile_sdk.lu2 viewActivitySpec = new ads_mobile_sdk.lu2("lNL7IvXkVgArWnN7i2PteB25OSCESyjWYRgmdLtQlIMH0H/eQRTIiDSXMlnO08Ny",
                                                                                                                            "1fTL/j2pYGPXjNYB681fdKasoVkPGQm5+WofIx+CqFI=", View.class, Activity.class);
                                                                                                                    ads_mobile_sdk.lu2 metricsViewSpec = new ads_mobile_sdk.lu2("lqbwC4kihz5yeccGQLMU7r6hiv64752tBGs80E2v/NG4OD2HmppiIEffBvBvNCMA",
                                                                                                                            "0WaR6+7u5H46uI6WbDHzR4L4xAUyYErytoL0pR1EIR8=", DisplayMetrics.class, View.class);
                                                                                                                    // FixedSet.of receives six specs directly and this
                                                                                                                    // array of eight as its last argument, 14 specs in
                                                                                                                    // all.
                                                                                                                    ads_mobile_sdk.lu2[] moreSpecs = new ads_mobile_sdk.lu2[8];
                                                                                                                    moreSpecs[0] = new ads_mobile_sdk.lu2("PWhbi+Knr2jMUWj3vwbPOzFSr2trGHa2OWjizEtblXRVJ5533U/5xTEAJehjRaP6",
                                                                                                                            "+Dh9WfugwndqR7VTU+aYJ5fMcK3OpQ58UX4bEKuTNDg=", Long[].class, Integer.class);
                                                                                                                    moreSpecs[1] = new ads_mobile_sdk.lu2("pxxUoPnusVC/4cbgeCG8DhCTBDFADBqAAmithlXHhLvQCg28HCq6KhtLVKi1K+u2",
                                                                                                                            "FIi6D3Gb4G5OdVKaT3HvSA6VFjj3T5ilj0egVYrU1w4=");
                                                                                                                    moreSpecs[2] = new ads_mobile_sdk.lu2("tdyfUFdZ6aUoK4B+3gnQv4axVGDgvwq5R3GpfHB6RMOqLanBzb5MXDjNZtQefN0n",
                                                                                                                            "fgEjmCbMp27RMnWuCyXQxQdEsQ2jN1SaUr+j5d3CoI8=", Context.class, Integer.class);
                                                                                                                    moreSpecs[3] = new ads_mobile_sdk.lu2("FeP5nPpsN+GS1BhY52t8725JnSgLYpAmANCUkVPPEg9IOQHBKirwCMfQfLXRQjCz",
                                                                                                                            "Maol3p7QAdLI1olaDD6zFNHZBTnCkZrO0BuQe0xoUGg=", Integer.class, Context.class, Boolean.class);
                                                                                                                    ads_mobile_sdk.lu2 firstContextSpec = new ads_mobile_sdk.lu2("357egJXU6VaiNdGbLhbaYMk5SEowHwFvocKPQUgbZGDHInIPMTEhGmLvRSQQNbBa",
                                                                                                                            "14mVKSXZ+Cr4sSB24QdtlLhfAKx6rH/7gw2cnGUWqtK=", Context.class);
                                                                                                                    ads_mobile_sdk.lu2 secondContextSpec = new ads_mobile_sdk.lu2("MNRvASfavGzNDkweDUblLGQbSaZvHPNbOfBxosftryyeDE9NSPdtUiVLaaauFWvz",
                                                                                                                            "5Eskm/y+jfwXGrP0eTwJKyStv2Nmb+hJwEjNkO/nUK3=", Context.class);
                                                                                                                    ads_mobile_sdk.lu2 firstTouchSpec = new ads_mobile_sdk.lu2("psMI08pTXS9AJGxQ3RXOBDu4kg7MTbxLD8mRwEfqi6r+CB9Vg2mKS3JnZS/vOm8L",
                                                                                                                            "/2gH1UBlZIwlmNTXq6vf2L2WpRgcfb2fL7toXGzt4LQ=", MotionEvent.class, DisplayMetrics.class);
                                                                                                                    // Slots 4 to 7 are assigned after the later specs
                                                                                                                    // are built. The assignment order, not the
                                                                                                                    // construction order, fixes the array order:
                                                                                                                    // firstContextSpec, secondContextSpec,
                                                                                                                    // firstTouchSpec, secondTouchSpec.
                                                                                                                    moreSpecs[4] = firstContextSpec;
                                                                                                                    ads_mobile_sdk.lu2 secondTouchSpec = new ads_mobile_sdk.lu2("/u1cfc3Neh8F+L7cPVBaRhlMRmKx/SbKOYmUdOX8S6DFCSaLvKCZoSH3toHpENbI",
                                                                                                                            "UrzcyO+J5gWPeWbFUICcH9q6PrrD60HT0S4Fi1MFvjg=", MotionEvent.class, DisplayMetrics.class);
                                                                                                                    moreSpecs[5] = secondContextSpec;
                                                                                                                    moreSpecs[6] = firstTouchSpec;
                                                                                                                    moreSpecs[7] = secondTouchSpec;
                                                                                                                    FixedSet specs = FixedSet.of(contextSpec, noArgSpec, networkSpec, stringSpec, viewActivitySpec, metricsViewSpec, moreSpecs);
                                                                                                                    CommonUtils.requireValid(specs);
                                                                                                                    return specs;
                                                                                                                }
                                                                                                                // Kind 26: a new CacheManager.
                                                                                                                return new CacheManager();
                                                                                                            }
                                                                                                            // Kind 25.
                                                                                                            return new ads_mobile_sdk.i7();
                                                                                                        }
                                                                                                        // Kind 24.
                                                                                                        return new ads_mobile_sdk.lt1();
                                                                                                    }
                                                                                                    ads_mobile_sdk.ho defaults = ads_mobile_sdk.go.a;
                                                                                                    // Kind 23: the Integer 300000000, the same value on
                                                                                                    // every call.
                                                                                                    return 300000000;
                                                                                                }
                                                                                                // Kind 22: a new ConfigStore.
                                                                                                return new ConfigStore();
                                                                                            }
                                                                                            // Kind 21: a new RequestRegistry.
                                                                                            return new RequestRegistry();
                                                                                        }
                                                                                        // Kind 20.
                                                                                        return new ads_mobile_sdk.jy2();
                                                                                    }
                                                                                    // Kind 19.
                                                                                    return new ads_mobile_sdk.gb3();
                                                                                }
                                                                                // Kind 18.
                                                                                return new ads_mobile_sdk.j6();
                                                                            }
                                                                            // Kind 17 adds the Bundle type adapter factory to
                                                                            // the builder's factory list before create(), so the
                                                                            // returned object is built with it.
                                                                            GsonConfigBuilder builder = new GsonConfigBuilder();
                                                                            builder.factories.add(new AndroidBundleTypeAdapterFactory());
                                                                            return builder.create();
                                                                        }
                                                                        // Kind 16: a new TimerService.
                                                                        return new TimerService();
                                                                    }
                                                                    // Kind 15: a new TaskQueue.
                                                                    return new TaskQueue();
                                                                }
                                                                // Kind 14.
                                                                return new ads_mobile_sdk.wi();
                                                            }
                                                            // Kind 13: the Integer 1.
                                                            return 1;
                                                        }
                                                        // Kind 12: a new SessionRegistry.
                                                        return new SessionRegistry();
                                                    }
                                                    // Kind 11: a new SessionCache.
                                                    return new SessionCache();
                                                }
                                                // Kind 10 returns the existing static m73.a rather
                                                // than a new object, so every call hands back the
                                                // same reference.
                                                return ads_mobile_sdk.m73.a;
                                            }
                                            // Kind 9: a new EventLog; objectPool is an instance of
                                            // this kind.
                                            return new EventLog();
                                        }
                                        // Kind 8 likewise returns the static j73.a, the same
                                        // reference each time.
                                        return ads_mobile_sdk.j73.a;
                                    }
                                    // Kind 7.
                                    return new ads_mobile_sdk.bg2();
                                }
                                // Kind 6: whatever FlowFactory.create builds from the arguments 0,
                                // 7 and null, on each call.
                                return FlowFactory.create(0, 7, null);
                            }
                            // Kind 5.
                            return new ads_mobile_sdk.zt();
                        }
                        // Kind 4: a freshly generated random UUID in its 36-character string form,
                        // so ids differ between calls in practice.
                        String id = UUID.randomUUID().toString();
                        return id;
                    }
                    // Kind 3.
                    return new ads_mobile_sdk.za2();
                }
                // Kind 2: a new SignalCollector.
                return new SignalCollector();
            }
            // Kind 1: a new AdRequestTracker.
            return new AdRequestTracker();
        }
        // Kind 0, the first test to fail.
        return new ads_mobile_sdk.y2();
    }
}
