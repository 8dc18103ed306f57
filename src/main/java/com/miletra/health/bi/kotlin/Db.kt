/*
 * Keeps records in the history table of History.db, opened through MyDataBaseHelper at version 1.
 * Each method in the companion builds its own helper and writable database, so calls share no
 * state beyond the file. queryIf clears rows by cid before inserting, while query and queryAll
 * hand back open cursors.
 */
package com.miletra.health.bi.kotlin

import android.content.ContentValues
import android.content.Context
import android.database.Cursor

import com.miletra.health.bi.bean.History

class Db {
    companion object {
        /**
         * Copies ten History fields into columns of the same names; the row id returned by insert
         * is not used.
         */
        fun insert(context: Context, history: History) {
            val dataBaseHelper = MyDataBaseHelper(context, "History.db", null, 1)
            val db = dataBaseHelper.writableDatabase
            val values1 = ContentValues().apply {
                put("cid", history.cid)
                put("name", history.name)
                put("title", history.title)
                put("pic", history.pic)
                put("pic1", history.pic1)
                put("pic2", history.pic2)
                put("views", history.views)
                put("time", history.time)
                put("pics", history.pics)
                put("type", history.type)
            }
            db.insert("history", null, values1)
        }

        /**
         * Deletes every row whose cid equals the given one, then inserts the record, so each save
         * leaves one row for that cid.
         */
        fun queryIf(history: History, context: Context) {
            val dataBaseHelper = MyDataBaseHelper(context, "History.db", null, 1)
            val db1 = dataBaseHelper.writableDatabase
            val cursor = db1.query("history", null, "cid=?", arrayOf(history.cid), null, null, null, null)
            if (cursor != null) {
                cursor.close()
                db1.delete("history", "cid=?", arrayOf(history.cid))
                insert(context, history)
            } else {
                insert(context, history)
            }
        }

        /**
         * Matches the type column against the number as text, for example 3 becomes "3"; the
         * caller must close the returned cursor.
         */
        fun query(context: Context, type: Int): Cursor {
            val dataBaseHelper = MyDataBaseHelper(context, "History.db", null, 1)
            val db1 = dataBaseHelper.writableDatabase
            return db1.query("history", null, "type=?", arrayOf(type.toString()), null, null, null)
        }

        fun queryAll(context: Context): Cursor {
            val dataBaseHelper = MyDataBaseHelper(context, "History.db", null, 1)
            val db1 = dataBaseHelper.writableDatabase
            return db1.query("history", null, null, null, null, null, null)
        }

        fun deleteAll(context: Context) {
            val dataBaseHelper = MyDataBaseHelper(context, "History.db", null, 1)
            val db1 = dataBaseHelper.writableDatabase
            // A null where clause removes all rows in the table.
            db1.delete("history", null, null)
        }
    }
}
