/*
 * Declares the blocking reads and writes on the UserEq table, plus observeAll, which returns a
 * Flow of the whole table.
 */
package app.equalizer

import kotlinx.coroutines.flow.Flow

/**
 * Access to the UserEq table of UserEqDB. UserEqDao_Impl holds the SQL.
 */
interface UserEqDao {
    fun all(): List<UserEq>

    /**
     * Returns every row with this eq_model; the list is empty when none match.
     */
    fun getByModel(model: String): List<UserEq>

    /** key is the slot digit followed by the model name (column eq_index_model). */
    fun findByKey(key: String): UserEq?

    /** The row of slot index (column eq_index). */
    fun getItem(index: Int?): UserEq?

    fun insert(userEq: UserEq)

    fun update(userEq: UserEq)

    fun delete(userEq: UserEq)

    fun deleteAll()

    fun observeAll(): Flow<List<UserEq>>
}
