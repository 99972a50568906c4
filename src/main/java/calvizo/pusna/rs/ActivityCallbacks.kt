/*
 * Hooks activity creation to get a PusnaRsManager for the new activity and start it when autoStart
 * is set; every other lifecycle callback does nothing.
 */
package calvizo.pusna.rs

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class ActivityCallbacks : Application.ActivityLifecycleCallbacks {

    /* -----------------------------------------------------------
     * {@link Application.ActivityLifecycleCallbacks}
    ----------------------------------------------------------- */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // Runs on every activity creation, not just the first, so create and start are called
        // again for each new activity.
        PusnaRsManager.create(
            context = activity
        ).apply {
            if (PusnaRsManager.autoStart) {
                start()
            }
        }
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

}  /* End IMPL */
