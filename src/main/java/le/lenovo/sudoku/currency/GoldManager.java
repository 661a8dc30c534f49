/*
 * Holds the player's gold balance in memory, persists it to shared preferences and reports earn
 * and spend events to Firebase Analytics. Screens normally reach one shared object through
 * getInstance, which reloads the balance from stored preferences on every call. Each addGold or
 * spendGold publishes a signed GoldChange, then the new balance, on LiveData, and writes the
 * balance with a synchronous commit. Static streak logic turns a yyyyMMdd date into a daily
 * reward. Item prices come from a JSON configuration stored in preferences.
 */
package le.lenovo.sudoku.currency;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import le.lenovo.sudoku.helpers.MyPreferences;

import events.GoldChange;

import org.json.JSONObject;

import unnamed.AppServices;
import unnamed.DailyPuzzleItem;
import unnamed.JsonUtils;
import unnamed.PuzzleManager;

public class GoldManager {
    public final MyPreferences preferences;
    public final Context context;
    /**
     * Because LiveData setValue must run on the main thread, getInstance, the constructor, addGold
     * and spendGold must be called from it.
     */
    public final MutableLiveData<Integer> balance;
    /**
     * Carries the signed amount of the latest change, positive for earnings and negative for
     * spending.
     */
    public final MutableLiveData<GoldChange> transactions;

    /**
     * Reads 0 while the LiveData holds no value.
     */
    public final int getBalance() {
        Integer i = balance.getValue();
        return i != null ? i : 0;
    }

    /** The gold store that every screen shares (the first commit's getInstance, ProviderHelper.getInstance, create and forContext calls). */
    public static GoldManager instance;

    /** The shared gold store, its balance read again from the stored counter, which some screens write directly. */
    public static GoldManager getInstance(Context ctx) {
        // Creation keeps the application context, so the shared object does not hold a screen
        // alive.
        if (instance == null) {
            instance = new GoldManager(ctx.getApplicationContext());
        }
        instance.balance.setValue(instance.preferences.getCounter());
        return instance;
    }

    public GoldManager(Context ctx){
        balance = new MutableLiveData<>(0);
        transactions = new MutableLiveData<>();
        preferences = (MyPreferences) AppServices.getInstance(ctx).preferences;
        context = ctx;
        balance.setValue(preferences.getCounter());
    }

    public final void addGold(int gold, String source) {
        // Zero and negative amounts are ignored, with no event or analytics call.
        if(gold <= 0){
            return;
        }
        int bal = getBalance();
        bal += gold;
        GoldChange transaction = new GoldChange(gold);
        // Observers of transactions see the change before balance observers see the new total.
        transactions.setValue(transaction);
        balance.setValue(bal);
        if(preferences != null){
            preferences.getEditor().putInt("newrtptssmatill", bal).commit();
        }

        Bundle params = new Bundle();
        params.putString("earn_type", source);
        params.putLong("value", gold);
        params.putString("currency", "Gold");
        ((FirebaseAnalytics) AppServices.getInstance(context).analytics).logEvent("EarnCurrency", params);
    }

    public final boolean spendGold(int gold, String reason) {
        int bal = getBalance();
        // The sign is dropped, so spendGold(-30) on a balance of 50 leaves 20, just as
        // spendGold(30) would.
        gold = Math.abs(gold);
        // On insufficient gold, false is returned and nothing is published or stored.
        if(gold > bal){
            return false;
        }
        bal -= gold;
        GoldChange transaction = new GoldChange(-gold);
        transactions.setValue(transaction);
        balance.setValue(bal);
        // By the time this runs, the new balance and the change are already published, so a false
        // return from a failed write does not roll them back.
        try{
            preferences.getEditor().putInt("newrtptssmatill", bal).commit();
        }catch(Exception exc){
            AppServices.logException(exc);
            return false;
        }

        Bundle params = new Bundle();
        params.putString("item_name", reason);
        params.putDouble("value", gold);
        params.putString("virtual_currency_name", "Gold");
        ((FirebaseAnalytics) AppServices.getInstance(context).analytics).logEvent("spend_virtual_currency", params);

        return true;
    }

