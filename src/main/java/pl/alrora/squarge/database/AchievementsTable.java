/*
 * Stores one numeric value per achievement name. saveAchievement first reads the current value,
 * treating -1 as absent, and then either updates or inserts. None of these methods opens the
 * database, so the helper's openDatabase must have been called first; otherwise getDatabase
 * returns null.
 */
package pl.alrora.squarge.database;

import android.content.ContentValues;
import android.database.Cursor;

public class AchievementsTable {
	private final GameDatabaseHelper database;
	
	public AchievementsTable(GameDatabaseHelper database) {
		this.database = database;
	}
	
	public void saveAchievement(Achievement achievement, double value) {
		// A stored value of -1 counts as absent, so the next save inserts another row instead of
		// updating.
		if(getAchievementValue(achievement) != -1) {
			updateAchievement(achievement, value);
		} else {
			insertAchievement(achievement, value);
		}
	}
	
	public double getAchievementValue(Achievement achievement) {
		String[] columns = new String[]{"value"};
		String selection = "achievement = \"" + achievement.toString() + "\"";
		// Ordered by id DESC with limit "1", so if duplicate rows exist, the newest one wins.
		Cursor cursor = database.getDatabase().query("achievements", columns, selection, null, null, null, "id DESC", "1");
		double value = -1;
		cursor.moveToFirst();
		// An empty result leaves the cursor after its last row, so value stays -1.
		if(!cursor.isAfterLast()) {
			value = cursor.getDouble(cursor.getColumnIndex("value"));
		}
		cursor.close();
		return value;
	}
	
	private void insertAchievement(Achievement achievement, double value) {
		database.insert("achievements", buildAchievementValues(achievement, value));
	}
	
	private void updateAchievement(Achievement achievement, double value) {
		String where = "achievement = \"" + achievement.toString() + "\"";
		// The update rewrites every row that carries this achievement name, not just the newest.
		database.update("achievements", buildAchievementValues(achievement, value), where);
	}
	
	private ContentValues buildAchievementValues(Achievement achievement, double value) {
		ContentValues values = new ContentValues();
		values.put("achievement", achievement.toString());
		values.put("value", value);
		
		return values;
	}
}
