/*
 * Keeps a static cache mapping each Achievement to a Double. initialize fills it from
 * AchievementsTable, and save updates it from a finished GameSession and writes every entry back.
 * Counters such as games, play time, moves and shakes are summed across rounds, while records such
 * as longest game and highest score keep the larger value. initialize must run before getStat or
 * save, since the map and the storage references start null. Each load or save batch opens the
 * database first and closes it afterwards.
 */
package pl.alrora.squarge.feedback;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import pl.alrora.squarge.R;
import pl.alrora.squarge.database.Achievement;
import pl.alrora.squarge.database.AchievementsTable;
import pl.alrora.squarge.database.GameDatabaseHelper;

public class GameStatistics {

    private static GameDatabaseHelper storage;
    private static AchievementsTable statisticsWriter;

    private static Map values;

    public static void initialize(GameDatabaseHelper gameDatabaseHelper, AchievementsTable achievementsTable) {
        statisticsWriter = achievementsTable;
        storage = gameDatabaseHelper;
        storage.openDatabase();
        loadValues();
        storage.closeDatabase();
    }

    public static double getStat(Achievement achievement) {
        // Missing keys read as 0; every stored value is a Double, because each put boxes a double.
        return values.containsKey(achievement) ? (Double) values.get(achievement) : 0;
    }

    public static String formatStat(Achievement achievement, Context context) {
        double value = getStat(achievement);
        String minutes = context.getResources().getString(R.string.minutes);
        String seconds = context.getResources().getString(R.string.seconds);
        // A stored -1 shows as 0 and fractions are dropped. Example: 125 for a time stat gives
        // 125/60 → 2 and 125 % 60 = 5, so "2" + minutes + "5" + seconds; 45 gives "45" + seconds.
        double truncValue = (value == -1) ? 0 : (int) value;
        // time statistics are shown as minutes and seconds
        if ((achievement == Achievement.totalGameTime) || (achievement == Achievement.longestGame))
            if (truncValue / 60.0 >= 1)
                return String.valueOf((int) (truncValue / 60.0)) + minutes + String.valueOf((int) (truncValue % 60)) + seconds;
            else
                return String.valueOf((int) (truncValue % 60)) + seconds;
        return String.valueOf((int) truncValue);
    }

    public static void save(GameSession game) {
        // The cache is updated before writing, so calling save twice for one round would add its
        // counts twice.
        collectValues(game);
        storage.openDatabase();
        for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
            Achievement achievement = (Achievement) entry.getKey();
            double value = (Double) entry.getValue();
            statisticsWriter.saveAchievement(achievement, value);
        }
        storage.closeDatabase();
    }

    public static void resetValues() {
        // Zeroes every entry in memory only; the database keeps its values until the next save.
        values = new HashMap<Achievement, Double>();
        for (Achievement achievement : Achievement.values()) {
            setMaxValue(achievement, 0);
        }
    }

    private static void addValue(Achievement achievement, double value) {
        values.put(achievement, getStat(achievement) + value);
    }

    private static void setMaxValue(Achievement achievement, double newValue) {
        // Stores the value when the key is absent or the new value is larger; equal or smaller
        // values leave the entry unchanged.
        if (!values.containsKey(achievement) || newValue > getStat(achievement))
            values.put(achievement, newValue);
    }

    private static void loadValues() {
        values = new HashMap<Achievement, Double>();
        for (Achievement achievement : Achievement.values())
            loadStoredValue(achievement);
    }

    private static void loadStoredValue(Achievement achievement) {
        double storedValue = statisticsWriter.getAchievementValue(achievement);
        // A stored -1 is loaded as 0.
        setMaxValue(achievement, (storedValue == -1) ? 0 : storedValue);
    }

    private static void collectValues(GameSession game) {
        // Per-round totals are added to the running sums.
        addValue(Achievement.gamesCount, 1);
        addValue(Achievement.totalGameTime, game.getTimeBar().getElapsedSeconds());
        addValue(Achievement.movesCount, game.getBoard().getMovesCount());
        addValue(Achievement.failMovesCount, game.getBoard().getFailedMovesCount());
        addValue(Achievement.shackesCount, game.getShakeDetector().getShakeCount());

        // Per-round figures replace a record only when they beat it.
        setMaxValue(Achievement.longestGame, game.getTimeBar().getElapsedSeconds());
        setMaxValue(Achievement.blocksInMove, game.getScore().getLargestMatch());
        setMaxValue(Achievement.pointsInMove, game.getScore().getHighestPoints());
        setMaxValue(Achievement.highestLevel, game.getScore().getLevel());
        setMaxValue(Achievement.highestScore, game.getScore().getScore());
    }
}
