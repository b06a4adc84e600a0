/*
 * Keeps hashtag sets in the SQLite "tag" table, each linked to a category through cat_id. Reads
 * return the whole table in storage order, the rows of one category sorted by name, or a single
 * row by id. addTags writes a batch by id, updating existing rows and inserting new ones. Like
 * CatDAO.addCats, it moves the shared "db_updated_time" preference forward to the newest
 * updated_time it can parse, so both loaders share one watermark. Every method opens a writable
 * database and closes it before returning.
 */
package com.dalvoria.hashtaggrabber.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvoria.hashtaggrabber.model.Tag;
import com.dalvoria.hashtaggrabber.util.AppConstant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TagDAO {
	DatabaseInitializer initializer;
	Context context;
	public TagDAO(Context mContext) {
		this.context=mContext;
		initializer=new DatabaseInitializer(context);
		initializer.getWritableDatabase().close();
	}

	/**********************
	 * Methods for Tag
	 ***********************/

	public int getCount(int categoryId) {
		return 0;
	}

	public List<Tag> getAllTags() {
		SQLiteDatabase db = initializer.getWritableDatabase();
		List<Tag> Tags = new ArrayList<Tag>();

		// No orderBy is passed, so rows come back in whatever order SQLite returns them.
		Cursor cursor = db.query("tag", null, null, null, null,
				null, null);
		if (cursor.moveToFirst()) {
			do {
				int id = cursor.getInt(cursor
						.getColumnIndex("id"));
				int cat = cursor.getInt(cursor
						.getColumnIndex("cat_id"));
				String name = cursor.getString(cursor
						.getColumnIndex("name"));
				String imgPath = cursor.getString(cursor
						.getColumnIndex("img_path"));
				String txt = cursor.getString(cursor
						.getColumnIndex("text"));
	
				String updatedTime = cursor.getString(cursor.getColumnIndex("updated_time"));

				Tag tag = new Tag(id,  name, imgPath,txt, cat,updatedTime);
				// Adding in list
				Tags.add(tag);
			}

			while (cursor.moveToNext());
		}

		// For finally closing the cursor object.
		cursor.close();
		// To close database connection...
		db.close();

		// The resulting tags are returned
		return Tags;
	}

	/**
	 * The category id is bound as a string argument. Example: catId 3 runs WHERE cat_id = ? with
	 * "3" and sorts by name ascending. A category with no tags yields an empty list.
	 */
	public List<Tag> getTagsByCat(int catId) {
		SQLiteDatabase db = initializer.getWritableDatabase();
		List<Tag> Tags = new ArrayList<Tag>();

		String orderBy = "name asc ";
		Cursor cursor = db.query("tag", null,
				"cat_id =?",
				new String[] { catId + "" }, null, null, orderBy);
		if (cursor.moveToFirst()) {
			do {

				int id = cursor.getInt(cursor
						.getColumnIndex("id"));
				String name = cursor.getString(cursor
						.getColumnIndex("name"));
				String imgPath = cursor.getString(cursor
						.getColumnIndex("img_path"));
				String txt = cursor.getString(cursor
						.getColumnIndex("text"));
				int cat = cursor.getInt(cursor
						.getColumnIndex("cat_id"));
				String updatedTime = cursor.getString(cursor.getColumnIndex("updated_time"));

				Tag tag = new Tag(id, name, imgPath,txt, cat,updatedTime);
				// Adding in list
				Tags.add(tag);
			}

			while (cursor.moveToNext());
		}

		// For finally closing the cursor object.
		cursor.close();
		// To close database connection...
		db.close();

		// The resulting tags are returned
		return Tags;
	}
	
	
	/**
	 * When no row matches, the result is the Tag from the no-argument constructor rather than
	 * null, so callers must check its fields to tell a missing id apart. Only the first matching
	 * row is read.
	 */
	public Tag getTag(String Id) {
		SQLiteDatabase db = initializer.getWritableDatabase();
		Tag tag = new Tag();

		Cursor cursor = db.query("tag", null,
				"id =?",
				new String[] { Id }, null, null, null);
		if (cursor.moveToFirst()) {
				int id = cursor.getInt(cursor
						.getColumnIndex("id"));
				String name = cursor.getString(cursor
						.getColumnIndex("name"));
				String imgPath = cursor.getString(cursor
						.getColumnIndex("img_path"));
				String txt = cursor.getString(cursor
						.getColumnIndex("text"));
				int cat = cursor.getInt(cursor
						.getColumnIndex("cat_id"));
				String updatedTime = cursor.getString(cursor.getColumnIndex("updated_time"));

				tag = new Tag(id, name, imgPath,txt, cat,updatedTime);
			
		}

		// For finally closing the cursor object.
		cursor.close();
		// To close database connection...
		db.close();

		// The resulting tag is returned
		return tag;
	}
	
	

	/**
	 * Works like CatDAO.addCats: each tag is updated by id or inserted when no row has that id,
	 * and then its updated_time is compared with the running watermark.
	 */
	public void addTags(List<Tag> Tags) {
		String upTime = AppConstant.getStringSharedPreference(
				context, "db_updated_time");
		// This if has no braces, so it guards only the baseline assignment; the pattern and
		// formatter lines below always run.
		if (upTime == null || upTime.equals(""))
			upTime="2000-12-12 10:10:10";
			String pattern = "yyyy-MM-dd HH:mm:ss";
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					pattern);
		SQLiteDatabase db = initializer.getWritableDatabase();
		for (Tag tag : Tags) {

			ContentValues values = new ContentValues();

			// Id is already there in tag
			values.put("id", tag.getID());

			values.put("name", tag.getName());
			values.put("img_path", tag.getImgPath());
			values.put("text", tag.getText());
			values.put("cat_id", tag.getCategory());
			
			values.put("updated_time", tag.getUpdatedTime());
			// A stored id is updated; an id that the update finds no row for is inserted.
			String where = "id=?";
			String[] value = { "" + tag.id };
			// Zero updated rows means the id is new, so the tag is inserted with its own id and
			// cat_id.
			if (db.update("tag", values, where, value) == 0) {
				db.insert("tag", null, values);
			}
				
			// The comparison is strict: a tag dated exactly at the watermark leaves it as it is. A
			// time that fails to parse is printed and that tag is skipped for the watermark.
			try {
				Date one = dateFormat.parse(tag.getUpdatedTime());
				Date two = dateFormat.parse(upTime);

				// Date is after
				if (two.before(one)) {

					upTime = tag.getUpdatedTime();

				}

			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// The watermark is stored once after the whole batch, not per tag.
		AppConstant.setStringSharedPreference(context,
				"db_updated_time", upTime);
		db.close();
	}

	/**
	 * Removes every tag row, in all categories.
	 */
	public void deleteAllTags() {
		SQLiteDatabase db = initializer.getWritableDatabase();
		db.delete("tag", null, null);
		db.close();
	}

}
