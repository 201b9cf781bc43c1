/*
 * A mutable carrier for user EQ requests and results. Its nine alias properties own no storage, so
 * writes made through different names overwrite one another.
 */
package app.equalizer

/**
 * A user EQ request for ZenvoTiaMainEqFragment.subscribeUserEqEvents, and the result that
 * UserEqEventTask hands back. The callers name some fields in more than one way; each alias
 * below reads and writes the field it stands for.
 */
class DialogData {
    /** Event code: 0 all, 1 model's EQs, 2 model's EQs for an insert, 3 by key, 4 graph, 5 item, 6/7 insert, 8 delete, 9 edit button, 10 update. */
    @JvmField
    var action: Int? = null
    @JvmField
    var modelName: String? = null
    @JvmField
    var userEq: UserEq? = null
    @JvmField
    var userEqList: List<UserEq>? = null

    /** Slot digit followed by the model name, e.g. "7AK UW100MKII" (column eq_index_model). */
    var key: String? = null
    /** Slot number 7 to 9. */
    var index: Int? = null
    /** Radio (slot) number the request was made for. */
    var radioId = 0
    /** View id of the clicked radio. */
    var viewId = 0

    /**
     * Worked example: setting type = 3 and then eventType = 8 leaves action, type, mode and
     * eventType all reading 8.
     */
    var type: Int?
        get() = action
        set(value) { action = value }
    var mode: Int?
        get() = action
        set(value) { action = value }
    var eventType: Int?
        get() = action
        set(value) { action = value }
    /**
     * The same sharing holds for the rest: model writes modelName, eq writes userEq, and modelEqs
     * and userEqSource both write userEqList.
     */
    var model: String?
        get() = modelName
        set(value) { modelName = value }
    var eq: UserEq?
        get() = userEq
        set(value) { userEq = value }
    var modelEqs: List<UserEq>?
        get() = userEqList
        set(value) { userEqList = value }
    var userEqSource: List<UserEq>?
        get() = userEqList
        set(value) { userEqList = value }
    var eqName: String?
        get() = key
        set(value) { key = value }
    var selectedIndex: Int?
        get() = index
        set(value) { index = value }
}
