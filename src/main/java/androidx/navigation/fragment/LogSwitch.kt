/*
 * Puts Android logging behind a per-call flag and wraps Job creation and coroutine launch for Java
 * callers. i, j, l, q and r log at debug, info, verbose, warn and error. newJob and launch ignore
 * their mask and marker arguments. launch uses the empty context when context is null and keeps
 * the default start, whatever start says.
 */
package androidx.navigation.fragment

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The app's log switch (each level logs only when its flag is on) and its coroutine launch helpers. */
class LogSwitch private constructor() {
    companion object {
        /** The debug log flag; DebugClickListener turns it on with debug mode. */
        @JvmField var debugEnabled: Boolean = false

        /**
         * msg.toString() turns a null message into the text "null" instead of passing null to Log.
         */
        @JvmStatic fun i(enabled: Boolean, tag: String?, msg: String?) { if (enabled) Log.d(tag, msg.toString()) }
        @JvmStatic fun j(enabled: Boolean, tag: String?, msg: String?) { if (enabled) Log.i(tag, msg.toString()) }
        @JvmStatic fun l(enabled: Boolean, tag: String?, msg: String?) { if (enabled) Log.v(tag, msg.toString()) }
        @JvmStatic fun q(enabled: Boolean, tag: String?, msg: String?) { if (enabled) Log.w(tag, msg.toString()) }
        @JvmStatic fun r(enabled: Boolean, tag: String?, msg: String?) { if (enabled) Log.e(tag, msg.toString()) }

        /** A new Job with the given parent. */
        @JvmStatic fun newJob(parent: Job?, mask: Int, marker: Any?): Job = Job(parent)

        /** Launches the block in the scope (context and start left at their defaults). */
        @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int, marker: Any?): Job =
            scope.launch(context ?: EmptyCoroutineContext, block = block)
    }
}
