/*
 * Shows the end-of-game screen for several play modes inside a MotionLayout, with local stats,
 * hint and undo counts, share text and, for SinglePlayer games, a server ranking. The caller
 * passes data through setChallengeData, which also decides whether the badges are greyed. In
 * SinglePlayer mode with a sourceId, the first onCreateView posts the solve time as an async task
 * with code 10039. The reply comes back through onCloudResponse to showStats, which fills counts,
 * times and an HTML summary and extends shareText once per new reply. Rebuilds replay the cached
 * responseJson instead of asking the server again.
 */
package le.lenovo.sudoku.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import java.text.DecimalFormat;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import org.json.JSONObject;

import le.lenovo.sudoku.R;

import le.lenovo.sudoku.ColorThemePolicy;
import unnamed.AppServices;
import unnamed.ScreenClickListener;
import unnamed.CloudCallback;
import unnamed.CloudResponse;
import unnamed.DialogShowListener;
import unnamed.GameActivity;
import unnamed.GameTimer;
import unnamed.MainHolder;
import unnamed.MotionFinishClickListener;
import unnamed.ScreenInsetsListener;
import unnamed.ParsingDefaults;
import unnamed.PuzzleStats;

public class MotionFinishDialog extends DialogFragment implements CloudCallback {

    public ColorThemePolicy callback;
    /**
     * mode picks the layout variant and whether the server is queried. responseJson caches the
     * last ranking reply so a rebuilt view can redraw it.
     */
    public String mode = "", sourceId, title, responseJson, shareText = "";
    /**
     * False greys out the badge images; only setChallengeData sets it, and only ever to false.
     */
    public boolean unlocked = true;
    public int hintCount, undoCount, score = 0;
    public ConstraintLayout layout;
    public PuzzleStats stats;
    public GameTimer timer;
    /**
     * Assigned in onCreateView; showStats writes into them, so it needs the view to exist.
     */
    public TextView summaryText, countText, minTimeText, avgTimeText;
    public ImageView badgeImage;
    public KonfettiView confetti;

    public MotionFinishDialog() {
        setRetainInstance(true);
    }

    @Override
    public final void onCloudResponse(CloudResponse response) {
        String.format("postDataToCloud onCloudResponse code: %d, value: %s", response.code, response.value);
        // The same code is used for the ranking request sent from onCreateView.
        if (response.code == 10039) {
            showStats(response.value);
        }
    }

    @Override
    public final int getTheme() {return R.style.TransparentThemeDialog;}

    /**
     * Must run before the dialog is shown, because onCreateView reads these fields. mode must be
     * non-null because equals is called on it.
     */
    public final void setChallengeData(String mode, PuzzleStats stats, ColorThemePolicy callback,
                                       String title, int hintCount, int undoCount, GameTimer timer,
                                       String sourceId, String shareText) {
        this.mode = mode;
        this.stats = stats;
        this.callback = callback;
        this.title = title;
        this.hintCount = hintCount;
        this.undoCount = undoCount;
        this.timer = timer;
        this.sourceId = sourceId;
        this.shareText = shareText;
        // In SingleChallenge, a hint count of zero or less locks the badges, except the value -9.
        // For example, 0 locks while -9 leaves them unlocked. A later call cannot unlock them
        // again.
        if (mode.equals("SingleChallenge") && this.hintCount <= 0 && hintCount != -9) unlocked = false;
    }

