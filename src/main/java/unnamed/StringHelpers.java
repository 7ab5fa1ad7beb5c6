package unnamed;

public abstract class StringHelpers extends BaseStringHelpers {

    /**
     * Returns {@code true} if this string ends with the specified suffix.
     */
    public static boolean endsWithOptionalCase(String string, String suffix, boolean ignoreCase) {
        if (!ignoreCase) {
            return string.endsWith(suffix);
        }
        // If suffix is longer than string, the start offset is negative and regionMatches returns
        // false instead of throwing.
        return string.regionMatches(true, string.length() - suffix.length(), suffix, 0, suffix.length());
    }

    /**
     * Compares two nullable strings for equality, ignoring the case of the characters.
     * {@code null} is only equal to itself.
     */
    public static boolean equalsIgnoreCaseNullable(String string, String other) {
        if (string == null) {
            return other == null;
        }
        return string.equalsIgnoreCase(other);
    }

    /**
     * Compares string from startIndex with other from thisOffset, for length chars. Note that
     * thisOffset indexes other, not string.
     */
    public static final boolean regionMatchesAt(int startIndex, int thisOffset, int length, String string,
            String other, boolean ignoreCase) {
        if (!ignoreCase) {
            return string.regionMatches(startIndex, other, thisOffset, length);
        }
        return string.regionMatches(ignoreCase, startIndex, other, thisOffset, length);
    }

    /**
     * Returns a string containing this string repeated {@code n} times.
     */
    public static String repeat(int n, String string) {
        if (n < 0) {
            String message = "Count 'n' must be non-negative, but was " + n + ".";
            throw new IllegalArgumentException(message.toString());
        }
        // n == 0 and an empty string both fall through to the empty result. n == 1 returns the
        // string itself.
        if (n != 0) {
            if (n == 1) {
                return string.toString();
            }
            int length = string.length();
            if (length != 0) {
                if (length != 1) {
                    // The capacity is the exact final length. If length * n overflows int it turns
                    // negative and the constructor throws.
                    StringBuilder sb = new StringBuilder(string.length() * n);
                    for (int i = 1; i <= n; i++) {
                        sb.append((CharSequence) string);
                    }
                    return sb.toString();
                }
                // For a single char, an array is filled directly instead of appending n times.
                char ch = string.charAt(0);
                char[] array = new char[n];
                for (int i = 0; i < n; i++) {
                    array[i] = ch;
                }
                return new String(array);
            }
        }
        return "";
    }

    /**
     * Replaces all occurrences of the given oldValue substring with the specified newValue string in this string.
     */
    public static String replaceAllOccurrences(String string, String oldValue, String newValue) {
        int occurrenceIndex = RandomStrings.indexOf(string, oldValue, 0, false);
        if (occurrenceIndex < 0) {
            return string;
        }
        int oldValueLength = oldValue.length();
        // The step is at least 1 so that an empty oldValue still advances and the loop ends.
        int searchStep = 1;
        if (oldValueLength >= 1) {
            searchStep = oldValueLength;
        }
        // This is a capacity hint for one replacement: "abc" with "b" replaced by "xyz" gives 3 +
        // 2 = 5. A negative sum means the int addition overflowed.
        int remainingLength = string.length() - oldValueLength;
        int newLengthHint = newValue.length() + remainingLength;
        if (newLengthHint < 0) {
            throw new OutOfMemoryError();
        }
        StringBuilder sb = new StringBuilder(newLengthHint);
        int i = 0;
        while (true) {
            // Copies the text before each match, then newValue. Example: "a-b-c" with "-" replaced
            // by "+" finds matches at 1 and 3, appends "a+" and "b+", then the tail "c".
            sb = sb.append(string, i, occurrenceIndex).append(newValue);
            i = occurrenceIndex + oldValueLength;
            // Once the index reaches the end of the string no further search is made and only the
            // tail is appended.
            if (occurrenceIndex < string.length()) {
                occurrenceIndex = RandomStrings.indexOf(string, oldValue, occurrenceIndex + searchStep, false);
                if (occurrenceIndex > 0) {
                    continue;
                }
            }
            return sb.append(string, i, string.length()).toString();
        }
    }

    /**
     * Checks if this string starts with the specified prefix, beginning at startIndex.
     */
    public static boolean startsWithAt(String string, String prefix, int startIndex, boolean ignoreCase) {
        if (!ignoreCase) {
            return string.startsWith(prefix, startIndex);
        }
        return regionMatchesAt(startIndex, 0, prefix.length(), string, prefix, ignoreCase);
    }

