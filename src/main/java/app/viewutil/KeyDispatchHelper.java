/*
 * Routes a key event through the steps an activity or dialog takes itself, for API levels below
 * 28; from 28 on the fallback alone handles it. For an activity the action bar's menu handler sees
 * the menu key first, then the window, then UnhandledKeyEventManager on the decor view, then
 * KeyEvent.dispatch. Dialogs first go through their own key listener, read by reflection. The
 * reflected method and field are looked up once and kept in static fields shared by all calls.
 * dispatchUnhandled keeps per-view state in a tag that records which view captured each key code.
 */
package app.viewutil;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.zenvotia.settings.app.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

public class KeyDispatchHelper {

    /**
     * Set after the first lookup whether or not onMenuKeyEvent was found, so a missing method is
     * not searched for again; onMenuKeyEventMethod stays null then.
     */
    public static boolean	menuLookupDone = false;

    public static Method	onMenuKeyEventMethod = null;

    /**
     * Same once-only flag for the dialog's mOnKeyListener field; onKeyListenerField stays null if
     * the field was not found.
     */
    public static boolean	dialogLookupDone = false;

    public static Field	onKeyListenerField = null;

    /**
     * Receives every event on API 28 and above, and below that the events for windows that are
     * neither activity nor dialog and that the view path leaves unhandled.
     */
    public interface KeyEventFallback {

        boolean	onKeyEvent( KeyEvent event );
    }