    /**
     * A null response changes nothing, which covers rebuilds that happen before any reply has
     * arrived.
     */
    public final void showStats(String response) {
        if (response != null) {
            // True when the same reply is replayed on a rebuild: the texts are redrawn, but
            // shareText is not extended a second time.
            boolean repeat = response.equals(responseJson);
            responseJson = response;
            try {
                // The parameter is reused from here on to build the summary HTML.
                response = null;
                JSONObject jsonObject = new JSONObject(responseJson);
                // Kept as a float so that 100 * scoreCount / count below divides in floating
                // point.
                float count = jsonObject.getInt("count");
                countText.setText(String.valueOf((int) count));
                if (count == 0) {
                    minTimeText.setText("00:00");
                    avgTimeText.setText("00:00");
                    response = getResources().getString(R.string.daily_ranking_msg1);
                } else {
                    // The server sends times in seconds, and formatTime takes milliseconds; for
                    // example, mintime 95 becomes 95000.
                    int time = jsonObject.getInt("mintime") * 1000;
                    int avg = jsonObject.getInt("avgtime") * 1000;
                    minTimeText.setText(ParsingDefaults.formatTime(time));
                    avgTimeText.setText(ParsingDefaults.formatTime(avg));
                    float scoreCount = jsonObject.getInt("bcount");

                    // If bcount equals count, the 100% message is used and the percentage bands
                    // are skipped.
                    if (count == scoreCount)
                        response = "<b><font size='20'>" + String.format(getResources().getString(R.string.daily_ranking_msg2),
                                "<font size='14' color='#D25122'>100%</font>") + " " + getResources().getString(R.string.daily_ranking_msg7);
                    else {
                        // For example, count 40 and bcount 30 give 75.0, which the "0.#" pattern
                        // prints as 75%. That value falls in the band above 70, so msg5 is
                        // appended. The bounds are strict, so exactly 80 also gets msg5.
                        float percent = 100 * scoreCount / (count);
                        response = "<b><font size='20'>" + String.format(getResources().getString(R.string.daily_ranking_msg2),
                                "<font size='12' color='#F88808'>" + (new DecimalFormat("0.#").format(percent)) + "%</font>");

                        if (percent > 80)
                            response += " " + getResources().getString(R.string.daily_ranking_msg1);
                        else if (percent > 70)
                            response += " " + getResources().getString(R.string.daily_ranking_msg5);
                        else if (percent > 50)
                            response += " " + getResources().getString(R.string.daily_ranking_msg4);
                        else
                            response += " " + getResources().getString(R.string.daily_ranking_msg6);
                    }
                }
                // Closes the bold and font tags opened when the message was built.
                response += "</font></b>";

                summaryText.setText(Html.fromHtml(response));
            } catch (Exception ignore) {
                countText.setText("");
                summaryText.setText("");
            }
            try {
                if (repeat) return;
                // Appends the share line and tag to the caller's text. If the summary has more
                // than one character, its plain text (getText drops the HTML tags) is then put in
                // front, followed by CRLF.
                shareText += getResources().getString(R.string.share_text1) +
                        " #" + getResources().getString(R.string.challenge_related_tag);
                if (summaryText.getText().length() > 1)
                    shareText = summaryText.getText() + "\r\n" + shareText;

            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Window window = getDialog().getWindow();

        ViewGroup parent = (ViewGroup) window.findViewById(android.R.id.content);
        View view = inflater.inflate(R.layout.motion_finish_layout, parent, false);
        // Match-parent params are set after inflation so the root fills the whole dialog window.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ScreenInsetsListener adapter = new ScreenInsetsListener(this, 4);
        // Window insets for the root view are handled by ScreenInsetsListener with code 4.
        ViewCompat.setOnApplyWindowInsetsListener(view, adapter);
        setCancelable(false);

        Dialog dialog = getDialog();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The view starts invisible and is handed to DialogShowListener, which runs when the
        // dialog is shown.
        view.setVisibility(View.INVISIBLE);
        dialog.setOnShowListener(new DialogShowListener(this, view));

        layout = view.findViewById(R.id.container_shine);
        summaryText = view.findViewById(R.id.daily_summary);
        countText = view.findViewById(R.id.daily_score);
        minTimeText = view.findViewById(R.id.daily_min_time_data);
        avgTimeText = view.findViewById(R.id.daily_time_avg_data);
        badgeImage = view.findViewById(R.id.promote_image);
        TextView titleText = view.findViewById(R.id.finish_title);
        TextView offerText = view.findViewById(R.id.offer_text);
        Button nextButton = view.findViewById(R.id.next_challenge);
        Button revanchButton = view.findViewById(R.id.button_revanch);
        confetti = view.findViewById(R.id.konfettiView);


        // These modes have no ranking. Both stat cards are hidden, the title moves into the
        // summary, the title and offer texts are hidden, and the next button gets the "again"
        // label.
        if ("SingleChallenge".equals(mode) || "Dailypuzzle".equals(mode) || "Playback".equals(mode) || "Puzzleworkshop".equals(mode)) {
            CardView card = view.findViewById(R.id.cardView1);
            CardView card2 = view.findViewById(R.id.cardView2);
            card.setVisibility(View.GONE);
            card2.setVisibility(View.GONE);
            summaryText.setText(Html.fromHtml("<b><font size='20'>" + title + "</font></b>"));
            titleText.setVisibility(View.INVISIBLE);
            offerText.setVisibility(View.INVISIBLE);
            nextButton.setText(R.string.challenge_finish_again);
        }

        // Same grayscale filter as the challenge card, applied to all three badge images when
        // setChallengeData locked them.
        if (!unlocked) {
            ImageView gridImage = view.findViewById(R.id.grill_icon);
            ImageView bestImage = view.findViewById(R.id.grill_icon1);

            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            badgeImage.setColorFilter(filter);
            gridImage.setColorFilter(filter);
            bestImage.setColorFilter(filter);
        }


        MotionLayout motion = view.findViewById(R.id.motion_base);
        // MainHolder with code 1 listens for the MotionLayout's transitions.
        motion.setTransitionListener(new MainHolder(this, 1));

        if (title != null) titleText.setText(Html.fromHtml(title));

        TextView chartText = view.findViewById(R.id.daily_time);
        // Without a timer the time field keeps its layout text.
        if (timer != null)
            chartText.setText(ParsingDefaults.formatTime(timer.getElapsedMillis()));

        if (stats != null) {
            chartText = view.findViewById(R.id.daily_attempts);
            chartText.setText(String.valueOf(stats.solved));
            chartText = view.findViewById(R.id.daily_time_total_data);
            chartText.setText(ParsingDefaults.formatTime(stats.totalTime));
            chartText = view.findViewById(R.id.daily_time_avg);
            chartText.setText(ParsingDefaults.formatTime(stats.averageTime()));
            chartText = view.findViewById(R.id.daily_min_time);
            chartText.setText(ParsingDefaults.formatTime(stats.bestTime));
        }

        GameActivity gameActivity = ((GameActivity) getActivity());
        // Codes 0 and 1 let one listener class tell the next button from the rematch button.
        nextButton.setOnClickListener(new MotionFinishClickListener(this, gameActivity,0));
        revanchButton.setOnClickListener(new MotionFinishClickListener(this, gameActivity,1));

        Button mail = view.findViewById(R.id.button_mail);
        mail.setOnClickListener(new ScreenClickListener(this, 10));

        TextView text = view.findViewById(R.id.daily_hint);
        text.setText(" " + hintCount);
        // Counts below 1 hide the label, so zero hints or undos shows nothing.
        if (hintCount < 1) text.setVisibility(View.INVISIBLE);
        text = view.findViewById(R.id.daily_undo);
        text.setText(" " + undoCount);
        if (undoCount < 1) text.setVisibility(View.INVISIBLE);

        // Only a first creation in SinglePlayer with a sourceId contacts the server. After a
        // configuration change, savedInstanceState is non-null and the cached reply is shown
        // instead.
        if (sourceId != null && savedInstanceState == null && "SinglePlayer".equals(mode)) {
            String[] params = new String[2];
            params[0] = "act/9f48c816fb853ac2b892724c33c49d30f2c341df.php";
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sourceid", sourceId);
                // PT24H is the ISO 8601 duration for 24 hours.
                jsonObject.put("subtracts", "PT24H");
                // timer must be non-null here; otherwise the exception is caught and logged, and
                // no request is sent.
                jsonObject.put("mytime", "" + timer.getElapsedSeconds());
                params[1] = jsonObject.toString();
                AppServices.getInstance(getActivity()).runAsyncTask(this, 10039, params);
            } catch (Exception e) {
                AppServices.logException(e);
            }
        } else showStats(responseJson);
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Clearing the dismiss message keeps the retained dialog from being dismissed when its
        // view is destroyed for a configuration change.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

}
