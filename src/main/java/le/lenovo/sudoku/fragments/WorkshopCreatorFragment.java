/*
 * Shows a puzzle creator's workshop page: avatar, name and four stats (puzzles, revenue, plays,
 * play time). onCreateView builds the views from the shared profile; the first time the fragment
 * is unhidden, a signed-in creator's stats are requested under code 10050. onCloudResponse parses
 * the reply, pops up a balance dialog when the balance is positive and fills the views. The four
 * stats are saved to and restored from instance state, and play time is shown through
 * formatPlayTime.
 */
package le.lenovo.sudoku.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.json.JSONObject;

import le.lenovo.sudoku.R;

import unnamed.AppServices;
import unnamed.CloudCallback;
import unnamed.ScreenClickListener;
import unnamed.CloudResponse;
import unnamed.ConfigHolder;
import unnamed.PayoutClickListener;
import unnamed.SessionManager;

public class WorkshopCreatorFragment extends Fragment implements CloudCallback {
    public View rootView;
    public int puzzleCount = 0;
    public int totalRevenue = 0;
    public int playCount = 0;
    /**
     * Play time in milliseconds, as formatPlayTime reads it.
     */
    public long playTime = 0;
    public TextView puzzleCountView;
    public TextView revenueView;
    public TextView playsView;
    public TextView playTimeView;
    public Button actionButton;
    public TextView payoutLabel;
    public ConfigHolder creator;
    public SessionManager session;
    /**
     * Set the first time the fragment is shown, whether or not the creator is signed in, so the
     * stats request goes out at most once per instance.
     */
    public boolean statsRequested = false;

