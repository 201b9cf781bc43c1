package com.zenvotia.settings.dev.ui.database;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.equalizer.UserEqDao;
import app.equalizer.UserEqDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class UserEqDB_Impl extends UserEqDB {

    /**
     * Volatile so that a DAO assigned inside the synchronized block is seen by threads taking the
     * unlocked fast path in getUserEqDao.
     */
    public volatile UserEqDao userEqDao;

    /**
     * Creates the open helper that validates the UserEq table schema.
     *
     * @param config DatabaseConfiguration
     * @return SupportSQLiteOpenHelper
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) fixes the schema version at 1; the helper calls back into this delegate to
        // create, drop, open and validate, and receives the two strings after it unchanged.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Text columns are nullable, while eq_index and eq_selected are NOT NULL integers;
                // these definitions must agree with the expected columns in onValidateSchema or
                // validation fails on the next open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserEq` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eq_model` TEXT, `eq_name` TEXT, `eq_value` TEXT, `eq_index_value` TEXT, `eq_index_model` TEXT, `eq_index` INTEGER NOT NULL, `eq_selected` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `UserEq`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks is null when no callbacks were registered, so the loop is skipped
                // rather than iterating over null.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Assigned before the tracker starts and before callbacks run, so both work
                // against this connection.
                mDatabase = db;
                // Starts the tracker that tells observeAll's Flow about changes to UserEq.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each entry gives name, type, not-null flag, primary-key position and default:
                // uid alone has position 1, every other column 0, and none has a default.
                final HashMap<String, TableInfo.Column> colums = new HashMap<String, TableInfo.Column>(8);
                colums.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                colums.put("eq_model", new TableInfo.Column("eq_model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                colums.put("eq_name", new TableInfo.Column("eq_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                colums.put("eq_value", new TableInfo.Column("eq_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                colums.put("eq_index_value", new TableInfo.Column("eq_index_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                colums.put("eq_index_model", new TableInfo.Column("eq_index_model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                colums.put("eq_index", new TableInfo.Column("eq_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                colums.put("eq_selected", new TableInfo.Column("eq_selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets mean the expected table has no foreign keys or indices, so any found
                // in the database makes the comparison fail.
                final HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> indices = new HashSet<TableInfo.Index>(0);
                final TableInfo expected = new TableInfo("UserEq", colums, foreignKeys, indices);
                final Cursor cursor = db.query("PRAGMA table_info(`UserEq`)");
                final HashMap<String, TableInfo.Column> columnsTmp = new HashMap<String, TableInfo.Column>();
                try {
                    // If the cursor reports no columns, columnsTmp stays empty and the found table
                    // cannot equal the expected one.
                    if (cursor.getColumnCount() > 0) {
                        final int nameIndex = cursor.getColumnIndex("name");
                        final int typeIndex = cursor.getColumnIndex("type");
                        final int notNullIndex = cursor.getColumnIndex("notnull");
                        final int pkIndex = cursor.getColumnIndex("pk");
                        final int dfltValueIndex = cursor.getColumnIndex("dflt_value");
                        while (cursor.moveToNext()) {
                            final String name = cursor.getString(nameIndex);
                            final String type = cursor.getString(typeIndex);
                            // notnull comes back as an integer; any nonzero value counts as NOT
                            // NULL.
                            final boolean notNull = cursor.getInt(notNullIndex) != 0;
                            final int primaryKeyPosition = cursor.getInt(pkIndex);
                            final String defaultValue = cursor.getString(dfltValueIndex);
                            TableInfo.Column column;
                            columnsTmp.put(name, column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, TableInfo.CREATED_FROM_DATABASE));
                        }
                    }
                } finally {
                    // Closed in finally so the cursor is released even when a read throws.
                    cursor.close();
                }

                // Foreign keys and indices are read as Room itself reads them.
                final TableInfo read = TableInfo.read(db, "UserEq");
                final Set<TableInfo.ForeignKey> foreignKeysTmp = read.foreignKeys;
                final Set<TableInfo.Index> indicesTmp = read.indices;
                final TableInfo found = new TableInfo("UserEq", columnsTmp, foreignKeysTmp, indicesTmp);
                // For example, if eq_index were nullable in the database, its notNull would be
                // false against the expected true, the tables would differ, and the result carries
                // both descriptions.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserEq(com.zenvotia.settings.dev.ui.database.UserEq).\n"
                            + " Expected:\n" + expected + "\n"
                            + " Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "dd0a4cfce70b47080c1b5f0196be86d8", "2c7154ed0a1fd4eb75c34b7ad0b647f6");
        // The Room open helper becomes the SQLite callback, so the factory-built helper routes its
        // create, open and validation events back into the delegate above.
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        final SupportSQLiteOpenHelper helper = config.sqliteOpenHelperFactory.create(sqliteConfig);
        return helper;
    }

    /**
     * Creates the InvalidationTracker object for this database.
     *
     * @return InvalidationTracker
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views, so the tracker watches only UserEq.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "UserEq");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread before opening a writable database.
        assertNotMainThread();
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls the delete back.
            beginTransaction();
            db.execSQL("DELETE FROM `UserEq`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * Returns the UserEqDao associated with this instance of UserEqDB.
     *
     * @return UserEqDao
     */
    @Override
    public UserEqDao getUserEqDao() {
        // Fast path once the DAO exists, taken without locking.
        if (userEqDao != null) {
            return userEqDao;
        } else {
            synchronized (this) {
                // Rechecked under the lock so two threads that both passed the first check still
                // create only one UserEqDao_Impl.
                if (userEqDao == null) {
                    userEqDao = new UserEqDao_Impl(this);
                }
                return userEqDao;
            }
        }
    }

    /**
     * Type converters required by each DAO.
     *
     * @return DAO class to its converter classes
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // UserEqDao maps to an empty list because it needs no type converters.
        final HashMap<Class<?>, List<Class<?>>> converters = new HashMap<Class<?>, List<Class<?>>>();
        converters.put(UserEqDao.class, Collections.emptyList());
        return converters;
    }
}
