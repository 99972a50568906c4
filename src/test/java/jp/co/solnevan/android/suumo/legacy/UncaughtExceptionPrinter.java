package jp.co.solnevan.android.suumo.legacy;

import org.junit.runner.notification.RunListener;

/**
 * Surefire's listener in each test JVM: it gives the JVM a default handler for exceptions that end a
 * thread, which prints the thread and the stack. Crashlytics' handler, which the app's Firebase start
 * puts in front, hands an exception on to the default handler when there is one, and calls
 * System.exit(1) when there is none: a worker thread's exception then ended the whole test JVM with
 * nothing printed ("The forked VM terminated without properly saying goodbye").
 */
public class UncaughtExceptionPrinter extends RunListener {

    public UncaughtExceptionPrinter() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("Uncaught in " + thread + ":");
            e.printStackTrace();
        });
    }
}
