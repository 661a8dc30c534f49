/*
 * Applies a big-text style with no big content title to the platform Notification.Builder held in
 * the holder's secondValue.
 */
package unnamed;

import android.app.Notification;

public final class BigTextStyleCompat extends BaseStyle {
    public CharSequence bigText;

    @Override
    public final void apply(ListenerAndBuilderHolder listenerAndBuilderHolder) {
        Notification.Builder builder = (Notification.Builder) listenerAndBuilderHolder.secondValue;
        // The style constructor attaches itself to the builder, so the returned object need not be
        // kept.
        new Notification.BigTextStyle(builder).setBigContentTitle(null).bigText(this.bigText);
    }

    @Override
    public final String getStyleName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
