package unnamed;

import android.content.Context;

/** Resets one stored per-persona setting; {@link #actionKind} picks which. */
public final class PromptStateAction implements Action2 {
    public final PreferenceMap promptByPersona;
    public final String std;
    public final Context context;
    public final byte actionKind;

    public PromptStateAction(PreferenceMap promptByPersona, String std, Context context, byte actionKind) {
        this.actionKind = actionKind;
        this.promptByPersona = promptByPersona;
        this.std = std;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // actionKind selects the setting to reset for persona std. Any value other than 0, 1 or 2
        // resets the model parameters.
        switch (actionKind) {
            case 0: {
                // This clears the in-memory prompt and the saved persona name to empty strings.
                promptByPersona.put(std, "");
                PersonaCatalog.savePersonaName(context, std, "");
                return Unit.a;
            }
            case 1: {
                PersonaCatalog.deleteCustomAvatars(context, std);
                promptByPersona.put(std, "");
                return Unit.a;
            }
            case 2: {
                // Mode 0 is private mode. The stored key is "prompt_" followed by std, and the
                // in-memory entry becomes null rather than empty.
                context.getSharedPreferences("alisa_settings", 0).edit().remove("prompt_".concat(std)).apply();
                promptByPersona.put(std, null);
                return Unit.a;
            }
            default: {
                Holder modelParams = new Holder();
                // A new Holder is put in memory and saved, replacing the previous parameters.
                promptByPersona.put(std, modelParams);
                PersonaCatalog.saveModelParams(context, std, modelParams);
                return Unit.a;
            }
        }
    }

    /**
     * This takes the same fields as the first constructor in a different parameter order.
     */
    public PromptStateAction(Context context, String std, PreferenceMap promptByPersona, byte actionKind) {
        this.actionKind = actionKind;
        this.context = context;
        this.std = std;
        this.promptByPersona = promptByPersona;
    }
}
