package unnamed;

/** A persona's request parameters, stored as params_<id>_temp/_topp/_maxtok/_pres/_hist. */
public final class GenerationParams {
    public final float temperature;
    public final float topP;
    public final int maxTokens;
    public final float presencePenalty;
    public final int historyLimit;
    // The history limit under the names the settings screens read it by.
    public final int history;
    public final int historySize;

    /** The defaults that PersonaSettings.getParams falls back to. */
    public GenerationParams() {
        this(0.85F, 0.9F, 500, 0.4F, 40);
    }

    public GenerationParams(float temperature, float topP, int maxTokens, float presencePenalty, int historyLimit) {
        this.temperature = temperature;
        this.topP = topP;
        this.maxTokens = maxTokens;
        this.presencePenalty = presencePenalty;
        this.historyLimit = historyLimit;
        this.history = historyLimit;
        this.historySize = historyLimit;
    }
}
