/*
 * Dialog fragment that lets the player spend gold to turn off banner ads for a chosen period.
 * initialize must run first to supply the preferences and the four costs. Without it the view
 * comes up bare and onResume closes the dialog. Picking a radio option sets selectedOption and
 * price. The confirm button then posts a cloud request under request code 10042, and the reply
 * comes back through onCloudResponse. That callback checks the server time against the device
 * clock, spends the gold and stores the encoded expiry in preferences; onCreateView later reads
 * the stored expiry to show when the current period ends.
 */
package le.lenovo.sudoku.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;


import java.text.DateFormat;
import java.util.Date;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.currency.GoldManager;
import le.lenovo.sudoku.helpers.MyPreferences;
import le.lenovo.sudoku.level.GoldCostManager;
import le.lenovo.sudoku.level.GoldCostManager.DisableBannerAdLength;

import org.json.JSONObject;

import unnamed.AppHelpers;
import unnamed.AppServices;
import unnamed.CloudCallback;
import unnamed.CloudResponse;
import unnamed.ConfigHolder;
import unnamed.SvgLoaderTask;

/**
 * Implements CloudCallback so the confirm listener can pass the fragment itself to
 * AppServices.runAsyncTask as the receiver of the reply.
 */
public class DisableBannerAdsDialog extends DialogFragment implements CloudCallback {

    private org.json.JSONObject postDataToCloud;

    /**
     * Retaining the instance keeps what initialize set (preferences, costs, selection) across
     * configuration changes, since this constructor sets none of it.
     */
    public DisableBannerAdsDialog() {
        this.setRetainInstance(true);
    }

