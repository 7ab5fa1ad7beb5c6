package unnamed;

/** Where a streamed reply's finished sentences go to be spoken (TextToSpeechManager). */
public interface SentenceSink {
    void push(String sentence);

    /** Stops what is being spoken and drops what waits. */
    void interrupt();
}
