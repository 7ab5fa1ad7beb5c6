package unnamed;

// String concatenation of a Kotlin string template.
public final class Messages {
    private Messages() {
    }

    public static String formatPair(Object first, Object second, String prefix, String separator) {
        return prefix + first + separator + second;
    }
}