    @Override
    final public void onCloudResponse(CloudResponse cloudResult) {
        String methodName = "postDataToCloud onCloudResponse";
        int respCode = cloudResult.code;
        String resultString = cloudResult.value;
        String.format("%s code: %d, value: %s", methodName, respCode, (Object)resultString);
        // Only replies tagged 10042, the code the confirm listener sends with, are handled; any
        // other code falls through and nothing is changed.
        switch (respCode) {
            case 10042: {
                try {
                    // The group is re-enabled before the reply is parsed, so the choice unlocks
                    // even if the JSON below throws.
                    durationGroup.setEnabled(true);
                    JSONObject result = new JSONObject(resultString);
                    // The cast binds to the double before the multiply, so fractional seconds are
                    // dropped first: a timestamp of 1000.9 becomes 1000 and then 1,000,000 ms.
                    long timeStamp = (long) result.getDouble("timestamp") * 1000;
                    long curTimeStamp = System.currentTimeMillis();
                    long difference = timeStamp - curTimeStamp;
                    // The server time must be within 600,000 ms (10 minutes) of the device clock
                    // in either direction. Otherwise the purchase is refused with the try-later
                    // message, so the expiry, which is counted from the device clock, is only set
                    // when that clock agrees with the server.
                    if (Math.abs(difference) < 1000 * 60 * 10) {
                        long newTimestamp = 0;
                        // Option 1 (long) gives 7 days, option 2 (medium) 3 days, and options 3
                        // (short) and 0 both give 1 day. These products are int arithmetic: 7 days is 604,800,000,
                        // and anything past about 24.8 days would overflow before widening.
                        switch (selectedOption) {
                            case 1:
                                newTimestamp = curTimeStamp + 1000 * 60 * 60 * 24 * 7;
                                break;
                            case 2:
                                newTimestamp = curTimeStamp + 1000 * 60 * 60 * 24 * 3;
                                break;
                            default:
                                newTimestamp = (long)(curTimeStamp + 1000 * 60 * 60 * 24);
                                break;
                        }
                        // Gold is deducted (and the purchase logged) first. The expiry is written
                        // only if the deduction succeeds.
                        if (GoldManager.getInstance(getActivity()).spendGold(price, "TempDisableBannerAds")) {
                            // store the encoded time until which banner ads stay disabled
                            String encodedTimestamp = AppHelpers.encodePayload(String.valueOf(newTimestamp));
                            preferences.getEditor().putString("ratenomorepromptstch", encodedTimestamp).commit();
                            // Example: option 2 at device time T stores T + 259,200,000. The
                            // message shows that instant in the default locale's date-time format.
                            Date date = new Date(newTimestamp);
                            DateFormat df = DateFormat.getDateTimeInstance();
                            String dateStr = df.format(date);
                            String msgText = getResources().getString(R.string.dlg_banner_ad_disabled_msg);
                            msgText = String.format(msgText, dateStr);

                            AppServices.getInstance(getActivity()).showMessageText(getActivity(), getActivity().findViewById(R.id.toast_bottom_relative_layout), msgText, 1);
                            // The dialog closes only after a successful spend; when gold is short
                            // it stays open for another choice.
                            dismiss();
                        } else {
                            AppServices.getInstance(getActivity()).showMessageRes(getActivity(), getActivity().findViewById(R.id.toast_bottom_relative_layout), R.string.dlg_not_enough_gold_msg, Toast.LENGTH_LONG);
                        }
                    } else {
                        AppServices.getInstance(getActivity()).showMessageRes(getActivity(), getActivity().findViewById(R.id.toast_bottom_relative_layout), R.string.dlg_try_later_msg, Toast.LENGTH_LONG);
                    }
                    // Splits the absolute clock difference into hours, minutes, seconds and
                    // milliseconds. For example, 3,723,004 ms gives 01:02:03.4, because the
                    // millisecond part is not zero-padded and hours wrap at 24.
                    long millis = Math.abs(difference) % 1000;
                    long second = (Math.abs(difference) / 1000) % 60;
                    long minute = (Math.abs(difference) / (1000 * 60)) % 60;
                    long hour = (Math.abs(difference) / (1000 * 60 * 60)) % 24;
                    String diff = String.format("%02d:%02d:%02d.%d", hour , minute, second, millis);
                    // Reached after every parsed reply, whether or not the purchase went through,
                    // so another attempt can be made while the dialog is open.
                    confirmButton.setEnabled(true);
                } catch (Exception ex) {
                    AppServices.getInstance(getActivity()).logException(ex);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Must be called before the dialog is shown. price starts at the short cost while
     * selectedOption stays 0. Confirming without touching the radio group therefore charges the
     * short cost and grants one day, through the default branch in onCloudResponse.
     */
    public void initialize(GoldCostManager remoteConfig, MyPreferences localStorage)  {
        preferences = localStorage;
        // These fields hold gold costs from GoldCostManager, not time spans; onCreateView shows
        // the long, medium and short ones beside their options.
        longDuration = remoteConfig.getDisableBannerAdCost(DisableBannerAdLength.Long);
        mediumDuration = remoteConfig.getDisableBannerAdCost(DisableBannerAdLength.Medium);
        shortDuration = remoteConfig.getDisableBannerAdCost(DisableBannerAdLength.Short);
        oneTimeDuration = remoteConfig.getDisableBannerAdCost(DisableBannerAdLength.OneTime);
        price = shortDuration;

        String str = String.format("DisableBannerAdsDialog initialize, long:%d, medium:%d, short:%d, onetime:%d",
                            longDuration, mediumDuration, shortDuration, oneTimeDuration);
    }


    // handle the radio group change
    public RadioGroup durationGroup;
    public int selectedOption;
    /**
     * Maps the checked radio id to selectedOption (1 long, 2 medium, 3 short) and the matching
     * cost. Any other id, including -1 when the check is cleared, falls to option 0 with the
     * placeholder price.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = (group, checkedId) -> {
        switch (checkedId) {
            case R.id.dlg_disable_ads_long_duration:
                selectedOption = 1;
                price = this.longDuration;
                break;
            case R.id.dlg_disable_ads_medum_duration:
                selectedOption = 2;
                price = this.mediumDuration;
                break;
            case R.id.dlg_disable_ads_short_duration:
                selectedOption = 3;
                price = this.shortDuration;
                break;
            default:
                selectedOption = 0;
                price = 65535; // just an extreme long price
                break;
        }
        String str = String.format("option = %d, price = %d", selectedOption, this.price);
    };

    public Button confirmButton;
    View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The radio group and the confirm button are both disabled for the round trip, and
            // onCloudResponse re-enables them.
            durationGroup.setEnabled(false);
            postDataToCloud = new org.json.JSONObject();
            try {
                postDataToCloud.put("type", "gettime");
            } catch (Exception ex) {
                AppServices.getInstance(getActivity()).logException(ex);
            }

            String cloudUrl = getResources().getString(R.string.cloud_function_get_time_base_url);
            // A zero price sends only type gettime to the time endpoint. Any other price replaces
            // that body with userID and the price as a string and targets the disable-banner
            // endpoint. Both replies are handled alike in onCloudResponse.
            if (price != 0) {
                cloudUrl = getResources().getString(R.string.cloud_function_disable_banner_ad_base_url);
                postDataToCloud.remove("type");
                try {
                    postDataToCloud.put("userID", ((ConfigHolder) AppServices.getInstance(getActivity()).profile).userId);
                    postDataToCloud.put("price", String.valueOf(price));
                } catch (Exception ex) {
                    AppServices.getInstance(getActivity()).logException(ex);
                }
            }

            // 10042 is the request code onCloudResponse switches on; the body is sent as a JSON
            // string.
            AppServices.runAsyncTask(DisableBannerAdsDialog.this, 10042, cloudUrl, postDataToCloud.toString());

            confirmButton.setEnabled(false);
        };

    };

    public TextView hiddenText;
    public TextView expiryText;
    public TextView noteText;

    public int longDuration;
    public int mediumDuration;
    public int shortDuration;

    public int oneTimeDuration;

    public MyPreferences preferences;
    public int price;
    public SvgLoaderTask cloudRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_disable_banner_ads, container, false);
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        setCancelable(true);

        // Without initialize there are no costs or preferences to show, so the plain layout is
        // returned and onResume closes the dialog.
        if (preferences == null) {
            return view;
        }

        expiryText = (TextView) view.findViewById(R.id.disable_banner_ad_expiry);
        // The stored expiry is read as epoch milliseconds. Zero or a past time hides the line; a
        // future time shows the same message used right after a purchase.
        long expireTime = preferences.getRateTimestamp();
        if (expireTime == 0 || (expireTime < System.currentTimeMillis())) {
            expiryText.setVisibility(View.GONE);
        } else {
            Date date = new Date(expireTime);
            DateFormat df = DateFormat.getDateTimeInstance();
            String dateStr = df.format(date);
            String msgText = getResources().getString(R.string.dlg_banner_ad_disabled_msg);
            msgText = String.format(msgText, dateStr);
            expiryText.setVisibility(View.VISIBLE);
            expiryText.setText(msgText);
        }

        // fuking hide the hidden text
        hiddenText = (TextView) view.findViewById(R.id.disable_banner_ad_warning_text);
        hiddenText.setVisibility(View.GONE);

        noteText = (TextView) view.findViewById(R.id.disable_banner_ad_warning);

        TextView longDurationText = (TextView) view.findViewById(R.id.disable_banner_ads_long_duration_text);
        TextView mediumDurationText = (TextView) view.findViewById(R.id.disable_banner_ads_medum_duration_text);
        TextView shortDurationText = (TextView) view.findViewById(R.id.disable_banner_ads_short_duration_text);

        // The labels show gold amounts, not periods.
        longDurationText.setText(String.valueOf(longDuration));
        mediumDurationText.setText(String.valueOf(mediumDuration));
        shortDurationText.setText(String.valueOf(shortDuration));

        durationGroup = (RadioGroup) view.findViewById(R.id.disable_banner_ads_radio_group);
        // The listeners use durationGroup and confirmButton, which are only assigned here, so they
        // must not fire before this method has run.
        durationGroup.setOnCheckedChangeListener(checkedChangeListener);

        confirmButton = (Button)view.findViewById(R.id.disable_banner_ads_confirm);
        confirmButton.setOnClickListener(confirmListener);

        return view;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // For a retained instance, clearing the dismiss message stops the dialog's teardown on a
        // configuration change from dismissing the fragment.
        if ((dialog != null) && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An instance made through the no-argument constructor never got initialize, so it closes
        // itself; dismissAllowingStateLoss avoids an exception if state was already saved.
        if (preferences == null) {
            this.dismissAllowingStateLoss();
        }
    }
}
