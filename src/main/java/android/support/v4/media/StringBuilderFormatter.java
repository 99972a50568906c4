package android.support.v4.media;

/**
 * String building that the app's code shares. (The app's own code; the package is only where its
 * callers look for it.) A null part reads "null", as with string concatenation.
 */
public final class StringBuilderFormatter {

    private StringBuilderFormatter() {
    }

    /** The parts one after another. */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** prefix followed by number; for example (42, "1000") gives "100042". */
    public static String appendNumber(int number, String prefix) {
        return prefix + number;
    }

    /** prefix followed by number. */
    public static String appendNumber(long number, String prefix) {
        return prefix + number;
    }

    /** What builder holds, followed by a and b. */
    public static String appendAndBuild(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
