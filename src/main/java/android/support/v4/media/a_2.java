package android.support.v4.media;

/**
 * Short names for the string building of {@link StringBuilderFormatter}, as many bindings, views
 * and request DTOs call it. (The app's own code; the package is only where its callers look for it.)
 */
public final class a_2 {

    private a_2() {
    }

    /** a followed by b. */
    public static String C(String a, String b) {
        return StringBuilderFormatter.concat(a, b);
    }

    /** a followed by b. */
    public static String l(String a, String b) {
        return StringBuilderFormatter.concat(a, b);
    }

    /** a, b and c one after another. */
    public static String m(String a, String b, String c) {
        return StringBuilderFormatter.concat(a, b, c);
    }

    /** prefix followed by number. */
    public static String e(int number, String prefix) {
        return StringBuilderFormatter.appendNumber(number, prefix);
    }

    /** prefix followed by number. */
    public static String g(long number, String prefix) {
        return prefix + number;
    }

    /** What builder holds, followed by a and b. */
    public static String s(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
