package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;
import android.util.Pair;

import java.util.List;

import androidx.sqlite.db.SimpleSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

/**
 * SQLiteDatabase のラッパー
 * (abstract: only the SupportSQLiteDatabase members this copy keeps are implemented here)
 */
public abstract class FrameworkSqliteDatabase implements SupportSQLiteDatabase {

    /**
     * Shared zero-length array; with no elements it cannot be altered by any caller.
     */
    public static final String[] EMPTY_ARGS = new String[0];

    public final SQLiteDatabase mDatabase;

    /**
     *
     * @param database 使用するデータベース
     */
    public FrameworkSqliteDatabase(SQLiteDatabase database) {
        mDatabase = database;
    }

    @Override
    public Cursor query(String sql) {
        return query(new SimpleSQLiteQuery(sql));
    }

    @Override
    public boolean inTransaction() {
        return mDatabase.inTransaction();
    }

    public List<Pair<String, String>> getAttachedDatabases() {
        return mDatabase.getAttachedDbs();
    }

    public String getPath() {
        return mDatabase.getPath();
    }

    /**
     * Commits only if setTransactionSuccessful() was called since the matching begin; otherwise the
     * transaction is rolled back.
     */
    @Override
    public void endTransaction() {
        mDatabase.endTransaction();
    }

    @Override
    public void close() {
        mDatabase.close();
    }

    /**
     * Starts an exclusive transaction; beginTransactionNonExclusive() starts a non-exclusive one
     * instead.
     */
    @Override
    public void beginTransaction() {
        mDatabase.beginTransaction();
    }

    /**
     * The SQL comes from sqLiteQuery.getSql() with no separate arguments, and sqLiteQuery is handed
     * the compiled SQLiteQuery through bindTo before the cursor is built.
     */
    @Override
    public Cursor query(final SupportSQLiteQuery sqLiteQuery) {
        return mDatabase.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db,
                    SQLiteCursorDriver masterQuery, String editTable,
                    SQLiteQuery query) {
                sqLiteQuery.bindTo(new FrameworkSQLiteProgram(query));
                return new SQLiteCursor(masterQuery, editTable, query);
            }
        }, sqLiteQuery.getSql(), EMPTY_ARGS, null);
    }

    @Override
    public boolean isOpen() {
        return mDatabase.isOpen();
    }

    @Override
    public boolean isWriteAheadLoggingEnabled() {
        return mDatabase.isWriteAheadLoggingEnabled();
    }

    @Override
    public void execSQL(String sql) {
        mDatabase.execSQL(sql);
    }

    @Override
    public void setTransactionSuccessful() {
        mDatabase.setTransactionSuccessful();
    }

    @Override
    public SupportSQLiteStatement compileStatement(String sql) {
        return new FrameworkSqliteStatement(mDatabase.compileStatement(sql));
    }

    @Override
    public void beginTransactionNonExclusive() {
        mDatabase.beginTransactionNonExclusive();
    }

    /**
     * Same as query(SupportSQLiteQuery), but the query can be aborted through cancellationSignal.
     */
    @Override
    public Cursor query(final SupportSQLiteQuery sqLiteQuery, CancellationSignal cancellationSignal) {
        return mDatabase.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db,
                                    SQLiteCursorDriver masterQuery, String editTable,
                                    SQLiteQuery query) {
                sqLiteQuery.bindTo(new FrameworkSQLiteProgram(query));
                return new SQLiteCursor(masterQuery, editTable, query);
            }
        }, sqLiteQuery.getSql(), EMPTY_ARGS, null, cancellationSignal);
    }
}
