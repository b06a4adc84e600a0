/*
 * Reads and writes user-made tags in the SQLite "custom_tag" table, opening and closing a writable
 * database on each call. getAllCustomTag lists rows with the highest id first. addCustomTag
 * inserts a row without an id so the table assigns one. editCustomTag and deleteCustomTag each
 * address a single row by its id. The add and edit fragments call these methods with a name, a
 * text and a formatted timestamp.
 */
package com.dalvoria.hashtaggrabber.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvoria.hashtaggrabber.model.CustomTag;

import java.util.ArrayList;
import java.util.List;

public class CustomTagDAO {
	DatabaseInitializer initializer;
	Context context;

	public CustomTagDAO(Context mContext) {
		this.context = mContext;
		initializer = new DatabaseInitializer(context);
		// Opening and closing the database once here does any first-open work of the helper when
		// the DAO is built.
		initializer.getWritableDatabase().close();
	}

	/**********************
	 * Methods for CustomTag
	 ***********************/

	public int getCount(int categoryId) {
		return 0;
	}

	public List<CustomTag> getAllCustomTag() {
		SQLiteDatabase db = initializer.getWritableDatabase();
		List<CustomTag> cTags = new ArrayList<CustomTag>();

		// Sorting by descending id puts higher ids first. An empty table gives an empty list.
		String orderBy = "id desc ";
		Cursor cursor = db.query("custom_tag", null, null, null, null,
				null, orderBy);
		if (cursor.moveToFirst()) {
			do {
				int id = cursor.getInt(cursor
						.getColumnIndex("id"));
				String name = cursor.getString(cursor
						.getColumnIndex("name"));
				String text = cursor.getString(cursor
						.getColumnIndex("text"));
				String updatedTime = cursor.getString(cursor.getColumnIndex("updated_time"));

				CustomTag cTag= new CustomTag(id, name, text,updatedTime);
				// Adding in list
				cTags.add(cTag);
			}

			while (cursor.moveToNext());
		}

		// For finally closing the cursor object.
		cursor.close();
		// To close database connection...
		db.close();

		// The resulting cTags is returned
		return cTags;
	}


	public void addCustomTag(CustomTag cTags)
	{
		SQLiteDatabase db = initializer.getWritableDatabase();
		
			// The id from the CustomTag is not written, so a value set on the object is ignored on
			// insert.
			ContentValues values = new ContentValues();

			// Id is assigned by the database
			values.put("name", cTags.getName());
			values.put("text", cTags.getText());
			values.put("updated_time", cTags.getUpdatedTime());
			db.insert("custom_tag", null, values);
			db.close();
		 
	}




	
	
	/**
	 * Overwrites name, text and updated_time of the row whose id matches. If no row has that id,
	 * update changes nothing and raises no error.
	 */
	public void editCustomTag(CustomTag cTags)
	{
		SQLiteDatabase db = initializer.getWritableDatabase();
		
			ContentValues values = new ContentValues();

			values.put("name", cTags.getName());
			values.put("text", cTags.getText());
			values.put("updated_time", cTags.getUpdatedTime());
			
	        // updating row
	        db.update("custom_tag", values, "id = ? ",
	                new String[] { String.valueOf(cTags.getID())});
		
	
			db.close();
		 
	}
	
	
	/**
	 * Deleting an id that is not stored removes nothing.
	 */
	public void deleteCustomTag(int id)
	{
		SQLiteDatabase db = initializer.getWritableDatabase();
		
		db.delete("custom_tag", "id = ? ",
                new String[] { String.valueOf(id) });
		
		db.close();
	
	}
	
	
	/**
	 * Passing a null where clause removes every custom tag row.
	 */
	public void deleteAllCustomTags() {
		SQLiteDatabase db = initializer.getWritableDatabase();
		db.delete("custom_tag", null, null);
		db.close();
	}

}
