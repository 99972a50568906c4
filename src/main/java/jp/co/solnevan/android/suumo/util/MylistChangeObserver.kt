/*
 * Gives a caller one callback for two in-process LocalBroadcastManager actions, mylist updated and
 * sync finished, which both receivers route to the same stored lambda. startObserving stores the
 * callback and registers both receivers only on the first call while unregistered. Later calls
 * just swap the callback. stopObserve clears the callback and unregisters both, after which
 * startObserving can register again.
 */
package jp.co.solnevan.android.suumo.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class MylistChangeObserver(context: Context) {

    private var isRegistered: Boolean = false
    /**
     * Defaults to a no-op, and is reset to one, so a broadcast handled while no callback is set
     * does nothing.
     */
    private var onUpdateMylist: () -> Unit = {}

    private val mylistUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onUpdateMylist.invoke()
        }
    }

    private val mylistSyncFinishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onUpdateMylist.invoke()
        }
    }

    private val broadcastManager = LocalBroadcastManager.getInstance(context)

    @Synchronized
    fun startObserving(onUpdateMyList: () -> Unit) {
        // The callback is replaced before the guard, so calling again with a new lambda takes
        // effect without registering the receivers twice.
        onUpdateMylist = onUpdateMyList

        if (isRegistered) {
            return
        }
        isRegistered = true
        broadcastManager.registerReceiver(
            mylistUpdateReceiver,
            IntentFilter("jp.co.solnevan.android.suumo.MYLIST_UPDATED")
        )
        broadcastManager.registerReceiver(
            mylistSyncFinishReceiver,
            IntentFilter("jp.co.solnevan.android.suumo.SyncFinish")
        )
    }

    @Synchronized
    fun stopObserve() {
        onUpdateMylist = {}

        broadcastManager.unregisterReceiver(mylistUpdateReceiver)
        broadcastManager.unregisterReceiver(mylistSyncFinishReceiver)
        // Clearing the flag lets the next startObserving register both receivers again.
        isRegistered = false
    }
}
