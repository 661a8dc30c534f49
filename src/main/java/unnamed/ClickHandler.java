package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.appevents.InternalAppEventsLogger;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Library click listeners (Facebook login button, dialogs, Material navigation and pickers); the
 * app's buttons moved to ScreenClickListener.
 */
public class ClickHandler implements View.OnClickListener {
   public final int actionId;
   public final Object target;

   @Override
   public final void onClick(View view) {
      Object target = this.target;
      switch (actionId) {
         case 0: {
            // LoginButton's own click listener (its protected LoginClickListener) on the SDK's
            // public API. The button's external listener, which it calls first, is private there.
            LoginButton button = (LoginButton) target;
            if (CrashShieldHandler.isObjectCrashing(this)) {
               return;
            }
            try {
               view.getClass();
               AccessToken token = AccessToken.getCurrentAccessToken();
               boolean loggedIn = AccessToken.isCurrentAccessTokenActive();
               if (loggedIn) {
                  Context context = button.getContext();
                  context.getClass();
                  showLogoutDialog(context);
               } else {
                  startLogin();
               }

               InternalAppEventsLogger logger = new InternalAppEventsLogger(button.getContext());
               Bundle bundle = new Bundle();
               bundle.putInt("logging_in", token != null ? 0 : 1);
               bundle.putInt("access_token_expired", loggedIn ? 1 : 0);
               logger.logEvent("fb_login_view_usage", bundle);
            } catch (Throwable e) {
               CrashShieldHandler.handleThrowable(e, this);
               return;
            }
            return;
         }
      case 1:
         ((ActionHandler) target).handle();
         return;
       case 2: {
         // AppCompat's AlertController: its buttons, their messages and its handler are not
         // public; its own button listener sends the clicked button's message and dismisses.
         libraryListener(target, "mButtonHandler").onClick(view);
         return;
       }
       case 3: {
         BottomSheetDialog dialog = (BottomSheetDialog) target;
         // The dialog's cancelable flag and its close-on-touch-outside setting are not public:
         // they are read from its fields, and the theme's windowCloseOnTouchOutside stands in
         // for a setting the dialog was never given.
         if(dialog.isShowing() && sheetFlag(dialog, "cancelable")) {
            TypedArray attributes = dialog.getContext().obtainStyledAttributes(new int[]{16843611});
            boolean closeOnTouchOutside = attributes.getBoolean(0, true);
            attributes.recycle();
            if (sheetFlag(dialog, "canceledOnTouchOutsideSet")) {
               closeOnTouchOutside = sheetFlag(dialog, "canceledOnTouchOutside");
            }

            if(closeOnTouchOutside) {
               dialog.cancel();
            }
         }
         return;
       }
      case 9: {
         // Switches between the day and year selectors and announces it; the calendar's
         // toggleVisibleSelector does that and is not public.
         try {
            Method toggle = MaterialCalendar.class.getDeclaredMethod("toggleVisibleSelector");
            toggle.setAccessible(true);
            toggle.invoke(this.target);
         } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
         }
         return;
      }
      case 11: {
         MenuItemImpl item = ((NavigationBarItemView) view).getItemData();
         NavigationBarMenuView navigationBarMenuView = (NavigationBarMenuView) target;
         // The view's menu and presenter are private: the item performs its action itself.
         boolean i = item != null && item.invoke();
         if (item != null) {
            if (!item.isCheckable()) {
               return;
            }

            if (i) {
               boolean var = item.isChecked();
               if (!var) {
                  return;
               }
            }

            navigationBarMenuView.setCheckedItem(item);
         }
         return;
      }
      case 12: {
         NavigationMenuItemView itemView = (NavigationMenuItemView) view;
         NavigationMenuPresenter presenter = (NavigationMenuPresenter) this.target;
         // The presenter's adapter and menu are private: the presenter's own setters suspend the
         // updates and check the item, and the item performs its action itself.
         presenter.setUpdateSuspended(true);

         MenuItemImpl item = itemView.getItemData();
         boolean var = item != null && item.invoke();
         if(item != null && item.isCheckable() && var) {
            presenter.setCheckedItem(item);
         } else {
            var = false;
         }

         presenter.setUpdateSuspended(false);

         if(var) {
            presenter.updateMenuView(false);
         }
         return;
      }
      case 14: {
         // The Pangle adapter's native ad: the click on its logo opens the ad's privacy page.
         ((PAGNativeAd) this.target).showPrivacyActivity();
         return;
      }
     case 15: {
         Preference preference = (Preference) this.target;
         // Preference's view click (performClick(View), protected) hands on to performClick().
         preference.performClick();
         return;
     }
     case 16: {
      // The Facebook button's internal click: its external listener (private in the SDK) and
      // then the login click (kind 0).
      LoginButton holder = (LoginButton) this.target;
      if (CrashShieldHandler.isObjectCrashing(this)) {
         return;
      }
      try {
         new ClickHandler(holder, 0).onClick(view);
      } catch (Throwable e) {
         CrashShieldHandler.handleThrowable(e, this);
      }
      return;
     }
      case 17:
         // Material's TimePickerView: its chips' listener hands the tagged selection to the
         // selection-change listener; both are not public.
         libraryListener(this.target, "selectionListener").onClick(view);
      return;
      case 18: {
         Toolbar toolbar = (Toolbar)this.target;
         // Collapses the toolbar's expanded action view (the item its menu presenter holds).
         toolbar.collapseActionView();
      return;
      }
      }
   }

   /** A flag that BottomSheetDialog keeps in a field that is not public. */
   private static boolean sheetFlag(BottomSheetDialog dialog, String name) {
      try {
         Field field = BottomSheetDialog.class.getDeclaredField(name);
         field.setAccessible(true);
         return field.getBoolean(dialog);
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
   }

   /** The click listener that a served library keeps in a private field of target. */
   private static View.OnClickListener libraryListener(Object target, String name) {
      try {
         Field field = target.getClass().getDeclaredField(name);
         field.setAccessible(true);
         return (View.OnClickListener) field.get(target);
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
   }

   public ClickHandler(Object target, int actionId) {
      this.actionId = actionId;
      this.target = target;
   }

   /** The login manager set up from the button's settings, as LoginButton's click listener does. */
   public LoginManager createLoginManager() {
      if (CrashShieldHandler.isObjectCrashing(this)) {
         return null;
      }
      try {
         LoginButton button = (LoginButton) target;
         LoginManager loginManager = LoginManager.getInstance();
         loginManager.setDefaultAudience(button.getDefaultAudience());
         loginManager.setLoginBehavior(button.getLoginBehavior());
         loginManager.setLoginTargetApp(button.getLoginTargetApp());
         loginManager.setAuthType(button.getAuthType());
         loginManager.setShouldSkipAccountDeduplication(button.getShouldSkipAccountDeduplication());
         return loginManager;
      } catch (Throwable e) {
         CrashShieldHandler.handleThrowable(e, this);
         return null;
      }
   }

   public void startLogin() {
      LoginButton button = (LoginButton) target;
      if (CrashShieldHandler.isObjectCrashing(this)) {
         return;
      }
      try {
         LoginManager loginManager = createLoginManager();
         loginManager.setMessengerPageId(button.getMessengerPageId());
         // The button's activity (an activity-result owner) gets the result through the button's
         // callback manager; any other activity gets it in onActivityResult.
         Context context = button.getContext();
         while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
         }
         if (context instanceof ActivityResultRegistryOwner) {
            loginManager.logIn((ActivityResultRegistryOwner) context, button.getCallbackManager(), button.getPermissions());
         } else {
            loginManager.logIn((Activity) context, button.getPermissions());
         }
      } catch (Throwable ex) {
         CrashShieldHandler.handleThrowable(ex, this);
      }
   }

   public void showLogoutDialog(Context context) {
      LoginButton button = (LoginButton) target;
      if (CrashShieldHandler.isObjectCrashing(this)) {
         return;
      }
      try {
         // Asks before logging out (the SDK's confirmLogout, private there, is on by default).
         LoginManager loginManager = this.createLoginManager();
         String tile = button.getResources().getString(2131951836);
         String okText = button.getResources().getString(2131951832);
         Profile profile = Profile.getCurrentProfile();
         String name = profile != null ? profile.getName() : null;
         String message;
         if (name != null) {
            String format = button.getResources().getString(2131951838);
            message = String.format(format, Arrays.copyOf(new Object[] {name}, 1));
         } else {
            message = button.getResources().getString(2131951839);
         }

         AlertDialog.Builder builder = new AlertDialog.Builder(context);
         builder.setMessage(message).setCancelable(true).setPositiveButton(tile, (dialog, which) -> loginManager.logOut()).setNegativeButton(okText, null);
         builder.create().show();
      } catch (Throwable e) {
         CrashShieldHandler.handleThrowable(e, this);
      }
   }
}
