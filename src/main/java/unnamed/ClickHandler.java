package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.appevents.InternalAppEventsLogger;
import com.facebook.login.LoginClient;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

import le.lenovo.sudoku.activities.AccountActivity;
import le.lenovo.sudoku.activities.CareerActivity;
import le.lenovo.sudoku.activities.CustomGameActivity;
import le.lenovo.sudoku.activities.DisplayErrorActivity;
import le.lenovo.sudoku.activities.LeaderBoardActivity;
import le.lenovo.sudoku.activities.PuzzleWorkshopActivity;
import le.lenovo.sudoku.activities.SudokuActivity;
import le.lenovo.sudoku.dialogs.DailyPuzzleDialog;
import le.lenovo.sudoku.dialogs.MotionFinishDialog;
import le.lenovo.sudoku.fragments.WorkshopCreatorFragment;
import le.lenovo.sudoku.leaderboard.PageFragment;

public class ClickHandler implements View.OnClickListener {
   public final int actionId;
   public final Object target;

   @Override
   public final void onClick(View view) {
      Object target = this.target;
      switch (actionId) {
         case 0: {
            LoginButton button = (LoginButton) target;
            if (CrashGuard.crashedObjects.contains(this)) {
               return;
            }
            try {
               view.getClass();
               if (!CrashGuard.crashedObjects.contains(button)) {
                  try {
                     View.OnClickListener listener = button.d;
                     if(listener != null) {
                        listener.onClick(view);
                     }
                  } catch (Throwable e) {
                     CrashGuard.handleCrash(button, e);
                  }
               }
               AccessToken token = com.facebook.appevents.h.h();
               boolean loggedIn = com.facebook.appevents.h.i();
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
               logger.b(bundle, "fb_login_view_usage");
            } catch (Throwable e) {
               CrashGuard.handleCrash(this, e);
               return;
            }
            return;
         }
      case 1:
         ((ActionHandler) target).handle();
         return;
       case 2: {
         MessageHolder cc1 = (MessageHolder) target;
         Message message = null;
         if(view == cc1.firstButton && cc1.firstMessage != null) {
            message = Message.obtain(cc1.firstMessage);
         } else if(view == cc1.secondButton && cc1.secondMessage != null) {
            message = Message.obtain(cc1.secondMessage);
         } else if(view == cc1.thirdButton && cc1.thirdMessage != null) {
            message = Message.obtain(cc1.thirdMessage);
         }

         if(message != null) {
            message.sendToTarget();
         }

         cc1.handler.obtainMessage(1, cc1.dialog).sendToTarget();
         return;
       }
       case 3: {
         BottomSheetDialog dialog = (BottomSheetDialog) target;
         if(dialog.k && dialog.isShowing()) {
            if(!dialog.m) {
               TypedArray attributes = dialog.getContext().obtainStyledAttributes(new int[]{16843611});
               dialog.l = attributes.getBoolean(0, true);
               attributes.recycle();
               dialog.m = true;
            }

            if(dialog.l) {
               dialog.cancel();
            }
         }
         return;
       }
       case 4:
         CareerActivity.startGameIfUnlocked((CareerActivity) target, false);
         return;
      case 5: {
         CustomGameActivity activity = (CustomGameActivity) target;
         Intent intent = new Intent(activity, PuzzleWorkshopActivity.class);
         intent.addFlags(131072);
         activity.startActivity(intent);
         activity.finish();
         return;
      }
       case 6: {
         DailyPuzzleDialog puzzleDialog = (DailyPuzzleDialog) target;
         if(puzzleDialog.puzzle.length() == 81) {
            Date time = Calendar.getInstance().getTime();
            int finalPuzzleNumber = Integer.parseInt((new SimpleDateFormat("", Locale.getDefault())).format(time));
            Context context = puzzleDialog.getContext();
            Intent intent = new Intent(context, SudokuActivity.class);
            intent.putExtra("le.lenovo.sudoku.puzzleNumber", finalPuzzleNumber);
            intent.putExtra("le.lenovo.sudoku.puzzleReward", puzzleDialog.dateStyle);
            intent.putExtra("gamemode", "Dailypuzzle");
            intent.putExtra("le.lenovo.sudoku.start", true);
            intent.addFlags(131072);
            context.startActivity(intent);
            puzzleDialog.dismissAllowingStateLoss();
         }
         return;
       }
      case 7: {
         DisplayErrorActivity activity = (DisplayErrorActivity) this.target;
         String finalvalue = "Android Sudoku";

         try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            finalvalue = "Android Sudoku" + String.format(Locale.getDefault(), "", new Object[]{packageInfo.versionName, Integer.valueOf(packageInfo.versionCode)});
         } catch (Exception ignored) {
         }

         Intent intent = new Intent("android.intent.action.SENDTO");
         intent.setData(Uri.parse(""));
         intent.putExtra("android.intent.extra.SUBJECT", finalvalue);
         intent.putExtra("android.intent.extra.TEXT", activity.errorText.getText().toString());
         activity.startActivity(Intent.createChooser(intent, ""));
         return;
      }
      case 8: {
         LeaderBoardActivity activity = (LeaderBoardActivity) this.target;
         Intent intent = new Intent(activity, AccountActivity.class);
         intent.addFlags(131072);
         activity.startActivity(intent);
         return;
      }
      case 9: {
         MaterialCalendar calendar = (MaterialCalendar) this.target;
         if(calendar.h == 2) {
            calendar.i(1);
            calendar.k.announceForAccessibility(calendar.getString(2131952301));
         } else if(calendar.h == 1) {
            calendar.i(2);
            calendar.j.announceForAccessibility(calendar.getString(2131952302));
         }
         return;
      }
      case 10: {
         MotionFinishDialog dialog = (MotionFinishDialog) target;
         String text = dialog.shareText + "\r\n" + BuildInfo.shareUri;
         String subject = dialog.getResources().getString(2131952435) + " #" + dialog.getResources().getString(2131951747);
         Context context = dialog.getContext();
         AppServices.shareText(context, subject, text);
         return;
      }
      case 11: {
         MenuItemImpl item = ((NavigationBarItemView) view).I;
         NavigationBarMenuView navigationBarMenuView = (NavigationBarMenuView) target;
         com.google.android.material.navigation.b listener = navigationBarMenuView.L;
         boolean i = ((MenuBuilder) navigationBarMenuView.M.menu).q(item, listener, 0);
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

            navigationBarMenuView.i(item);
         }
         return;
      }
      case 12: {
         NavigationMenuItemView itemView = (NavigationMenuItemView) view;
         NavigationMenuHolder drawerLayoutVisibilityCallback = (NavigationMenuHolder) this.target;
         PresenterCallback drawerStateCallback = drawerLayoutVisibilityCallback.presenterCallback;
         if(drawerStateCallback != null) {
            drawerStateCallback.updateSuspended = true;
         }

         MenuItemImpl item = itemView.C;
         boolean var = drawerLayoutVisibilityCallback.menu.q(item, drawerLayoutVisibilityCallback, 0);
         if(item != null && item.isCheckable() && var) {
            drawerLayoutVisibilityCallback.presenterCallback.setCheckedItem(item);
         } else {
            var = false;
         }

         drawerStateCallback = drawerLayoutVisibilityCallback.presenterCallback;
         if(drawerStateCallback != null) {
            drawerStateCallback.updateSuspended = false;
         }

         if(var) {
            drawerLayoutVisibilityCallback.updateMenuView(false);
         }
         return;
      }
      case 13: {
         PageFragment card1 = (PageFragment) target;
         PageFragment.startPuzzle(card1, false);
         return;
      }
      case 14: {
         LeaderboardActivity activity = (LeaderboardActivity) this.target;
         activity.privacyHandler.showPrivacyActivity();
         return;
      }
     case 15: {
         Preference preference = (Preference) this.target;
         preference.D(view);
         return;
     }
     case 16: {
      LoginViewHolder holder = (LoginViewHolder) this.target;
      if (CrashGuard.crashedObjects.contains(this)) {
         return;
      }
      try {
         if (!CrashGuard.crashedObjects.contains(holder)) {
            try {
               View.OnClickListener listener = holder.onClickListener;
               if (listener != null) {
                  listener.onClick(view);
               }
            } catch (Throwable e) {
               CrashGuard.handleCrash(holder, e);
            }
         }
         holder.getLoginManager().d();
      } catch (Throwable e) {
         CrashGuard.handleCrash(this, e);
      }
      return;
     }
      case 17:
         ((com.google.android.material.timepicker.l)this.target).a((Integer)view.getTag(2131362868));
      return;
      case 18: {
         Toolbar toolbar = (Toolbar)this.target;
         ToolbarState collapseActionView1 = toolbar.N;
         MenuItemImpl item1 = null;
         if (collapseActionView1 != null) {
            item1 = collapseActionView1.expandedItem;
         }

         if (item1 != null) {
            item1.collapseActionView();
         }
      return;
      }
      default: {
         WorkshopCreatorFragment workshopCreatorFragment = (WorkshopCreatorFragment) this.target;
         Intent intent = new Intent(workshopCreatorFragment.getActivity(), AccountActivity.class);
         intent.addFlags(131072);
         workshopCreatorFragment.startActivity(intent);
      }
      }
   }

   public ClickHandler(Object target, int actionId) {
      this.actionId = actionId;
      this.target = target;
   }

   public com.facebook.login.x createLoginManager() {
      if (CrashGuard.crashedObjects.contains(this)) {
         return null;
      } else {
         try {
            com.facebook.login.x loginManager = com.facebook.login.x.d.a();
            loginManager.a_3 = 1;
            int crashed = CrashGuard.crashedObjects.contains(this) ? 1 : 0;
            int enabled = crashed ^ 1;
            // a disabled handler fails here and is reported below
            if (crashed != 0) {
               throw null;
            }
            loginManager.c = enabled;
            CrashGuard.crashedObjects.contains(this);
            return loginManager;
         } catch (Throwable e) {
            CrashGuard.handleCrash(this, e);
            return null;
         }
      }
   }

   public void startLogin() {
      LoginButton button = (LoginButton) target;
      LoginSession l1 = button.l;
      if (CrashGuard.crashedObjects.contains(this)) {
         return;
      }
      try {
         com.facebook.login.x loginManager = createLoginManager();
         LoginLauncher launcher = button.x;
         if (launcher != null) {
            com.facebook.login.v contract = (com.facebook.login.v) launcher.loginContract;
            com.facebook.internal.i callback = button.w;
            if (callback == null) {
               callback = new com.facebook.internal.i();
            }
            contract.a_3 = callback;
            launcher.launch(l1.permissions, null);
         } else {
            Activity activity = button.b();
            Collection permissions = (Collection) l1.permissions;
            String magicNumber = button.v;
            loginManager.getClass();
            activity.getClass();
            LoginClient.Request request = loginManager.a(new com.facebook.login.h(permissions));
            if (magicNumber != null) {
               request.f = magicNumber;
            }
            loginManager.g(new com.facebook.s(activity), request);
         }
      } catch (Throwable ex) {
         CrashGuard.handleCrash(this, ex);
      }
   }

   public void showLogoutDialog(Context context) {
      LoginButton button = (LoginButton) target;
      if (CrashGuard.crashedObjects.contains(this)) {
         return;
      }
      try {
         com.facebook.login.x loginManager = this.createLoginManager();
         if (button.i) {
            String tile = button.getResources().getString(2131951836);
            tile.getClass();
            String okText = button.getResources().getString(2131951832);
            okText.getClass();
            Profile profile = (Profile) com.facebook.h.f.o().c;
            String name = profile != null ? profile.f : null;
            String message;
            if (name != null) {
               String format = button.getResources().getString(2131951838);
               format.getClass();

               message = String.format(format, Arrays.copyOf(new Object[] {profile.f}, 1));
            } else {
               message = button.getResources().getString(2131951839);
               message.getClass();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message).setCancelable(true).setPositiveButton(tile, new LogoutListener(loginManager, 0)).setNegativeButton(okText, null);
            builder.create().show();
         } else {
            loginManager.d();
         }
      } catch (Throwable e) {
         CrashGuard.handleCrash(this, e);
      }
   }
}
