/*
 * Holds several unrelated roles in one class: the byte tag fixed by each constructor picks a role,
 * and that role's state goes into three untyped slots that each method casts back. The roles
 * include storing transport events in SQLite and scheduling their upload with JobScheduler,
 * creating startup components in dependency order, matching emoji sequences against a trie and
 * checking glyph support, deleting marker spans from an Editable, reading fonts and drawables from
 * a TypedArray, drawing shadowed outlines, and keeping per-thread values. Event storage works as a
 * chain: execute stores an event through a tag-19 instance's apply inside a transaction, then
 * calls scheduleUpload on a tag-13 instance, which reads back the context row written there. A
 * method must only be called on an instance built by a constructor that filled its slots with the
 * types it casts to; anything else fails with a ClassCastException or a NullPointerException.
 */
package unnamed;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.Result.Failure;
import kotlin.jvm.functions.Function0;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.Trace;
import android.text.Editable;
import android.text.Selection;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.Adler32;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The interface methods branch on the tag as well: apply takes one path for tag 18 and another for
 * every other tag, and get has separate cases for tags 21 and 22 and a default case.
 */
public final class TaggedDispatcher implements DbFunction, GuardedWork, CancelListener, Dispatchable, DrawHook, ValueProvider {
    /**
     * Filled only by getInstance, and always with a tag-0 instance, which takes the Context
     * constructor's default branch. It is volatile so the unlocked first check in getInstance sees
     * a fully built object.
     */
    public static volatile TaggedDispatcher instance;
    /**
     * Monitor for the second, locked check in getInstance, so at most one instance is ever
     * created.
     */
    public static final Object lock = new Object();
    // Selects which of the merged behaviours this instance provides.
    public final byte tag;
    /**
     * The three slots mean different things per role: for tag 19 they hold the TransportRequest,
     * the EventStoreDatabase and the EventInternal; for the startup role, the discovered classes,
     * the created results and the Context; for tag 2, the cached LocaleSet, the LocaleList it was
     * built from and the lock.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Pre-fills the slots for roles that need containers before any method runs: tag 2 gets the
     * lock used by getLocales, tag 8 the three queues used by dispatchByPriority and
     * hasPendingEvents, tag 22 the per-thread map and its lock, and every unlisted tag an
     * ArrayList in primary (read by snapshot) and a HashMap in secondary.
     */
    public TaggedDispatcher(byte tag) {
        this.tag = tag;
        switch (tag) {
            case 2 -> this.tertiary = new SyncBox((byte) 28);
            case 8 -> {
                this.secondary = new CanvasImpl((byte) 13);
                this.primary = new CanvasImpl((byte) 13);
                this.tertiary = new CanvasImpl((byte) 13);
            }
            case 10 -> this.secondary = new IdentityMap();
            case 17 -> {
                long[] emptyLongs = PackedLongs.EMPTY;
                this.secondary = new IdentityMap();
            }
            case 22 -> {
                // Starts with an empty map. setValue swaps in a new map only when a thread id is
                // added, so get can read the current map without taking the lock.
                this.secondary = new AtomicReference(EmptyPersistentMap.EMPTY);
                // A plain object that serves only as the monitor in setValue.
                this.primary = new Object();
            }
            case 27 -> {
                this.secondary = new WeakHashMap();
                this.primary = new WeakHashMap();
                this.tertiary = new WeakHashMap();
            }
            default -> {
                this.primary = new ArrayList();
                this.secondary = new HashMap();
            }
        }
    }

    /**
     * Tag 15 keeps the application context, its private shared preferences (mode 0) and a
     * directory under the files directory, which mkdirs creates before it is stored. Every other
     * tag builds the startup-initializer role that getInstance uses: primary gathers discovered
     * component classes and secondary maps each class to the object it created.
     */
    public TaggedDispatcher(Context context, byte b) {
        this.tag = b;
        switch (b) {
            case 15:
                Context applicationContext = context.getApplicationContext();
                this.tertiary = applicationContext;
                this.secondary = applicationContext.getSharedPreferences("messenger_prefs", 0);
                File file = new File(applicationContext.getFilesDir(), "messenger");
                file.mkdirs();
                this.primary = file;
                return;
            default:
                this.tertiary = context.getApplicationContext();
                this.primary = new HashSet();
                this.secondary = new HashMap();
                return;
        }
    }

