/*
 * Checks that the cost of ad-free days is read from a JSON object kept in the shared preferences,
 * keyed by the length's name, and that a length missing from that object gets its default price.
 * The configuration is committed before the manager is constructed.
 */
package le.lenovo.sudoku.level;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import le.lenovo.sudoku.level.GoldCostManager.DisableBannerAdLength;

/** Prices of the ad-free days: the stored remote configuration, else the built-in price. */
@RunWith(RobolectricTestRunner.class)
public class GoldCostManagerTest {
    @Test
    public void configuredPriceIsReadByLengthAndAMissingOneFallsBack() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("sudoku", Context.MODE_PRIVATE);
        // The stored object gives a price only for Short, and commit() writes it synchronously
        // before the next line runs.
        prefs.edit().putString("gameexpgoldconfigurations", "{\"disablebannerad\":{\"Short\":7}}").commit();
        GoldCostManager costs = new GoldCostManager(prefs);
        assertEquals(7, costs.getDisableBannerAdCost(DisableBannerAdLength.Short));
        // Long has no entry in the stored JSON, so 100 is the price the manager falls back to.
        assertEquals(100, costs.getDisableBannerAdCost(DisableBannerAdLength.Long));
    }
}
