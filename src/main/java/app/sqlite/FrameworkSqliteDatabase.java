package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;
import android.util.Pair;

import java.util.List;

import l8.h_2;

import v0.n_2;

import y0.e_2;

/**
 * SQLiteDatabase のラッパー
 */
public class FrameworkSqliteDatabase implements y0.a_2 {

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
    public Cursor A(String sql) {
        return g(new h_2(sql));
    }

    @Override
    public boolean D() {
        return mDatabase.inTransaction();
    }

    public List<Pair<String, String>> getAttachedDatabases() {
        return mDatabase.getAttachedDbs();
    }

    public String getPath() {
        return mDatabase.getPath();
    }

    /**
     * Commits only if o() was called since the matching begin; otherwise the transaction is rolled
     * back.
     */
    @Override
    public void c() {
        mDatabase.endTransaction();
    }

    @Override
    public void close() {
        mDatabase.close();
    }

    /**
     * Starts an exclusive transaction; s() starts a non-exclusive one instead.
     */
    @Override
    public void d() {
        mDatabase.beginTransaction();
    }

    /**
     * The SQL comes from sqLiteQuery.e() with no separate arguments, and sqLiteQuery is handed the
     * compiled SQLiteQuery through b before the cursor is built.
     */
    @Override
    public Cursor g(final y0.d_2 sqLiteQuery) {
        return mDatabase.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db,
                    SQLiteCursorDriver masterQuery, String editTable,
                    SQLiteQuery query) {
                sqLiteQuery.b(new n_2(query));
                return new SQLiteCursor(masterQuery, editTable, query);
            }
        }, sqLiteQuery.e(), EMPTY_ARGS, null);
    }

    @Override
    public boolean i() {
        return mDatabase.isOpen();
    }

    @Override
    public boolean k() {
        return mDatabase.isWriteAheadLoggingEnabled();
    }

    @Override
    public void l(String sql) {
        mDatabase.execSQL(sql);
    }

    @Override
    public void o() {
        mDatabase.setTransactionSuccessful();
    }

    @Override
    public e_2 r(String sql) {
        return new FrameworkSqliteStatement(mDatabase.compileStatement(sql));
    }

    @Override
    public void s() {
        mDatabase.beginTransactionNonExclusive();
    }

    /**
     * Same as g, but the query can be aborted through cancellationSignal.
     */
    @Override
    public Cursor t(final y0.d_2 sqLiteQuery, CancellationSignal cancellationSignal) {
        return mDatabase.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db,
                                    SQLiteCursorDriver masterQuery, String editTable,
                                    SQLiteQuery query) {
                sqLiteQuery.b(new n_2(query));
                return new SQLiteCursor(masterQuery, editTable, query);
            }
        }, sqLiteQuery.e(), EMPTY_ARGS, null, cancellationSignal);
    }
}