    /**
     * Used by get case 21 with tag 13 to build the upload scheduler: scheduleUpload reads the
     * Context from tertiary, the EventStoreDatabase from secondary and the UploadSchedule from
     * primary.
     */
    public TaggedDispatcher(Context context, Object obj, Object obj2, byte b) {
        this.tag = b;
        this.tertiary = context;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Builds the tag-9 emoji role. The fields are assigned before the loop because
     * segmentGraphemes reads the trie root from primary. Each code-point array in the set becomes
     * a string that is scanned once from start to end for at most one match, with z true so no
     * glyph check runs. The scan's return value is dropped, and only what MarkingConsumer does
     * with the match remains.
     */
    public TaggedDispatcher(MergedRepositoryRoles chatRepository, SyncBox syncBox, GlyphChecker glyphChecker, Set set) {
        this.tag = (byte) 9;
        this.secondary = syncBox;
        this.primary = chatRepository;
        this.tertiary = glyphChecker;
        if (!set.isEmpty()) {
            Iterator it = set.iterator();
            while (it.hasNext()) {
                int[] codePoints = (int[]) it.next();
                String str = new String(codePoints, 0, codePoints.length);
                MarkingConsumer markingConsumer = new MarkingConsumer(str, (byte) 0);
                segmentGraphemes(str, 0, str.length(), 1, true, markingConsumer);
            }
        }
    }

    /**
     * Stores the arguments in the order secondary, primary, tertiary. execute relies on this when
     * it builds a tag-19 instance from (event store, request, event), which apply then reads back
     * in that same order.
     */
    public TaggedDispatcher(Object obj, Object obj2, Object obj3, byte b) {
        this.tag = b;
        this.secondary = obj;
        this.primary = obj2;
        this.tertiary = obj3;
    }

    /**
     * Sets only the tag; all three slots stay null, and the boolean is not used.
     */
    public TaggedDispatcher(byte b, boolean z) {
        this.tag = b;
    }

    /**
     * The getClass calls throw NullPointerException for a null factory or density before anything
     * is stored. The paint fills with the color at zero alpha and casts a shadow in the original
     * color, so drawing a shape shows only its shadow. The blur radius f is converted through the
     * density, and both offsets are zero.
     */
    public TaggedDispatcher(long j, ResultFactory resultFactory, ScreenDensity density, float f) {
        this.tag = (byte) 11;
        resultFactory.getClass();
        density.getClass();
        this.secondary = resultFactory;
        this.primary = density;
        int shadowColor = ColorUtils.toArgb(j);
        int transparentColor = ColorUtils.toArgb(ColorValue.withAlpha(j, 0.0f));
        PaintWrapper paintWrapper = PaintFactory.create();
        this.tertiary = paintWrapper;
        Paint paint = paintWrapper.paint;
        paint.setColor(transparentColor);
        paint.setShadowLayer(density.toPx(f), density.toPx(0.0f), density.toPx(0.0f), shadowColor);
    }

    /**
     * Tag 12 keeps the view, a lazily computed value whose factory is bound to this instance, and
     * an ActivityHolder wrapping the same view.
     */
    public TaggedDispatcher(View view) {
        this.tag = (byte) 12;
        this.secondary = view;
        this.primary = LazyValues.of(new DeferredFactory(this, (byte) 5));
        this.tertiary = new ActivityHolder(view);
    }

    /**
     * Tag 23 reads styled attributes. getDrawable, loadFont and recycleTypedArray use the
     * TypedArray in secondary; primary stays null until loadFont creates a reusable TypedValue.
     */
    public TaggedDispatcher(Context context, TypedArray typedArray) {
        this.tag = (byte) 23;
        this.tertiary = context;
        this.secondary = typedArray;
    }

    /**
     * Tag 16 has a BoundTask that holds a reference back to this instance and the init parameters,
     * so it can reach the index holder and session set up on the line before it.
     */
    public TaggedDispatcher(InitParams initParams) {
        this.tag = (byte) 16;
        this.secondary = new IndexHolder(0);
        this.primary = new DiscoverySession((byte) 0);
        this.tertiary = new BoundTask(this, initParams, (byte) 13);
    }

    /**
     * Captures scopeRecord.current as it is at construction; isCurrent later compares the record's
     * live value against this snapshot, and the parent dispatcher serves as the fallback.
     */
    public TaggedDispatcher(ScopeRecord scopeRecord, TaggedDispatcher taggedDispatcher) {
        this.tag = (byte) 26;
        this.secondary = scopeRecord;
        this.primary = taggedDispatcher;
        this.tertiary = scopeRecord.current;
    }

    /**
     * Only the keyboard controller is set here. handleImeAction also needs primary (keyboard
     * actions) and tertiary (focus manager), and it throws when a path it takes finds either of
     * them still null.
     */
    public TaggedDispatcher(KeyboardController keyboardController) {
        this.tag = (byte) 14;
        this.secondary = keyboardController;
    }

    /**
     * Tag 3 wraps a CanvasHolder; the setters and getters below read and write the draw parameters
     * of that holder.
     */
    public TaggedDispatcher(CanvasHolder canvasHolder) {
        this.tag = (byte) 3;
        this.tertiary = canvasHolder;
        this.secondary = new CanvasImpl(this, (byte) 6);
    }

    /**
     * Handles a delete key only when no modifier keys are held and the selection is collapsed to a
     * cursor. z selects forward delete. The first MarkerSpan that the cursor touches on the side
     * being deleted, or that strictly contains the cursor, is removed whole. Example: for a span
     * over [3,7), a backward delete at 7 or a delete in either direction at 5 removes characters 3
     * to 7 and returns true; false means this method deleted nothing.
     */
    public static boolean deleteSpanBeforeCursor(Editable editable, KeyEvent keyEvent, boolean z) {
        if (KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            int iSelectionStart = Selection.getSelectionStart(editable);
            int iSelectionEnd = Selection.getSelectionEnd(editable);
            // Selection.getSelectionStart returns -1 when the text has no selection.
            if (iSelectionStart != -1 && iSelectionEnd != -1 && iSelectionStart == iSelectionEnd) {
                MarkerSpan[] spans = editable.getSpans(iSelectionStart, iSelectionEnd, MarkerSpan.class);
                if (spans != null && spans.length > 0) {
                    for (MarkerSpan markerSpan : spans) {
                        int spanStart = editable.getSpanStart(markerSpan);
                        int spanEnd = editable.getSpanEnd(markerSpan);
                        // A forward delete removes a span starting at the cursor, a backward one a span ending there.
                        if ((z ? spanStart == iSelectionStart : spanEnd == iSelectionStart)
                                || iSelectionStart > spanStart && iSelectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Handles a surrounding-text delete of i units before and i2 units after the cursor. z makes
     * those counts code points instead of chars. The range grows to cover every MarkerSpan it
     * returns, and all of it is deleted as one batch edit. Example with z false: cursor at 5, i=2,
     * i2=0 gives [3,5]; a span over [1,4] widens that to [1,5]. When the range has no MarkerSpan,
     * false is returned and nothing is deleted.
     */
    public static boolean deleteSpansAround(BatchEditor batchEditor, Editable editable, int i, int i2, boolean z) {
        if (editable != null && i >= 0 && i2 >= 0) {
            int iSelectionStart = Selection.getSelectionStart(editable);
            int iSelectionEnd = Selection.getSelectionEnd(editable);
            if (iSelectionStart != -1 && iSelectionEnd != -1 && iSelectionStart == iSelectionEnd) {
                int i3;
                int i4;
                if (z) {
                    // Walk back i code points; -1 when a surrogate pair is broken.
                    i3 = iSelectionStart;
                    // Walks backwards; z2 means a low surrogate was read and its high surrogate
                    // must come next. Example: in "a" followed by a two-char emoji, a cursor at 3
                    // with i=1 reads a low surrogate at 2 and then a high one at 1, which ends at
                    // i3=1.
                    int iMax = Math.max(i, 0);
                    int length = editable.length();
                    if (i3 >= 0 && length >= i3 && iMax >= 0) {
                        boolean z2 = false;
                        while (iMax != 0) {
                            i3--;
                            if (i3 < 0) {
                                // Reaching the start of the text clamps to 0, unless the walk is
                                // halfway through a surrogate pair, which fails.
                                i3 = z2 ? -1 : 0;
                                break;
                            }
                            char cCharAt = editable.charAt(i3);
                            if (z2) {
                                if (!Character.isHighSurrogate(cCharAt)) {
                                    i3 = -1;
                                    break;
                                }
                                iMax--;
                                z2 = false;
                            } else if (!Character.isSurrogate(cCharAt)) {
                                iMax--;
                            } else if (Character.isHighSurrogate(cCharAt)) {
                                i3 = -1;
                                break;
                            } else {
                                z2 = true;
                            }
                        }
                    } else {
                        i3 = -1;
                    }
                    // Walk forward i2 code points; -1 when a surrogate pair is broken.
                    i4 = -1;
                    // Walks forward; z3 means a high surrogate was read and its low surrogate must
                    // come next.
                    int iMax2 = Math.max(i2, 0);
                    int length2 = editable.length();
                    if (iSelectionEnd >= 0 && length2 >= iSelectionEnd && iMax2 >= 0) {
                        boolean z3 = false;
                        while (true) {
                            if (iMax2 == 0) {
                                i4 = iSelectionEnd;
                                break;
                            }
                            // Reaching the end of the text clamps to the length, unless a high
                            // surrogate is still waiting for its partner, in which case i4 stays
                            // -1.
                            if (iSelectionEnd >= length2) {
                                if (!z3) {
                                    i4 = length2;
                                }
                                break;
                            }
                            char cCharAt2 = editable.charAt(iSelectionEnd);
                            if (z3) {
                                // A missing low surrogate after a high one leaves i4 at -1.
                                if (!Character.isLowSurrogate(cCharAt2)) {
                                    break;
                                }
                                iMax2--;
                                iSelectionEnd++;
                                z3 = false;
                            } else if (!Character.isSurrogate(cCharAt2)) {
                                iMax2--;
                                iSelectionEnd++;
                            } else if (Character.isLowSurrogate(cCharAt2)) {
                                break;
                            } else {
                                iSelectionEnd++;
                                z3 = true;
                            }
                        }
                    }
                    // A broken surrogate pair on either side cancels the whole delete.
                    if (i3 == -1 || i4 == -1) {
                        return false;
                    }
                } else {
                    // In char units both ends are clamped to the text, so counts that run past
                    // either end still give a valid range.
                    i3 = Math.max(iSelectionStart - i, 0);
                    i4 = Math.min(iSelectionEnd + i2, editable.length());
                }
                MarkerSpan[] spans = editable.getSpans(i3, i4, MarkerSpan.class);
                if (spans != null && spans.length > 0) {
                    for (MarkerSpan markerSpan : spans) {
                        int spanStart = editable.getSpanStart(markerSpan);
                        int spanEnd = editable.getSpanEnd(markerSpan);
                        // Widens the range so that a span only partly inside it is removed
                        // completely, never cut in two.
                        i3 = Math.min(spanStart, i3);
                        i4 = Math.max(spanEnd, i4);
                    }
                    // Clamps again before deleting, because the span bounds replaced the clamped
                    // values.
                    int iMax3 = Math.max(i3, 0);
                    int iMin = Math.min(i4, editable.length());
                    // The delete sits between beginBatchEdit and endBatchEdit so it is applied as
                    // a single edit.
                    batchEditor.beginBatchEdit();
                    editable.delete(iMax3, iMin);
                    batchEditor.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Double-checked locking: only the context from the first call is used, and later calls return
     * the same instance whatever context they pass.
     */
    public static TaggedDispatcher getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TaggedDispatcher(context, (byte) 0);
                }
            }
        }
        return instance;
    }

    /**
     * After this call the TypedArray must not be read again, so getDrawable and loadFont can no
     * longer be used on this instance.
     */
    public final void recycleTypedArray() {
        ((TypedArray) this.secondary).recycle();
    }

    /**
     * Codes 2 to 7 first require keyboard actions to be set, since getKeyboardActions throws
     * otherwise; its return value is not used here. Codes 0 and 1 are accepted but return false.
     * Only codes 5, 6 and 7 (when a controller is present) do anything and return true.
     */
    public final boolean handleImeAction(int i) {
        if (i == 7) {
            getKeyboardActions();
        } else if (i == 2) {
            getKeyboardActions();
        } else if (i == 6) {
            getKeyboardActions();
        } else if (i == 5) {
            getKeyboardActions();
        } else if (i == 3) {
            getKeyboardActions();
        } else if (i == 4) {
            getKeyboardActions();
        } else if (i != 1 && i != 0) {
            CoroutineErrors.fail("invalid ImeAction");
            return false;
        }
        // Code 6 moves focus with direction value 1 and code 5 with direction value 2; both throw
        // when the focus manager was never set.
        if (i == 6) {
            FocusManager focusManager = (FocusManager) this.tertiary;
            if (focusManager == null) {
                ObjectUtils.throwUninitialized("focusManager");
                throw null;
            }
            ((FocusOwner) focusManager).moveFocus(1, true);
            return true;
        }
        if (i == 5) {
            FocusManager focusManager2 = (FocusManager) this.tertiary;
            if (focusManager2 == null) {
                ObjectUtils.throwUninitialized("focusManager");
                throw null;
            }
            ((FocusOwner) focusManager2).moveFocus(2, true);
            return true;
        }
        if (i == 7) {
            KeyboardController keyboardController = (KeyboardController) this.secondary;
            if (keyboardController != null) {
                ((SoftwareKeyboard) keyboardController).hide();
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one JobScheduler job per transport context, identified by a checksum, with a delay
     * and constraints taken from the UploadSchedule, and stores the attempt number, backend,
     * priority and extras in the job's extras. z forces scheduling even when a matching job is
     * already pending.
     */
    public final void scheduleUpload(TransportRequest transportRequest, int i, boolean z) {
        UploadSchedule config = (UploadSchedule) this.primary;
        Context context = (Context) this.tertiary;
        ComponentName componentName = new ComponentName(context, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        // The job id is a checksum of package, backend, priority and extras.
        Adler32 adler32 = new Adler32();
        // The same package, backend, priority and extras always give the same id, so a new job for
        // an unchanged context replaces the pending one instead of adding a second.
        adler32.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        String backendName = transportRequest.backendName;
        adler32.update(backendName.getBytes(Charset.forName("UTF-8")));
        ByteBuffer buffer = ByteBuffer.allocate(4);
        EventPriority priority = transportRequest.priority;
        // The priority is added to the checksum as a 4-byte big-endian int.
        adler32.update(buffer.putInt(PriorityMapping.toInt(priority)).array());
        byte[] bArr = transportRequest.extras;
        if (bArr != null) {
            adler32.update(bArr);
        }
        // Adler-32 gives a 32-bit value; the cast keeps its bits, so the job id can be negative.
        int value = (int) adler32.getValue();
        if (!z) {
            Iterator<JobInfo> it = jobScheduler.getAllPendingJobs().iterator();
            while (it.hasNext()) {
                JobInfo next = it.next();
                int attemptNumber = next.getExtras().getInt("attemptNumber");
                if (next.getId() == value) {
                    // A pending job with the same id at this attempt or a later one is kept and
                    // nothing is scheduled. A lower attempt only ends the search, and the new job
                    // then replaces it.
                    if (attemptNumber >= i) {
                        TransportLog.debug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", transportRequest);
                        return;
                    }
                    break;
                }
            }
        }
        Cursor cursorRawQuery = ((EventStoreDatabase) this.secondary).getDb()
                .rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                new String[]{backendName, String.valueOf(PriorityMapping.toInt(priority))});
        Long number;
        try {
            // With no row for this backend and priority, 0 is used as the backend's next request
            // time.
            if (cursorRawQuery.moveToNext()) {
                number = cursorRawQuery.getLong(0);
            } else {
                number = 0L;
            }
        } finally {
            cursorRawQuery.close();
        }
        long nextRequestMs = number;
        JobInfo.Builder builder = new JobInfo.Builder(value, componentName);
        // The delay comes from the priority, the backend's next request time and the attempt
        // number; the log line below computes it again with the same arguments.
        builder.setMinimumLatency(config.getScheduleDelay(priority, nextRequestMs, i));
        // The schedule must hold a config for every priority; a missing one makes this line throw
        // NullPointerException.
        Set set = ((PriorityConfig) config.configs.get(priority)).flags;
        // Network type 2 is JobInfo's unmetered requirement and 1 accepts any network, so every
        // job needs some connection.
        if (set.contains(ConstraintType.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }
        if (set.contains(ConstraintType.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (set.contains(ConstraintType.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putInt("attemptNumber", i);
        persistableBundle.putString("backendName", backendName);
        persistableBundle.putInt("priority", PriorityMapping.toInt(priority));
        if (bArr != null) {
            // Extras are stored as Base64 text with the DEFAULT flag (0), the same encoding apply
            // uses for the extras column.
            persistableBundle.putString("extras", Base64.encodeToString(bArr, 0));
        }
        builder.setExtras(persistableBundle);
        Log.d("TransportRuntime.JobInfoScheduler",
                String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                transportRequest, Integer.valueOf(value), Long.valueOf(config.getScheduleDelay(priority, nextRequestMs, i)), number, Integer.valueOf(i)));
        jobScheduler.schedule(builder.build());
    }

    // The main thread's value lives in a field, other threads' values in a copy-on-write map keyed by thread id.
    public final void setValue(Object obj) {
        // Main-thread writes skip the lock entirely; only other threads synchronize.
        long j = ThreadIds.currentThreadId();
        if (j == MainThreadId.value) {
            this.tertiary = obj;
            return;
        }
        synchronized (this.primary) {
            ThreadValueMap threadValueMap = (ThreadValueMap) ((AtomicReference) this.secondary).get();
            int index = threadValueMap.indexOf(j);
            // A new thread id gets a new map published through the AtomicReference, so get sees
            // either the old map or the complete new one.
            if (index < 0) {
                ((AtomicReference) this.secondary).set(threadValueMap.with(j, obj));
            } else {
                // An existing thread's slot is overwritten in place inside the current map.
                threadValueMap.values[index] = obj;
            }
        }
    }

    public final void setRenderTarget(DrawCanvas drawCanvas) {
        ((CanvasHolder) this.tertiary).params.canvas = drawCanvas;
    }

    public final void setDensity(ScreenDensity density) {
        ((CanvasHolder) this.tertiary).params.density = density;
    }

    public final void setLayoutDirection(LayoutDir layoutDir) {
        ((CanvasHolder) this.tertiary).params.layoutDirection = layoutDir;
    }

    /**
     * Stores the value in params.size, which getDurationValue reads back.
     */
    public final void setDuration(long j) {
        ((CanvasHolder) this.tertiary).params.size = j;
    }

    /**
     * Removes the callback in tertiary from the list stored under the key in primary. The list is
     * written back to the map only when it still has entries after the removal.
     */
    public final void removeListener() {
        IdentityMap identityMap = (IdentityMap) this.secondary;
        String key = (String) this.primary;
        List list = (List) identityMap.getValue(key);
        if (list != null) {
            list.remove((Function0) this.tertiary);
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        identityMap.putValue(key, list);
    }

    /**
     * Draws the shadow for the outline first and the content afterwards, so the content appears on
     * top of it.
     */
    @Override
    public final void draw(ContentScope contentScope) {
        PaintWrapper paintWrapper = (PaintWrapper) this.tertiary;
        CanvasHolder canvasHolder = contentScope.canvasHolder;
        DrawCanvas drawCanvas = canvasHolder.drawContext.getCanvas();
        // The outline is computed again on every draw from the current size, layout direction and
        // the stored density.
        ShapeOutline outline = ((ResultFactory) this.secondary).createOutline(canvasHolder.getSize(), contentScope.getLayoutDirection(), (ScreenDensity) this.primary);
        if (outline instanceof RectangleOutline) {
            TimeInfo rect = ((RectangleOutline) outline).rect;
            drawCanvas.getClass();
            drawCanvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, paintWrapper);
        } else if (outline instanceof RoundedOutline) {
            // Packed values: the high 32 bits hold x/width, the low 32 bits y/height.
            long radius = ((RoundedOutline) outline).roundRect.cornerRadius;
            // Example: a packed value of 0x4120000040A00000 gives radiusX 10.0 and radiusY 5.0;
            // the canvas size below is unpacked in the same way.
            float radiusX = Float.intBitsToFloat((int) (radius >> 32));
            float radiusY = Float.intBitsToFloat((int) (radius & 4294967295L));
            // The rounded shape always runs from the origin to the full canvas size, and only the
            // corner radius is taken from the outline.
            drawCanvas.drawRoundRect(0.0f, 0.0f, Float.intBitsToFloat((int) (canvasHolder.getSize() >> 32)),
                    Float.intBitsToFloat((int) (canvasHolder.getSize() & 4294967295L)), radiusX, radiusY, paintWrapper);
        } else if (outline instanceof PathOutline) {
            drawCanvas.drawPath(((PathOutline) outline).path, paintWrapper);
        }
        contentScope.drawContent();
    }

    /**
     * For tag 18, reads event rows from a cursor into the list in primary and returns null. For
     * any other tag, writes one event and returns its row id, or -1 when the database is already
     * at its size limit.
     */
    @Override
    public final Object apply(Object obj) {
        byte b = this.tag;
        int i = 1;
        if (b != 18) {
            EventStoreDatabase eventStoreDatabase = (EventStoreDatabase) this.secondary;
            TransportRequest transportRequest = (TransportRequest) this.primary;
            EventInternal eventInternal = (EventInternal) this.tertiary;
            EventPayload eventPayload = eventInternal.payload;
            SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
            EncodingName defaultEncoding = EventStoreDatabase.DEFAULT_ENCODING;
            Integer zero = 0;
            long pageCount = eventStoreDatabase.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
            // The database size is page_size multiplied by page_count, and it is checked before
            // anything is written.
            long databaseSize = eventStoreDatabase.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
            SizeLimits limits = eventStoreDatabase.limits;
            if (databaseSize >= limits.maxStorageBytes) {
                return -1L;
            }
            // Reuses the context row for this backend, priority and extras when one exists;
            // otherwise inserts one with next_request_ms set to 0, which scheduleUpload later
            // reads.
            Long existingContextId = EventStoreDatabase.getContextId(sQLiteDatabase, transportRequest);
            long contextId;
            if (existingContextId != null) {
                contextId = existingContextId;
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("backend_name", transportRequest.backendName);
                contentValues.put("priority", Integer.valueOf(PriorityMapping.toInt(transportRequest.priority)));
                contentValues.put("next_request_ms", zero);
                byte[] bArr = transportRequest.extras;
                if (bArr != null) {
                    contentValues.put("extras", Base64.encodeToString(bArr, 0));
                }
                contextId = sQLiteDatabase.insert("transport_contexts", null, contentValues);
            }
            int maxBlobSize = limits.maxBlobBytesPerRow;
            byte[] bArr2 = eventPayload.bytes;
            // Payloads up to maxBlobBytesPerRow are stored inline; larger ones leave an empty
            // payload with inline set to false.
            boolean z = bArr2.length <= maxBlobSize;
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put("context_id", Long.valueOf(contextId));
            contentValues2.put("transport_name", eventInternal.transportName);
            contentValues2.put("timestamp_ms", Long.valueOf(eventInternal.eventMillis));
            contentValues2.put("uptime_ms", Long.valueOf(eventInternal.uptimeMillis));
            contentValues2.put("payload_encoding", eventPayload.encoding.name);
            contentValues2.put("code", eventInternal.code);
            contentValues2.put("num_attempts", zero);
            contentValues2.put("inline", Boolean.valueOf(z));
            contentValues2.put("payload", z ? bArr2 : new byte[0]);
            long jInsert = sQLiteDatabase.insert("events", null, contentValues2);
            if (!z) {
                // Payloads too large for one row are split into numbered chunks.
                int iCeil = (int) Math.ceil((double) bArr2.length / maxBlobSize);
                for (; i <= iCeil; i++) {
                    byte[] bArrCopyOfRange = Arrays.copyOfRange(bArr2, (i - 1) * maxBlobSize, Math.min(i * maxBlobSize, bArr2.length));
                    ContentValues contentValues3 = new ContentValues();
                    contentValues3.put("event_id", Long.valueOf(jInsert));
                    contentValues3.put("sequence_num", Integer.valueOf(i));
                    contentValues3.put("bytes", bArrCopyOfRange);
                    sQLiteDatabase.insert("event_payloads", null, contentValues3);
                }
            }
            // Each metadata entry becomes its own row linked to the event id.
            Iterator iterator = Collections.unmodifiableMap(eventInternal.metadata).entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                ContentValues contentValues4 = new ContentValues();
                contentValues4.put("event_id", Long.valueOf(jInsert));
                contentValues4.put("name", (String) entry.getKey());
                contentValues4.put("value", (String) entry.getValue());
                sQLiteDatabase.insert("event_metadata", null, contentValues4);
            }
            return jInsert;
        }
        // The cursor columns are read as 0 id, 1 transport name, 2 timestamp, 3 uptime, 4
        // encoding, 5 inline payload, 6 code and 7 inline flag. Every event built gets the
        // TransportRequest from tertiary.
        EventStoreDatabase eventStoreDatabase2 = (EventStoreDatabase) this.secondary;
        ArrayList arrayList = (ArrayList) this.primary;
        TransportRequest transportRequest2 = (TransportRequest) this.tertiary;
        Cursor cursor = (Cursor) obj;
        EncodingName encodingName = EventStoreDatabase.DEFAULT_ENCODING;
        while (cursor.moveToNext()) {
            long j = cursor.getLong(0);
            boolean inline = cursor.getInt(7) != 0;
            HttpRequest httpRequest = new HttpRequest((byte) 1);
            httpRequest.metadata = new HashMap();
            String string = cursor.getString(1);
            // A null transport name is reported and ends the loop; events read before it stay in
            // the list.
            if (string == null) {
                Checks.reportNull("Null transportName");
                break;
            }
            httpRequest.transportName = string;
            httpRequest.eventMillis = cursor.getLong(2);
            httpRequest.uptimeMillis = cursor.getLong(3);
            if (inline) {
                String string2 = cursor.getString(4);
                // A null encoding falls back to the default encoding.
                EncodingName encodingName2 = string2 == null ? EventStoreDatabase.DEFAULT_ENCODING : new EncodingName(string2);
                byte[] blob = cursor.getBlob(5);
                httpRequest.payload = new EventPayload(encodingName2, blob);
            } else {
                String string3 = cursor.getString(4);
                EncodingName encodingName3 = string3 == null ? EventStoreDatabase.DEFAULT_ENCODING : new EncodingName(string3);
                // Chunks come back ordered by sequence_num. The first pass adds up their sizes and
                // the second copies them in order; for example, chunks of 1000, 1000 and 500 bytes
                // rebuild the 2500-byte payload.
                Cursor cursorQuery = eventStoreDatabase2.getDb()
                        .query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                        new String[]{String.valueOf(j)}, null, null, "sequence_num");
                byte[] bArr3;
                try {
                    EncodingName encodingName4 = EventStoreDatabase.DEFAULT_ENCODING;
                    ArrayList arrayList2 = new ArrayList();
                    int length = 0;
                    while (cursorQuery.moveToNext()) {
                        byte[] blob2 = cursorQuery.getBlob(0);
                        arrayList2.add(blob2);
                        length += blob2.length;
                    }
                    bArr3 = new byte[length];
                    int offset = 0;
                    for (int index = 0; index < arrayList2.size(); index++) {
                        byte[] chunk = (byte[]) arrayList2.get(index);
                        System.arraycopy(chunk, 0, bArr3, offset, chunk.length);
                        offset += chunk.length;
                    }
                } finally {
                    cursorQuery.close();
                }
                httpRequest.payload = new EventPayload(encodingName3, bArr3);
            }
            // The code is set only when the column is not NULL, so a NULL column leaves the
            // builder's code unset.
            if (!cursor.isNull(6)) {
                httpRequest.code = cursor.getInt(6);
            }
            EventInternal eventInternal2 = httpRequest.build();
            arrayList.add(new PersistedEvent(j, transportRequest2, eventInternal2));
        }
        return null;
    }

    /**
     * Sorts a changed node into the three queues. Kind 0 goes to secondary and tertiary, kind 1 to
     * primary and tertiary. Kinds 2 and 3 go only to tertiary when the node has an owner;
     * otherwise kind 2 goes to secondary and kind 3 to primary.
     */
    public final void dispatchByPriority(FocusModifier focusModifier, ChangeKind changeKind) {
        CanvasImpl canvasImpl = (CanvasImpl) this.secondary;
        CanvasImpl canvasImpl2 = (CanvasImpl) this.primary;
        CanvasImpl canvasImpl3 = (CanvasImpl) this.tertiary;
        int iOrdinal = changeKind.ordinal();
        if (iOrdinal == 0) {
            canvasImpl.add(focusModifier);
            canvasImpl3.add(focusModifier);
            return;
        }
        if (iOrdinal == 1) {
            canvasImpl2.add(focusModifier);
            canvasImpl3.add(focusModifier);
            return;
        }
        if (iOrdinal != 2) {
            if (iOrdinal != 3) {
                CoroutineErrors.unreachable();
                return;
            }
            if (focusModifier.owner != null) {
                canvasImpl3.add(focusModifier);
                return;
            } else {
                canvasImpl2.add(focusModifier);
                return;
            }
        }
        if (focusModifier.owner != null) {
            canvasImpl3.add(focusModifier);
        } else {
            canvasImpl.add(focusModifier);
        }
    }

    /**
     * True only when the node has an owner and is already queued in secondary or primary.
     */
    public final boolean hasMatchingTarget(FocusModifier focusModifier) {
        boolean z = focusModifier.owner == null;
        boolean z2 = (!((NodeSet) ((CanvasImpl) this.secondary).entries).contains(focusModifier) && !((NodeSet) ((CanvasImpl) this.primary).entries).contains(focusModifier)) ? false : true;
        return (z ^ true) && z2;
    }

    @Override
    public final Object execute() {
        // Logs, then stores the event in one transaction through a tag-19 apply. Its Long result
        // is dereferenced, so a null result throws. The upload for attempt 1 is scheduled only
        // after the transaction returns, without forcing, so a pending job for the same context is
        // kept.
        UploadCoordinator coordinator = (UploadCoordinator) this.secondary;
        TransportRequest transportRequest = (TransportRequest) this.primary;
        EventInternal eventInternal = (EventInternal) this.tertiary;
        EventStoreDatabase eventStore = coordinator.eventStore;
        eventStore.getClass();
        EventPriority priority = transportRequest.priority;
        String transportName = eventInternal.transportName;
        String backendName = transportRequest.backendName;
        Log.d("TransportRuntime.SQLiteEventStore",
                "Storing event with priority=" + priority + ", name=" + transportName + " for destination " + backendName);
        ((Long) eventStore.runInTransaction(new TaggedDispatcher(eventStore, transportRequest, eventInternal, (byte) 19))).getClass();
        coordinator.scheduler.scheduleUpload(transportRequest, 1, false);
        return null;
    }

    // Initializes every component class named by a bundle key whose value is the marker string.
    public final void discoverAndInitialize(Bundle bundle) {
        // With a null bundle nothing happens. Class.forName loads each named class, and only
        // classes that implement StartupComponent are kept. A missing class becomes a
        // StartupFailure.
        HashSet discovered = (HashSet) this.primary;
        // The marker is read from a string resource of the stored context.
        String marker = ((Context) this.tertiary).getString(2131623965);
        if (bundle != null) {
            try {
                HashSet initializing = new HashSet();
                for (String key : bundle.keySet()) {
                    if (marker.equals(bundle.getString(key, null))) {
                        Class<StartupComponent> componentClass = StartupComponent.class;
                        Class found = Class.forName(key);
                        if (componentClass.isAssignableFrom(found)) {
                            discovered.add(found);
                        }
                    }
                }
                // Walks every class discovered so far, including ones from earlier calls; those
                // already created are returned from the map without being created again.
                for (Class component : (HashSet<Class>) discovered) {
                    doInitialize(component, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupFailure(e);
            }
        }
    }

    // Creates a component after its dependencies; the set holds the classes being created to detect cycles.
    public final Object doInitialize(Class component, HashSet initializing) {
        // Results are cached in secondary, so each component is created at most once per instance.
        HashMap initialized = (HashMap) this.secondary;
        boolean tracing = Tracing.isEnabled();
        Object result;
        try {
            if (tracing) {
                Tracing.beginSection(component.getSimpleName());
            }
            // Example: if A depends on B and B on A, the second visit to A finds it in the set and
            // throws. B's catch wraps that in a StartupFailure, and A's catch wraps it again.
            if (initializing.contains(component)) {
                String message = "Cannot initialize " + component.getName() + ". Cycle detected.";
                throw new IllegalStateException(message);
            }
            if (!initialized.containsKey(component)) {
                initializing.add(component);
                try {
                    // Needs a public no-argument constructor; any failure here, in dependencies or
                    // in create is wrapped in StartupFailure.
                    StartupComponent startupComponent = (StartupComponent) component.getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
                    List dependencies = startupComponent.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            // Dependencies are only created and cached here, never passed to
                            // create; a component reaches them through its own means.
                            if (!initialized.containsKey(dependency)) {
                                doInitialize(dependency, initializing);
                            }
                        }
                    }
                    result = startupComponent.create((Context) this.tertiary);
                    // A component leaves the in-progress set only on success, and its result is
                    // cached after that.
                    initializing.remove(component);
                    initialized.put(component, result);
                } catch (Throwable th) {
                    throw new StartupFailure(th);
                }
            } else {
                result = initialized.get(component);
            }
        } finally {
            Trace.endSection();
        }
        return result;
    }

    @Override
    public final Object get() {
        switch (this.tag) {
            case 21:
                // Builds a tag-13 scheduler from the context, the event store from the provider
                // and the schedule, in the order scheduleUpload reads them.
                return new TaggedDispatcher((Context) ((ContextHolder) this.secondary).context, (EventStoreDatabase) ((ValueProvider) this.primary).get(), (UploadSchedule) ((ConstantHolder) this.tertiary).get(), (byte) 13);
            case 22:
                // The main thread reads the field; other threads search the current map snapshot
                // without locking, and a thread that never called setValue gets null.
                long j = ThreadIds.currentThreadId();
                if (j == MainThreadId.value) {
                    return this.tertiary;
                }
                ThreadValueMap threadValueMap = (ThreadValueMap) ((AtomicReference) this.secondary).get();
                int index = threadValueMap.indexOf(j);
                if (index >= 0) {
                    return threadValueMap.values[index];
                }
                return null;
            default:
                // Each call builds a new EventRuntime from the values the three providers return
                // at that time.
                WallClock wallClock = new WallClock();
                SyncBox syncBox = new SyncBox((byte) 29);
                UploadCoordinator coordinator = (UploadCoordinator) ((DiscoverySession) this.secondary).get();
                WorkScheduler workScheduler = (WorkScheduler) ((HttpRequest) this.primary).get();
                MergedRepositoryRoles chatRepository = (MergedRepositoryRoles) ((MergedRepositoryRoles) this.tertiary).get();
                return new EventRuntime(wallClock, syncBox, coordinator, workScheduler, chatRepository);
        }
    }

    /**
     * Returns null both when the key is absent and when it maps to a null entry.
     */
    public final ManagedItem getEntry(String str) {
        ManagedEntry managedEntry = (ManagedEntry) ((HashMap) this.secondary).get(str);
        if (managedEntry != null) {
            return managedEntry.item;
        }
        return null;
    }

    /**
     * Returns a new list holding every non-null entry, in the map's iteration order; changing it
     * leaves the map untouched.
     */
    public final ArrayList getAllEntries() {
        ArrayList arrayList = new ArrayList();
        for (ManagedEntry managedEntry : (Collection<ManagedEntry>) ((HashMap) this.secondary).values()) {
            if (managedEntry != null) {
                arrayList.add(managedEntry);
            }
        }
        return arrayList;
    }

    public final DrawCanvas getCanvas() {
        return ((CanvasHolder) this.tertiary).params.canvas;
    }

    /**
     * The cached LocaleSet is kept while LocaleList.getDefault returns the same instance, compared
     * by reference, so an equal but separate instance rebuilds it. The lock keeps the pair of
     * cache fields consistent across threads.
     */
    public final LocaleSet getLocales() {
        LocaleList locales = LocaleList.getDefault();
        synchronized ((SyncBox) this.tertiary) {
            LocaleSet localeSet = (LocaleSet) this.primary;
            if (localeSet != null && locales == ((LocaleList) this.secondary)) {
                return localeSet;
            }
            int size = locales.size();
            ArrayList arrayList = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                arrayList.add(new LocaleEntry(locales.get(i)));
            }
            LocaleSet localeSet2 = new LocaleSet(arrayList);
            this.secondary = locales;
            this.primary = localeSet2;
            return localeSet2;
        }
    }

    /**
     * An attribute that points to a resource goes through DrawableLoader with the stored context;
     * any other value falls back to the TypedArray's own getDrawable.
     */
    public final Drawable getDrawable(int i) {
        TypedArray typedArray = (TypedArray) this.secondary;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                return DrawableLoader.load((Context) this.tertiary, resourceId);
            }
        }
        return typedArray.getDrawable(i);
    }

    /**
     * Resolves a font resource for attribute i with style i2. It returns null when there is no
     * resource, the context is restricted, the value is not a res/ path, or an XML file has no
     * font-family. Results are reported to fontCallback, and failures use the code -3.
     */
    public final Typeface loadFont(int i, int i2, FontCallback fontCallback) {
        int resourceId = ((TypedArray) this.secondary).getResourceId(i, 0);
        if (resourceId == 0) {
            return null;
        }
        // A single TypedValue is created the first time and reused by later calls on this
        // instance.
        TypedValue typedValue = (TypedValue) this.primary;
        if (typedValue == null) {
            typedValue = new TypedValue();
            this.primary = typedValue;
        }
        Context context = (Context) this.tertiary;
        ThreadLocal threadLocal = FontResources.TEMP_VALUE;
        if (context.isRestricted()) {
            return null;
        }
        Resources resources = context.getResources();
        // The final true resolves references, so an attribute that points at another resource
        // yields the file path.
        resources.getValue(resourceId, typedValue, true);
        CharSequence charSequence = typedValue.string;
        if (charSequence == null) {
            throw new Resources.NotFoundException("Resource \"" + resources.getResourceName(resourceId) + "\" (" + Integer.toHexString(resourceId) + ") is not a Font: " + typedValue);
        }
        String strValueOf = String.valueOf(charSequence);
        // Only values under res/ are treated as font files; anything else is reported as a
        // failure.
        if (!strValueOf.startsWith("res/")) {
            fontCallback.onFailed(-3);
            return null;
        }
        String str = strValueOf;
        int assetCookie = typedValue.assetCookie;
        TypefaceCache typefaceCache = TypefaceLoader.cache;
        // The cache key includes the asset cookie and the style i2, so one resource loaded with
        // different styles is cached separately.
        Typeface cachedTypeface = (Typeface) typefaceCache.get(TypefaceLoader.cacheKey(resources, resourceId, strValueOf, assetCookie, i2));
        if (cachedTypeface != null) {
            // The callback is posted to the main looper even on a cache hit, so it always runs
            // after this method returns.
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(fontCallback, cachedTypeface, (byte) 2));
        } else {
            try {
                if (str.toLowerCase().endsWith(".xml")) {
                    FontFamilyEntry familyEntry = FontXmlParser.parse(resources.getXml(resourceId), resources);
                    if (familyEntry == null) {
                        Log.e("ResourcesCompat", "Failed to find font-family tag");
                        fontCallback.onFailed(-3);
                        return null;
                    }
                    // XML font families are handed off entirely, together with the callback and
                    // its reporting.
                    return TypefaceLoader.createFromFamily(context, familyEntry, resources, resourceId, str, typedValue.assetCookie, i2, fontCallback, true);
                }
                int assetCookie2 = typedValue.assetCookie;
                Typeface loadedTypeface = TypefaceLoader.impl.createFromResources(context, resources, resourceId, str);
                if (loadedTypeface != null) {
                    // Only successful loads are cached, so a failed resource is tried again on the
                    // next call.
                    typefaceCache.put(TypefaceLoader.cacheKey(resources, resourceId, str, assetCookie2, i2), loadedTypeface);
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(fontCallback, loadedTypeface, (byte) 2));
                } else {
                    fontCallback.onFailed(-3);
                }
                return loadedTypeface;
            } catch (IOException e) {
                Log.e("ResourcesCompat", "Failed to read xml resource ".concat(str), e);
            } catch (XmlPullParserException e2) {
                Log.e("ResourcesCompat", "Failed to parse xml resource ".concat(str), e2);
            }
            fontCallback.onFailed(-3);
        }
        // After an exception, cachedTypeface is null on this path, so null is returned once the
        // failure is reported.
        return cachedTypeface;
    }

    /**
     * An empty list returns the shared immutable empty list without locking. Otherwise a copy is
     * made while the list's monitor is held, so callers can iterate it while others change the
     * original.
     */
    public final List snapshot() {
        if (((ArrayList) this.primary).isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        ArrayList arrayList = (ArrayList) this.primary;
        synchronized (arrayList) {
            arrayList = new ArrayList((ArrayList) this.primary);
        }
        return arrayList;
    }

    /**
     * Clears the view's animation and ends its transition in the parent before running the cancel
     * action.
     */
    @Override
    public final void onCancel() {
        View view = (View) this.secondary;
        view.clearAnimation();
        ((ViewGroup) this.primary).endViewTransition(view);
        ((CancelAction) this.tertiary).perform();
    }

    /**
     * Throws rather than return null when keyboard actions were never set.
     */
    public final ImeActions getKeyboardActions() {
        ImeActions imeActions = (ImeActions) this.primary;
        if (imeActions != null) {
            return imeActions;
        }
        ObjectUtils.throwUninitialized("keyboardActions");
        throw null;
    }

    public final long getDurationValue() {
        return ((CanvasHolder) this.tertiary).params.size;
    }

    /**
     * Accepts only encodings listed in the secondary set and throws IllegalArgumentException
     * naming the set for any other.
     */
    public final EventTransport createEncoder(EncodingName encodingName, PayloadTransformer payloadTransformer) {
        Set set = (Set) this.secondary;
        if (set.contains(encodingName)) {
            return new EventTransport((TransportRequest) this.primary, encodingName, payloadTransformer, (EventRuntime) this.tertiary);
        }
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encodingName, set));
    }

    // The two low flag bits cache the glyph check: 1 means missing, 2 means present.
    public final boolean hasGlyphFor(CharSequence charSequence, int i, int i2, EmojiMetadata emojiMetadata) {
        // The check runs only while both low bits are clear, and bit 4 is kept when the result is
        // stored, so each metadata item is measured once.
        if ((emojiMetadata.flags & 3) == 0) {
            GlyphChecker glyphChecker = (GlyphChecker) this.tertiary;
            HashIterator hashIterator = emojiMetadata.getMetadataItem();
            int fieldOffset = hashIterator.offset(8);
            if (fieldOffset != 0) {
                ((ByteBuffer) hashIterator.buffer).getShort(fieldOffset + hashIterator.position);
            }
            glyphChecker.getClass();
            ThreadLocal threadLocal = GlyphChecker.builderCache;
            // A StringBuilder per thread is reused for each check, which is why it is cleared
            // before use.
            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }
            StringBuilder sb = (StringBuilder) threadLocal.get();
            sb.setLength(0);
            while (i < i2) {
                sb.append(charSequence.charAt(i));
                i++;
            }
            // Checks only chars i through i2 - 1, the span of the match.
            boolean zHasGlyph = glyphChecker.paint.hasGlyph(sb.toString());
            int keptFlags = emojiMetadata.flags & 4;
            emojiMetadata.flags = zHasGlyph ? keptFlags | 2 : keptFlags | 1;
        }
        // True only when the stored result is 2 (glyph present).
        return (emojiMetadata.flags & 3) == 2;
    }

    /**
     * True when any of the three queues still holds a node.
     */
    public final boolean hasPendingEvents() {
        return ((NodeSet) ((CanvasImpl) this.secondary).entries).isEmpty() ^ true ? true : ((NodeSet) ((CanvasImpl) this.tertiary).entries).isEmpty() ^ true ? true : !((NodeSet) ((CanvasImpl) this.primary).entries).isEmpty();
    }

    /**
     * Returns true when the record's current value differs from the snapshot taken at
     * construction. While it is unchanged, returns the parent's result, or false when there is no
     * parent.
     */
    public final boolean isCurrent() {
        if (((ScopeRecord) this.secondary).current == this.tertiary) {
            TaggedDispatcher parent = (TaggedDispatcher) this.primary;
            if (parent == null || !parent.isCurrent()) {
                return false;
            }
        }
        return true;
    }

    // Walks the emoji trie over the code points and hands each matched emoji to the consumer.
    public final Object segmentGraphemes(CharSequence charSequence, int i, int i2, int i3, boolean z, SegmentConsumer segmentConsumer) {
        CacheMap cacheMap = new CacheMap((EmojiNode) ((MergedRepositoryRoles) this.primary).root);
        int iCodePointAt = Character.codePointAt(charSequence, i);
        int matchCount = 0;
        boolean keepGoing = true;
        int start = i;
        while (i < i2 && matchCount < i3 && keepGoing) {
            // Each step looks up the child of the current trie node for the current code point.
            EmojiNode next = (EmojiNode) cacheMap.currentNode.children.get(iCodePointAt);
            // 1: no match, restart after the first code point; 2: keep reading; 3: emit a match.
            int action;
            // Outside a match, a known first code point opens a candidate; any other code point is
            // skipped.
            if (cacheMap.state != 2) {
                if (next != null) {
                    cacheMap.state = 2;
                    cacheMap.currentNode = next;
                    cacheMap.visitedCount = 1;
                    action = 2;
                } else {
                    cacheMap.reset();
                    action = 1;
                }
            } else if (next != null) {
                cacheMap.currentNode = next;
                cacheMap.visitedCount++;
                action = 2;
            } else if (iCodePointAt == 65038) {
                // text presentation selector
                cacheMap.reset();
                action = 1;
            } else if (iCodePointAt == 65039) {
                // emoji presentation selector
                action = 2;
            } else {
                EmojiNode current = cacheMap.currentNode;
                if (current.metadata != null) {
                    // A match of a single code point is emitted only when the matcher prefers
                    // emoji style; otherwise it is dropped.
                    if (cacheMap.visitedCount == 1) {
                        if (!cacheMap.prefersEmojiStyle()) {
                            cacheMap.reset();
                            action = 1;
                        } else {
                            cacheMap.flushNode = cacheMap.currentNode;
                            cacheMap.reset();
                            action = 3;
                        }
                    } else {
                        cacheMap.flushNode = current;
                        cacheMap.reset();
                        action = 3;
                    }
                } else {
                    cacheMap.reset();
                    action = 1;
                }
            }
            // The last code point read is stored on the matcher after every step.
            cacheMap.lastCodepoint = iCodePointAt;
            // Restarts one code point after start rather than at i, so a failed longer candidate
            // lets its second code point begin a new one. Example: after "AB" fails at B, scanning
            // resumes at B.
            if (action == 1) {
                i = Character.charCount(Character.codePointAt(charSequence, start)) + start;
                if (i < i2) {
                    iCodePointAt = Character.codePointAt(charSequence, i);
                }
                start = i;
            } else if (action == 2) {
                // Moves past the current code point, using charCount to step over both halves of a
                // surrogate pair.
                i = Character.charCount(iCodePointAt) + i;
                if (i < i2) {
                    iCodePointAt = Character.codePointAt(charSequence, i);
                }
            } else if (action == 3) {
                // i does not move here, so the code point that ended the match is read again next
                // time and can begin a new one. Only emitted matches count toward i3.
                if (z || !hasGlyphFor(charSequence, start, i, cacheMap.flushNode.metadata)) {
                    keepGoing = segmentConsumer.handleEmoji(charSequence, start, i, cacheMap.flushNode.metadata);
                    matchCount++;
                }
                start = i;
            }
        }
        // Emits a match that is still open when the range ends, under the same single-code-point,
        // limit and glyph rules. Example: a text that ends right after an emoji sequence never
        // reaches the step that emits inside the loop, so it is emitted here.
        if (cacheMap.state == 2 && cacheMap.currentNode.metadata != null && (cacheMap.visitedCount > 1 || cacheMap.prefersEmojiStyle()) && matchCount < i3 && keepGoing && (z || !hasGlyphFor(charSequence, start, i, cacheMap.currentNode.metadata))) {
            segmentConsumer.handleEmoji(charSequence, start, i, cacheMap.currentNode.metadata);
        }
        // The consumer's result is returned, not the number of matches.
        return segmentConsumer.getResult();
    }
}
