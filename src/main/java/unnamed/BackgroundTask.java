/*
 * Runs one of many small jobs chosen by an integer kind, applied to a single stored input whose
 * expected type depends on that kind. Callers pass an explicit kind, or use a typed constructor
 * that fixes it, and then call produce. produce casts the input and returns a result:
 * Unit.INSTANCE for side-effect jobs, or null where a job finds nothing. Any throwable, checked or
 * not, leaves produce through sneakyThrow. A kind-22 task takes another BackgroundTask as input
 * and checks the File that task produces, so tasks can be chained.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import com.example.research.feature.download.service.DictionaryForegroundService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.flow.SharedFlow;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class BackgroundTask implements Producer {
    /**
     * Selects the branch in produce: 0 to 28 pick a listed case, and every other value falls to
     * the transition-duration branch.
     */
    public final int kind;
    /**
     * Its runtime type must match what the chosen kind casts to, or produce throws
     * ClassCastException.
     */
    public final Object input;

    public BackgroundTask(int kind, Object input) {
        this.kind = kind;
        this.input = input;
    }

    /**
     * Fixes kind 23 and keeps only the context; the result is the settings preferences file under
     * the app's files directory.
     */
    public BackgroundTask(Context context, DataStoreFileArgument extra) {
        kind = 23;
        this.input = context;
    }

    /**
     * Fixes kind 13, charset detection, and stores only the path.
     */
    public BackgroundTask(DictionaryIndexer indexer, String path) {
        kind = 13;
        this.input = path;
    }

    public BackgroundTask(ValueOrigin source, long value) {
        kind = 2;
        this.input = source;
    }

    @Override
    public final Object produce() {
        try {
            boolean matched = true;
            LocalValueCopy created = null;
            Object result = null;
            int index = 0;
            Object input = this.input;
            switch (kind) {
                case 0: {
                    ((DisposableHandle) input).dispose();
                    return Unit.INSTANCE;
                }
                case 1: {
                    return ((Producer)input).produce();
                }
                case 2: {
                    return ((HeldValue)input).value;
                }
                case 3: {
                    // Returns the array's first element; an empty array throws
                    // ArrayIndexOutOfBoundsException.
                    return ((TextLayoutResult[])input)[0];
                }
                case 4: {
                    // Returns the input itself, as the next case does; the cast only checks its
                    // type.
                    return (AnnotatedString)input;
                }
                case 5: {
                    return (UnchangedValue)input;
                }
                case 6: {
                    return ((Producer)input).produce();
                }
                case 7: {
                    LayoutChild child = (LayoutChild)input;
                    return new WeightedChild(child, 0.0f);
                }
                case 8: {
                    return ((Producer)input).produce();
                }
                case 9: {
                    ((AutoCloseable)input).close();
                    return Unit.INSTANCE;
                }
                case 10: {
                    // Builds prefix offsets: slot 0 is the data start and slot i+1 adds the i-th
                    // size. A start of 100 with sizes 10 and 20 gives [100, 110, 130], and a count
                    // of 0 yields just [100].
                    DictZipHandle source = (DictZipHandle)input;
                    int count = source.getCount();
                    long[] prefix = new long[count + 1];
                    prefix[0] = source.getDataStart();
                    int next;
                    for(; index < count; index = next) {
                        next = index + 1;
                        prefix[next] = prefix[index] + source.getSizes()[index];
                    }
                    return prefix;
                }
                case 11: {
                    DictionaryForegroundService service = (DictionaryForegroundService)input;
                    return new ForegroundNotification(service);
                }
                case 12: {
                    Candidate candidate = (Candidate)input;
                    // True only for instances of AcceptedCandidate or OtherAcceptedCandidate.
                    return !(candidate instanceof AcceptedCandidate) && !(candidate instanceof OtherAcceptedCandidate) ? false : matched;
                }
                case 13: {
                    // Detects the charset of the file, falling back to the default one on failure.
                    String path = (String)input;
                    Throwable failure;
                    DetectedCharset charset;
                    failed: {
                        InputStream stream;
                        try {
                            stream = DictionaryIndexer.openDictionaryStream(path);
                        } catch (Exception openError) {
                            failure = openError;
                            break failed;
                        }
                        Throwable bufferFailure;
                        bufferFailed: {
                            InputStream buffered;
                            try {
                                // Reuses the stream when it already supports mark; otherwise it
                                // wraps the stream in a BufferedInputStream, which does.
                                if (stream.markSupported()) {
                                    buffered = stream;
                                } else {
                                    buffered = new BufferedInputStream(stream);
                                }
                            } catch (Throwable readFailure) {
                                bufferFailure = readFailure;
                                break bufferFailed;
                            }

                            try {
                                charset = DslText.detectCharset(buffered);
                            } catch (Throwable mainError) {
                                // If detection fails, the buffered stream is closed with the error
                                // attached through closeFinally. That error, or one raised by the
                                // close, goes to the outer block, which closes the original stream
                                // the same way.
                                try {
                                    throw mainError;
                                } catch (Throwable rethrown) {
                                    try {
                                        CloseableKt.closeFinally(buffered, mainError);
                                        throw rethrown;
                                    } catch (Throwable closeError) {
                                        bufferFailure = closeError;
                                        break bufferFailed;
                                    }
                                }
                            }

                            try {
                                // On success the buffered stream and then the original stream are
                                // closed.
                                buffered.close();
                            } catch (Throwable bufferCloseError) {
                                bufferFailure = bufferCloseError;
                                break bufferFailed;
                            }

                            try {
                                // If closing the original stream throws, the detected charset is
                                // dropped and the default is used instead.
                                stream.close();
                                return charset;
                            } catch (Exception closeError) {
                                failure = closeError;
                            }
                            break failed;
                        }

                        Throwable bufferedError = bufferFailure;
                        // Only Exception subclasses reach the fallback here and at the open; an
                        // Error thrown while opening, detecting or closing leaves through
                        // sneakyThrow instead.
                        try {
                            throw bufferedError;
                        } catch (Throwable mainError) {
                            try {
                                CloseableKt.closeFinally(stream, bufferedError);
                                throw mainError;
                            } catch (Exception closeError) {
                                failure = closeError;
                            }
                        }
                    }
                    // failure is non-null whenever this is reached, because each path into the
                    // failed block assigns it first.
                    Log.w("DslArticleReader", "Failed to detect charset for " + path + ", using default: " + failure.getMessage());
                    charset = DetectedCharset.DEFAULT;
                    return charset;
                }
                case 14: {
                    File file = (File)input;
                    // Removal happens under the shared lock, so concurrent changes to
                    // ActiveDataStoreFiles.paths don't interleave.
                    synchronized(ActiveDataStoreFiles.lock) {
                        ActiveDataStoreFiles.paths.remove(file.getAbsolutePath());
                    }
                    return Unit.INSTANCE;
                }
                case 15: {
                    Http2Connection connection = (Http2Connection)input;
                    // getClass() calls like this one act as null checks: a null input throws
                    // NullPointerException here.
                    connection.getClass();
                    try {
                        // Writes a non-ack ping with payloads 2 and 0. A write failure closes the
                        // connection, passing PROTOCOL_ERROR for both error-code arguments and the
                        // IOException as cause.
                        connection.getWriter().ping(false, 2, 0);
                    } catch (IOException e) {
                        ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                        connection.close$okhttp(errorCode, errorCode, e);
                    }
                    return Unit.INSTANCE;
                }
                case 16: {
                    // Looks up the input method service through the context of the indexer's
                    // primary object, cast to View.
                    Object systemService = ((View)((DictionaryIndexer)input).primary).getContext().getSystemService("input_method");
                    systemService.getClass();
                    return (InputMethodManager)systemService;
                }
                case 17: {
                    TextInputService service = (TextInputService)input;
                    return new BaseInputConnection(service.view, false);
                }
                case 18: {
                    ((ActionHolder)input).action.produce();
                    return Unit.INSTANCE;
                }
                case 19: {
                    CachedPageEventFlow mediator = (CachedPageEventFlow)input;
                    // Takes the newest replayed event, or null when the replay cache is empty.
                    // Only a PageInsertEvent with loadType REFRESH is returned; anything else
                    // gives null.
                    PageEvent latest = (PageEvent)CollectionsKt.lastOrNull(((SharedFlow)((EventHistory)mediator.source.history).events).getReplayCache());
                    if (latest != null && latest instanceof PageInsertEvent) {
                        PageInsertEvent refresh = (PageInsertEvent)latest;
                        if (refresh.loadType == LoadType.REFRESH) {
                            result = refresh;
                        }
                    }
                    return result;
                }
                case 20: {
                    WrappedSource source = (WrappedSource)input;
                    return new SourceWrapper(source);
                }
                case 21: {
                    SignalledQuery query = (SignalledQuery)input;
                    MutableSharedSuspendFlow flow = query.signals;
                    Unit unit = Unit.INSTANCE;
                    // The result of tryEmit is not checked; Unit is returned either way.
                    flow.tryEmit(unit);
                    return unit;
                }
                case 22: {
                    BackgroundTask source = (BackgroundTask)input;
                    // The inner task must yield a File, as kind 23 does. The text after the name's
                    // last '.' is compared with preferences_pb; a name without a dot compares as
                    // the empty string and fails.
                    File file = (File)source.produce();
                    String fileName = file.getName();
                    fileName.getClass();
                    if(StringsKt.substringAfterLast(fileName, '.', "").equals("preferences_pb")) {
                        result = file.getAbsoluteFile();
                        result.getClass();
                    } else {
                        // If ErrorLog.illegalState returns instead of throwing, null is returned.
                        ErrorLog.illegalState("File extension for file: ", file,
                                " does not match required extension for Preferences file: preferences_pb");
                    }
                    return result;
                }
                case 23: {
                    Context context = (Context)input;
                    // Resolves to files-dir/datastore/settings.preferences_pb, taking the files
                    // directory from the application context.
                    String name = "settings".concat(".preferences_pb");
                    return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(name));
                }
                case 24: {
                    ClassLoader loader = ((WindowExtensionsLoader)input).loader;
                    // Returns true only when getWindowExtensions is public and declared to return
                    // exactly the WindowExtensions class from the same loader. A missing class or
                    // method throws a reflective exception, which produce rethrows unchecked
                    // rather than returning false.
                    Class<?> providerClass = loader.loadClass("androidx.window.extensions.WindowExtensionsProvider");
                    providerClass.getClass();
                    Method declaredMethod = providerClass.getDeclaredMethod("getWindowExtensions");
                    Class extensionsClass = loader.loadClass("androidx.window.extensions.WindowExtensions");
                    extensionsClass.getClass();
                    declaredMethod.getClass();
                    return !declaredMethod.getReturnType().equals(extensionsClass) || !Modifier.isPublic(declaredMethod.getModifiers()) ? false : matched;
                }
                case 25: {
                    SaveableHolder holder = (SaveableHolder)input;
                    ValueSaver saver = holder.saver;
                    Object value = holder.value;
                    // A null value goes to ErrorLog.illegalArgument instead of the saver.
                    if (value != null) {
                        result = saver.save(holder, value);
                    } else {
                        ErrorLog.illegalArgument("Value should be initialized");
                    }
                    return result;
                }
                case 26: {
                    SavedStateWriter writer = ((SavedStateEntry)input).writer;
                    if(writer != null) {
                        // Starts from an empty bundle and returns it only if the writer put
                        // something in; a null writer or an empty write both give null.
                        Bundle bundle = Colors.bundleOf(Arrays.copyOf(new Pair[0], 0));
                        writer.writeTo(bundle);
                        if (!bundle.isEmpty()) {
                            result = bundle;
                        }
                    }
                    return result;
                }
                case 27: {
                    LifecycleOwner owner = (SavedStateRegistryOwner)input;
                    owner.getLifecycle().addObserver(new OwnerObserver(0, owner));
                    return Unit.INSTANCE;
                }
                case 28: {
                    LocalValueNode node = (LocalValueNode)input;
                    // The looked-up value is stored as is. copy gets a fresh LocalValueCopy of its
                    // three parts, or null when no value was found, so the two fields agree on
                    // presence.
                    LocalValue snapshot = (LocalValue)ComposeUtils.localValue(node, CompositionLocal.key);
                    node.value = snapshot;
                    if (snapshot != null) {
                        created = new LocalValueCopy(snapshot.first, snapshot.second, snapshot.third);
                    }
                    node.copy = created;
                    return Unit.INSTANCE;
                }
                default: {
                    SeekableTransitionState transitionState = (SeekableTransitionState)input;
                    Transition animation = transitionState.currentAnimation;
                    // Without an animation the total duration is reset to 0.
                    transitionState.totalDurationNanos = animation != null ? ((Number)animation.totalDurationNanos.getValue()).longValue() : 0;
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, while
            // checked exceptions such as IOException pass through undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
