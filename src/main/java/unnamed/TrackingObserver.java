package unnamed;

// The ReadObserver that SpeechFallbackCoroutine's snapshot flow creates (one subscription).
public final class TrackingObserver extends ReadObserver {
}
