/*
 * SQLite store for favourite styles, kept in a single favourite_item table. Each DataInfo is saved
 * as its item id, hint and style text, and SQLite assigns the integer primary key that readers
 * copy back into dbId. Update and delete find a row by that dbId, while getSingleItemByStyle finds
 * one by exact style text. The helper creates the table on first use, and on a version bump it
 * drops and recreates the table, discarding every saved favourite.
 */
package com.prisanex.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prisanex.Models.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "database";

    // Favourites table name
    private static final String FAVOURITE_ITEM = "favourite_item";

    // Favourites table column names
    private static final String KEY_ID = "id";
    private static final String KEY_ITEM_ID = "item_id";
    private static final String KEY_NAME = "item_name";
    private static final String KEY_STYLE = "style_name";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY id aliases the rowid, so an insert that omits it gets a new
        // unique value. item_id is TEXT even though an int is written, which is why readers parse
        // it back with Integer.valueOf.
        String CREATE_FAVOURITE_ITEM_TABLE = "CREATE TABLE " + FAVOURITE_ITEM + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_ITEM_ID + " TEXT,"
                + KEY_NAME + " TEXT," + KEY_STYLE + " TEXT"
                + ")";
        db.execSQL(CREATE_FAVOURITE_ITEM_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + FAVOURITE_ITEM);
        onCreate(db);
    }


    public void addItem(DataInfo dataInfo) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The key column is left out so SQLite assigns it. The new id is not handed back, so a
        // caller that needs it must read the row again, as NumberFragment does by style text.
        values.put(KEY_ITEM_ID, dataInfo.getId());
        values.put(KEY_NAME, dataInfo.getStyleHint());
        values.put(KEY_STYLE, dataInfo.getStyleText());

        sqLiteDatabase.insert(FAVOURITE_ITEM, null, values);
        sqLiteDatabase.close();
    }

    public DataInfo getSingleItemByStyle(String styleName) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(FAVOURITE_ITEM, new String[]{KEY_ID,
                        KEY_ITEM_ID, KEY_NAME, KEY_STYLE}, KEY_STYLE + "=?",
                new String[]{styleName}, null, null, null, null);
        // An empty result returns null, so callers must check before using it.
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            DataInfo dataInfo = new DataInfo();
            // Column indexes follow the projection: 0 id, 1 item_id, 2 item_name, 3 style_name.
            // Every item read is marked as a favourite because it came from this table.
            dataInfo.setDbId(Integer.valueOf(cursor.getString(0)));
            dataInfo.setId(Integer.valueOf(cursor.getString(1)));
            dataInfo.setStyleHint(cursor.getString(2));
            dataInfo.setStyleText(cursor.getString(3));
            dataInfo.setFav(true);
            cursor.close();

            return dataInfo;
        } else {
            if (cursor != null) cursor.close();
            return null;
        }
    }

    public List<DataInfo> getAllItem() {
        List<DataInfo> itemList = new ArrayList<DataInfo>();

        // SELECT * relies on the table's column order matching the indexes used below.
        String selectQuery = "SELECT  * FROM " + FAVOURITE_ITEM;

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // If moveToFirst returns false there are no rows, and the result is an empty list rather
        // than null.
        if (cursor.moveToFirst()) {
            do {
                DataInfo dataInfo = new DataInfo();
                dataInfo.setDbId(Integer.valueOf(cursor.getString(0)));
                dataInfo.setId(Integer.valueOf(cursor.getString(1)));
                dataInfo.setStyleHint(cursor.getString(2));
                dataInfo.setStyleText(cursor.getString(3));
                dataInfo.setFav(true);

                itemList.add(dataInfo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return itemList;
    }

    /**
     * Writes the entry's item id, hint and style text to the row whose id is its dbId and returns
     * the number of rows changed.
     */
    public int updateItem(DataInfo dataInfo) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_ITEM_ID, dataInfo.getId());
        contentValues.put(KEY_NAME, dataInfo.getStyleHint());
        contentValues.put(KEY_STYLE, dataInfo.getStyleText());
        return sqLiteDatabase.update(FAVOURITE_ITEM, contentValues, KEY_ID + " = ?",
                new String[]{String.valueOf(dataInfo.getDbId())});
    }

    public void deleteSingleItem(DataInfo dataInfo) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Deletes by dbId, so an entry never read back from the table still has dbId 0 and matches
        // no assigned row.
        sqLiteDatabase.delete(FAVOURITE_ITEM, KEY_ID + " = ?",
                new String[]{String.valueOf(dataInfo.getDbId())});
        sqLiteDatabase.close();
    }


    public int getItemCount() {
        // Counts by loading every row into a cursor and reading its size.
        String countQuery = "SELECT  * FROM " + FAVOURITE_ITEM;

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

}
