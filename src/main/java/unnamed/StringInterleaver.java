/*
 * Interleaves two strings one character at a time, starting with first. For example, "abc" and
 * "de" give "adbec", and "ab" with "xy" gives "axby".
 */
package unnamed;

public abstract class StringInterleaver {
    public static String interleave(String first, String second) {
        int diff = first.length() - second.length();
        // first must be the same length as second or exactly one longer. Otherwise illegalState is
        // called and null is returned.
        if (diff >= 0 && diff <= 1) {
            StringBuilder sb = new StringBuilder(first.length() + second.length());

            for(int i = 0; i < first.length(); ++i) {
                sb.append(first.charAt(i));
                if (second.length() > i) {
                    sb.append(second.charAt(i));
                }
            }

            String result = sb.toString();
            return result;
        } else {
            CoroutineErrors.illegalState("Invalid input received");
            return null;
        }
    }
}
