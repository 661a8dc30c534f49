// Stand-in for the Vungle (Liftoff) Ads SDK, which no registry here serves: a load reports its failure to the callback it was started with.
package com.vungle.ads.internal.load;

public class BaseAdLoader {
    public final AdLoadCallback callback;

    public BaseAdLoader(AdLoadCallback callback) {
        this.callback = callback;
    }

    public static void b(BaseAdLoader loader, LoadFailure failure) {
        loader.callback.onFailure(failure.message);
    }
}
