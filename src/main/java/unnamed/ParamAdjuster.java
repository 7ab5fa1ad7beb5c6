/*
 * Applies one step of a − or + button to copies of the generation parameters and passes a new
 * GenerationParams to onChange. The original object is left unchanged.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A − or + button of the request parameters: kinds 0/1 temperature, 2/3 top_p, 4/5 max_tokens,
 * 6/7 presence_penalty, 8/9 history. It hands the changed parameters, kept within the ranges
 * PersonaSettings.getParams reads, to onChange.
 */
public final class ParamAdjuster implements dd0 {
    private final GenerationParams params;
    private final Function1 onChange;
    private final byte kind;

    public ParamAdjuster(GenerationParams params, Function1 onChange, byte kind) {
        this.params = params;
        this.onChange = onChange;
        this.kind = kind;
    }

    /**
     * Clamps before rounding, so 0.98 + 0.05 becomes 1.0, not 1.03. The clamped value then goes
     * through PersonaSettings.roundToHundredths.
     */
    private static float step(float value, float by, float min, float max) {
        return PersonaSettings.roundToHundredths(Math.max(min, Math.min(max, value + by)));
    }

    @Override
    public Object invoke() {
        GenerationParams p = params;
        // Even kinds subtract and odd kinds add, and kind / 2 then picks the parameter. For
        // example, kind 5 adds one step to max_tokens.
        float sign = kind % 2 == 0 ? -1.0F : 1.0F;
        float temperature = p.temperature;
        float topP = p.topP;
        int maxTokens = p.maxTokens;
        float presence = p.presencePenalty;
        int history = p.historyLimit;
        switch (kind / 2) {
            case 0: temperature = step(temperature, 0.05F * sign, 0.0F, 1.0F); break;
            case 1: topP = step(topP, 0.05F * sign, 0.1F, 1.0F); break;
            // max_tokens moves in steps of 100 within 100 to 4000, so 3950 plus one step is capped
            // at 4000.
            case 2: maxTokens = Math.max(100, Math.min(4000, maxTokens + 100 * (int) sign)); break;
            case 3: presence = step(presence, 0.05F * sign, 0.0F, 1.0F); break;
            // History moves in steps of 2 within 2 to 40, so 40 plus one step stays 40 and 3 minus
            // one step becomes 2.
            default: history = Math.max(2, Math.min(40, history + 2 * (int) sign)); break;
        }
        // Every field except the one changed is copied into the new object as it was.
        onChange.invoke(new GenerationParams(temperature, topP, maxTokens, presence, history));
        return Unit.INSTANCE;
    }
}
