/*
 * Static helpers that forward to Notification.BigPictureStyle, setting its picture from an Icon,
 * its content description, and whether the picture still shows while the notification is
 * collapsed.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class BigPictureStyleHelper {
   public static void setBigPicture(Notification.BigPictureStyle style, Icon icon) {
      style.bigPicture(icon);
   }

   public static void setBigPictureContentDescription(Notification.BigPictureStyle style, CharSequence description) {
      style.setContentDescription(description);
   }

   public static void setShowBigPictureWhenCollapsed(Notification.BigPictureStyle style, boolean show) {
      style.showBigPictureWhenCollapsed(show);
   }
}
