/*
 * Keeps video entries in one SQLite table, one row per EntryItem, with videoId as the column that
 * removal and update match on. openDB must run before insertItem, removeItemId, removeItem,
 * updateItemId or getAllItems, since they use the instance it stores; closeDB closes it and a
 * later openDB opens it again. getContentValues maps an item's five fields to columns for insert
 * and update, and getAllItems maps rows back the same way. onCreate makes the table when the file
 * is first opened, and a version change leaves it as it is.
 */
package com.obnovo.tennisforyou.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obnovo.tennisforyou.task.EntryItem;

import java.util.ArrayList;

public class SQLiteAssistant extends SQLiteOpenHelper {

// 	Data Base Name or Data Base File Name
    private static final String DB_NAME = "usingsqlite.db";
//  Data Base version Number
    private static final int DB_VERSION_NUMBER = 2;
//  Data Base table Name
    private static final String DB_TABLE_NAME = "tennis";
//	Table Columns Name
    private static final String DB_COLUMN_1_NAME = "title";
    private static final String DB_COLUMN_2_NAME = "player";
    private static final String DB_COLUMN_3_NAME = "videoId";
    private static final String DB_COLUMN_4_NAME = "thumbnail";
    private static final String DB_COLUMN_5_NAME = "lesson";
//	Columns list    
    private String[] columns = {DB_COLUMN_1_NAME, DB_COLUMN_2_NAME, DB_COLUMN_3_NAME, DB_COLUMN_4_NAME, DB_COLUMN_5_NAME };
//  DataBase Instance
    private SQLiteDatabase sqliteDBInstance = null;
//	DataBase Script to create table
    private static final String DB_CREATE_SCRIPT=
	         "create table " + DB_TABLE_NAME
	 	   	 + " ("
	 	   	 +"_id integer primary key autoincrement, "
	 	   	 +"" + DB_COLUMN_1_NAME 	+ " "	+" text , "
	 	   	 +"" + DB_COLUMN_2_NAME 	+" text, "
	 	   	 +"" + DB_COLUMN_3_NAME 	+" text not null, "
	 	   	 +"" + DB_COLUMN_4_NAME 	+" text, "
	 	   	 +"" + DB_COLUMN_5_NAME 	+" text );)" ;
//  Constructor
    public SQLiteAssistant(Context context) {
	   // The helper opens or creates the file lazily; nothing touches the database until openDB
	   // calls getWritableDatabase.
	   super(context, DB_NAME, null, DB_VERSION_NUMBER);
    }
//  No migration is done when the database version changes
	@Override
	public void onUpgrade(SQLiteDatabase sqliteDBInstance, int oldVersion, int newVersion) {
    }
//  What to do when create database ?
	@Override
	public void onCreate(SQLiteDatabase sqliteDBInstance) {

			Log.i("onCreate", "Creating the database...");
			//Create the table in the Sqlite database 
            sqliteDBInstance.execSQL(DB_CREATE_SCRIPT);
	}
//	Open Database
	public void openDB() throws SQLException 
	{
		Log.i("openDB", "Checking sqliteDBInstance...");
	    // The instance is opened once and kept until closeDB closes it; a later openDB reopens it.
	    if (this.sqliteDBInstance == null || !this.sqliteDBInstance.isOpen()) {
			Log.i("openDB", "Creating sqliteDBInstance...");
			// On first access to a missing file this call runs onCreate, which creates the table.
			this.sqliteDBInstance = getWritableDatabase();
		}
	}
//	Close Database
	public void closeDB()
	{
		// Guarded so that closing before opening, or closing twice, does nothing.
		if (this.sqliteDBInstance != null && this.sqliteDBInstance.isOpen()) {
            this.sqliteDBInstance.close();
        }
	}
   
//	Builds the column/value pairs of an item
	public ContentValues getContentValues(EntryItem item){
		// Keys match the column names; _id is filled by autoincrement.
		ContentValues contentValues = new  ContentValues();
		contentValues.put(DB_COLUMN_1_NAME, item.getTitle());
		contentValues.put(DB_COLUMN_2_NAME, item.getPlayer());
		contentValues.put(DB_COLUMN_3_NAME, item.getVideoId());
		contentValues.put(DB_COLUMN_4_NAME, item.getThumbnailURL());
		contentValues.put(DB_COLUMN_5_NAME, item.getLesson());
		return contentValues;
	}
	
 	/**
 	 * Needs openDB first, or the instance is null. SQLiteDatabase.insert returns the new row id,
 	 * or -1 on failure, which includes an item with a null videoId, since that column is not null.
 	 */
 	public long insertItem(EntryItem item){
		
		ContentValues contentValues = getContentValues(item);
	
		Log.i(this.toString()+" - insertCountry", "Inserting: "+ contentValues.toString());
		
		return this.sqliteDBInstance.insert(DB_TABLE_NAME, null, contentValues);
 	}                

 	/**
 	 * Deletes every row whose videoId equals vid, so duplicates all go at once; returns true if at
 	 * least one row was removed.
 	 */
 	public boolean removeItemId(String vid){
		
		int result = this.sqliteDBInstance.delete(DB_TABLE_NAME, DB_COLUMN_3_NAME+"=?", new String[]{String.valueOf(vid)}); 
		
		Log.i(this.toString()+" - insertCountry", "removing: "+ vid.toString());
		
		return result > 0;
 	}                
 	                
 	/**
 	 * Matches by video id only; the item's other fields play no part.
 	 */
 	public boolean removeItem(EntryItem item){
		
		return this.removeItemId(item.getVideoId());
 	}                

 	
 	/**
 	 * Overwrites all five columns of each row whose videoId equals ovideoId, so the video id
 	 * itself can change; returns the number of rows updated.
 	 */
 	public long updateItemId(String ovideoId, EntryItem item){
		
		ContentValues contentValues = getContentValues(item);
	
		return this.sqliteDBInstance.update(DB_TABLE_NAME, contentValues, 
				DB_COLUMN_3_NAME+"=?", new String[]{String.valueOf(ovideoId)}); 
 	}  
 	                
 	/**
 	 * Reads every row in the table's own order; _id is not read, so items carry no row id, and an
 	 * empty table gives an empty list. The cursor is closed on both paths.
 	 */
 	public ArrayList<EntryItem> getAllItems(){
 		               
		Cursor cursor = this.sqliteDBInstance.query(DB_TABLE_NAME, columns, null,  null,  null,  null, null);
				// 	Allocating memory for array list
				ArrayList<EntryItem> items = new ArrayList<EntryItem>();
		
				if (cursor.getCount() > 0) 
					{	while (cursor.moveToNext()) 
							{
								EntryItem item = new EntryItem();  
								item.setTitle(cursor.getString(cursor.getColumnIndex(DB_COLUMN_1_NAME)));
								item.setPlayer(cursor.getString(cursor.getColumnIndex(DB_COLUMN_2_NAME)));
								item.setVideoId(cursor.getString(cursor.getColumnIndex(DB_COLUMN_3_NAME)));
								item.setThumbnailURL(cursor.getString(cursor.getColumnIndex(DB_COLUMN_4_NAME)));
								item.setLesson(cursor.getString(cursor.getColumnIndex(DB_COLUMN_5_NAME)));
								items.add(item);
							  }

					cursor.close();
					return items;
					}
				else{
				      cursor.close();
				      return items;
				     }
 	}                
        
}
