/*
 * Bundles many unrelated small actions behind one Callback: call() reads the integer state and
 * runs only the branch for that value, casting receiver and argument to the types the branch
 * needs. The branches range from UI state updates and coroutine launches to HTTP/2 stream and
 * settings handling, slot table lookup, name-map building and sending a text-classification
 * intent. Across branches the only shared state is the two objects passed in. State 17 builds a
 * state-18 dispatcher and queues it, so the settings listener runs after the merge. Failures leave
 * call() as the original throwable through sneakyThrow.
 */
package unnamed;

import kotlin.Unit;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;
import android.view.textclassifier.TextClassification;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.internal.http2.ErrorCode;
import okio.BufferedSink;
import okio.ByteString;

public final class TaskDispatcher implements Callback {
    /**
     * Selects which branch of call() runs. Values 0 to 28 each have their own branch, and every
     * other value takes the final text-classification branch. The required runtime types of
     * receiver and argument depend entirely on this value, so a wrong pairing fails with a
     * ClassCastException when call() runs.
     */
    public final int state;
    public final Object receiver, argument;

    /**
     * Always builds a state-13 dispatcher. The first parameter goes to argument and the second to
     * receiver, the reverse of the general constructor's order.
     */
    public TaskDispatcher(SettingsActions argument, Options receiver) {
        state = 13;
        this.argument = argument;
        this.receiver = receiver;
    }

