/*
 * Declares the Room database that hands out the UserEq DAO, plus a public static instance slot and
 * a callback class that stores a CoroutineScope and does nothing when the database is created or
 * opened.
 */
package com.zenvotia.settings.dev.ui.database;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.equalizer.UserEqDao;

import kotlinx.coroutines.CoroutineScope;

public abstract class UserEqDB extends RoomDatabase {

    /**
     * Public and mutable with no initializer; nothing in this class assigns it, so it stays null
     * until set from outside.
     */
    public static UserEqDB instance;

    /**
     * 获取UserEqDao实例
     *
     * @return 实例
     */
    public abstract UserEqDao getUserEqDao();

    /**
     * 数据库回调
     */
    public static final class Callback extends RoomDatabase.Callback {

        /**
         * Stored by the constructor but read by neither onCreate nor onOpen, which both have empty
         * bodies.
         */
        public final CoroutineScope delegate;

        public Callback(final CoroutineScope delegate) {
            super();
            this.delegate = delegate;
        }

        /**
         * 当数据库创建时调用
         *
         * @param db 数据库
         */
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
        }

        /**
         * 当数据库打开时调用
         *
         * @param db 数据库
         */
        @Override
        public void onOpen(SupportSQLiteDatabase db) {
        }
    }
}