    @Override
    public void onCloudResponse(CloudResponse r){
        String.format("postDataToCloud onCloudResponse code: %d, value: %s", r.code, r.value);
        switch (r.code) {
            case 10050:
                // A missing key makes getInt throw; the error is logged and the views keep their
                // old text, though fields read before the failure are already updated.
                try {
                    JSONObject dataJsonObj = new JSONObject(r.value);
                    puzzleCount = dataJsonObj.getInt("puzzlecount");
                    totalRevenue = dataJsonObj.getInt("totalrevenue");
                    playCount = dataJsonObj.getInt("plays");
                    playTime = dataJsonObj.getLong("playtime");
                    int balance = dataJsonObj.getInt("balance");
                    if (balance > 0) {
                        TextView message = new TextView(getContext());
                        message.setTextSize(25f);
                        message.setGravity(Gravity.CENTER);
                        Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.tombol_persegi);
                        if (drawable != null) {
                            // setTextSize takes sp and getTextSize returns pixels, so the icon is
                            // 1.2 times the rendered text height: 25 sp at a scale of 2 is 50 px,
                            // giving a 60 px icon.
                            int size = (int) (message.getTextSize() * 1.2);
                            drawable.setBounds(0, 0, size, size);
                            ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER);
                            String text =  "  " + balance; // two spaces added at the beginning
                            SpannableString spannableString = new SpannableString(text);
                            // The image replaces only the first space (0 to 1); the second space
                            // separates the icon from the number.
                            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            message.setText(spannableString);
                        }

                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());
                        builder.setTitle(R.string.menu_my_point);
                        builder.setMessage(R.string.menu_my_point_message);
                        builder.setView(message);
                        // The listener gets the balance that was shown, for use when OK is
                        // pressed.
                        PayoutClickListener payoutClickListener = new PayoutClickListener(this, balance);
                        builder.setPositiveButton(R.string.text_button_ok, payoutClickListener);
                        // The dialog cannot be dismissed without pressing OK.
                        builder.setCancelable(false);
                        builder.create().show();
                    }
                    puzzleCountView.setText(String.valueOf(puzzleCount));
                    revenueView.setText(String.valueOf(totalRevenue));
                    playsView.setText(String.valueOf(playCount));
                    playTimeView.setText(formatPlayTime());
                } catch (Exception e) {
                    AppServices.logException(e);
                }
                break;
        }
    }

    /**
     * Rounds to the nearest minute by adding 30000 ms before dividing by 60000: 89999 ms gives 1
     * minute and 90000 ms gives 2. Any positive time under 30 seconds is raised to 1 minute, and
     * only 0 stays at 0.
     */
    public final String formatPlayTime() {
        long result = 0;
        result += playTime + 30000;
        result /= 60000;
        if (result == 0 && playTime > 0) result = 1;
        result *= 60000;
        StringBuilder res = new StringBuilder();
        Resources resources = getContext().getResources();
        // The day constant, 86400000, fits in an int, so the int products do not overflow.
        long days = result / (1000 * 60 * 60 * 24);
        long hrs = (result % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long min = ((result % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60);
        // Days and hours are left out when 0, singular when 1 and plural above that; 3690000 ms
        // rounds to 62 minutes, giving 1 hour and 2 minutes.
        if (days > 1) {
            res.append(days);
            res.append(resources.getString(R.string.text_days));
        } else if (days == 1) {
            res.append(days);
            res.append(resources.getString(R.string.text_day));
        }
        if (hrs > 1) {
            res.append(" ").append(hrs);
            res.append(resources.getString(R.string.text_hours));
        } else if (hrs == 1) {
            res.append(" ").append(hrs);
            res.append(resources.getString(R.string.text_hour));
        }
        if (min > 1) {
            res.append(" ").append(min);
            res.append(resources.getString(R.string.text_minutes));
        } else {
            res.append(" ").append(min);
            res.append(resources.getString(R.string.text_minute));
        }
        return res.toString().trim();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run by this point, so the text views exist when the restored
        // values are written.
        if (savedInstanceState != null) {
            puzzleCount = savedInstanceState.getInt("pcount");
            totalRevenue = savedInstanceState.getInt("trev");
            playCount = savedInstanceState.getInt("pls");
            playTime = savedInstanceState.getLong("pts");


            puzzleCountView.setText(String.valueOf(puzzleCount));
            revenueView.setText(String.valueOf(totalRevenue));
            playsView.setText(String.valueOf(playCount));
            playTimeView.setText(formatPlayTime());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_workshop, container,false);

        ImageView imageAvatar = rootView.findViewById(R.id.imageView_workshop_avatar);
        TextView textViewName = rootView.findViewById(R.id.textView_workshop_name);

        // The profile is cast to ConfigHolder; its avatar, name, id and sign-in state drive the
        // rest of the page.
        creator = (ConfigHolder) AppServices.getInstance(getContext()).profile;
        session = SessionManager.getInstance(getContext());

        AppServices tg = AppServices.getInstance(getContext());
        Context context = getContext();
        Uri avatarUri = creator.avatarUri;
        AppServices.loadImage(context, imageAvatar, avatarUri);


        textViewName.setText(creator.displayName);

        puzzleCountView = rootView.findViewById(R.id.textView_workshop_puzzles);
        revenueView = rootView.findViewById(R.id.textView_workshop_revenue);
        playsView  = rootView.findViewById(R.id.textView_workshop_plays);
        playTimeView  = rootView.findViewById(R.id.textView_workshop_playtime);
        payoutLabel  = rootView.findViewById(R.id.textView_workshop_payout);
        actionButton  = rootView.findViewById(R.id.button_workshop_action);
        // The action button is wired before the visibility check, and the listener is given this
        // fragment and 19.
        actionButton.setOnClickListener(new ScreenClickListener(this, 19));

        // Signed-in creators do not see the payout label or the action button.
        if (creator.isSignedIn()) {
            payoutLabel.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only when the fragment is shown or hidden by a transaction, so the
        // request waits for the first time it becomes visible.
        if (!hidden && !statsRequested) {
            if (creator.isSignedIn()) {
                try {
                    JSONObject data = new JSONObject();
                    data.put("creator_id", creator.userId);
                    AppServices tg = AppServices.getInstance(getContext());
                    String[] strings = new String[] { "act/1f16ec95c7af336514dc2857cb3be0d28cc17964.php", data.toString() };
                    // The endpoint path and JSON body go to the async task under code 10050, and
                    // the reply arrives in onCloudResponse's 10050 case.
                    AppServices.runAsyncTask(this, 10050, strings);
                } catch (Exception e) {
                    AppServices.logException(e);
                }
            }
            statsRequested = true;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The keys must match the ones read in onActivityCreated.
        outState.putInt("pcount", puzzleCount);
        outState.putInt("trev", totalRevenue);
        outState.putInt("pls", playCount);
        outState.putLong("pts", playTime);
    }
}
