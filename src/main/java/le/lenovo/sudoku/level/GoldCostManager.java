/*
 * Reads gold costs and rewards from a JSON string stored in SharedPreferences under
 * "gameexpgoldconfigurations", parsing it again on every getter call. Each getter reads one key
 * from one object and returns a fixed default if any exception is thrown.
 */
package le.lenovo.sudoku.level;

import android.content.SharedPreferences;

import org.json.JSONObject;

public final class GoldCostManager {
    /**
     * Null until the preference exists; only reload picks up later changes to the stored string.
     */
    private String configJson = null;

    public GoldCostManager(SharedPreferences optionsRepository) {
        configJson = optionsRepository.getString("gameexpgoldconfigurations", null);
    }

    public final void reload(SharedPreferences optionsRepository) {
        configJson = optionsRepository.getString("gameexpgoldconfigurations", null);
    }

    public final int getDisableBannerAdCost(DisableBannerAdLength length) {
        int defaultValue = 0;
        try {
            // The key is the enum constant's name, so Medium reads disablebannerad.Medium.
            defaultValue = new JSONObject(configJson).
                getJSONObject("disablebannerad").
                getInt(length.name());
        } catch (Exception e) {
            // Built-in costs when the configuration is missing or invalid
            if (length == DisableBannerAdLength.Long) {
                defaultValue = 100;
            } else if (length == DisableBannerAdLength.Medium) {
                defaultValue = 50;
            } else if (length == DisableBannerAdLength.Short) {
                defaultValue = 20;
            } else {
                // Reached for OneTime, and for a null length, whose name() call throws inside the
                // try.
                defaultValue = 40;
            }
        }
        return defaultValue;
    }

    public final int getCreateCustomGold () {
        // Stays 0 if the config or the createcustom.gold entry is missing.
        int cost = 0;
        try {
            JSONObject json = new JSONObject(configJson);
            cost = json.getJSONObject("createcustom").getInt("gold");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cost;
    }

    public final int getFinishPuzzleGold(String level) {
        int cost = 0;
        try {
            JSONObject json = new JSONObject(configJson);
            // The level string is the key itself, so an unknown level leaves the result at 0.
            cost = json.getJSONObject("finishpuzzlegold").getInt(level);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cost;
    }

    public final int getChallengeCost(String challengeLevelString) {
        // Returned unchanged when the challengecost entry for the given string cannot be read.
        int cost = 10;
        try {
            JSONObject json = new JSONObject(configJson);
            cost = json.getJSONObject("challengecost").getInt(challengeLevelString);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        return cost;
    }

    public enum DisableBannerAdLength {
        OneTime,
        Long,
        Medium,
        Short
    }

}
