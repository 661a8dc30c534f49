/*
 * Passes the given request unchanged to its superclass constructor, adding nothing.
 */
package unnamed;

public final class RequestWrapper extends ads_mobile_sdk.pp0 {
    public RequestWrapper(ads_mobile_sdk.rp0 request) {
        super(request);
    }
}
