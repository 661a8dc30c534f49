/*
 * Dispatches button clicks by actionId. Each branch casts the stored target to the screen or
 * dialog it belongs to, then starts another screen, sends a mail or share intent, or calls into
 * that screen. The target and actionId are fixed at construction, so one listener always runs the
 * same branch, and target must be of the type that branch casts to or the click throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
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
import le.lenovo.sudoku.R;

/**
 * The app's button listeners (the app's kinds of ClickHandler, moved here): career start (4),
 * workshop (5), daily puzzle (6), error report mail (7), account from the leaderboard (8) or the
 * workshop (19), finish share (10) and a leaderboard page's puzzle (13).
 */
public class ScreenClickListener implements View.OnClickListener {
   /**
    * Any value other than 4, 5, 6, 7, 8, 10 and 13 falls to the default branch, which treats
    * target as the workshop creator fragment and opens the account screen.
    */
   public final int actionId;
   public final Object target;

   public ScreenClickListener(Object target, int actionId) {
      this.actionId = actionId;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      Object target = this.target;
      switch (actionId) {
       case 4:
         CareerActivity.startGameIfUnlocked((CareerActivity) target, false);
         return;
      case 5: {
         CustomGameActivity activity = (CustomGameActivity) target;
         Intent intent = new Intent(activity, PuzzleWorkshopActivity.class);
         // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, so a workshop screen already in the
         // task comes forward instead of a new copy; the custom game screen then finishes.
         intent.addFlags(131072);
         activity.startActivity(intent);
         activity.finish();
         return;
      }
       case 6: {
         DailyPuzzleDialog puzzleDialog = (DailyPuzzleDialog) target;
         // Only an 81-character puzzle string starts a game; any other length leaves the click
         // without effect and the dialog open.
         if(puzzleDialog.puzzle.length() == 81) {
            Date time = Calendar.getInstance().getTime();
            int finalPuzzleNumber = Integer.parseInt((new SimpleDateFormat("", Locale.getDefault())).format(time));
            Context context = puzzleDialog.getContext();
            Intent intent = new Intent(context, SudokuActivity.class);
            // The formatted date, parsed to an int, becomes the puzzle number, with the dialog's
            // dateStyle as the reward and the daily puzzle game mode.
            intent.putExtra("le.lenovo.sudoku.puzzleNumber", finalPuzzleNumber);
            intent.putExtra("le.lenovo.sudoku.puzzleReward", puzzleDialog.dateStyle);
            intent.putExtra("gamemode", "Dailypuzzle");
            intent.putExtra("le.lenovo.sudoku.start", true);
            intent.addFlags(131072);
            context.startActivity(intent);
            // dismissAllowingStateLoss closes the dialog even when the host's state has already
            // been saved.
            puzzleDialog.dismissAllowingStateLoss();
         }
         return;
       }
      case 7: {
         DisplayErrorActivity activity = (DisplayErrorActivity) this.target;
         String finalvalue = "Android Sudoku";

         // If the package lookup or the formatting throws, the subject stays the plain app title.
         try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            finalvalue = "Android Sudoku" + String.format(Locale.getDefault(), "", new Object[]{packageInfo.versionName, Integer.valueOf(packageInfo.versionCode)});
         } catch (Exception ignored) {
         }

         Intent intent = new Intent("android.intent.action.SENDTO");
         intent.setData(Uri.parse(""));
         intent.putExtra("android.intent.extra.SUBJECT", finalvalue);
         // The error screen's message text becomes the mail body, and the chooser lets the user
         // pick the app that sends it.
         intent.putExtra("android.intent.extra.TEXT", activity.messageText.getText().toString());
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
      case 10: {
         MotionFinishDialog dialog = (MotionFinishDialog) target;
         // The share body is the finish dialog's text, a CRLF and the share link that the home
         // screen's set-up chose for the locale.
         String text = dialog.shareText + "\r\n" + BuildInfo.shareUri;
         // The subject is the finish subject string, a space, a '#' and the app name.
         String subject = dialog.getResources().getString(R.string.finish_share_subject) + " #" + dialog.getResources().getString(R.string.app_name);
         Context context = dialog.getContext();
         AppServices.shareText(context, subject, text);
         return;
      }
      case 13: {
         PageFragment card1 = (PageFragment) target;
         PageFragment.startPuzzle(card1, false);
         return;
      }
      default: {
         WorkshopCreatorFragment workshopCreatorFragment = (WorkshopCreatorFragment) this.target;
         Intent intent = new Intent(workshopCreatorFragment.getActivity(), AccountActivity.class);
         intent.addFlags(131072);
         // The intent is built from the fragment's host activity but launched through the fragment
         // itself.
         workshopCreatorFragment.startActivity(intent);
      }
      }
   }
}
