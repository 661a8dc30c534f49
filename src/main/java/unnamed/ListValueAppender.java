/*
 * Appends a value to a list held by the wrapped message. When that list is immutable, it is first
 * swapped for a mutable copy.
 */
package unnamed;

public final class ListValueAppender extends ads_mobile_sdk.pp0 {
    public ListValueAppender(ads_mobile_sdk.rp0 message) {
        super(message);
    }

    public final void addValue(ads_mobile_sdk.qo value) {
        b();
        ads_mobile_sdk.mc target = (ads_mobile_sdk.mc) this.b;
        target.getClass();
        // Both the target and the value are null-checked through getClass before use.
        value.getClass();
        ProtoList values = ads_mobile_sdk.mc.p(target);
        // An immutable list is replaced by a mutable copy before adding
        if (!((ads_mobile_sdk.j) values).a) {
            ads_mobile_sdk.mc.r(target, ProtoLists.mutableCopy(values));
        }
        // The list is read again because the previous step may have replaced it.
        ads_mobile_sdk.mc.p(target).add(value);
    }
}
