/*
 * Delivers the sync-finished local broadcast to a caller-supplied callback, passing the Intent so
 * the caller can read it. startObserving stores the callback and registers the receiver only once
 * until stopped. Later calls replace the callback. stopObserve can first send a sync-cancel
 * broadcast, then clears the callback and unregisters the receiver.
 */
package jp.co.solnevan.android.suumo.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class MylistSyncObserver(context: Context) {

    private var isRegistered: Boolean = false
    /**
     * Takes the received Intent, and defaults to a no-op so broadcasts handled without a callback
     * are ignored.
     */
    private var onUpdateMylist: (Intent) -> Unit = {}

    private val mylistSyncFinishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onUpdateMylist.invoke(intent)
        }
    }

    private val broadcastManager = LocalBroadcastManager.getInstance(context)

    @Synchronized
    fun startObserving(onUpdateMyList: (Intent) -> Unit) {
        // Set before the guard so a repeat call swaps the callback without registering the
        // receiver again.
        onUpdateMylist = onUpdateMyList

        if (isRegistered) {
            return
        }
        isRegistered = true
        broadcastManager.registerReceiver(
            mylistSyncFinishReceiver,
            IntentFilter("jp.co.solnevan.android.suumo.SyncFinish")
        )
    }

    @Synchronized
    fun stopObserve(sendCancel: Boolean) {
        // Optionally tell the running sync to cancel before detaching
        if (sendCancel) {
            broadcastManager.sendBroadcast(Intent("jp.co.solnevan.android.suumo.SyncCancel"))
        }

        onUpdateMylist = {}
        broadcastManager.unregisterReceiver(mylistSyncFinishReceiver)
        // Reset so a later startObserving registers the receiver afresh.
        isRegistered = false
    }
}
