package com.zenvotia.settings.dev.ui.eq

import android.view.View
import android.widget.RadioGroup
import androidx.navigation.fragment.c_2
import androidx.room.Room
import com.zenvotia.settings.app.R
import com.zenvotia.settings.dev.ui.database.UserEqDB
import app.eq.EqChangeListener
import app.equalizer.DialogData
import app.main.ZenvoTiaInfoFragment
import java.util.concurrent.Callable

class ZenvoTiaMainEqFragment :
        ZenvoTiaInfoFragment(),
        RadioGroup.OnCheckedChangeListener,
        View.OnClickListener,
        EqChangeListener {

    // turns the debug log output of this fragment on or off
    val logEnabled: Boolean

    companion object

    override fun onClick(view: View?) {}

    // Opens the user equalizer that belongs to the pressed edit button (slots 7 to 9)
    inner class EqButtonClickListener : View.OnClickListener {
        override fun onClick(button: View?) {
            val eventItem = DialogData()
            // Type 9 is handled by the 3/9/4 branch of UserEqEventTask, which looks the equalizer
            // up by this key.
            eventItem.type = 9
            when (button?.id) {
                R.id.zenvotia_main_eq_edit_7 -> {
                    // The key is the slot number followed by modelName, so slot 7 with model "AB"
                    // gives "7AB".
                    eventItem.key = 7.toString() + modelName
                }
                R.id.zenvotia_main_eq_edit_8 -> {
                    eventItem.key = 8.toString() + modelName
                }
                R.id.zenvotia_main_eq_edit_9 -> {
                    eventItem.key = 9.toString() + modelName
                }
                else -> {
                    // Any other view id returns without subscribing, so no event is sent.
                    return
                }
            }
            subscribeUserEqEvents(eventItem)
        }
    }

    // Background task that reads and changes the user equalizers in the database,
    // depending on the type of the given event
    inner class UserEqEventTask(eventItem: DialogData) : Callable<Any> {

        var event : DialogData? = DialogData()

        init {
            // The default DialogData is replaced right away, so event always refers to the item
            // passed in.
            this.event = eventItem
        }

        /**
         * Runs the database work for the event's type and returns a new DialogData holding the
         * results; the event itself is never modified.
         */
        override fun call(): Any? {
            val dialogData = DialogData()
            // The result carries the request type so the receiver can tell which branch filled it.
            dialogData.type = event?.type
            when (event?.type) {

                0 -> {
                    c_2.l(logEnabled, "ZenvoTiaMainEqFragment", "#UserEqEventTask# GET_ALL")
                    dialogData.userEqSource = context?.let {
                        // The database is built once, on first use, from the application context
                        // so that it does not hold the fragment's context; later calls reuse
                        // UserEqDB.instance. If the fragment has no context, the result field
                        // stays null.
                        UserEqDB.instance ?: run {
                            UserEqDB.instance =
                                Room.databaseBuilder(
                                    it.applicationContext,
                                    UserEqDB::class.java,
                                    "usereq.db"
                                )
                                    .build()
                        }
                        UserEqDB.instance?.getUserEqDao()?.all()
                    }
                }

                1 -> {
                    c_2.l(logEnabled, "ZenvoTiaMainEqFragment", "#UserEqEventTask# GET_MODEL_ALL")
                    // Both the context and the event's modelName are needed; if either is null,
                    // modelEqs stays null.
                    dialogData.modelEqs = context?.let { ctx ->
                        event?.modelName?.let { model ->
                            UserEqDB.instance ?: run {
                                UserEqDB.instance =
                                    Room.databaseBuilder(
                                        ctx.applicationContext,
                                        UserEqDB::class.java,
                                        "usereq.db"
                                    )
                                        .build()
                            }
                            UserEqDB.instance?.getUserEqDao()?.getByModel(model)
                        }
                    }
                }

                2 -> {
                    c_2.l(logEnabled, "ZenvoTiaMainEqFragment", "#UserEqEventTask# GET_MODEL_ALL_FOR_INSERT")
                    dialogData.modelEqs = context?.let { ctx ->
                        event?.modelName?.let { model ->
                            UserEqDB.instance ?: run {
                                UserEqDB.instance =
                                    Room.databaseBuilder(
                                        ctx.applicationContext,
                                        UserEqDB::class.java,
                                        "usereq.db"
                                    )
                                        .build()
                            }
                            UserEqDB.instance?.getUserEqDao()?.getByModel(model)
                        }
                    }
                    // Type 2 returns the event's equalizer together with the model list, so the
                    // caller receives both in one result.
                    dialogData.eq = event?.eq
                }

                3, 9, 4 -> {
                    c_2.l(logEnabled, "ZenvoTiaMainEqFragment", "#UserEqEventTask# GET_MODEL_INDEX || DELETE_CONFIRM || GET_MODEL_USER_GRAPH")
                    dialogData.eq = context?.let { ctx ->
                        event?.key?.let { key ->
                            UserEqDB.instance ?: run {
                                UserEqDB.instance =
                                    Room.databaseBuilder(
                                        ctx.applicationContext,
                                        UserEqDB::class.java,
                                        "usereq.db"
                                    )
                                        .build()
                            }
                            UserEqDB.instance?.getUserEqDao()?.findByKey(key)
                        }
                    }
                    // The requested index is passed back unchanged, whether or not the lookup
                    // found a row.
                    dialogData.index = event?.index
                }

                5 -> {
                    c_2.l(logEnabled, "ZenvoTiaMainEqFragment", "#UserEqEventTask# GET_ITEM")
                    dialogData.eq = context?.let {
                        // The index handed to getItem is 0 whenever an event is set and null
                        // otherwise; event.index is not read in this branch.
                        val index: Int? = event?.let {0}
                        UserEqDB.instance ?: run {
                            UserEqDB.instance =
                                Room.databaseBuilder(
                                    it.applicationContext,
                                    UserEqDB::class.java,
                                    "usereq.db"
                                )
                                    .build()
                        }
                        UserEqDB.instance?.getUserEqDao()?.getItem(index)
                    }
                }

                8 -> {
                    c_2.l(logEnabled, "ZenvoTiaMainEqFragment", "#UserEqEventTask# DELETE")
                    context?.let { ctx ->
                        event?.eq?.let { eq ->
                            UserEqDB.instance ?: run {
                                UserEqDB.instance =
                                    Room.databaseBuilder(
                                        ctx.applicationContext,
                                        UserEqDB::class.java,
                                        "usereq.db"
                                    )
                                        .build()
                            }
                            UserEqDB.instance?.getUserEqDao()?.delete(eq)
                            // selectedIndex is set only after the delete call, and only when both
                            // the context and the equalizer are present.
                            dialogData.selectedIndex = eq.eqIndex
                        }
                    }
                }

                6, 7 -> {
                    c_2.l(logEnabled, "ZenvoTiaMainEqFragment", "#UserEqEventTask# INSERT || INSERT_CLICK")
                    context?.let { ctx ->
                        event?.eq?.let { eq ->
                            UserEqDB.instance ?: run {
                                UserEqDB.instance =
                                    Room.databaseBuilder(
                                        ctx.applicationContext,
                                        UserEqDB::class.java,
                                        "usereq.db"
                                    )
                                        .build()
                            }
                            UserEqDB.instance?.getUserEqDao()?.insert(eq)
                            // The same rule applies to inserts: without a context or an equalizer
                            // nothing is written and selectedIndex stays unset.
                            dialogData.selectedIndex = eq.eqIndex
                        }
                    }
                }

                10 -> {
                    c_2.l(logEnabled, "ZenvoTiaMainEqFragment", "#UserEqEventTask# UPDATE")
                    context?.let {
                        event?.eq?.let { eq ->
                            UserEqDB.instance ?: run {
                                UserEqDB.instance =
                                    Room.databaseBuilder(
                                        it.applicationContext,
                                        UserEqDB::class.java,
                                        "usereq.db"
                                    )
                                        .build()
                            }
                            UserEqDB.instance?.getUserEqDao()?.update(eq)
                        }
                    }
                }
                else -> {}
            }
            // For an unknown type, only the type is set on the returned data.
            return dialogData
        }
    }
}
