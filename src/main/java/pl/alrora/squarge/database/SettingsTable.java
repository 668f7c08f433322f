/*
 * Stores string values under string keys in the settings table. getSetting returns "" when no row
 * matches. None of these methods opens the database, so the helper's openDatabase must have been
 * called first.
 */
package pl.alrora.squarge.database;

import android.content.ContentValues;
import android.database.Cursor;

public class SettingsTable {
	
	/**
	 * Table name shared by every query and write in this class.
	 */
	final private String tableName = "settings"; 
	private final GameDatabaseHelper database;
	
	public SettingsTable(GameDatabaseHelper database) {
		this.database = database;
	}
	
	public void saveSetting(String key, String value) {
		
		if(getSetting(key) != "")
			updateSetting(key, value);
		else
			insertSetting(key, value);
	}
	
	
	public String getSetting(String key) {
		String[] columns = new String[]{"value"};
		String selection = "key = \"" + key + "\"";
		// Ordered by id DESC with limit "1", so if several rows share a key, the newest one is
		// returned.
		Cursor cursor = database.getDatabase().query(tableName, columns, selection, null, null, null, "id DESC", "1");
		String value = "";
		cursor.moveToFirst();
		if(!cursor.isAfterLast()) {
			// A stored empty value reads back exactly like a missing key.
			value = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		return value;
	}
	
	
	private void insertSetting(String key, String value) {
		database.insert(tableName, buildSettingValues(key, value));
	}

	
	private void updateSetting(String key, String value) {
		String where = "key = \"" + key + "\"";
		// The update rewrites every row that carries this key.
		database.update(tableName, buildSettingValues(key, value), where);
	}
	
	
	private ContentValues buildSettingValues(String key, String value) {
		ContentValues values = new ContentValues();
		values.put("key", key);
		values.put("value", value);
		
		return values;
	}
}
