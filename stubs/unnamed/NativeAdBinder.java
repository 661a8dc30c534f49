// Stand-in for the Yandex AdMob-mediation adapter's native-ad binder, which no registry here
// serves. Only its constructor is called (StateHolder kind 13).
package unnamed;

public final class NativeAdBinder {
}
