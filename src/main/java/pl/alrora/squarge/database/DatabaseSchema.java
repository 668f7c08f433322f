/*
 * Supplies the database name, its version and an ordered map from version strings to lists of SQL
 * statements. migrate runs each list whose version lies above oldVersion and at or below
 * getVersion, in map order. Starting from 0 creates every table, while starting from 1 adds only
 * the settings table. clearTables empties tables and resets their id counters.
 */
package pl.alrora.squarge.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import pl.alrora.squarge.GameActivity;

public class DatabaseSchema {
	private final GameActivity activity;
	/**
	 * Raw map: keys are version numbers as strings that Integer.parseInt must accept, and values
	 * are String arrays.
	 */
	private final Map migrations;
	
	public DatabaseSchema(GameActivity activity) {
		this.activity = activity;
		migrations = buildMigrations();
	}
	
	public String getDatabaseName() {
		return "pl_alrora_squarge.db";
	}
	
	public int getVersion() {
		// A migration entry keyed above this number is skipped by migrate until this value is
		// raised.
		return 2;
	}
	
	public void migrate(SQLiteDatabase database, int oldVersion) {
		Iterator i = migrations.entrySet().iterator();
		while(i.hasNext()) {
			Map.Entry mapEntry = (Map.Entry) i.next();
			String nextVersion = (String) mapEntry.getKey();
			String[] execList = (String[]) mapEntry.getValue();
			// Worked example: for oldVersion 1, key "1" fails 1 < 1 and key "2" passes 1 < 2 <= 2,
			// so only the settings table is created.
			if(oldVersion < Integer.parseInt(nextVersion) && Integer.parseInt(nextVersion) <= getVersion()) {
				for(String sql : execList) {
					database.execSQL(sql);
				}
			}
		}		
	}
	
	public void clearTables(SQLiteDatabase database, String[] tables) {
		for(String table : tables) {
			database.execSQL("DELETE FROM " + table + ";");
			// Deleting the table's sqlite_sequence row resets its AUTOINCREMENT counter, so the
			// next inserted id restarts at 1.
			database.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name='" + table + "';");
		}
	}
	
	private Map buildMigrations() {
		// A LinkedHashMap keeps insertion order, which guarantees that "1" runs before "2"; a
		// HashMap would not.
		Map map = new LinkedHashMap();
		map.put("1", new String[]{
			"CREATE TABLE highscores (id INTEGER PRIMARY KEY AUTOINCREMENT, player VARCHAR(10) NOT NULL, score INTEGER DEFAULT 0, level INTEGER DEFAULT 0);",
			"CREATE TABLE achievements (id INTEGER PRIMARY KEY AUTOINCREMENT, achievement VARCHAR(32), value INTEGER DEFAULT 0);"
		});
		map.put("2", new String[]{
			"CREATE TABLE settings (id INTEGER PRIMARY KEY AUTOINCREMENT, key VARCHAR(32), value VARCHAR(32));"
		});
		return map;
	}
}
