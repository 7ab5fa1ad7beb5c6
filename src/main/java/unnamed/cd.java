package unnamed;

// The throw helper Kotlin's check/error compile to (Checks.illegalState) under R8's name.
public final class cd {
    private cd() {
    }

    public static void q(String message) {
        Checks.illegalState(message);
    }
}
