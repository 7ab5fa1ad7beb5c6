package unnamed;

// Hands on to the throw of kotlin.collections' random() on an empty list (NoSuchElementException).
public final class ErrorHelpers {
    private ErrorHelpers() {
    }

    public static void fail(String message) {
        throw new java.util.NoSuchElementException(message);
    }
}
