/*
 * Declares the SQLite database at version 1. SQLiteOpenHelper calls onCreate only when the
 * database file does not yet exist, to make the three tables. The DAOs read and write those
 * tables.
 */
package com.dalvoria.hashtaggrabber.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the app's database with the tables the DAOs read: category, tag and custom_tag.
 */
public class DatabaseInitializer extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "hashtag_grabber.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing database instead of
	 * onCreate.
	 */
	private static final int DATABASE_VERSION = 1;

	public DatabaseInitializer(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE category (id INTEGER PRIMARY KEY, name TEXT, img_path TEXT, "
				+ "cat_order INTEGER, updated_time TEXT)");
		db.execSQL("CREATE TABLE tag (id INTEGER PRIMARY KEY, name TEXT, img_path TEXT, text TEXT, "
				+ "cat_id INTEGER, updated_time TEXT)");
		// Only custom_tag uses AUTOINCREMENT. In SQLite this means an id of a deleted custom tag
		// is never handed out again.
		db.execSQL("CREATE TABLE custom_tag (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, "
				+ "text TEXT, updated_time TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
