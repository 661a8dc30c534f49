/*
 * Maps each AdFormat constant's ordinal to a fixed case number from 1 to 7, so a switch over a
 * format can index this array; a slot left at 0 matches no case.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdFormat;

public abstract class AdFormatSwitchMap {
    public static final int[] $SwitchMap$com$google$android$libraries$ads$mobile$sdk$common$AdFormat;

    static {
        // Sized from the enum present at runtime, so each present constant's ordinal is a valid
        // index.
        int[] iArr = new int[AdFormat.values().length];
        // Each store has its own guard: if one constant is absent, NoSuchFieldError leaves just
        // its slot at 0 and the rest still fill.
        try {
            iArr[AdFormat.BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[AdFormat.APP_OPEN_AD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[AdFormat.ICON.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[AdFormat.INTERSTITIAL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[AdFormat.NATIVE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[AdFormat.REWARDED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[AdFormat.REWARDED_INTERSTITIAL.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$google$android$libraries$ads$mobile$sdk$common$AdFormat = iArr;
    }
}
