/*
 * Tells whether a given device, or when none is given any device audioManager.getDevices(2)
 * returns, has a type in a set that grows with the SDK level; the set is rebuilt on every call.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public abstract class AudioDeviceTypes {
    // AudioDeviceInfo types of Bluetooth outputs available on this SDK level
    private static FrozenSet buildSupportedTypes() {
        int sdkInt = MathUtils.sdkInt;
        FrozenSetBuilder builder = new FrozenSetBuilder(4);
        builder.addAll(new Integer[]{8, 7});
        // Below SDK 31 only types 8 and 7 count; 31 adds 26 and 27, and 33 adds 30.
        if (sdkInt >= 31) {
            builder.addAll(new Integer[]{26, 27});
        }
        if (sdkInt >= 33) {
            builder.add(30);
        }
        return builder.build();
    }

    public static boolean hasSupportedDevice(AudioManager audioManager, RoutedDevice device) {
        AudioDeviceInfo[] devices;
        if (device == null) {
            devices = audioManager.getDevices(2);
        } else {
            devices = new AudioDeviceInfo[]{device.info};
        }
        FrozenCollection supportedTypeSet = buildSupportedTypes();
        // Returns on the first match; an empty array yields false.
        for (AudioDeviceInfo audioDeviceInfo : devices) {
            if (supportedTypeSet.contains(Integer.valueOf(audioDeviceInfo.getType()))) {
                return true;
            }
        }
        return false;
    }
}
