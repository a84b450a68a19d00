/*
 * Keeps a local SQLite table of saved videos. Each method opens its own database handle and closes
 * it before returning. Inserts skip any video whose videoID is already stored. Lookups and deletes
 * use the autoincrement row id. getAllVideo reads columns by position, so it depends on the column
 * order that onCreate declares.
 */
package com.example.projectyoutube.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.projectyoutube.model.VideoPopular;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {
	/**
	 * Raising this runs onUpgrade, which drops the table and every saved row.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "dbMyList";

	private static final String TABLE_MYLIST = "mylist";
	private static final String KEY_ID = "id";
	private static final String KEY_TITLE = "title";
	private static final String KEY_AUTHOR = "author";
	private static final String KEY_DATE = "date";
	private static final String KEY_URL_IMG = "urlImg";
	private static final String KEY_VIDEOID = "videoID";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Tạo bảng mylist
		String CREATE_MYLIST_TABLE = "CREATE TABLE " + TABLE_MYLIST + "("
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_TITLE
				+ " TEXT," + KEY_AUTHOR + " TEXT," + KEY_DATE + " TEXT,"
				+ KEY_URL_IMG + " TEXT," + KEY_VIDEOID + " TEXT" +")";
		// Column positions are 0 id, 1 title, 2 author, 3 date, 4 urlImg, 5 videoID, matching the
		// indexes used in getAllVideo.
		db.execSQL(CREATE_MYLIST_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrade keeps no data; the table is recreated empty.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MYLIST);
		onCreate(db);
	}

	/**
	 * Thêm 1 bài hát yêu thích
	 * 
	 * @param videoPopular
	 *            đối tượng bài hát
	 * */
	public int insertMyVideo(VideoPopular videoPopular) {
		// Duplicate check: any existing row with this videoID makes the method return 0 without
		// inserting.
		String sql = "SELECT * FROM " + TABLE_MYLIST + " WHERE " + KEY_VIDEOID
				+ "=?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf(videoPopular.getVideoID()) });
		if (c.getCount() != 0) {
			c.close();
			db.close();
			return 0;
		} else {
			c.close();
			ContentValues v = new ContentValues();
			v.put(KEY_AUTHOR, videoPopular.getAuthor());
			v.put(KEY_DATE, videoPopular.getDate());
			v.put(KEY_TITLE, videoPopular.getTitle());
			v.put(KEY_URL_IMG, videoPopular.getImgUrl());
			// The id column is left out so SQLite assigns the next autoincrement value.
			v.put(KEY_VIDEOID, videoPopular.getVideoID());
			// insert row
			db.insert(TABLE_MYLIST, null, v);
			db.close(); // Đóng kết nối
			// A return of 1 means a new row was written.
			return 1;
		}

	}

	/**
	 * Lấy 1 bài hát yêu thích khi biết id bài hát
	 * 
	 * @param editId là id của video
	 * */
	public String getVideo(int editId) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Selects only the videoID column of the row whose id equals editId.
		Cursor cursor = db.query(TABLE_MYLIST, new String[] { KEY_VIDEOID },
				KEY_ID + "=?", new String[] { String.valueOf(editId) }, null,
				null, null);
		if (cursor != null)
			cursor.moveToFirst();
		String videoID=cursor.getString(0);
		cursor.close();
		db.close();
		return videoID;
	}

	/**
	 * Lấy tất cả bài hát trong danh sách yêu thích
	 * */
	public ArrayList<VideoPopular> getAllVideo() {
		ArrayList<VideoPopular> arr=new ArrayList<VideoPopular>();
		String sql = "SELECT * FROM " + TABLE_MYLIST;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		// On an empty table moveToFirst returns false, and an empty list is returned.
		if (cursor.moveToFirst()) {
			do {
				VideoPopular v=new VideoPopular();
				// Index 0, the row id, is not copied into the VideoPopular.
				v.setTitle(cursor.getString(1));
				v.setAuthor(cursor.getString(2));
				v.setDate(cursor.getString(3));
				v.setImgUrl(cursor.getString(4));
				v.setVideoID(cursor.getString(5));
				arr.add(v);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return arr;
	}

	/**
	 * Xóa 1 bài hát ra khỏi danh sách bài hát yêu thích
	 * 
	 * @param editId là id của video
	 * */
	public void deleteVideo(int editId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deleting an id that has no row changes nothing.
		db.delete(TABLE_MYLIST, KEY_ID + " = ?",new String[] { String.valueOf(editId) });
		db.close();
	}
}
