/*
 * Checks storage rules against a SQLite database under Robolectric: the highscore table's top-ten
 * ordering and last-name lookup, and Settings' defaults, persistence and one row per key. Each
 * database() call builds a new helper on the application context. A second helper reading what the
 * first one wrote shows that the values reached storage.
 */
package pl.alrora.squarge.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.alrora.squarge.feedback.SettingKey;
import pl.alrora.squarge.feedback.Settings;

/**
 * The storage rules the highscores and settings screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageRulesTest {

    private static GameDatabaseHelper database() {
        return new GameDatabaseHelper(RuntimeEnvironment.getApplication(), new DatabaseSchema(null));
    }

    private static String name(List entries, int index) {
        return ((HighscoreEntry) entries.get(index)).getPlayerName();
    }

    @Test
    public void topHighscoresAreTheTenBestWithEarlierTiesFirst() {
        // Eleven scores of 91 or more and one of 5 are saved. p9 (91) and low fall outside the
        // ten, and p0 was saved before tie with the same 100, so the order runs p0, tie, p1 and so
        // on down to p8 at index 9.
        HighscoreTable table = new HighscoreTable(database());
        table.saveHighscore("low", 5, 1);
        for (int i = 0; i < 10; i++) {
            table.saveHighscore("p" + i, 100 - i, 2);
        }
        table.saveHighscore("tie", 100, 3);

        List top = table.getTopHighscores();
        assertEquals(10, top.size());
        assertEquals("p0", name(top, 0));
        assertEquals("tie", name(top, 1));
        assertEquals("p8", name(top, 9));
        // The last name follows the newest save, tie, not the name with the best score.
        assertEquals("tie", table.getLastPlayerName());
    }

    @Test
    public void settingsDefaultPersistAndKeepOneRowPerKey() {
        GameDatabaseHelper database = database();
        new HighscoreTable(database).saveHighscore("Last", 10, 1);
        // The settings table is empty here, so the three reads below show the defaults.
        Settings.initialize(null, database);
        // An empty name is taken from the newest highscore; unset sounds count as on.
        assertEquals("Last", Settings.getSetting(SettingKey.playerName));
        assertEquals("1", Settings.getSetting(SettingKey.sounds));
        assertEquals("0", Settings.getSetting(SettingKey.blindColors));

        // Two writes to the same key give the row count below something to test: the second write
        // must replace the first row, not add another.
        Settings.setSetting(SettingKey.blindColors, "1");
        Settings.setSetting(SettingKey.blindColors, "0");
        Settings.setSetting(SettingKey.playerName, "Zed");
        // Re-initializing from a new helper makes the two reads below return stored values.
        Settings.initialize(null, database());
        assertEquals("0", Settings.getSetting(SettingKey.blindColors));
        assertEquals("Zed", Settings.getSetting(SettingKey.playerName));

        // openDatabase must come before getDatabase, and the cursor is closed before the database
        // is.
        database.openDatabase();
        Cursor rows = database.getDatabase().rawQuery("SELECT COUNT(*) FROM settings WHERE key = ?", new String[] {"blindColors"});
        rows.moveToFirst();
        assertEquals(1, rows.getInt(0));
        rows.close();
        database.closeDatabase();
    }
}
