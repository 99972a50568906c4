/*
 * Completion callback that sets a SplashActivity's adIdFetched flag and then lets the splash
 * continue.
 */
package jp.co.solnevan.android.suumo.legacy.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SplashCompleteListener implements OnCompleteListener {

    public final SplashActivity splashActivity;

    public SplashCompleteListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onComplete(Task task) {
        SplashActivity activity = splashActivity;
        // The task is never inspected, so success and failure both proceed. The flag is set first
        // so proceedAfterSplash sees it.
        activity.adIdFetched = true;
        activity.proceedAfterSplash();
    }
}
