/*
 * Runs the name dialog's save action. It reads the current name state, converts it to a string,
 * trims the surrounding whitespace, passes the result to onSave, and then closes the dialog with
 * onDismiss.
 */
package unnamed;

import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** «Сохранить» of the name dialog: hands on the trimmed name, then closes the dialog. */
public final class DialogAction implements dd0 {
    private final Function1 onSave;
    private final Function0 onDismiss;
    private final State nameState;

    /**
     * kind is not stored.
     */
    public DialogAction(Function1 onSave, Function0 onDismiss, State nameState, byte kind) {
        this.onSave = onSave;
        this.onDismiss = onDismiss;
        this.nameState = nameState;
    }

    @Override
    public Object invoke() {
        onSave.invoke(String.valueOf(nameState.getValue()).trim());
        // onDismiss runs only after onSave returns. If onSave throws, the dialog is not closed
        // here.
        onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
