/*
 * SQLiteOpenHelper that takes its name and version from DatabaseSchema and delegates table
 * creation and upgrades to migrate. The open database is held in a static field that every
 * instance shares. openDatabase fills that field, and insert, update, getDatabase and
 * closeDatabase all read it, so openDatabase must come first.
 */
package pl.alrora.squarge.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GameDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Static, so opening or closing through one helper changes what every other instance sees.
	 */
	private static SQLiteDatabase database;
	private final DatabaseSchema schema;
	
	public GameDatabaseHelper(Context context, DatabaseSchema schema) {
		super(context, schema.getDatabaseName(), null, schema.getVersion());
		this.schema = schema;
	}
	
	public void openDatabase() {
		try {
			database = this.getWritableDatabase();
		} catch(SQLException e) {
			// Falls back to a read-only handle if the writable one fails.
			database = this.getReadableDatabase();
		}
	}
	
	public void closeDatabase() {
		// Throws NullPointerException if openDatabase was never called; after close, isOpen
		// reports false.
		if(database.isOpen()) {
			this.close();
		}
	}
	
	public SQLiteDatabase getDatabase() {
		return this.database;
	}
	
	public long insert(String table, ContentValues values) {
		return this.database.insert(table, null, values);
	}
	
	public long update(String table, ContentValues values, String where) {
		// The where clause is passed with null arguments, so it must be complete on its own.
		return this.database.update(table, values, where, null);
	}
	
	/**
	 * Always leaves the database closed, even if a caller had opened it beforehand.
	 */
	public void resetTables(String[] tables) {
		openDatabase();
		schema.clearTables(database, tables);
		closeDatabase();
	}
	
	@Override
	public void onCreate(SQLiteDatabase database) {
		// Passing 0 makes every migration up to getVersion run.
		schema.migrate(database, 0);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		// newVersion is not used; migrate bounds itself by schema.getVersion instead.
		schema.migrate(database, oldVersion);		
	}
}
