/*
 * Implements UserEqDao over a RoomDatabase with hand-built statements. Writes run inside a
 * transaction, through the insert, update and delete adapters or a shared DELETE statement. Reads
 * take a pooled RoomSQLiteQuery and bind its parameters. queryList then runs and releases the
 * query, and readRows turns each cursor row into a UserEq. Between them, bindRow and readRows fix
 * how the eight columns map onto UserEq fields.
 */
package app.equalizer;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * The SQL behind UserEqDao, written the way Room's compiler lays out a DAO (the build runs no
 * annotation processor). Every value goes in as a bound parameter.
 */
public final class UserEqDao_Impl implements UserEqDao {
    /**
     * Used by both all and observeAll, which read the whole table with no parameters.
     */
    private static final String SELECT_ALL = "SELECT * FROM `UserEq`";

    private final RoomDatabase db;
    /**
     * The adapters and the shared statement are built once in the constructor and reused on every
     * call.
     */
    private final EntityInsertionAdapter<UserEq> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<UserEq> updateAdapter;
    private final EntityDeletionOrUpdateAdapter<UserEq> deleteAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public UserEqDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new EntityInsertionAdapter<UserEq>(db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) stores a uid of 0 as NULL rather than 0. OR ABORT makes a
                // constraint violation fail the statement with an exception, which escapes insert
                // and rolls back its transaction.
                return "INSERT OR ABORT INTO `UserEq` (`uid`,`eq_model`,`eq_name`,`eq_value`,`eq_index_value`,`eq_index_model`,`eq_index`,`eq_selected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UserEq entity) {
                bindRow(statement, entity);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserEq>(db) {
            @Override
            protected String createQuery() {
                // Parameters 1 to 8 set the columns and parameter 9 picks the row. Both take
                // entity.uid, so the row keeps its id, and an entity whose uid matches no row
                // changes nothing and raises no error.
                return "UPDATE OR ABORT `UserEq` SET `uid` = ?,`eq_model` = ?,`eq_name` = ?,`eq_value` = ?,`eq_index_value` = ?,`eq_index_model` = ?,`eq_index` = ?,`eq_selected` = ? WHERE `uid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UserEq entity) {
                bindRow(statement, entity);
                // Must follow bindRow, which fills parameters 1 to 8; uid is bound a second time
                // here for the WHERE clause.
                statement.bindLong(9, entity.uid);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<UserEq>(db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `UserEq` WHERE `uid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UserEq entity) {
                // Only the uid is bound, so the entity's other fields play no part in choosing the
                // row to delete.
                statement.bindLong(1, entity.uid);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `UserEq`";
            }
        };
    }

    /** Binds the eight columns in table order to parameters 1 to 8. */
    static void bindRow(SupportSQLiteStatement statement, UserEq entity) {
        // The order must match both column lists, uid through eq_selected. For example,
        // entity.eqIndex goes to parameter 7 and lands in eq_index.
        statement.bindLong(1, entity.uid);
        bindText(statement, 2, entity.eqModel);
        bindText(statement, 3, entity.eqName);
        bindText(statement, 4, entity.eqValue);
        bindText(statement, 5, entity.eqIndexValue);
        bindText(statement, 6, entity.eqIndexModel);
        statement.bindLong(7, entity.eqIndex);
        statement.bindLong(8, entity.eqSelected);
    }

    /**
     * Used for the five text columns, so a null field is stored as SQL NULL. The three long
     * columns are bound directly.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public List<UserEq> all() {
        // Takes no bind arguments. queryList hands the query back to Room's pool once the rows are
        // read.
        return queryList(RoomSQLiteQuery.acquire(SELECT_ALL, 0));
    }

    @Override
    public List<UserEq> getByModel(String model) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `UserEq` WHERE `eq_model` = ?", 1);
        query.bindString(1, model);
        return queryList(query);
    }

    @Override
    public UserEq findByKey(String key) {
        // LIMIT 1 with no ORDER BY returns a single match, and SQLite decides which one when
        // several rows share the key. No match gives null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `UserEq` WHERE `eq_index_model` = ? LIMIT 1", 1);
        query.bindString(1, key);
        List<UserEq> rows = queryList(query);
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public UserEq getItem(Integer index) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `UserEq` WHERE `eq_index` = ? LIMIT 1", 1);
        // A null index binds NULL, and in SQL eq_index = NULL is never true, so getItem(null)
        // always returns null.
        if (index == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, index);
        }
        List<UserEq> rows = queryList(query);
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public void insert(UserEq userEq) {
        // Refuses to run this blocking write inside a Room suspending transaction. If the insert
        // throws, setTransactionSuccessful is skipped and endTransaction rolls the change back.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertAdapter.insert(userEq);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void update(UserEq userEq) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            updateAdapter.handle(userEq);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(UserEq userEq) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            deleteAdapter.handle(userEq);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction starts and released after it ends, even on
        // failure, so the shared statement always goes back for reuse.
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAllStatement.release(statement);
        }
    }

    /** Emits the whole table now and again after every change to it. */
    @Override
    public Flow<List<UserEq>> observeAll() {
        // false runs the query outside a transaction. The table list tells Room's invalidation
        // tracker which table's changes should run the Callable again.
        return CoroutinesRoom.createFlow(db, false, new String[]{"UserEq"}, new Callable<List<UserEq>>() {
            @Override
            public List<UserEq> call() {
                // Each run takes a fresh query, because queryList releases the one it was given.
                return queryList(RoomSQLiteQuery.acquire(SELECT_ALL, 0));
            }
        });
    }

    private List<UserEq> queryList(RoomSQLiteQuery query) {
        db.assertNotSuspendingTransaction();
        try {
            // false asks for the cursor as it is rather than a copy, and null means no
            // cancellation signal. readRows closes the cursor, and the finally returns the query
            // even if reading throws.
            return readRows(DBUtil.query(db, query, false, null));
        } finally {
            query.release();
        }
    }

    /** Reads every row of the cursor, then closes it. */
    static List<UserEq> readRows(Cursor cursor) {
        try {
            // Columns are found by name, so the order in which SELECT * returns them does not
            // matter. A missing column throws IllegalArgumentException.
            int uid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int model = CursorUtil.getColumnIndexOrThrow(cursor, "eq_model");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "eq_name");
            int value = CursorUtil.getColumnIndexOrThrow(cursor, "eq_value");
            int indexValue = CursorUtil.getColumnIndexOrThrow(cursor, "eq_index_value");
            int indexModel = CursorUtil.getColumnIndexOrThrow(cursor, "eq_index_model");
            int index = CursorUtil.getColumnIndexOrThrow(cursor, "eq_index");
            int selected = CursorUtil.getColumnIndexOrThrow(cursor, "eq_selected");
            // getCount sizes the list up front. An empty result gives an empty list, never null.
            List<UserEq> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL text column comes back as a null String in the matching UserEq field.
                rows.add(new UserEq(cursor.getInt(uid), cursor.getString(model), cursor.getString(name),
                        cursor.getString(value), cursor.getString(indexValue), cursor.getString(indexModel),
                        cursor.getInt(index), cursor.getInt(selected)));
            }
            return rows;
        } finally {
            cursor.close();
        }
    }
}
