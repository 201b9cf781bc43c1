/*
 * Holds shared state for unhandled key event dispatch. It keeps a weak map of view animators and a
 * static dispatch entry that forwards to KeyDispatchHelper. A per-view state object holds weak
 * references to the last event and the captured views, and runs the view's listeners.
 */
package app.viewutil;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.zenvotia.settings.app.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * The parts of androidx.core's ViewCompat that KeyDispatchHelper uses (ViewCompat keeps them
 * package-private): the animator map, the per-view unhandled-key state and the dispatch step.
 */
public class UnhandledKeyEventManager {

    /**
     * Null until other code creates it; as a WeakHashMap it lets listed views be
     * garbage-collected.
     */
    public static WeakHashMap<View, ViewAnimatorCompat> animators = null;

    /**
     * ViewCompat.dispatchUnhandledKeyEventBeforeCallback, which KeyDispatchHelper holds as
     * dispatchUnhandled.
     */
    public static boolean dispatch( View view, KeyEvent event ) {
        return KeyDispatchHelper.dispatchUnhandled(view, event);
    }

    /**
     * Kept in the view's tag_unhandled_key_event_manager tag.
     */
    public static class KeyEventState {

        /**
         * Static, so every KeyEventState shares one list; the weak references do not keep views
         * alive.
         */
        public static final ArrayList<WeakReference<View>> trackedViews = new ArrayList<>();

        public WeakReference<KeyEvent> lastEvent = null;

        public SparseArray<WeakReference<View>> capturedKeys = null;

        /**
         * Offers the event to the view's unhandled-key listeners, last added first, until one
         * takes it.
         */
        public boolean notifyListeners( View v, KeyEvent event ) {
            @SuppressWarnings("unchecked")
            ArrayList<ViewCompat.OnUnhandledKeyEventListenerCompat> listeners =
                    (ArrayList<ViewCompat.OnUnhandledKeyEventListenerCompat>) v.getTag(R.id.tag_unhandled_key_listeners);
            // A view without the listener tag returns false. Walking from the end gives the most
            // recently added listener the first chance, and the first true ends the loop.
            if ( listeners != null )
                for ( int i = listeners.size() - 1; i >= 0; --i )
                    if ( listeners.get(i).onUnhandledKeyEvent(v, event) )
                        return true;
            return false;
        }
    }
}
