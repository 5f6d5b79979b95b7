/*
 * One Options implementation that multiplexes many small callbacks: kind selects a branch in
 * invoke, and target and payload hold the two captured values that branch needs. The argument to
 * invoke is the callback's single input, such as a drawing canvas, a completion cause, an effect
 * scope, an index or a changed object. Most branches return Unit. Others return a disposal handle,
 * a boolean, a content key or a newly built object. Each branch casts target, payload and argument
 * with no checks, so the kind must match the objects supplied, or a ClassCastException follows.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.example.research.MainActivity;
import com.example.research.R;
import com.example.research.ReSearchApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;

public final class LambdaDispatcher implements Options {
    /**
     * Selects the branch in invoke; kinds 0 through 28 have their own case, and every other value
     * runs the default branch.
     */
    public final /* synthetic */ int kind;
    public final Object target;
    public final Object payload;

    /**
     * Fixes kind 1 and stores only the slot array and the callback; enabled, config and state are
     * accepted but not kept.
     */
    public LambdaDispatcher(Slot[] slots, boolean enabled, Config config, Options callback, MutableValue state) {
        this.kind = 1;
        this.target = slots;
        this.payload = callback;
    }

    /**
     * Fixes kind 27 and stores the layout and host; the selection argument is not kept.
     */
    public LambdaDispatcher(TextSelection selection, Layout layout, Host host) {
        this.kind = 27;
        this.target = layout;
        this.payload = host;
    }

    /**
     * The general form: the caller must give target and payload the types that the branch for this
     * kind casts them to.
     */
    public LambdaDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // unnamed.Options
    public final Object invoke(Object argument) {
        int kind = this.kind;
        // Stays null unless kind 4 reaches its end, so the path that reports an unreachable state
        // returns null.
        DisposeAction disposeAction = null;
        // Serves as the loop index in kind 23 and as the combined match flag in kinds 10 and 11.
        int i = 0;
        switch (kind) {
            case 0:
                {
                    ScrollConfig config = (ScrollConfig) this.target;
                    Node node = (Node) this.payload;
                    Throwable cause = (Throwable) argument;
                    // Runs when the awaited work ends, whatever the cause, and only removes the
                    // node from the config.
                    config.remove(node);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Slot[] slots = (Slot[]) this.target;
                    Options callback = (Options) this.payload;
                    Slot slot = (Slot) argument;
                    slot.getClass();
                    // Writes the latest slot into element 0 of the shared array before the
                    // callback runs, so code that holds the same array can read it afterwards.
                    slots[0] = slot;
                    callback.invoke(slot);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    AccessibilityManager manager = (AccessibilityManager) this.target;
                    MutableValue state = (MutableValue) this.payload;
                    ((EffectScope) argument).getClass();
                    Object handle;
                    // With no accessibility manager, a no-op handle is still returned, so the
                    // caller always has a handle to dispose.
                    if (manager == null) {
                        handle = new NoOpHandle(1);
                    } else {
                        TaskDispatcher listener = new TaskDispatcher(5, manager, state);
                        AccessibilityStateListener stateListener = new AccessibilityStateListener(listener);
                        TouchExplorationListener touchListener = new TouchExplorationListener(listener);
                        manager.addAccessibilityStateChangeListener(stateListener);
                        manager.addTouchExplorationStateChangeListener(touchListener);
                        // Runs the listener once right after it is registered, so it acts on the
                        // current state instead of waiting for the next change event.
                        listener.call();
                        // Keeps the manager and both listener objects in the registration, so they
                        // can be removed as a pair.
                        handle = new ListenerRegistration(manager, stateListener, touchListener, 0);
                    }
                    return handle;
                }
            case 3:
                {
                    RectLayoutNode node = (RectLayoutNode) this.target;
                    RectOwner holder = (RectOwner) this.payload;
                    Marker marker = (Marker) argument;
                    Unit unit = Unit.INSTANCE;
                    Task job = node.job;
                    // Cancels and clears any running job, then completes the pending deferred with
                    // Unit and clears it, so code waiting on it resumes; the null checks make a
                    // second call do nothing.
                    if (job != null) {
                        job.cancel();
                    }
                    node.job = null;
                    CompletableDeferred pending = holder.pending;
                    if (pending != null) {
                        pending.complete(unit);
                    }
                    holder.pending = null;
                    return unit;
                }
            case 4:
                {
                    Anim anim = (Anim) this.target;
                    Loader loader = (Loader) this.payload;
                    EffectScope scope = (EffectScope) argument;
                    FileManifest manifest = anim.manifest;
                    // With a manifest, the loader's own listener is attached. Otherwise a group
                    // listener is created, added to the group's list, and attached to the manifest
                    // obtained from the provider.
                    if (manifest != null) {
                        FileManifest.addListener(manifest, loader.listener);
                    } else {
                        ManifestProvider provider = anim.provider;
                        // With neither a manifest nor a provider, ErrorLog.fail is called and null
                        // is returned in place of a dispose action.
                        if (provider == null) {
                            ErrorLog.fail("Unreachable");
                            return disposeAction;
                        }
                        ListenerGroup group = loader.group;
                        group.getClass();
                        GroupCallback callback = new GroupCallback(null, group);
                        GroupListener listener = new GroupListener(group, callback);
                        group.listeners.add(listener);
                        FileManifest.addListener(provider.get(), listener);
                    }
                    // The caller gets DisposeAction(0, anim, loader), which holds both objects
                    // used for the registration.
                    disposeAction = new DisposeAction(0, anim, loader);
                    return disposeAction;
                }
            case 5:
                {
                    ManifestEntry current = (ManifestEntry) this.target;
                    Options callback = (Options) this.payload;
                    ManifestEntry entry = (ManifestEntry) argument;
                    // Passes the entry on only when it differs by equals from the captured one, so
                    // an entry equal to the current one is dropped.
                    if (!current.equals(entry)) {
                        callback.invoke(entry);
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    CoroutineScope scope = (CoroutineScope) this.target;
                    Session session = (Session) this.payload;
                    FocusState event = (FocusState) argument;
                    // Each focus event launches a coroutine in the captured scope; the suspend
                    // block receives the event and the session.
                    Coroutines.launch(scope, null, null, new SuspendBlock(event, session, null, 7), 3);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    PathShape shape = (PathShape) this.target;
                    FillBrush brush = (FillBrush) this.payload;
                    ContentCanvas canvas = (ContentCanvas) argument;
                    // The content is drawn first, so the path is painted over it.
                    canvas.drawContent();
                    DrawHelpers.drawPath(canvas, shape, brush, 0.0F, null, 60);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    PathHolder holder = (PathHolder) this.target;
                    FillBrush brush = (FillBrush) this.payload;
                    ContentCanvas canvas = (ContentCanvas) argument;
                    canvas.drawContent();
                    // Same as kind 7, except that the path is read from the holder each time this
                    // runs, so a replaced path is picked up on the next draw.
                    DrawHelpers.drawPath(canvas, holder.path, brush, 0.0F, null, 60);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Subscription subscription = (Subscription) this.target;
                    Request request = (Request) this.payload;
                    Throwable cause = (Throwable) argument;
                    // Ignores the cause and passes the captured request to the subscription's
                    // callback on every completion, normal or failed.
                    subscription.callback.invoke(request);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    NodeKey key = (NodeKey) this.target;
                    BoolRef found = (BoolRef) this.payload;
                    boolean matches = ((ModifierNode) argument).hasKey(key);
                    // Kinds 10 and 11 fold matches into a shared flag. found turns true at the
                    // first matching node and stays true, and the return value is its negation.
                    // Example: with found false and matches true, i becomes 1, found becomes true
                    // and false is returned; from then on every call returns false.
                    if (found.value || matches) {
                        i = 1;
                    }
                    found.value = i != 0;
                    return (i ^ 1) != 0;
                }
            case 11:
                {
                    ModifierNodeElement element = (ModifierNodeElement) this.target;
                    BoolRef found = (BoolRef) this.payload;
                    // Same folding as kind 10, but each node is tested for the element rather than
                    // for a key.
                    boolean matches = ((ModifierNode) argument).hasElement(element);
                    if (found.value || matches) {
                        i = 1;
                    }
                    found.value = i != 0;
                    return (i ^ 1) != 0;
                }
            case 12:
                {
                    Toggle toggle = (Toggle) this.target;
                    FillBrush brush = (FillBrush) this.payload;
                    ContentCanvas canvas = (ContentCanvas) argument;
                    canvas.drawContent();
                    // The rectangle is drawn over the content only while at least one of the two
                    // flags holds true.
                    if ((Boolean) toggle.primaryFlag.getValue() || (Boolean) toggle.secondaryFlag.getValue()) {
                        DrawHelpers.drawRect(canvas, brush, 0L, 0L, 0.0F, null, 126);
                    }
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    SettingsActions actions = (SettingsActions) this.target;
                    // The Boolean argument is only null-checked; action 9 is performed and the
                    // current onToggle callback is called whatever its value.
                    MutableValue onToggle = (MutableValue) this.payload;
                    ((Boolean) argument).getClass();
                    ((Dispatcher) actions).perform(9);
                    ((Callback) onToggle.getValue()).call();
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    DragTarget dragTarget = (DragTarget) this.target;
                    DraggableNode node = (DraggableNode) this.payload;
                    // Scaling by 1.0 leaves the delta unchanged; the orientation then decides
                    // which packed half is passed to dragBy as a float.
                    long delta = Offsets.times(((DragEvent) argument).delta, 1.0F);
                    Orientation orientation = node.orientation;
                    // the packed offset keeps y in the low 32 bits and x in the high 32 bits
                    dragTarget.dragBy(Float.intBitsToFloat((int) (orientation == Orientation.Vertical ? delta & 0xffffffffL : delta >> 32)));
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    ScrollConfig config = (ScrollConfig) this.target;
                    BringIntoViewRequest node = (BringIntoViewRequest) this.payload;
                    Throwable cause = (Throwable) argument;
                    // Same removal as kind 0, applied to a bring-into-view request when its work
                    // ends.
                    config.remove(node);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    ViewHost host = (ViewHost) this.target;
                    Runnable step = (Runnable) this.payload;
                    Throwable cause = (Throwable) argument;
                    // Removes the posted runnable from the host's handler when the work ends, so a
                    // step that has not run yet never runs.
                    host.handler.removeCallbacks(step);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    PathShape shape = (PathShape) this.target;
                    ColorNode node = (ColorNode) this.payload;
                    ContentCanvas canvas = (ContentCanvas) argument;
                    canvas.drawContent();
                    AnimatedValue color = node.color;
                    color.getClass();
                    // Reads the animated color on every draw, so each frame fills the path with
                    // the current color.
                    long packed = ((ColorValue) color.current()).packed;
                    DrawHelpers.drawPath(canvas, shape, new SolidFill(packed), 0.0F, null, 60);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    // The target manifest's value must be the application; it serves as the
                    // context for string lookups.
                    Context context = (ReSearchApplication) ((FileManifest) this.target).value;
                    Options progress = (Options) this.payload;
                    String operation = (String) argument;
                    // translate the indexer's operation names into localized text
                    switch (operation) {
                        case "Sorting index":
                            operation = context.getString(R.string.indexing_operation_sorting);
                            break;
                        case "Writing final index":
                            operation = context.getString(R.string.indexing_operation_writing_final);
                            break;
                        case "Merging batches":
                            operation = context.getString(R.string.indexing_operation_merging);
                            break;
                        case "Parsing file":
                            operation = context.getString(R.string.indexing_operation_parsing);
                            break;
                        // Any other operation name is passed on untranslated.
                        default:
                            break;
                    }
                    operation.getClass();
                    progress.invoke(operation);
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    FileManifest manifest = (FileManifest) this.target;
                    String key = (String) this.payload;
                    DictEntry entry = (DictEntry) argument;
                    entry.getClass();
                    DataSink cache = (DataSink) ((DictionaryIndexer) manifest.extra).cache;
                    // The put happens while holding the cache's monitor, so code that synchronizes
                    // on the same cache cannot interleave with it.
                    synchronized (cache) {
                        ((EntryMap) cache.entries).put(key, entry);
                    }
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    Options navigator = (Options) this.target;
                    SearchState state = (SearchState) this.payload;
                    int index = (Integer) argument;
                    // Reads the item at this index from the current results snapshot.
                    Object item = ((ItemSnapshot) state.results.getValue()).get(index);
                    Object contentKey;
                    // A null item is a placeholder: the empty content key is returned in place of
                    // "search_result", and the content-type lambda is not called.
                    if (item == null) {
                        contentKey = ContentKeys.EMPTY;
                    } else {
                        // A non-null item is passed to the navigator before its content key is
                        // returned.
                        navigator.invoke(item);
                        contentKey = "search_result";
                    }
                    return contentKey;
                }
            case 21:
                {
                    ResultSink sink = (ResultSink) this.target;
                    Object value = this.payload;
                    EffectScope scope = (EffectScope) argument;
                    // Adds the value when the effect starts and returns DisposeAction(1, sink,
                    // value), which carries the same sink and value.
                    sink.registry.add(value);
                    return new DisposeAction(1, sink, value);
                }
            case 22:
                {
                    Mapper mapper = (Mapper) this.target;
                    StateProvider provider = (StateProvider) this.payload;
                    Map map = (Map) argument;
                    // Builds a new sink each call from the captured mapper and provider and the
                    // map supplied as the argument.
                    return new ResultSink(mapper, map, provider);
                }
            case 23:
                {
                    List items = (List) this.target;
                    Sorter sorter = (Sorter) this.payload;
                    PlacementScope scope = (PlacementScope) argument;
                    // Pairs items with position callbacks from the sorter's measurements; a null
                    // result places nothing.
                    ArrayList matched = LayoutUtil.matchItems(items, sorter.measured);
                    if (matched != null) {
                        int size = matched.size();
                        for (; i < size; i++) {
                            Pair pair = (Pair) matched.get(i);
                            PlacedItem item = (PlacedItem) pair.getFirst();
                            Callback position = (Callback) pair.getSecond();
                            // Each pair's item is placed at the packed position its callback
                            // returns, or at packed 0 when the callback is null.
                            PlacementScope.place(scope, item, position != null ? ((Position) position.call()).packed : 0L);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    Activity activity = (MainActivity) this.target;
                    ReSearchApplication app = (ReSearchApplication) this.payload;
                    ExtrasBundle extras = (ExtrasBundle) argument;
                    extras.getClass();
                    // Builds the view model from the activity's application, the app's repository
                    // and a query store made from the creation extras.
                    Application application = activity.getApplication();
                    application.getClass();
                    SearchRepository repository = app.getRepository();
                    SearchQueryStore store = Launcher.createStateStore(extras);
                    return new SearchViewModel(application, repository, store);
                }
            case 25:
                {
                    Sheet sheet = (Sheet) this.target;
                    AnimatedValue scale = (AnimatedValue) this.payload;
                    LayerScope layer = (LayerScope) argument;
                    float offset = sheet.state.offset.get();
                    // The layer height is the float in the low 32 bits of the packed size.
                    float height = Float.intBitsToFloat((int) (0xffffffffL & layer.size));
                    // Skips the update while offset or height is NaN, or while height is zero,
                    // which also prevents a division by zero. Otherwise the vertical origin
                    // fraction is (offset + height) / height; for offset -50 and height 200 this
                    // gives 150 / 200 = 0.75.
                    if (!Float.isNaN(offset) && !Float.isNaN(height) && height != 0.0F) {
                        float scaleFactor = ((Number) scale.current()).floatValue();
                        layer.setScaleX(Scales.scaleX(layer, scaleFactor));
                        layer.setScaleY(Scales.scaleY(layer, scaleFactor));
                        layer.setTransformOrigin(Origins.create(0.5F, (offset + height) / height));
                    }
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    String description = (String) this.target;
                    Callback onClick = (Callback) this.payload;
                    PreferenceScreen screen = (PreferenceScreen) argument;
                    // Sets a fraction of 1, a one-element description list and a click action
                    // whose adapter runs onClick and then reports true.
                    screen.set(StyleKeys.FRACTION, 1.0F);
                    screen.set(StyleKeys.DESCRIPTION, CollectionsKt.listOf(description));
                    Callback adapter = () -> { onClick.call(); return true; };
                    screen.set(ActionKeys.onClick, new LabeledAction(null, adapter));
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    Layout layout = (Layout) this.target;
                    Host host = (Host) this.payload;
                    Measured measured = (Measured) argument;
                    // Selects from index 0 to the length of the source text, which covers the
                    // whole text.
                    TextSelection.select(layout, host, measured, 0, measured.input.text.source.value.length());
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    Tracker tracker = (Tracker) this.target;
                    Observer observer = (Observer) this.payload;
                    // Each call adds one observation pairing the argument with the captured
                    // observer.
                    tracker.observations.add(new ObservedEntry(argument, observer));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Runs only when the argument is among the dependents. Each observer stored
                    // for it in reverseDeps is added to the pending invalidations; a stored entry
                    // is either one observer or an IdentityArraySet of them.
                    Set dependents = (Set) this.target;
                    Tracker tracker = (Tracker) this.payload;
                    if (dependents.contains(argument)) {
                        DependencyMap reverseDeps = tracker.reverseDeps;
                        IdentityArraySet pending = tracker.pendingInvalidations;
                        Object element = reverseDeps.get(argument);
                        if (element != null) {
                            if (element instanceof IdentityArraySet) {
                                IdentityArraySet set = (IdentityArraySet) element;
                                Object[] slots = set.slots;
                                long[] control = set.control;
                                // The set is walked as an open-addressed table: each control long
                                // packs 8 one-byte slot states, and the loop visits groups 0
                                // through control.length - 2.
                                int lastGroup = control.length - 2;
                                if (lastGroup >= 0) {
                                    int group = 0;
                                    while (true) {
                                        long word = control[group];
                                        // skip groups whose control bytes are all empty or deleted
                                        if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                                            // count is 8 for every group before the last. For the
                                            // last group, group - lastGroup is 0, ~0 >>> 31 is 1,
                                            // and count is 7; for an earlier group the difference
                                            // is negative, its complement is non-negative, and the
                                            // shift gives 0.
                                            int count = 8 - (~(group - lastGroup) >>> 31);
                                            for (int slot = 0; slot < count; slot++) {
                                                // a control byte below 0x80 marks an occupied slot
                                                if ((0xffL & word) < 128L) {
                                                    // The slot index is group * 8 + slot, matching the
                                                    // byte just tested.
                                                    pending.add((Observer) slots[(group << 3) + slot]);
                                                }
                                                word >>= 8;
                                            }
                                            // A count below 8 occurs only in the last group, so
                                            // the walk ends there.
                                            if (count != 8) {
                                                break;
                                            }
                                        }
                                        if (group == lastGroup) {
                                            break;
                                        }
                                        group++;
                                    }
                                }
                            } else {
                                pending.add((Observer) element);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