    /**
     * The caller must pass objects whose types match the casts in the branch that state selects,
     * because nothing is checked here.
     */
    public TaskDispatcher(int state, Object receiver, Object argument) {
        this.state = state;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        // Branches are tested in order and each one returns, so exactly one runs per call. Any
        // throwable, checked or not, is caught at the bottom and rethrown unchanged.
        try {
            if (state == 0) {
                AboutLicense license = (AboutLicense) argument;
                ((Options) receiver).invoke(license);
                return Unit.INSTANCE;
            }
            // Runs the inner callback and stores its result, so the caller can read it from the
            // holder afterwards.
            if (state == 1) {
                ((ResultHolder) receiver).value = ((Callback) this.argument).call();

                return Unit.INSTANCE;
            }
            if (state == 2) {
                // Writes the whole byte string into the sink; since okio sinks buffer, the bytes
                // may not reach the underlying output until a flush.
                BufferedSink sink = (BufferedSink) receiver;

                sink.write((ByteString) argument);

                return Unit.INSTANCE;
            }
            if (state == 3) {
                CompletableDeferred deferred = (CompletableDeferred) receiver;
                SheetState backStack = (SheetState) argument;

                // Completing the deferred only once makes repeated calls harmless: a second call
                // finds it completed and leaves the stack alone. The size check always keeps one
                // entry, so a stack of 3 drops to 2, but a stack of 1 stays at 1.
                if (!deferred.isCompleted()) {
                    deferred.complete(Signal.INSTANCE);
                    if (backStack.size() > 1)
                        backStack.remove(backStack.size() - 1);
                }

                return Unit.INSTANCE;
            }
            if (state == 4) {
                MutableState isExpanded = (MutableState) receiver;
                MutableState uiState = (MutableState) this.argument;

                boolean expanded = (Boolean) isExpanded.getValue();
                // PanelState gets three flags. The first is true when loading finished with no
                // items or the panel is expanded. The second is true only when the list is empty
                // and the panel is not expanded. The third mirrors expanded. For example, finished
                // with no items and collapsed gives (true, true, false).
                boolean finishedEmpty = ((SettingsState) uiState.getValue()).finished
                        && ((SettingsState) uiState.getValue()).items.isEmpty();
                return new PanelState(
                        finishedEmpty || expanded,
                        !(!((SettingsState) uiState.getValue()).items.isEmpty() || expanded),
                        expanded
                );
            }
            if (state == 5) {
                AccessibilityManager accessibilityManager = (AccessibilityManager) receiver;
                MutableState isDetailsHidden = (MutableState) argument;

                // Details stay hidden if touch exploration is on or any accessibility service is
                // enabled. Passing -1 as the feedback mask sets every bit, so services of every
                // feedback type count.
                boolean hidden = true;
                if (!accessibilityManager.isTouchExplorationEnabled()) {
                    Collection enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(-1);
                    if (enabledServices.isEmpty()) {
                        hidden = false;
                    }
                }
                isDetailsHidden.setValue(hidden);

                return Unit.INSTANCE;
            }
            if (state == 6) {
                Callback callback = (Callback) this.argument;
                Holder holder = (Holder) receiver;

                // Replaces whatever callback the holder had; a null argument leaves the holder
                // with null.
                holder.callback = callback;

                return Unit.INSTANCE;
            }
            if (state == 7) {
                Node layoutNode = (Node) receiver;
                Scope scope = (Scope) this.argument;

                // Recomputes the outline from the node's shape using the current draw size and
                // layout direction; the scope also passes itself as the third argument.
                layoutNode.outline = layoutNode.shape.createOutline(scope.drawScope.size(), scope.getLayoutDirection(), scope);

                return Unit.INSTANCE;
            }
            if (state == 8) {
                Chain chain = (Chain) receiver;
                Offset fallback = (Offset) this.argument;

                // A null chain yields the fallback unchanged. Otherwise each step, in list order,
                // mutates one shared accumulator seeded with the stored value, and the result is
                // written back to chain.value. A non-null result replaces the fallback. With no
                // steps, the stored value is reused as it is.
                if (chain != null) {
                    SheetState steps = chain.steps;
                    boolean empty = steps.isEmpty();
                    Offset reduced = chain.value;
                    if (!empty) {
                        Accumulator accumulator = new Accumulator(reduced);
                        int size = steps.size();
                        for (int i = 0; i < size; i++) {
                            ((Options) steps.get(i)).invoke(accumulator);
                        }
                        reduced = accumulator.value;
                    }
                    chain.value = reduced;
                    if (reduced != null) {
                        fallback = reduced;
                    }
                }

                return fallback;
            }
            if (state == 9) {
                CoroutineScope coroutineScope = (CoroutineScope) receiver;
                Request request = (Request) argument;

                // Starts the work without waiting and reports true at once, so the caller learns
                // only that it was started.
                Coroutines.launch(coroutineScope, null, null, new Work(request, null, 0), 3);

                return Boolean.TRUE;
            }
            if (state == 10) {
                Search search = (Search) receiver;
                Object data = this.argument;

                // Walks the groups of the slot table looking for the object held in argument,
                // comparing by identity either directly or through a Wrapper's value. The first
                // match wins: it records a null slot when the group key matched and the slot index
                // otherwise.
                Position foundPosition = null;
                Composer composer = search.composer;

                SlotTable slotTable = composer.slotTable;
                SlotReader reader = slotTable.openReader();
                try {
                    int next;
                    scan:
                    for (int i = 0; i < slotTable.groupsSize; i = next) {
                        // A group without an object key skips the key check, but its slots are
                        // still searched.
                        if (reader.hasObjectKey(i)) {
                            Object key = reader.objectKey(i);
                            Wrapper wrapper = key instanceof Wrapper ? (Wrapper) key : null;

                            if (key == data || (wrapper != null ? wrapper.value : null) == data) {
                                foundPosition = new Position(i, null);
                                break;
                            }
                        }
                        // Also look through the slots stored for this group.
                        int[] groups = reader.groups;
                        int dataIndex = Groups.dataAnchor(groups, i);
                        next = i + 1;

                        // Slot count for group i is the next group's field at offset 4 of its
                        // five-int record minus this group's data anchor; for the last group it is
                        // slotsSize minus the anchor.
                        int slotCount = (next < reader.groupsSize ? groups[next * 5 + 4] : reader.slotsSize) - dataIndex;

                        for (int j = 0; j < slotCount; j++) {
                            Object slot = reader.slot(i, j);
                            Wrapper wrapper = slot instanceof Wrapper ? (Wrapper) slot : null;

                            if (slot == data || (wrapper != null ? wrapper.value : null) == data) {
                                foundPosition = new Position(i, j);
                                break scan;
                            }
                        }
                    }
                } finally {
                    // Closing in finally releases the reader even if a slot read throws. A fresh
                    // reader is opened below because this one is closed by then.
                    reader.close();
                }

                List frames;
                if (foundPosition != null) {
                    int groupIndex = foundPosition.group;
                    Integer slotIndex = foundPosition.slot;

                    reader = slotTable.openReader();
                    ArrayList path;
                    try {
                        path = Ops.pathTo(reader, groupIndex, slotIndex);
                    } finally {
                        reader.close();
                    }
                    // The path from the root to the match is followed by the composer's own source
                    // information. With no match the frame list is empty, but the parent context
                    // is returned in both cases.
                    frames = Lists.plus(path, composer.sourceInfo());
                } else {
                    frames = Empty.LIST;
                }

                return new Found(frames, composer.parentContext);
            }
            if (state == 11) {
                // Asks the callback for a key, fetches it, and packs the fetched result into an
                // Elapsed.
                return new Elapsed(
                        Ops.toPacked(((Fetcher) receiver).fetch((Key) ((Callback) this.argument).call())));
            }
            if (state == 12) {
                Flow flow = (Flow) receiver;
                Item item = (Item) argument;

                flow.collector.emit(item);

                return Unit.INSTANCE;
            }
            if (state == 13) {
                // Performs action 9 on the settings dispatcher before reporting TRUE to the
                // callback, so the callback runs after that action was requested.
                SettingsActions actions = (SettingsActions) this.argument;
                Options callback = (Options) this.receiver;

                ((Dispatcher) actions).perform(9);
                callback.invoke(Boolean.TRUE);

                return Unit.INSTANCE;
            }
            if (state == 14) {
                // Clears with the flag set before running the callback, so the callback runs after
                // the clear.
                Clearable clearable = (Clearable) receiver;
                Callback callback = (Callback) this.argument;

                ((Switchable) clearable).clear(true);
                callback.call();

                return Unit.INSTANCE;
            }
            if (state == 15) {
                SuspendFunction2 task = (SuspendFunction2) this.argument;
                ResultHolder holder = (ResultHolder) receiver;

                // Blocks the current thread until the suspending task finishes, then stores its
                // result in the holder.
                holder.value = Coroutines.runBlocking(task, Defaults.INSTANCE);

                return Unit.INSTANCE;
            }
            if (state == 16) {
                Connection connection = (Connection) receiver;
                Stream stream = (Stream) this.argument;

                try {
                    // Lets the compiler accept the IOException handler below.
                    if (false) {
                        throw (IOException) null;
                    }
                    // An IOException from the listener closes only this stream with
                    // PROTOCOL_ERROR. A second IOException during the close is swallowed, so the
                    // dispatcher still returns normally.
                    connection.listener.onStream(stream);
                } catch (IOException e) {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        stream.close(ErrorCode.PROTOCOL_ERROR, e);
                    } catch (IOException ignored) {
                    }
                }

                return Unit.INSTANCE;
            }
            if (state == 17) {
                Frame frame = (Frame) receiver;
                Settings settings = (Settings) this.argument;

                ResultHolder result = new ResultHolder();
                Connection connection = (Connection) frame.connection;
                Stream[] streams = null;
                long delta;

                // Locks are taken writer first, then connection; code that took them in the
                // opposite order could deadlock against this branch.
                synchronized (connection.writer) {
                    synchronized (connection) {
                        Settings peerSettings = connection.peerSettings;

                        // Builds new settings by copying each of the ten ids set in the current
                        // peer settings, then each id set in the incoming frame, so incoming
                        // values override. An id set in neither stays unset.
                        Settings mergedSettings = new Settings();
                        for (int i = 0; i < 10; i++) {
                            if ((1 << i & peerSettings.set) != 0) {
                                mergedSettings.put(i, peerSettings.values[i]);
                            }
                        }
                        for (int i = 0; i < 10; i++) {
                            if ((1 << i & settings.set) != 0) {
                                mergedSettings.put(i, settings.values[i]);
                            }
                        }
                        result.value = mergedSettings;

                        // Delta is the change in window size; for example, 65535 to 100000 gives
                        // 34465. Streams are snapshotted under the lock only when delta is nonzero
                        // and streams exist.
                        delta = (long) mergedSettings.windowSize() - peerSettings.windowSize();
                        if (delta != 0L && !connection.streams.isEmpty()) {
                            streams = (Stream[]) connection.streams.values().toArray(new Stream[0]);
                        }
                        Settings value = (Settings) result.value;
                        connection.peerSettings = value;
                        // The listener is notified on the connection's task queue through a
                        // state-18 dispatcher that shares this holder, instead of being called
                        // while the locks are held.
                        TaskDispatcher task = new TaskDispatcher(18, connection, result);
                        TaskUtilsDispatch.execute(connection.taskQueue, connection.name + " onSettings", task);
                    }
                    try {
                        // Sends the merged settings through the writer while still under the
                        // writer lock. A write failure fails the whole connection with
                        // PROTOCOL_ERROR instead of propagating.
                        connection.writer.applySettings((Settings) result.value);
                    } catch (IOException e) {
                        ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                        connection.fail(errorCode, errorCode, e);
                    }

                }
                if (streams != null) {
                    for (Stream stream : streams) {
                        synchronized (stream) {
                            // Each stream is adjusted outside the connection lock, under its own
                            // monitor. Waiters are woken only when the limit grew.
                            stream.writeLimit += delta;
                            if (delta > 0)
                                stream.notifyAll();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            if (state == 18) {
                Connection connection = (Connection) receiver;
                ResultHolder result = (ResultHolder) this.argument;

                // Runs from the task queue after state 17 has stored the merged settings in the
                // holder.
                connection.listener.onSettings(connection, (Settings) result.value);

                return Unit.INSTANCE;
            }
            if (state == 19) {
                Schema schema = (Schema) receiver;
                Descriptor enumDescriptor = (Descriptor) this.argument;

                // Maps each alternative name to the index of the element that declares it, in
                // declaration order. An element counts only if exactly one of its annotations is
                // Named; with zero or several it is skipped.
                Map map = new LinkedHashMap<>();
                TaskUtils.validate(enumDescriptor, schema);
                for (int n = schema.elementsCount(), i = 0; i < n; i++) {
                    Iterable annotations = schema.elementAnnotations(i);

                    ArrayList matching = new ArrayList<>();
                    for (Object annotation : annotations) {
                        if (annotation instanceof Named) matching.add(annotation);
                    }

                    Named named = (Named) (matching.size() == 1 ? matching.get(0) : null);

                    if (named != null) {
                        String[] names = named.names();
                        if (names != null) {
                            for (String alternativeName : names) {
                                String errorContext = Intrinsics.areEqual(schema.kind(), Kinds.ENUM) ? "enum value" : "property";

                                // A name already claimed by any element, including an earlier name
                                // on the same element, throws NameConflict naming both elements
                                // and the schema.
                                if (map.containsKey(alternativeName)) {
                                    String message = "The suggested name '" + alternativeName + "' for " + errorContext + ' ' + schema.elementName(i) + " is already one of the names for " + errorContext + ' ' + schema.elementName(((Number) Maps.getValue(alternativeName, map)).intValue()) + " in " + schema;
                                    throw new NameConflict(Details.format(-1, message, null, null, null));
                                }
                                map.put(alternativeName, Integer.valueOf(i));
                            }
                        }
                    }
                }
                if (map.isEmpty()) {
                    // An empty result returns the shared empty map in place of the new one.
                    return Empties.MAP;
                }
                return map;
            }
            if (state == 20) {
                Source source = (Source) receiver;
                Params params = (Params) this.argument;

                // Binds the source with an empty map and the given params.
                return new Binding(source, Empties.MAP, params);
            }
            if (state == 21) {
                Editor editor = (Editor) receiver;
                Callback callback = (Callback) this.argument;

                Builder builder = editor.edit();
                MutableState active = editor.active;

                try {
                    // Replaces the whole text, from 0 to its current length, with an empty string
                    // and commits.
                    builder.replace("", 0, builder.text.length());
                    editor.commit(builder);
                } finally {
                    // Runs even if the edit or commit throws, so the editor is not left active or
                    // batching. The callback below runs only when the edit succeeded.
                    active.setValue(Boolean.FALSE);
                    editor.setBatching(false);
                }
                callback.call();

                return Unit.INSTANCE;
            }
            if (state == 22) {
                Sheet sheet = (Sheet) receiver;
                CoroutineScope coroutineScope = (CoroutineScope) this.argument;

                // Expansion is launched only if the sheet has a partially expanded anchor; true is
                // returned either way.
                if ((Boolean) sheet.state.anchors.hasAnchorFor(SheetValue.PartiallyExpanded)) {
                    Coroutines.launch(coroutineScope, null, null, new Expand(sheet, null, 7), 3);
                }

                return Boolean.TRUE;
            }
            if (state == 23) {
                Waiter waiter = (Waiter) receiver;
                Runnable onDone = (Runnable) this.argument;

                // Runs onDone only when the counter has already reached zero; otherwise this call
                // does nothing.
                if (((AtomicInteger) waiter.count).get() == 0) {
                    onDone.run();
                }

                return Unit.INSTANCE;
            }
            if (state == 24) {
                Table table = (Table) receiver;
                Visitor visitor = (Visitor) this.argument;

                Object[] values = table.values;
                long[] metadata = table.metadata;
                // Each long of metadata packs eight one-byte entries, one per slot. A byte below
                // 128 marks an occupied slot, whose value sits at index i*8 plus the slot.
                int length = metadata.length - 2;
                if (length >= 0) {
                    int i = 0;
                    while (true) {
                        long word = metadata[i];
                        // A word that fails this mask test is skipped whole, without its bytes
                        // being examined.
                        if ((((~word) << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                            // Words before the last one hold 8 slots. For i equal to length, i -
                            // length is 0, ~0 is negative, the shift yields 1 and only 7 slots are
                            // read, after which the loop stops.
                            int slotCount = 8 - ((~(i - length)) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                if ((word & 255) < 128) {
                                    visitor.visit(values[(i << 3) + slot]);
                                }
                                // Shifts the next slot's byte into the low position.
                                word >>= 8;
                            }
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (i == length) {
                            break;
                        }
                        i++;
                    }
                }

                return Unit.INSTANCE;
            }
            // Forwards the event to the options callback.
            if (state == 25) {
                ((Options) receiver).invoke((Event) argument);

                return Unit.INSTANCE;
            }
            if (state == 26) {
                Gestures gestures = (Gestures) receiver;
                long position = ((Sample) ((MutableState) argument).getValue()).packedValue;
                Selection selection = gestures.selection();
                // Default offset, returned when there is no selection or no handle is being
                // dragged.
                long offset = 9205357640488583168L;
                if (selection != null) {
                    Handle handle = gestures.draggingHandle();
                    if (handle != null) {
                        // Start and end handles compute their offset from the pointer position and
                        // the matching selection edge. A cursor handle is reported as an illegal
                        // state, and null is returned.
                        switch (handle) {
                            case SelectionStart:
                                offset = SpecFactory.handlePosition(gestures, position, selection.start);
                                break;
                            case SelectionEnd:
                                offset = SpecFactory.handlePosition(gestures, position, selection.end);
                                break;
                            case Cursor:
                                ErrorLog.illegalState("SelectionContainer does not support cursor");
                                return null;
                            default:
                                ErrorLog.unreachable();
                                return null;
                        }
                    }
                }

                return new Tick(offset);
            }
            if (state == 27) {
                Chooser chooser = (Chooser) receiver;
                Host host = (Host) this.argument;

                // Launches the picker with two MIME types, only while the chooser is active. If
                // the launcher was never set, an illegal state is reported instead of a launch.
                if (chooser.isActive()) {
                    String[] mimeTypes = {"application/octet-stream", "*/*"};
                    DocumentLauncher documentLauncher = host.filePicker.launcher;
                    if (documentLauncher != null) {
                        (documentLauncher).launch(mimeTypes);
                    }
                    else {
                        ErrorLog.illegalState("Launcher has not been initialized");
                    }
                }

                return Unit.INSTANCE;
            }
            if (state == 28) {
                LayoutHost layoutHost = (LayoutHost) receiver;
                Check diff = (Check) this.argument;

                // When the diff belongs to another host, entries matching this host are removed.
                // The pending invalidation is then triggered if it has an owner.
                if (!Intrinsics.areEqual(layoutHost, diff.host)) {
                    CollectionsKt.removeAll(diff.entries, (Function1) new KeyFilter(13, layoutHost));
                    Invalidation invalidated = diff.invalidation;
                    if (invalidated != null) {
                        Visitor visitor = invalidated.owner;

                        if (visitor != null) {
                            visitor.invalidate(invalidated, null);
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            // Any state not matched above lands here, so receiver must be a Context and argument a
            // TextClassification.
            Context context = (Context) receiver;
            TextClassification textClassification = (TextClassification) this.argument;

            String label = textClassification.getText();
            // The request code is the text's hash, or 0 when there is no text, so the same text
            // updates the existing intent. The intent is immutable.
            PendingIntent intent = PendingIntent.getActivity(
                    context,
                    label != null ? label.hashCode() : 0,
                    textClassification.getIntent(),
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
            );

            // From API 34, sending passes options that allow a background activity start, and a
            // cancelled intent is only logged. Below that, a CanceledException leaves call() and
            // is rethrown by sneakyThrow.
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    intent.send(OptionsCompat.allowBackgroundStart(ActivityOptions.makeBasic()).toBundle());
                } catch (PendingIntent.CanceledException exception) {
                    Log.e(
                            "TextClassification",
                            "error sending pendingIntent: " + intent + " error: " + exception
                    );
                }
            }
            else {
                intent.send();
            }

            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Rethrows everything unchanged, so callers see the original checked exception and not
            // a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