    // dateToday is a yyyyMMdd date as an integer
    public static int calculateStreakBonus(AppCompatActivity activity, int dateToday) {
        PuzzleManager databaseWrapper = PuzzleManager.getInstance(activity);

        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

            Calendar cal1 = Calendar.getInstance();
            String dateFormated = formatter.format(cal1.getTime());
            String todayString = String.valueOf(dateToday);
            // Here dateToday is compared with the device's current date, both as yyyyMMdd text.
            if (dateFormated.equals(todayString)) {
                // The given date is today: build on yesterday's streak, capped at 10
                cal1.add(Calendar.DAY_OF_YEAR, -1);
                int dateYesterday = Integer.parseInt(formatter.format(cal1.getTime()));
                DailyPuzzleItem entryYesterday = databaseWrapper.getDailyPuzzle(dateYesterday);
                // With no entry for yesterday, or an entry with a zero reward, the reward is 2.
                // Otherwise it is one more than yesterday's: 4 becomes 5, and 10 becomes 11, which
                // is capped to 10.
                if (entryYesterday == null || entryYesterday.reward == 0) {
                    return 2;
                }
                int todayBonus = entryYesterday.reward + 1;
                if (todayBonus > 10) {
                    return 10;
                }
                return todayBonus;
            }

            // Splits the integer by place value. For example, 20211108 gives 2021, 11 and 8.
            int year  =    dateToday/10000;
            int month =   (dateToday/100) % 100;
            int day   =    dateToday % 100;

            Calendar cal2 = Calendar.getInstance();
            cal2.set(year, month-1, day); // Month is 0 based.

            // Both calendars are set to midnight, so the difference counts whole days.
            cal2.set(Calendar.HOUR_OF_DAY, 0);
            cal2.set(Calendar.MINUTE, 0);
            cal2.set(Calendar.SECOND, 0);
            cal2.set(Calendar.MILLISECOND, 0);
            cal1.set(Calendar.HOUR_OF_DAY, 0);
            cal1.set(Calendar.MINUTE, 0);
            cal1.set(Calendar.SECOND, 0);
            cal1.set(Calendar.MILLISECOND, 0);

            long diffInMilliseconds = cal1.getTimeInMillis() - cal2.getTimeInMillis();
            long diffInDays = TimeUnit.DAYS.convert(diffInMilliseconds, TimeUnit.MILLISECONDS);

            // A future date gives a negative difference and also returns 1. Three or more days
            // back falls through to 0, as does any exception.
            if (diffInDays < 3) {
                // The given date is less than three days back
                return 1;
            }
        } catch (Exception exc) {

        }
        return 0;
    }

    public final JSONObject getItemConfig(String itemName){
        JSONObject objOldUnlock = null;
        try {
            // The "none" default is not valid JSON, so a missing configuration throws, gets logged
            // and returns null, as does a missing item name.
            String rcUnlockItemsJSON = preferences.getSudokuPrefs().getString("gameitemconfigurations", "none");
            JSONObject objRcUnlockItems = new JSONObject(rcUnlockItemsJSON);
            objOldUnlock = objRcUnlockItems.getJSONObject(itemName);
        } catch (Exception exc){
            AppServices.logException(exc);
            String error = exc.toString();
        }
        return objOldUnlock;
    }

    public final int getUsePrice(int difficulty, String itemName){
        // 20 is kept if the item's configuration is missing, because getInt on the null result
        // throws into the outer catch.
        int usePrice = 20;
        try{
            JSONObject itemConfigObject = getItemConfig(itemName);
            usePrice = itemConfigObject.getInt("UsePrice");
            int difficultyPriceModifier = JsonUtils.ordinal(difficulty);
            if(difficultyPriceModifier > 7){
                difficultyPriceModifier = 2;
            }
            // Falls back to an offset of 2 when none is configured
            int useOffset = 2;
            try{
                JSONObject useOffsetObj = getItemConfig("usepriceoffset");
                useOffset = useOffsetObj.getInt(itemName);
            } catch (Exception exc){
                AppServices.logException(exc);
                String error = exc.toString();
            }
            // For example, a UsePrice of 30, a modifier of 3 and an offset of 5 give 30 + 5 × 3 =
            // 45.
            usePrice += useOffset * difficultyPriceModifier;
        } catch (Exception exc) {
            AppServices.logException(exc);
            String error = exc.toString();
        }
        return usePrice;
    }
}
