/*
 * Concrete ad request loader that forwards all sixteen constructor arguments unchanged to
 * ads_mobile_sdk.xk and adds no behaviour of its own.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

public final class AdRequestWrapper extends ads_mobile_sdk.xk {
    public AdRequestWrapper(LoaderEnvironment environment, ads_mobile_sdk.y40 component, ads_mobile_sdk.wb3 store, LoaderDependency dependency, ads_mobile_sdk.nv0 executor, ads_mobile_sdk.vg provider, ads_mobile_sdk.z43 handler, BaseRequest baseRequest, ads_mobile_sdk.ij2 monitor, long time, int index, ads_mobile_sdk.h1 format, ads_mobile_sdk.ft reporter, ads_mobile_sdk.tp2 tracker, String name, ads_mobile_sdk.s42 settings) {
        super(environment, component, store, dependency, executor, provider, handler, baseRequest, monitor, time, index, format, reporter, tracker, name, settings);
    }
}
