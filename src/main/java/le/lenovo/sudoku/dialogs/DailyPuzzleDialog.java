/*
 * Shows a cancelable card with today's date in the device locale and a play button that stays
 * disabled until an 81-character puzzle string is present. The puzzle can already be in the public
 * puzzle field when the view is built. It can also arrive later through onCloudResponse with code
 * 10043, which reads it from the JSON reply and enables the button. Pressing play passes this
 * fragment to ScreenClickListener with code 6.
 */
package le.lenovo.sudoku.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import le.lenovo.sudoku.R;

import unnamed.ScreenClickListener;
import unnamed.CloudCallback;
import unnamed.CloudResponse;

public class DailyPuzzleDialog extends DialogFragment implements CloudCallback {

    /**
     * Length 81 matches one character per cell of a 9 by 9 grid; the empty default keeps play
     * disabled.
     */
    public String puzzle = "";
    public final int dateStyle = DateFormat.MEDIUM;
    /**
     * Empty until the first onCreateView fills it with the locale's MEDIUM pattern. A caller can
     * set a pattern beforehand to override that, and later rebuilds reuse the cached value.
     */
    public String datePattern = "";
    public Button playButton;

    public DailyPuzzleDialog() {
        setRetainInstance(true);
    }

    @Override
    public final void onCloudResponse(CloudResponse response) {
        String.format("postDataToCloud onCloudResponse code: %d, value: %s", response.code, response.value);
        // Only replies with code 10043 are handled; other codes are ignored.
        if (response.code == 10043) {
            try {
                JSONObject jsonObject = new JSONObject(response.value);
                String value = jsonObject.getString("puzzle");
                String date = jsonObject.getString("date");
                // A value of any other length leaves both puzzle and the button unchanged.
                if (value.length() == 81) {
                    puzzle = value;
                    // playButton is set in onCreateView. A reply arriving before that throws
                    // inside the try and is dropped by the catch.
                    playButton.setEnabled(true);

                    JSONObject save = new JSONObject();
                    save.put(date, value);
                }
            }
            catch (Exception ignore){ignore.toString();}
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.daily_puzzle_layout, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.FadeOutIn);
        getDialog().setCanceledOnTouchOutside(true);
        setCancelable(true);
        LinearLayout layout = ((LinearLayout) view.findViewById(R.id.container_content));
        layout.setBackgroundColor(getResources().getColor(R.color.info_background));

        Date currentTime = Calendar.getInstance().getTime();
        String date;

        if (datePattern == null || datePattern.length() < 1){
            DateFormat dateFormatter = DateFormat.getDateInstance(dateStyle, Locale.getDefault());
            // toLocalizedPattern turns the MEDIUM locale style into a pattern string, so every
            // rebuild formats the date the same way.
            datePattern = ((SimpleDateFormat) dateFormatter).toLocalizedPattern();
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern, Locale.getDefault());
        date = simpleDateFormat.format(currentTime);
        TextView text = (TextView) view.findViewById(R.id.daily_puzzle_date);
        text.setText(date);
        playButton = view.findViewById(R.id.daily_puzzle_play);
        // Re-evaluated on every rebuild, so a puzzle that arrived before a configuration change
        // keeps the button enabled.
        playButton.setEnabled(puzzle.length() == 81);
        TextView textView = view.findViewById(R.id.statusText);

        // The day labels are split into two rows of five: Sunday to Thursday, then Friday,
        // Saturday and three further views.
        ArrayList<TextView> firstRow = new ArrayList<>();

        firstRow.add((TextView)view.findViewById(R.id.day_sun));
        firstRow.add((TextView)view.findViewById(R.id.day_mon));
        firstRow.add((TextView)view.findViewById(R.id.day_tue));
        firstRow.add((TextView)view.findViewById(R.id.day_wed));
        firstRow.add((TextView)view.findViewById(R.id.day_thu));

        ArrayList<TextView> secondRow = new ArrayList<>();

        secondRow.add((TextView)view.findViewById(R.id.day_fri));
        secondRow.add((TextView)view.findViewById(R.id.day_sat));
        secondRow.add((TextView)view.findViewById(R.id.TextView05));
        secondRow.add((TextView)view.findViewById(R.id.TextView06));
        secondRow.add((TextView)view.findViewById(R.id.TextView07));

        playButton.setOnClickListener(new ScreenClickListener(this, 6));

        return view;
    }

    @Override
    public final void onDestroyView() {
        Dialog dialog = getDialog();
        if (dialog != null && getRetainInstance()) dialog.setDismissMessage(null);
        super.onDestroyView();
    }

}