    /**
     * Dispatches a event along the standard event handling logic of
     * the given activity or dialog.
     *
     * @param	fallback	the fallback handler
     * @param	view		the key receiver where {@link UnhandledKeyEventManager#dispatch(View, KeyEvent)} is called
     * @param	window		the window callback to the window to handle the key event
     * @param	event		the event to dispatch
     *
     * @return {@code true} if the event was handled; {@code false} otherwise
     */
    public static boolean dispatchKeyEvent(
                                            final KeyEventFallback fallback,
                                            View view,
                                            Window.Callback window,
                                            final KeyEvent event
    ) {
        // A null fallback returns false before anything else, on every API level.
        if ( fallback == null )
            return false;

        if ( Build.VERSION.SDK_INT >= 28 )
            return fallback.onKeyEvent(event);

        // Starts true so an event consumed by the window or by UnhandledKeyEventManager counts as
        // handled; only KeyEvent.dispatch can make it false.
        boolean	handled = true;

        if ( window instanceof Activity ) {
            Activity activity = (Activity)window;

            // Called before any dispatch step, as the activity's own key dispatch does, so
            // interaction hooks see every key.
            activity.onUserInteraction();

            Window window1 = activity.getWindow();

            if ( window1.hasFeature(Window.FEATURE_ACTION_BAR) ) {
                ActionBar actionBar = activity.getActionBar();
                final int keyCode = event.getKeyCode();

                // Only the menu key goes to the action bar, and only when the window has that
                // feature and an action bar exists.
                if ( keyCode == KeyEvent.KEYCODE_MENU && actionBar != null ) {
                    // The action bar's menu key handler is looked up once by reflection
                    if ( ! menuLookupDone ) {
                        try {
                            onMenuKeyEventMethod = actionBar.getClass()
                                                                .getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch ( NoSuchMethodException ex ) { }
                        menuLookupDone = true;
                    }

                    boolean	menuHandled = false;

                    if ( onMenuKeyEventMethod != null ) {
                        try {
                            // Any reflection failure leaves menuHandled false, so the event
                            // carries on to the window.
                            menuHandled = (Boolean)onMenuKeyEventMethod.invoke(actionBar, event);
                        } catch ( IllegalAccessException ex ) {
                        } catch ( InvocationTargetException ex ) { }
                    }

                    if ( menuHandled )
                        return true;
                }
            }

            // If the view tree does not consume the event and no view captured its key,
            // KeyEvent.dispatch calls the activity's onKeyDown or onKeyUp, and that result is
            // returned.
            if ( ! window1.superDispatchKeyEvent(event) ) {
                final View  decorView = window1.getDecorView();

                if ( ! UnhandledKeyEventManager.dispatch(decorView, event) )
                    handled = event.dispatch(
                                    activity,
                                    decorView != null
                                        ? decorView.getKeyDispatcherState()
                                        : null,
                                    activity
                    );
            }

            return handled;
        }

        if ( window instanceof Dialog ) {
            Dialog dialog = (Dialog)window;

            // The dialog's private key listener is looked up once by reflection
            if ( ! dialogLookupDone ) {
                try {
                    onKeyListenerField = Dialog.class
                                               .getDeclaredField("mOnKeyListener");
                    // setAccessible is needed because the field is private to Dialog; if the field
                    // is missing the dialog's key listener is skipped.
                    onKeyListenerField.setAccessible(true);
                } catch ( NoSuchFieldException ex ) { }
                dialogLookupDone = true;
            }

            DialogInterface.OnKeyListener	onKeyListener = null;

            if ( onKeyListenerField != null )
                try {
                    onKeyListener = (DialogInterface.OnKeyListener)onKeyListenerField.get(dialog);
                } catch ( IllegalAccessException ex ) { }

            // A key listener returning true ends dispatch with handled true; otherwise the dialog
            // goes through the same window, unhandled-manager, KeyEvent.dispatch chain as an
            // activity.
            if ( onKeyListener == null || ! onKeyListener.onKey(dialog, event.getKeyCode(), event) ) {
                Window  window1 = dialog.getWindow();

                if ( ! window1.superDispatchKeyEvent(event) ) {
                    final View  decorView = window1.getDecorView();

                    if ( ! UnhandledKeyEventManager.dispatch(decorView, event) )
                        handled = event.dispatch(
                                        dialog,
                                        decorView != null
                                            ? decorView.getKeyDispatcherState()
                                            : null,
                                        dialog
                        );
                }
            }

            return handled;
        }

        // && binds tighter than ||, so a given view is tried first and the fallback runs only when
        // that returns false or the view is null.
        return view != null
                && UnhandledKeyEventManager.dispatch(view, event)
                || fallback.onKeyEvent(event);
    }

    /**
     * Dispatches an event to the view that captured its key code, if that view is still attached.
     *
     * @param	v	the view holding the key tracking state
     * @param	event	the event to dispatch
     *
     * @return {@code true} if a view had captured the key code of this event; {@code false} otherwise
     */
    public static boolean dispatchUnhandled( View v, KeyEvent event ) {
        WeakHashMap<View, ViewAnimatorCompat>  animators = UnhandledKeyEventManager.animators;

		// Only works below API 28; on newer levels it always returns false.
		if ( Build.VERSION.SDK_INT < 28 ) {
            ArrayList<WeakReference<View>>  trackedViews = UnhandledKeyEventManager.KeyEventState.trackedViews;

	        // State lives in a tag on v and is created on first use, so each view keeps its own
	        // capture table.
	        UnhandledKeyEventManager.KeyEventState	state = (UnhandledKeyEventManager.KeyEventState)
                                            v.getTag(R.id.tag_unhandled_key_event_manager);

            if ( state == null ) {
		        state = new UnhandledKeyEventManager.KeyEventState();
        		v.setTag(R.id.tag_unhandled_key_event_manager, state);
    		}

	        // The same KeyEvent object is processed once per view; a repeat call with it falls
	        // through to false.
	        if ( state.lastEvent == null || state.lastEvent.get() != event ) {
        		state.lastEvent = new WeakReference<KeyEvent>(event);

                WeakReference<View>  target = null;

                if ( state.capturedKeys == null )
                    state.capturedKeys = new SparseArray<>();

                SparseArray<WeakReference<View>>  capturedKeys = state.capturedKeys;

                // A key-up releases the view that captured the key
                if ( event.getAction() == KeyEvent.ACTION_UP ) {
                    int index = capturedKeys.indexOfKey(event.getKeyCode());

                    if ( index >= 0 ) {
                        target = capturedKeys.valueAt(index);
                        capturedKeys.removeAt(index);
                    }
                }

                if ( target == null )
                    target = capturedKeys.get(event.getKeyCode());

                // Returns true whenever a capture existed, even if the view was collected or
                // detached and no listener was told.
                if ( target != null ) {
                    View  targetView = target.get();

                    if ( targetView != null && targetView.isAttachedToWindow() )
                        state.notifyListeners(targetView, event);

                    return true;
                }
		    }
        }

        return false;
    }
}
