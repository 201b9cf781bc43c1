/*
 * Wraps one service object, chosen at construction by an int kind, in the untyped target field.
 * Most methods cast target to the type their kind needs, so calling one on a handle of another
 * kind fails with ClassCastException. A kind-12 handle holds a session state machine whose
 * handle's target is used as the upgrade manager, so pause, resume, setCallback and handleAction
 * drive that manager's controller and state tracker. Requests from start(Context, SessionConfig)
 * and send run as a StartTask on the executor of the GaiaClientService instance, and addListener
 * and removeListener use the client's publication handle.
 */
package app.handles;

import app.playcore.ContextProvider;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import androidx.navigation.UpgradeMessage;

import app.task.UpgradeDependencies;
import app.task.UpgradeManager;
import app.upgrade.UpgradeError;
import app.upgrade.UpgradeProgress;
import app.upgrade.UpgradeStep;

import app.upgrade.UpgradeOpcodes;
import service.GaiaClientService;
import app.feature.FeatureType;
import app.completion.TaskCompletionSource;
import app.config.ServiceConfig;
import app.control.Controller;
import plugin.PacketPlugin;
import app.core.PluginHandle;
import packet.SessionCallback;
import result.ErrorResult;
import app.errors.ValidationException;
import app.events.ListenerRegistry;
import app.executor.TaskExecutor;
import session.BasicSession;
import session.UpgradeSession;
import app.handles.WorkerHandle;
import app.logging.EventLogger;
import vendor.Vendor;
import events.EventDispatcher;
import app.publish.SubscriptionRequest;
import app.queue.TaskQueue;
import registry.SessionRegistry;
import resource.Resource;
import app.session.SessionListener;
import app.session.SessionStateMachine;
import app.session.SessionStateMachine.SessionListenerAdapter;
import task.SessionConfig;
import job.StartTask;
import app.util.SubscriptionSet;
import background.BackgroundWorker;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public class ServiceHandle {
    /**
     * Fixed at construction and read by onMessage and clear to pick a branch; target is public and
     * is cast without a type check.
     */
    public final int kind;
    public Object target;

    // The kind selects which object this handle wraps.
    public ServiceHandle(int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                // Kind 8 is the listener registry used by register, publish, unregister,
                // unsubscribe and clear.
                this.target = new ListenerRegistry(7);
                break;
            case 9:
                this.target = new TaskQueue();
                break;
            case 10:
                // Kind 10 posts to the main thread's looper.
                this.target = new Handler(Looper.getMainLooper());
                break;
            case 11:
                // Kind 11 backs post, postAtFrontOfQueue, postDelayed and the executor branch of
                // clear.
                this.target = new TaskExecutor(5);
                break;
            case 16:
                // Kind 16 is the completion source settled by fail and complete.
                this.target = new TaskCompletionSource<>();
                break;
            case 6:
                // Kind 6 is expected to hold PluginHandle values, since cancelAll casts each value
                // to one.
                this.target = new ConcurrentHashMap();
                break;
            case 2:
                this.target = new HashMap();
                break;
            default:
                // Any other single-int kind, including 0 given as an int, gets an ArrayDeque; only
                // the Context constructor yields kind 0 holding a Context.
                this.target = new ArrayDeque();
                break;
        }
    }

    /**
     * Kind 0 holds the Context that ContextProvider hands out.
     */
    public ServiceHandle(Context context) {
        this.kind = 0;
        this.target = context;
    }

    /**
     * Kind 12 wraps a session state machine built from the owner handle; every other kind wraps a
     * background worker, which clear handles as kind 5.
     */
    public ServiceHandle(ServiceHandle owner, int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                this.target = new SessionStateMachine(owner);
                return;
            default:
                this.target = new BackgroundWorker(owner);
                return;
        }
    }

    /**
     * Kind 7 is the session registry read by getBasicSession and getUpgradeSession and emptied by
     * clear.
     */
    public ServiceHandle(ServiceHandle first, ServiceHandle second) {
        this.kind = 7;
        this.target = new SessionRegistry(first, second);
    }

    /**
     * Kind 13 is the upgrade manager, reached by the default branches of onMessage and clear.
     */
    public ServiceHandle(UpgradeDependencies upgradeDependencies, ServiceConfig serviceConfig) {
        this.kind = 13;
        this.target = new UpgradeManager(upgradeDependencies, serviceConfig);
    }

    /**
     * Settles the kind-16 completion source with an exception at most once. The done check under
     * the lock makes a later fail or complete a no-op. The listener is dispatched after the lock
     * is released.
     */
    public void fail(Exception exception) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        synchronized (taskCompletionSource.lock) {
            if (taskCompletionSource.done) {
                return;
            }
            taskCompletionSource.done = true;
            taskCompletionSource.exception = exception;
        }
        taskCompletionSource.listener.dispatch(taskCompletionSource);
    }

    /**
     * Works like fail but stores a result; for example, complete(a) then complete(b) leaves result
     * a and dispatches only once.
     */
    public void complete(Object obj) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        synchronized (taskCompletionSource.lock) {
            if (taskCompletionSource.done) {
                return;
            }
            taskCompletionSource.done = true;
            taskCompletionSource.result = obj;
        }
        taskCompletionSource.listener.dispatch(taskCompletionSource);
    }

    /**
     * Kind 11: runs the runnable through the task executor.
     */
    public void post(Runnable runnable) {
        ((TaskExecutor) this.target).execute(runnable);
    }

    /** Kind 12: the upgrade link is open, the exchange starts. */
    public void start() {
        ((SessionStateMachine) this.target).start();
    }

    public void start(Context context, SessionConfig sessionConfig) {
        // This only checks that the target is a non-null task queue (kind 9). The work itself runs
        // on the client service's executor, not on this handle.
        Objects.requireNonNull((TaskQueue) this.target);
        ServiceHandle instance = GaiaClientService.getInstance();
        StartTask startTask = new StartTask(sessionConfig, context, 6);
        ((ThreadPoolExecutor) ((TaskExecutor) instance.target).executor).execute(startTask);
    }

    // The action is 1-based; 0 is not a valid action.
    public void handleAction(int action, SessionCallback sessionCallback) {
        SessionStateMachine sessionStateMachine = (SessionStateMachine) this.target;
        // On an inactive machine every action is ignored, including 0.
        if (sessionStateMachine.isActive()) {
            if (action == 0) {
                throw null;
            }
            // Shifts the action to 0-based: action 1 gives code 0 (stop and reset), action 2 gives
            // code 1 (report only), and action 3 gives code 2 (mark the tracker, then report).
            int code = action - 1;
            if (code == 0) {
                // Code 0 releases the machine and resets the controller's flags before moving to
                // END, so the callback sees the error first and then END progress with count 0.
                sessionStateMachine.release();
                UpgradeManager upgradeManager = (UpgradeManager) sessionStateMachine.handle.target;
                Controller controller = upgradeManager.controller;
                // Passes the current upgrading value, read before the flags below are cleared.
                controller.applyState(controller.isUpgrading(), false);
                controller.setRunning(false);
                controller.setPaused(false);
                controller.reset();
                controller.logMessages.set(false);
                controller.setCancelled(false);
                UpgradeStep upgradeStep = UpgradeStep.END;
                sessionStateMachine.setStep(upgradeStep);
                sessionStateMachine.callback.onError(new UpgradeError(sessionCallback));
                sessionStateMachine.callback.onProgress(UpgradeProgress.forStepWithCount(upgradeStep, 0));
                return;
            } else if (code == 1) {
                sessionStateMachine.reportError(new UpgradeError(sessionCallback));
                return;
            } else if (code == 2) {
                UpgradeManager manager = (UpgradeManager) sessionStateMachine.handle.target;
                // Uses the same (true, false) tracker update as pause and clear, then falls out of
                // the chain to report the error.
                manager.stateTracker.update(true, false);
            }
            // Actions 1 and 2 have reported above; any other action on an active machine reports here.
            sessionStateMachine.reportError(new UpgradeError(sessionCallback));
        }
    }

    /**
     * Installs the listener and moves an active machine to INITIALISATION. It calls onReady on the
     * listener reached through the manager's adapter only when the tracker update returns true and
     * the controller is upgrading.
     */
    public void setCallback(SessionListener sessionListener) {
        SessionStateMachine sessionStateMachine = (SessionStateMachine) this.target;
        sessionStateMachine.listener = sessionListener;
        if (sessionStateMachine.isActive()) {
            sessionStateMachine.setStep(UpgradeStep.INITIALISATION);
        }
        UpgradeManager upgradeManager = (UpgradeManager) sessionStateMachine.handle.target;
        boolean isUpgrading = upgradeManager.controller.isUpgrading();
        // The tracker update runs even when not upgrading, because it is the left operand of the
        // && check.
        if (upgradeManager.stateTracker.update(false, true) && isUpgrading) {
            SessionListener adapterListener = ((SessionListenerAdapter) upgradeManager.listenerAdapter).stateMachine.listener;
            if (adapterListener != null) {
                adapterListener.onReady();
            }
        }
    }

    public void pause() {
        SessionStateMachine sessionStateMachine = (SessionStateMachine) this.target;
        UpgradeManager upgradeManager = (UpgradeManager) sessionStateMachine.handle.target;
        // Marks the tracker with (true, false). A running controller is stopped and the status set
        // to 4 only if it was running. The machine is released either way.
        upgradeManager.stateTracker.update(true, false);
        Controller controller = upgradeManager.controller;
        if (controller.running.get()) {
            controller.setRunning(false);
            upgradeManager.setStatus(4);
        }
        sessionStateMachine.release();
    }

    public void resume() {
        SessionStateMachine sessionStateMachine = (SessionStateMachine) this.target;
        // Only an active machine resumes. Its tracker update (false, true) is the reverse of
        // pause's, and the manager is then refreshed.
        if (sessionStateMachine.isActive()) {
            UpgradeManager upgradeManager = (UpgradeManager) sessionStateMachine.handle.target;
            upgradeManager.stateTracker.update(false, true);
            upgradeManager.refresh();
        }
    }

    public void onMessage(byte[] bytes) {
        // Kind 12 forwards the bytes to its handle's onMessage. Every other kind treats the target
        // as an upgrade manager and parses the bytes itself.
        switch (this.kind) {
            case 12:
                ((SessionStateMachine) this.target).handle.onMessage(bytes);
                return;
            default:
                UpgradeManager upgradeManager = (UpgradeManager) this.target;
                Objects.requireNonNull(upgradeManager);
                try {
                    // A parse failure throws ValidationException, which the manager sends as an
                    // ErrorResult instead of letting it propagate.
                    UpgradeMessage serviceMessage = new UpgradeMessage(bytes);
                    Controller controller = upgradeManager.controller;
                    // While upgrading, every message is handled; after upgrading stops, only
                    // ABORT_CFM is handled and other opcodes produce just a warning.
                    if (controller.isUpgrading() || serviceMessage.opcode == UpgradeManager.ABORT_CFM) {
                        EventLogger.logEvent(controller.logMessages.get(), "UpgradeManager", "received", new Pair<>("message", serviceMessage));
                        upgradeManager.handleMessage(serviceMessage);
                        return;
                    }
                    Log.w("UpgradeManager", "Received upgrade message while application is not upgrading anymore, opcode received: " + UpgradeOpcodes.opcodeName(serviceMessage.opcode));
                    return;
                } catch (ValidationException e) {
                    upgradeManager.sendError(new ErrorResult(e));
                    return;
                }
        }
    }

    /**
     * Under the registry lock, adds the dispatcher to the registrations for its event type,
     * creating that type's set if it is absent. It then copies in each existing subscription the
     * dispatcher lacks, so a publisher registered late still gets earlier subscribers.
     */
    public void register(EventDispatcher eventDispatcher) {
        ListenerRegistry listenerRegistry = (ListenerRegistry) this.target;
        synchronized (listenerRegistry.lock) {
            SubscriptionSet orCreate = listenerRegistry.getOrCreate(eventDispatcher.getEventType());
            List list = orCreate.registrations;
            // A null registrations or subscriptions list is skipped.
            if (list != null) {
                list.add(eventDispatcher);
            }
            List list2 = orCreate.subscriptions;
            if (list2 != null) {
                Iterator it = list2.iterator();
                while (it.hasNext()) {
                    SubscriptionRequest subscriptionRequest = (SubscriptionRequest) it.next();
                    // The contains check keeps subscriptions unique, but the registrations list
                    // has no such check; registering the same dispatcher twice adds it twice
                    // there.
                    if (!eventDispatcher.subscriptions.contains(subscriptionRequest)) {
                        eventDispatcher.subscriptions.add(subscriptionRequest);
                    }
                }
            }
        }
    }

    public void clear() {
        switch (this.kind) {
            // Each case below resets the target of its kind. Every kind not listed falls through
            // to the upgrade-manager branch.
            case 5:
                BackgroundWorker backgroundWorker = (BackgroundWorker) this.target;
                // Kind 5 zeroes the worker state, drops its handle's resource and empties its
                // queue.
                backgroundWorker.state = 0;
                WorkerHandle workerHandle = backgroundWorker.handle;
                Resource resource = workerHandle.resource;
                workerHandle.resource = null;
                backgroundWorker.queue.clear();
                return;
            case 6:
                // Plugins are cancelled before the map is emptied, because afterwards they can no
                // longer be reached through it.
                cancelAll();
                ((ConcurrentHashMap) this.target).clear();
                return;
            case 7:
                SessionRegistry sessionRegistry = (SessionRegistry) this.target;
                // Kind 7 drops the cache, stops each vendor session, and then empties the session
                // map.
                sessionRegistry.cache.clear();
                Iterator it = sessionRegistry.sessions.values().iterator();
                while (it.hasNext()) {
                    ((Vendor) it.next()).stop();
                }
                sessionRegistry.sessions.clear();
                return;
            case 8:
                ListenerRegistry listenerRegistry = (ListenerRegistry) this.target;
                synchronized (listenerRegistry.lock) {
                    // Kind 8 keeps the event-type keys. For each type, the registry clears the
                    // registrations and the subscriptions list is emptied.
                    Iterator it2 = ((Collection) listenerRegistry.subscriptionMap.values()).iterator();
                    while (it2.hasNext()) {
                        SubscriptionSet subscriptionSet = (SubscriptionSet) it2.next();
                        listenerRegistry.clearRegistrations(subscriptionSet.registrations);
                        subscriptionSet.subscriptions.clear();
                    }
                }
                return;
            case 11:
                TaskExecutor taskExecutor = (TaskExecutor) this.target;
                // Kind 11: an executor in state 4 is drained, and any other state is shut down.
                switch (taskExecutor.state) {
                    case 4:
                        taskExecutor.drain();
                        return;
                    default:
                        taskExecutor.shutdown();
                        return;
                }
            case 12:
                SessionStateMachine sessionStateMachine = (SessionStateMachine) this.target;
                // Kind 12 clears the handle it holds, whose target the other methods use as the
                // upgrade manager, then drops the listener and empties pending work.
                sessionStateMachine.handle.clear();
                sessionStateMachine.listener = null;
                sessionStateMachine.pending.clear();
                return;
            default:
                UpgradeManager upgradeManager = (UpgradeManager) this.target;
                // Marks the tracker with (true, false) as pause does, then drops the listener
                // adapter and the pending task.
                upgradeManager.stateTracker.update(true, false);
                upgradeManager.listenerAdapter = null;
                upgradeManager.pendingTask = null;
                return;
        }
    }

    public void postAtFrontOfQueue(Runnable runnable) {
        ((TaskExecutor) this.target).executeAtFront(runnable);
    }

    /**
     * Kind 11: the delay is passed to schedule unchanged.
     */
    public void postDelayed(Runnable runnable, long delay) {
        ((TaskExecutor) this.target).schedule(runnable, delay);
    }

    /**
     * Under the lock, gets or creates the set for the subscriber's event type and passes both its
     * registrations and subscriptions lists to addSubscription.
     */
    public void publish(SubscriptionRequest subscriptionRequest) {
        ListenerRegistry listenerRegistry = (ListenerRegistry) this.target;
        synchronized (listenerRegistry.lock) {
            SubscriptionSet orCreate = listenerRegistry.getOrCreate(subscriptionRequest.getEventType());
            listenerRegistry.addSubscription(orCreate.registrations, orCreate.subscriptions, subscriptionRequest);
        }
    }

    public void unregister(EventDispatcher eventDispatcher) {
        ListenerRegistry listenerRegistry = (ListenerRegistry) this.target;
        synchronized (listenerRegistry.lock) {
            // The dispatcher's own subscriptions are cleared even when its event type was never
            // registered; an unknown type only logs a warning.
            eventDispatcher.subscriptions.clear();
            if (!listenerRegistry.subscriptionMap.containsKey(eventDispatcher.getEventType())) {
                Log.w("PublicationManagerImpl", "[unregister] called with unregistered subscription");
            } else {
                List list = listenerRegistry.getList(eventDispatcher.getEventType());
                if (list != null) {
                    // List.remove drops only the first occurrence, so a dispatcher registered
                    // twice stays in the list once.
                    list.remove(eventDispatcher);
                }
            }
        }
    }

    public void unsubscribe(SubscriptionRequest subscriptionRequest) {
        ListenerRegistry listenerRegistry = (ListenerRegistry) this.target;
        synchronized (listenerRegistry.lock) {
            // An unknown event type only logs a warning. A known type's set and both of its lists
            // go to removeSubscription.
            if (!listenerRegistry.subscriptionMap.containsKey(subscriptionRequest.getEventType())) {
                Log.w("PublicationManagerImpl", "[unsubscribe] called with unregistered subscription");
            } else {
                SubscriptionSet orCreate = listenerRegistry.getOrCreate(subscriptionRequest.getEventType());
                listenerRegistry.removeSubscription(orCreate.registrations, orCreate.subscriptions, subscriptionRequest);
            }
        }
    }

    public BasicSession getBasicSession() {
        // Kind 7: returns null when the BASIC session is missing or of another type, because
        // instanceof is false for null.
        PacketPlugin plugin = ((SessionRegistry) this.target).getSession(FeatureType.BASIC);
        if (plugin instanceof BasicSession) {
            return (BasicSession) plugin;
        }
        return null;
    }

    public UpgradeSession getUpgradeSession() {
        // Returns null under the same rules as getBasicSession, for the UPGRADE session.
        PacketPlugin plugin = ((SessionRegistry) this.target).getSession(FeatureType.UPGRADE);
        if (plugin instanceof UpgradeSession) {
            return (UpgradeSession) plugin;
        }
        return null;
    }

    public void cancelAll() {
        // Kind 6: cancels each PluginHandle value without removing it; clear empties the map
        // afterwards.
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.target;
        for (PluginHandle pluginHandle : (Collection<PluginHandle>) concurrentHashMap.values()) {
            pluginHandle.cancel();
        }
    }

    /** Kind 7: the vendor sessions by vendor id, started once the GAIA version is known. */
    public final ConcurrentHashMap sessions = new ConcurrentHashMap();

    /** Runs a request on the client's executor (any handle). */
    public void send(Context context, SessionConfig sessionConfig) {
        // Unlike start(Context, SessionConfig), this checks nothing on this handle. It builds a
        // StartTask with the same mode 6.
        StartTask startTask = new StartTask(sessionConfig, context, 6);
        ((ThreadPoolExecutor) ((TaskExecutor) GaiaClientService.getInstance().target).executor).execute(startTask);
    }

    /**
     * Alias of send, as execute is.
     */
    public void sendRequest(Context context, SessionConfig sessionConfig) {
        send(context, sessionConfig);
    }

    public void execute(Context context, SessionConfig sessionConfig) {
        send(context, sessionConfig);
    }

    /** Kind 8: publishes a subscriber. */
    public void submit(SubscriptionRequest subscriptionRequest) {
        publish(subscriptionRequest);
    }

    /**
     * Alias of publish, as submit is.
     */
    public void register(SubscriptionRequest subscriptionRequest) {
        publish(subscriptionRequest);
    }

    /** Registers a publisher on the client's publication handle. */
    public void addListener(EventDispatcher eventDispatcher) {
        GaiaClientService.getPublicationManager().register(eventDispatcher);
    }

    /**
     * Goes through unregister on the publication handle, so the dispatcher's subscriptions are
     * cleared as well.
     */
    public void removeListener(EventDispatcher eventDispatcher) {
        GaiaClientService.getPublicationManager().unregister(eventDispatcher);
    }
}
