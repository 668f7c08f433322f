/*
 * Each method opens the helper's shared database, performs one operation and closes it again.
 * These methods therefore need no earlier openDatabase, but they close the shared handle that
 * other tables rely on. Rows are inserted with player, score and level. Reads return either the
 * top ten or the most recent player's name.
 */
package pl.alrora.squarge.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class HighscoreTable {
	private final GameDatabaseHelper database;
	
	public HighscoreTable(GameDatabaseHelper database) {
		this.database = database;
	}
	
	public long saveHighscore(String playerName, int score, int level) {
		ContentValues values = new ContentValues();
		values.put("player", playerName);
		values.put("score", score);
		values.put("level", level);
		
		this.database.openDatabase();
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
		long rowId = this.database.insert("highscores", values);
		this.database.closeDatabase();
		
		return rowId;
	}
	
	public List getTopHighscores() {
		List entries = new ArrayList();
		
		this.database.openDatabase();
		String[] columns = new String[]{"player", "score", "level"};
		// Ties keep insertion order: rows id1 = 50, id2 = 80 and id3 = 50 come back as id2, id1,
		// id3. The limit "10" caps the list at ten.
		Cursor cursor = this.database.getDatabase().query("highscores", columns, null, null, null, null, "score DESC, id ASC", "10");
		cursor.moveToFirst();
		// On an empty table, the loop never runs and an empty list is returned.
		while(!cursor.isAfterLast()) {
			entries.add(readEntry(cursor));
			cursor.moveToNext();
		}
		cursor.close();
		this.database.closeDatabase();
		
		return entries;
	}
	
	public String getLastPlayerName() {
		String playerName = null;
		
		this.database.openDatabase();
		String[] columns = new String[]{"player"};
		// With AUTOINCREMENT ids, id DESC limit 1 selects the most recently inserted row; an empty
		// table leaves playerName null.
		Cursor cursor = this.database.getDatabase().query("highscores", columns, null, null, null, null, "id DESC", "1");
		cursor.moveToFirst();
		if(!cursor.isAfterLast()) {
			playerName = cursor.getString(cursor.getColumnIndex("player"));
		}
		cursor.close();
		this.database.closeDatabase();
		
		return playerName;
	}
	
	private HighscoreEntry readEntry(Cursor cursor) {
		HighscoreEntry entry = new HighscoreEntry();
		entry.setPlayerName(cursor.getString(cursor.getColumnIndex("player")));
		entry.setScore(cursor.getInt(cursor.getColumnIndex("score")));
		entry.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
		
		return entry;
	}
}
