/*
 * Opens the app's SQLite database, and onCreate creates only the history table. Every create
 * statement shares one column template.
 */
package com.miletra.health.bi.kotlin

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class MyDataBaseHelper(
    ctx: Context,name: String, factory: SQLiteDatabase.CursorFactory?, version: Int): SQLiteOpenHelper(ctx, name, factory,version){
    /**
     * These columns are shared by every table. id is a text primary key, so a plain insert of an
     * id that already exists in the same table fails.
     */
    private val template = "(id text primary key,cid text,name text,title text,pic text,pic1 text,pic2 text,views text,time text,pics integer,type integer)"
    private val createVideo = "create table VideoHistory $template"
    private val createAudio = "create table AudioHistory $template"
    private val createLive = "create table LiveHistory $template"
    private val createArt = "create table ArtHistory $template"
    private val createSquare = "create table SquareHistory $template"
    private val createHistory = "create table history $template"

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(createHistory)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }
}
