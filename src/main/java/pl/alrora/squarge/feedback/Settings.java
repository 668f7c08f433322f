/*
 * Caches every setting as a string in a static map that initialize loads from SettingsTable.
 * setSetting writes each change to the database before it updates the cache. getSetting reduces
 * sounds, blindColors and version to "1" or "0" and returns other keys as stored. initialize must
 * run before any getSetting, since the map starts null; it also keeps the activity that
 * SoundEggToast uses.
 */
package pl.alrora.squarge.feedback;

import java.util.HashMap;
import java.util.Map;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.database.GameDatabaseHelper;
import pl.alrora.squarge.database.HighscoreTable;
import pl.alrora.squarge.database.SettingsTable;

public class Settings{

    static GameActivity activity;

    private static SettingsTable preferences;
    private static HighscoreTable nameProvider;
    private static GameDatabaseHelper storage;

    private static Map values;

    public static void initialize(GameActivity a, GameDatabaseHelper coreDatabaseHelper) {
        activity = a;
        preferences = new SettingsTable(coreDatabaseHelper);
        nameProvider = new HighscoreTable(coreDatabaseHelper);
        storage = coreDatabaseHelper;
        loadSettings();
    }

    public static void setSetting(SettingKey newKey, String newValue) {
        storage.openDatabase();
        preferences.saveSetting(newKey.toString(), newValue);
        storage.closeDatabase();
        putSetting(newKey, newValue);
        // Sound changes count toward the sound egg; the toast appears only on the change that
        // unlocks it.
        if ((newKey == SettingKey.sounds) && !GameState.isSoundEggUnlocked()) {
            GameState.countSoundToggle();
            if (GameState.isSoundEggUnlocked())
                activity.runOnUiThread(new SoundEggToast());
        }
    }

    public static String getSetting(SettingKey key) {
        String value;
        switch (key) {
            case sounds:
                // An empty stored value counts as on: "" and "1" give "1", anything else gives
                // "0".
                value = (((String) values.get(key)).equals("1")) || ((String) values.get(key)).equals("") ? "1" : "0";
                break;
            case blindColors:
                value = (((String) values.get(key)).equals("1")) ? "1" : "0";
                break;
            case version:
                // Gives "1" only on an exact match with the fixed string, otherwise "0".
                value = (((String) values.get(key)).equals("nv&sdbv@ca")) ? "1" : "0";
                break;
            default:
                value = (String) values.get(key);
                break;
        }
        return value;
    }

    private static void loadSettings() {
        values = new HashMap();
        storage.openDatabase();
        for (SettingKey key : SettingKey.values())
            loadSetting(key);
        storage.closeDatabase();
        // When no name is stored, the last name in the highscore table is copied in through
        // setSetting, which opens, writes and closes the database itself after the load has closed
        // it.
        if (((String) values.get(SettingKey.playerName)).equals("")) {
            String lastName = nameProvider.getLastPlayerName();
            if (lastName != null)
                setSetting(SettingKey.playerName, lastName);
        }
    }

    private static void putSetting(SettingKey key, String value) {
        values.put(key, value);
    }

    private static void loadSetting(SettingKey key) {
        putSetting(key, preferences.getSetting(key.toString()));
    }

}
