/*
 * Stores and reads category rows in the local SQLite "category" table through a
 * DatabaseInitializer. Each method opens its own writable database and closes it before returning,
 * so no connection stays open between calls. addCats writes each category by id, updating or
 * inserting it. It also moves the "db_updated_time" shared preference forward to the newest
 * updated_time it can parse; TagDAO.addTags reads and writes that same value. getAllCats returns
 * every row sorted by cat_order ascending.
 */
package com.dalvoria.hashtaggrabber.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvoria.hashtaggrabber.model.Cat;
import com.dalvoria.hashtaggrabber.util.AppConstant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CatDAO {
	DatabaseInitializer initializer;
	Context context;
	/**
	 * Opening and closing a writable database once here means any work the helper does on first
	 * open happens when the DAO is built, not in the first query.
	 */
	public CatDAO(Context mContext) {
		this.context=mContext;
		initializer=new DatabaseInitializer(context);
		initializer.getWritableDatabase().close();
	}
	/**********************
	 * Methods for Category
	 ***********************/

	public int getCount(int categoryId) {
		return 0;
	}

	public List<Cat> getAllCats() {
		SQLiteDatabase db = initializer.getWritableDatabase();
		List<Cat> cats = new ArrayList<Cat>();

		String orderBy = "cat_order asc ";
		// Passing null for the columns selects all of them; each value is then looked up by column
		// name, so the column order in the table does not matter.
		Cursor cursor = db.query("category", null, null, null, null, null,
				orderBy);
		// An empty table skips the loop, and an empty list is returned.
		if (cursor.moveToFirst()) {
			do {

				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String img_path = cursor.getString(cursor.getColumnIndex("img_path"));
				int showOrder = cursor.getInt(cursor.getColumnIndex("cat_order"));
				String updatedTime = cursor.getString(cursor.getColumnIndex("updated_time"));

				Cat cat = new Cat(id, name, img_path,showOrder,updatedTime);
				// Adding in list
				cats.add(cat);
			}

			while (cursor.moveToNext());
		}

		// For finally closing the cursor object.
		cursor.close();
		// To close database connection...
		db.close();

		// The resulting cats is returned
		return cats;
	}

	/**
	 * Example: the saved watermark is "2020-01-01 00:00:00" and two categories are dated
	 * 2020-03-05 12:00:00 and 2020-02-01 08:00:00. The first is later, so it becomes the
	 * watermark. The second is earlier than that, so the watermark stays at 2020-03-05 12:00:00.
	 */
	public void addCats(List<Cat> cats) {
		String upTime = AppConstant.getStringSharedPreference(
				context, "db_updated_time");
		// With no saved watermark, a fixed early timestamp is the starting point, so the first
		// updated_time that parses replaces it.
		if (upTime == null || upTime.equals("")){
			upTime="2000-12-12 10:10:10";
		}
		String pattern = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				pattern);
		SQLiteDatabase db = initializer.getWritableDatabase();
		for (Cat cat : cats) {

			ContentValues values = new ContentValues();

			// Id is already there in category
			values.put("id", cat.getID());

			values.put("name", cat.getName());
			values.put("img_path", cat.getImgPath());
			values.put("cat_order", cat.getCatOrder());
			values.put("updated_time", cat.getUpdatedTime());
			// A stored id is updated; an id that the update finds no row for is inserted.
			String where = "id=?";
			String[] value = { "" + cat.id };
			// update returns the number of rows it changed; zero means no stored row has this id,
			// so the category is inserted with the id it already carries.
			if (db.update("category", values, where, value) == 0) {
				db.insert("category", null, values);
			}
			
			// A timestamp that does not match the pattern is printed and skipped; the row itself
			// has already been written above.
			try {
				
				Date one = dateFormat.parse(cat.getUpdatedTime());
				Date two = dateFormat.parse(upTime);

				// Date is after
				if (two.before(one)) {

					upTime = cat.getUpdatedTime();

				}

			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// The watermark is saved once, after the loop. With an empty list the starting value is
		// stored, which is the fixed baseline when nothing was saved before.
		AppConstant.setStringSharedPreference(context,
				"db_updated_time", upTime);
		db.close();
	}

	public void deleteAllCats() {
		SQLiteDatabase db = initializer.getWritableDatabase();
		db.delete("category", null, null);
		db.close();
	}

}
