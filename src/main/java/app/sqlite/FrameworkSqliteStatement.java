package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import v0.n_2;

import y0.e_2;

public class FrameworkSqliteStatement extends n_2 implements e_2 {
    public final SQLiteStatement statement;

    public FrameworkSqliteStatement(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    /**
     * Returns the number of rows changed.
     */
    @Override
    public int p() {
        return statement.executeUpdateDelete();
    }

    /**
     * Returns the new row ID, or -1 if the insert failed.
     */
    @Override
    public long z() {
        return statement.executeInsert();
    }
}
