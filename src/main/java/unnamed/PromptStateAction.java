/*
 * Each invocation clears or resets one stored setting for the key std and mirrors the result into
 * promptByPersona, a Compose snapshot map whose writes notify its readers. The byte actionKind
 * picks the action. The two constructors differ only in argument order, and any byte other than 0,
 * 1 and 2 takes the default branch.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

/** Resets one stored per-persona setting; {@link #actionKind} picks which. */
public final class PromptStateAction implements Action2 {
    public final SnapshotStateMap promptByPersona;
    public final String std;
    public final Context context;
    public final byte actionKind;

    public PromptStateAction(SnapshotStateMap promptByPersona, String std, Context context, byte actionKind) {
        this.actionKind = actionKind;
        this.promptByPersona = promptByPersona;
        this.std = std;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (actionKind) {
            case 0: {
                // Kind 0 writes the empty string to the map first, then persists an empty name for
                // std.
                promptByPersona.put(std, "");
                PersonaSettings.setPersonaName(context, std, "");
                return Unit.INSTANCE;
            }
            case 1: {
                // Kind 1 clears the stored avatar before putting the empty string for std.
                PersonaSettings.clearCustomAvatar(context, std);
                promptByPersona.put(std, "");
                return Unit.INSTANCE;
            }
            case 2: {
                // Kind 2 removes the key built by prefixing std, so std "a" gives prompt_a. Mode 0
                // is MODE_PRIVATE and apply writes in the background, and the map then holds null
                // for std.
                context.getSharedPreferences("alisa_settings", 0).edit().remove("prompt_".concat(std)).apply();
                promptByPersona.put(std, null);
                return Unit.INSTANCE;
            }
            default: {
                // Any other kind, such as 3 or -1, puts a freshly built GenerationParams into the
                // map and saves that same instance.
                GenerationParams modelParams = new GenerationParams();
                promptByPersona.put(std, modelParams);
                PersonaSettings.saveParams(context, std, modelParams);
                return Unit.INSTANCE;
            }
        }
    }

    public PromptStateAction(Context context, String std, SnapshotStateMap promptByPersona, byte actionKind) {
        this.actionKind = actionKind;
        this.context = context;
        this.std = std;
        this.promptByPersona = promptByPersona;
    }
}
