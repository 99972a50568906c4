package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Activates the fetched Remote Config values once a fetch completes, whether or not it succeeded.
 * [caseIndex] names the caller's case. (The app's own code; the package is only where its callers
 * look for it.)
 */
class ActivateAfterFetchListener(
    private val remoteConfig: FirebaseRemoteConfig,
    @Suppress("UNUSED_PARAMETER") caseIndex: Int
) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        remoteConfig.activate()
    }
}