    /**
     * Returns {@code true} if this string starts with the specified prefix.
     */
    public static boolean startsWithOptionalCase(String string, String prefix, boolean ignoreCase) {
        if (!ignoreCase) {
            return string.startsWith(prefix);
        }
        return regionMatchesAt(0, 0, prefix.length(), string, prefix, ignoreCase);
    }

    /**
     * Parses the string as a signed decimal Integer and returns the result
     * or {@code null} if the string is not a valid representation of a number.
     */
    public static Integer toIntOrNull(String string) {
        RadixChecks.checkRadix(10);
        int length = string.length();
        if (length != 0) {
            // Digits are accumulated as a negative number so that Integer.MIN_VALUE, whose
            // magnitude exceeds MAX_VALUE, still fits. The sign is flipped at the end.
            int result = 0;
            char firstChar = string.charAt(0);
            // A first char below '0' is accepted only as '+' or '-'. A lone sign returns null.
            int compared = Comparisons.compare(firstChar, 48);
            int limit = -Integer.MAX_VALUE;
            int start;
            boolean isNegative;
            if (compared < 0) { // Possible sign "+" or "-"
                start = 1;
                if (length == 1) {
                    return null;
                }
                if (firstChar != '+') {
                    if (firstChar != '-') {
                        return null;
                    }
                    limit = Integer.MIN_VALUE;
                    isNegative = true;
                } else {
                    isNegative = false;
                }
            } else {
                isNegative = false;
                start = 0;
            }
            // Starts at the bound for the largest radix and is narrowed on demand
            int limitBeforeMul = -59652323;
            for (; start < length; start++) {
                // Character.digit also accepts non-ASCII decimal digits.
                int digit = Character.digit((int) string.charAt(start), 10);
                if (digit < 0) {
                    return null;
                }
                // The first time result passes the wide bound, it is compared against limit / 10
                // (-214748364 for a positive number). Passing that bound too means overflow.
                if (result < limitBeforeMul) {
                    if (limitBeforeMul != -59652323) {
                        return null;
                    }
                    limitBeforeMul = limit / 10;
                    if (result < limitBeforeMul) {
                        return null;
                    }
                }
                int multiplied = result * 10;
                // Keeps result * 10 - digit at or above limit. Example: "2147483648" reaches
                // -214748364, times 10 gives -2147483640, and limit + 8 is -2147483639, so it
                // returns null.
                if (multiplied < limit + digit) {
                    return null;
                }
                result = multiplied - digit;
            }
            if (isNegative) {
                return result;
            }
            return -result;
        }
        // An empty string yields null.
        return null;
    }

    /**
     * Parses the string as a signed decimal Long and returns the result
     * or {@code null} if the string is not a valid representation of a number.
     */
    public static Long toLongOrNull(String string) {
        RadixChecks.checkRadix(10);
        int length = string.length();
        if (length != 0) {
            int start = 0;
            char firstChar = string.charAt(0);
            // Same scheme as toIntOrNull with long bounds. A leading '-' lowers the limit to
            // Long.MIN_VALUE, and every other sign case starts digits at index 1.
            int compared = Comparisons.compare(firstChar, 48);
            long limit = -Long.MAX_VALUE;
            boolean isNegative;
            if (compared < 0) { // Possible sign "+" or "-"
                isNegative = true;
                if (length == 1) {
                    return null;
                }
                if (firstChar != '+') {
                    if (firstChar != '-') {
                        return null;
                    }
                    limit = Long.MIN_VALUE;
                    start = 1;
                } else {
                    isNegative = false;
                    start = 1;
                }
            } else {
                isNegative = false;
            }
            long result = 0L;
            // Starts at the bound for the largest radix and is narrowed on demand
            long limitBeforeMul = -256204778801521550L;
            for (; start < length; start++) {
                int digit = Character.digit((int) string.charAt(start), 10);
                if (digit < 0) {
                    return null;
                }
                if (result < limitBeforeMul) {
                    if (limitBeforeMul != -256204778801521550L) {
                        return null;
                    }
                    limitBeforeMul = limit / 10L;
                    if (result < limitBeforeMul) {
                        return null;
                    }
                }
                long multiplied = result * 10L;
                long digitValue = digit;
                if (multiplied < limit + digitValue) {
                    return null;
                }
                result = multiplied - digitValue;
            }
            if (isNegative) {
                return result;
            }
            return -result;
        }
        return null;
    }
}
