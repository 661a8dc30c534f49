/*
 * Maps each HttpMethod ordinal to a switch case. GET is 1, POST is 2, and others are 0.
 */
package unnamed;

public abstract class HttpMethodSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[HttpMethod.values().length];
        iArr[HttpMethod.GET.ordinal()] = 1;
        iArr[HttpMethod.POST.ordinal()] = 2;
        $EnumSwitchMapping$0 = iArr;
    }
}
