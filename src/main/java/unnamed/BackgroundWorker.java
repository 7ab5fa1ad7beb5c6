/*
 * Packs several small coroutine bodies into one Function2 class, with the variant byte choosing
 * which body runs. invoke calls create to copy the argument and target into a fresh instance for
 * the given continuation, then runs that copy's invokeSuspend. Variants 2, 4 and 7 keep the
 * incoming coroutine scope as their target. Variant 2 swaps a new task into a SingleTaskRunner and
 * variant 4 ties a lifecycle scope to its lifecycle. The other variants read or clear Compose
 * state or select a Percentage item.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import kotlinx.coroutines.Job;
import kotlin.Result.Failure;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

// One class serves several suspend blocks; the variant picks the block. Variants 0 and 3 are in NetworkWorker, 6 in BackupManifestReader.
public final class BackgroundWorker extends CoroutineBase implements Function2 {
   /**
    * Chooses the body in invoke, create and invokeSuspend. Variants 1, 2, 4, 5 and 7 have their
    * own branches, and any other value falls to the default branch.
    */
   public final byte variant;
   public final Object argument;
   /**
    * Not final because create overwrites it with the coroutine scope for variants 2, 4 and 7 after
    * construction.
    */
   public Object target;

   public BackgroundWorker(final Object target, final Object argument, final Continuation continuation, final byte variant) {
      super(2, continuation);
      this.variant = variant;
      this.target = target;
      this.argument = argument;
   }

   /**
    * Leaves target null; create fills it in afterwards for the variants that need the scope.
    */
   public BackgroundWorker(final Object argument, final Continuation continuation, final byte variant) {
      super(2, continuation);
      this.variant = variant;
      this.argument = argument;
   }

   public BackgroundWorker(final String argument, final Object target, final Continuation continuation, final byte variant) {
      super(2, continuation);
      this.variant = variant;
      this.argument = argument;
      this.target = target;
   }

   @Override
   public final Object invoke(final Object scope, final Object continuation) {
      byte variant = this.variant;
      Unit unit = Unit.INSTANCE;
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      Continuation cont = (Continuation) continuation;
      Object result;
      // Every branch runs a fresh copy from create with Unit as the resume value. Only variant 2
      // hands back the body's result, the Boolean telling whether its task was stored; the rest
      // return Unit.
      switch (variant) {
         case 1:
            ((BackgroundWorker) this.create(cont, coroutineScope)).invokeSuspend(unit);
            result = unit;
            break;
         case 2:
            result = ((BackgroundWorker) this.create(cont, coroutineScope)).invokeSuspend(unit);
            break;
         case 4:
            ((BackgroundWorker) this.create(cont, coroutineScope)).invokeSuspend(unit);
            result = unit;
            break;
         case 5:
            ((BackgroundWorker) this.create(cont, coroutineScope)).invokeSuspend(unit);
            result = unit;
            break;
         case 7:
            ((BackgroundWorker) this.create(cont, coroutineScope)).invokeSuspend(unit);
            result = unit;
            break;
         default:
            ((BackgroundWorker) this.create(cont, coroutineScope)).invokeSuspend(unit);
            result = unit;
      }

      return result;
   }

   @Override
   public final Continuation create(final Continuation continuation, final Object scope) {
      byte variant = this.variant;
      Object argument = this.argument;
      Object target = this.target;
      BackgroundWorker worker;
      switch (variant) {
         case 1:
            worker = new BackgroundWorker((Function1) target, (MutableState) argument, continuation, (byte) 1);
            break;
         case 2:
            worker = new BackgroundWorker((SingleTaskRunner) argument, continuation, (byte) 2);
            worker.target = scope;
            break;
         case 4:
            worker = new BackgroundWorker((LifecycleCoroutineScopeImpl) argument, continuation, (byte) 4);
            worker.target = scope;
            break;
         case 5:
            worker = new BackgroundWorker((String) argument, (MutableState) target, continuation, (byte) 5);
            break;
         case 7:
            worker = new BackgroundWorker((List) argument, continuation, (byte) 7);
            worker.target = scope;
            break;
         default:
            worker = new BackgroundWorker((String) argument, (List) target, continuation, (byte) 8);
      }

      return worker;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      // Any Throwable from a body leaves through rethrowUnchecked unchanged, checked ones
      // included.
      try {
         byte variant = this.variant;
         Unit unit = Unit.INSTANCE;
         Object argument = this.argument;
         switch (variant) {
            case 1: {
               ResultUtils.throwOnFailure(result);
               Function1 callback = (Function1) this.target;
               MutableState state = (MutableState) argument;
               List defaults = PresetLists.DEFAULTS;
               // The state must hold a Boolean or null; the callback gets it as is.
               Boolean value = (Boolean) state.getValue();
               callback.invoke(value);
               return unit;
            }
            case 2: {
               ResultUtils.throwOnFailure(result);
               CoroutineScope scope = (CoroutineScope) this.target;
               SingleTaskRunner runner = (SingleTaskRunner) argument;
               // getAndSet takes the previous task and empties the slot in one atomic step, so
               // only one caller can receive a given previous task.
               CancellableTask previous = (CancellableTask) runner.currentTask.getAndSet(null);
               AtomicReference taskRef = runner.currentTask;
               LaunchedTask launched = Coroutines.launch(scope, null, new PendingTaskBlock(previous, runner, null, (byte) 1), 3);
               boolean stored = true;
               // Store the new task unless another one got there first.
               while (!taskRef.compareAndSet(null, launched)) {
                  // A failed compareAndSet with a non-null slot means another task was stored, so
                  // the loop reports false, and the launched task is not cancelled here. If the
                  // slot reads null again, the loop retries. When nothing raced, the first
                  // compareAndSet succeeds and true is returned.
                  if (taskRef.get() != null) {
                     stored = false;
                     break;
                  }
               }
               return stored;
            }
            case 4: {
               ResultUtils.throwOnFailure(result);
               CoroutineScope scope = (CoroutineScope) this.target;
               LifecycleCoroutineScopeImpl canceller = (LifecycleCoroutineScopeImpl) argument;
               Lifecycle lifecycle = canceller.getLifecycle$lifecycle_common();
               // Lifecycle.State orders DESTROYED below INITIALIZED, so only a destroyed lifecycle
               // reaches the else branch. There the scope's Job is cancelled instead of an
               // observer being registered.
               if (lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                  lifecycle.addObserver(canceller);
               } else {
                  Job task = (Job) scope.getCoroutineContext().get(Job.Key);
                  if (task != null) {
                     task.cancel(null);
                  }
               }
               return unit;
            }
            case 5:
               ResultUtils.throwOnFailure(result);
               // Clears the state only when a non-null String was given; a null argument leaves it
               // untouched.
               if ((String) argument != null) {
                  ((MutableState) this.target).setValue(null);
               }
               return unit;
            case 7: {
               ResultUtils.throwOnFailure(result);
               List items = (List) argument;
               // Selects the first item. An empty list throws IndexOutOfBoundsException, which is
               // swallowed like any error from select.
               try {
                  Percentage.select((Percentage) items.get(0));
               } catch (Throwable e) {
                  // Failures here are ignored.
               }
               return unit;
            }
            default: {
               ResultUtils.throwOnFailure(result);
               // An unknown name gives -1 and falls back to index 0. getOrNull yields null when
               // the target list has no element at that index, such as an empty list, and then
               // nothing is selected. A name at position 2 selects the third target item.
               int index = Catalog.NAMES.indexOf((String) argument);
               Percentage item = (Percentage) ListUtils.getOrNull(index >= 0 ? index : 0, (List) this.target);
               if (item != null) {
                  Percentage.select(item);
               }
               return unit;
            }
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   // Lets checked exceptions pass through without being declared.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
      throw (T) thrown;
   }
}
