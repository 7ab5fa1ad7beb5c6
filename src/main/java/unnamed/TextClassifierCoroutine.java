/*
 * A two-argument coroutine body whose byte kind selects one of two jobs. For kind 0 it launches a
 * MessengerTask in the activity's repository scope and returns Unit. For any other kind it creates
 * a text classification session for the TextClassifierState, stores it on the state and returns
 * it. invoke always runs a fresh copy made by create, so each call starts from a clean instance
 * sharing only kind and target.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.view.textclassifier.TextClassificationContext;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;

import com.example.tv.messenger.ui.MessengerActivity;

public final class TextClassifierCoroutine extends CoroutineBase implements Function2 {
   public final byte kind;
   public final Object target;

   public TextClassifierCoroutine(Object target, Continuation continuation, byte kind) {
      super(2, continuation);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      Unit unit = Unit.INSTANCE;
      CoroutineReceiver receiver = (CoroutineReceiver)scope;
      Continuation completion = (Continuation)continuation;
      // Kind 0 discards the body's result and returns Unit, while every other kind returns
      // whatever invokeSuspend produced.
      switch(this.kind) {
         case 0:
            ((TextClassifierCoroutine)this.create(completion, receiver)).invokeSuspend(unit);
            return unit;
         default:
            return ((TextClassifierCoroutine)this.create(completion, receiver)).invokeSuspend(unit);
      }
   }

   @Override
   public final Continuation create(Continuation continuation, Object value) {
      byte kind = this.kind;
      Object target = this.target;
      switch(kind) {
         case 0:
            return new TextClassifierCoroutine((MessengerActivity)target, continuation, (byte)0);
         default:
            return new TextClassifierCoroutine((TextClassifierState)target, continuation, (byte)1);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      byte kind = this.kind;
      TextClassifier classifier = null;
      Object target = this.target;
      switch(kind) {
         case 0:
            InstrumentationBatchDto.throwOnFailure(result);
            MessengerRepository repo = ((MessengerActivity)target).repo;
            // A missing repo is reported through throwUninitialized, and the throw that follows
            // makes sure execution cannot fall through with a null repo.
            if (repo == null) {
               ObjectUtils.throwUninitialized("repo");
               throw null;
            }

            // The task runs in repo.scope, and this coroutine returns Unit right after the launch
            // call.
            Host.launch(repo.scope, null, new MessengerTask(repo, null, (byte)12), 3);
            return Unit.INSTANCE;
         default:
            InstrumentationBatchDto.throwOnFailure(result);
            TextClassifierState state = (TextClassifierState)target;
            Context context = state.context;
            WidgetType widgetType = state.widgetType;
            TextClassificationManager manager = context.getSystemService(TextClassificationManager.class);
            int ordinal = widgetType.ordinal();
            String widget;
            // Ordinal 0 maps to "edittext" and ordinal 1 to "textview", and these strings become
            // the widget type of the classification context.
            if (ordinal != 0) {
               if (ordinal != 1) {
                  // Any other ordinal goes to Trace.unreachable and returns null, since classifier
                  // is still unset.
                  Trace.unreachable();
                  return classifier;
               }

               widget = "textview";
            } else {
               widget = "edittext";
            }

            // A new session is created on each run and replaces any classifier stored on the state
            // earlier.
            classifier = manager.createTextClassificationSession((new TextClassificationContext.Builder(context.getPackageName(), widget)).build());
            state.classifier = classifier;
            return classifier;
      }
   }
}
