/*
 * Handles the new-game screen's buttons, and mAction picks the behaviour. With 0 it saves the
 * chosen variation, difficulty and online mode, then starts the puzzle for the activity's key.
 * With 1 it shows a dialog of puzzle-count tiers priced in gold for the current key. Any other
 * value opens the custom game screen. In branch 1, the filtered tier list is handed to
 * ChoiceClickListener and DialogClickHandler together with the cost label.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.CustomGameActivity;
import le.lenovo.sudoku.activities.NewGameActivity;
import le.lenovo.sudoku.helpers.MyPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NewGameClickListener implements View.OnClickListener {

    public final NewGameActivity activity;

    public NewGameClickListener(NewGameActivity activity,int action) {
        mAction = action;
        this.activity = activity;
    }
    /**
     * Fixed at construction. 0, 1 and any other value each select a separate branch of onClick.
     */
    public final int mAction;
    @Override
    public void onClick(View view) {
        int action=mAction;
        NewGameActivity activity=this.activity;
       switch(action){
           case 0:
               // The selections are written with apply(), which stores them asynchronously in the
               // activity's private preferences, before the puzzle key is read.
               SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
               editor.putInt("puzzleVariations", activity.variationGallery.selectedIndex);
               editor.putInt("puzzleDifficulty", activity.difficultyGallery.selectedIndex);
               editor.putBoolean("isonlinemode", activity.onlineCheckBox.isChecked());
               editor.apply();
               String JSONPuzzle = activity.getPuzzleKey();
               // With a null key nothing starts. Any exception while starting is logged and
               // swallowed, so the user stays on this screen.
               if (JSONPuzzle != null) {
                   try {
                       PuzzleManager manager = new PuzzleManager(28, activity, PuzzleManager.getInstance(activity));
                       manager.startNextPuzzle(JSONPuzzle, "SinglePlayer");
                   } catch (Exception e) {
                       AppServices.logException(e);
                   }
               }
               break;
           case 1:
               int puzzlecount = activity.getSavedGameNumber(activity.currentKey);
               int puzzleconsumed = PuzzleManager.getInstance(activity).countOnlinePuzzles(activity.currentKey);
               // The number available is saved games for the key minus those already used online.
               // For example, 12 saved and 3 consumed leaves 9, so tiers above 9 are dropped
               // further down.
               puzzlecount -= puzzleconsumed;

               final ArrayList<UpdateCost> updatepuzzlecost = new ArrayList<>();
               try {
                   AppServices instance = AppServices.getInstance(activity);
                   // The remote config must hold an "updatepuzzlecost" array of objects, each with
                   // integer "number" and "cost" fields.
                   String Gameconfig = instance.getRemoteString("GameExpGoldConfig");
                   JSONObject jsonobject = new JSONObject(Gameconfig);
                   JSONArray costarray = jsonobject.getJSONArray("updatepuzzlecost");

                   for (int i = 0; i < costarray.length(); i++) {
                       int number = costarray.getJSONObject(i).getInt("number");
                       int cost = costarray.getJSONObject(i).getInt("cost");
                       updatepuzzlecost.add(new UpdateCost(number, cost));
                   }
               } catch (Exception e) {
                   updatepuzzlecost.clear();
                   updatepuzzlecost.add(new UpdateCost(1, 5));
                   updatepuzzlecost.add(new UpdateCost(5, 22));
                   updatepuzzlecost.add(new UpdateCost(10, 40));
               }

               AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(activity);
               dialogbuilder.setTitle(R.string.update);
               BoardStyle style = ((MyPreferences) AppServices.getInstance(activity).preferences).getColorTheme();
               // The loop walks backwards so a removal does not shift entries still to be checked.
               // With 9 available and the fallback tiers, only the 10 tier is removed.
               for (int i = updatepuzzlecost.size() - 1; i >= 0; i--)
                   if (updatepuzzlecost.get(i).number > puzzlecount)
                       updatepuzzlecost.remove(i);
               // Labels keep the list's order, so a chosen item index maps straight to the same
               // entry in updatepuzzlecost.
               String[] allcountoptions = new String[updatepuzzlecost.size()];
               for (int i = 0; i < updatepuzzlecost.size(); i++)
                   allcountoptions[i] = updatepuzzlecost.get(i).number + "";

               final LinearLayout linlayout = new LinearLayout(activity);
               linlayout.setOrientation(LinearLayout.HORIZONTAL);
               LinearLayout.LayoutParams linparams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
               linparams3.gravity = Gravity.CENTER_VERTICAL;
               linparams3.weight = 1;
               final ImageView icon = new ImageView(activity);
               icon.setImageResource(R.drawable.contxt_golddiamond);
               icon.setPadding(20, 0, 5, 0);
               linlayout.addView(icon, linparams3);
               final TextView textview = new TextView(activity);
               // The label starts with the first tier's cost because item 0 is preselected in the
               // choice list below.
               textview.setText("-" + updatepuzzlecost.get(0).cost);
               textview.setTextSize(20);
               textview.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
               textview.setTextColor(style.gridColor);
               textview.setPadding(10, 0, 5, 0);
               // The same params object is reused for the icon and the label, so both get weight 1
               // and vertical centring.
               linparams3.weight = 1;
               linlayout.addView(textview, linparams3);

               // The RelativeLayout wrapper centres the icon and cost row inside the dialog's
               // custom view.
               ViewGroup relativeLayout = new RelativeLayout(activity);
               RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
               relparams.addRule(RelativeLayout.CENTER_IN_PARENT);
               relativeLayout.addView(linlayout, relparams);
               dialogbuilder.setView(relativeLayout);

               // Choosing a tier hands the cost label and the shared tier list to
               // ChoiceClickListener. Initial index 0 matches the cost already shown.
               dialogbuilder.setSingleChoiceItems(allcountoptions, 0, new ChoiceClickListener(4, textview, updatepuzzlecost));

               final AlertDialog dialog = dialogbuilder.create();
               // The OK handler gets the same filtered list the labels were built from, so indexes
               // stay consistent between the list and the handler.
               dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getResources().getString(R.string.okay), new DialogClickHandler(dialog, activity, updatepuzzlecost));
               // Showing is skipped while the activity is finishing, because a dialog cannot
               // attach to a window that is going away.
               if (!activity.isFinishing())
                   dialog.show();
               break;
           default:
               // REORDER_TO_FRONT brings an existing CustomGameActivity forward instead of
               // stacking a new one. Its result comes back to the activity under request code
               // 11235.
               Intent intent = new Intent(activity, CustomGameActivity.class);
               intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
               activity.startActivityForResult(intent, 11235);

       }

    }
}
