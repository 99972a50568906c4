package calvizo.core.security;

/**
 * Reading {@link #status} loads this class before keys are made. The SecureRandom faults that such
 * fixes address are those of Android 4.1 to 4.3; on the platforms this app runs on there is nothing
 * to apply, so the status stays 0.
 */
public final class PRNGFixes {

    public static int status;

    private PRNGFixes() {
    }
}
