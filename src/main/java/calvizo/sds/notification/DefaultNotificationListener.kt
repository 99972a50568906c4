/*
 * Reacts to a version-check result by choosing one entry from the version list and showing a modal
 * update dialog built from SDSDialogFragment, with its buttons wired to the inner listener
 * classes. An exit entry takes precedence over a redirect entry, which takes precedence over a
 * selection entry. Exit and redirect entries set NotificationUtil.lastUpdatedTime to 0 and show a
 * dialog that cannot be cancelled. A selection entry is shown only when its version differs from
 * the one stored under the "notified" preference. The activity field must be assigned before
 * handleNotifications or any listener runs, because every path reads it.
 */
package calvizo.sds.notification

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.widget.Toast

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity

import calvizo.core.internal.log.SdkLog
import calvizo.sds.internal.data.persistence.SdsPreference
import calvizo.sds.util.NotificationUtil

open class DefaultNotificationListener : NotificationUtil.OnNotificationListener {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var activity: BaseActivity

    override fun handleNotifications(
        versionInfoList: List<NotificationUtil.AppVersionInfo>,
        notificationInfoList: List<NotificationUtil.AppNotificationInfo>
    ) {
        if (versionInfoList.isNotEmpty()) {
            var exitVersionInfo: NotificationUtil.AppVersionInfo? = null
            var redirectVersionInfo: NotificationUtil.AppVersionInfo? = null
            var selectionVersionInfo: NotificationUtil.AppVersionInfo? = null
            // An exit entry wins at once; otherwise the first redirect or selection entry is kept
            for (info in versionInfoList) {
                // Entries whose versionUpCd matches none of the three codes are ignored. For
                // example, with codes ["1", "2", "9"] the loop records the selection and redirect
                // entries, then stops at "9", and the exit dialog is the one shown.
                when {
                    VERSION_UP_CD_EXIT == info.versionUpCd -> {
                        exitVersionInfo = info
                        break
                    }
                    VERSION_UP_CD_REDIRECT == info.versionUpCd -> if (redirectVersionInfo == null) {
                        redirectVersionInfo = info
                    }
                    VERSION_UP_CD_SELECTION == info.versionUpCd -> if (selectionVersionInfo == null) {
                        selectionVersionInfo = info
                    }
                }
            }
            when {
                exitVersionInfo != null -> {
                    NotificationUtil.lastUpdatedTime = 0L
                    // No negative or cancel listener is passed, so this dialog has only the OK
                    // button and cannot be cancelled; tapping OK records the termination time and
                    // kills the process.
                    showUpdateDialog(exitVersionInfo, DialogOnClickExitListener(), null, null)
                }
                redirectVersionInfo != null -> {
                    NotificationUtil.lastUpdatedTime = 0L
                    // exitAfter is true, so the store page is opened and then the process is
                    // killed, even if no store could be opened.
                    showUpdateDialog(redirectVersionInfo, DialogOnClickGooglePlayListener(true), null, null)
                }
                selectionVersionInfo != null -> {
                    val ver = selectionVersionInfo.version
                    // A selection entry with a null version is skipped and no dialog is shown.
                    if (ver != null) {
                        val pref =
                            SdsPreference.getPreferences(activity)
                        val notifiedVersion = pref.getString(KEY_PREF_APP_NOTIFIED, "") as String
                        // The version is recorded only by the negative button or by cancelling.
                        // The positive button does not record it, so the same version is offered
                        // again on a later call.
                        if (ver != notifiedVersion) {
                            showUpdateDialog(
                                selectionVersionInfo,
                                DialogOnClickGooglePlayListener(), DialogOnClickSaveVersionListener(ver),
                                DialogOnCancelListener(ver)
                            )
                        }
                    }
                }
            }
        }
        if (notificationInfoList.isNotEmpty()) {
        }
    }

    fun showUpdateDialog(
        appVersionInfo: NotificationUtil.AppVersionInfo,
        positiveListener: DialogInterface.OnClickListener,
        negativeListener: DialogInterface.OnClickListener?, cancelListener: DialogInterface.OnCancelListener?
    ) {
        // FragmentTransaction.commit() throws IllegalStateException if the activity has already
        // saved its state, so this must be called while the activity is active.
        val tr =
            activity.supportFragmentManager.beginTransaction()
        // A null message is shown as empty text.
        val message = appVersionInfo.message ?: ""
        val dialog = SDSDialogFragment()
        val bundle = Bundle()
        // These argument keys must match the ones read in SDSDialogFragment.onCreateDialog.
        bundle.putString("title", UPDATE_DLG_TITLE)
        bundle.putString("message", message)
        dialog.arguments = bundle
        dialog.setPositiveLabel(UPDATE_DLG_POSITIVE_LABEL)
        dialog.setPositiveListener(positiveListener)
        if (negativeListener != null) {
            dialog.setNegativeLabel(UPDATE_DLG_NEGATIVE_LABEL)
            dialog.setNegativeListener(negativeListener)
        }
        // Without a cancel listener the dialog is made non-cancelable, so the back key cannot
        // dismiss it.
        if (cancelListener == null) {
            dialog.isCancelable = false
        } else {
            dialog.setCancelListener(cancelListener)
        }
        // The dialog is added with no tag and no container view.
        tr.add(dialog, null)
        tr.commit()
    }

    fun killApp() {
        SdkLog.log("R2Sds", "DefaultNotification killApp called", null)
        val currentTimeMillis = System.currentTimeMillis()
        // commit() writes synchronously, so the termination time is stored before the process is
        // killed on the next lines.
        SdsPreference.getPreferences(activity).edit().putLong(KEY_PEF_TERMINATION_TIME, currentTimeMillis).commit()
        activity.moveTaskToBack(true)
        Process.killProcess(Process.myPid())
    }

    inner class DialogOnClickExitListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            killApp()
        }
    }

    inner class DialogOnClickGooglePlayListener @JvmOverloads constructor(private val exitAfter: Boolean = false) :
        DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            val activity = this@DefaultNotificationListener.activity
            try {
                val intent = Intent("android.intent.action.VIEW")
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an activity.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse(GOOGLE_PLAY_URL_PREFIX + activity.packageName)
                // The market URI is tried first, then the web URL; if no activity resolves either
                // one, a toast is shown instead.
                if (activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0) {
                    activity.applicationContext.startActivity(intent)
                } else {
                    intent.data = Uri.parse(GOOGLE_PLAY_WEB_URL_PREFIX + activity.packageName)
                    if (activity.packageManager.queryIntentActivities(
                            intent,
                            PackageManager.MATCH_DEFAULT_ONLY
                        ).size > 0
                    ) {
                        activity.applicationContext.startActivity(intent)
                    } else {
                        Toast.makeText(activity, GMARKET_APP_NOINST_MSG, Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, GMARKET_APP_NOINST_MSG, Toast.LENGTH_SHORT).show()
            }

            if (exitAfter) {
                killApp()
            }
        }
    }

    /**
     * Cancelling stores the same value under the same key as the negative button, so either action
     * suppresses this version on later calls.
     */
    inner class DialogOnCancelListener (private val version: String) : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface) {
            val pref = SdsPreference.getPreferences(activity)
            pref.edit().putString(KEY_PREF_APP_NOTIFIED, version).commit()
        }
    }

    /**
     * Used as the negative button's listener for selection entries.
     */
    inner class DialogOnClickSaveVersionListener (private val version: String) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            val pref = SdsPreference.getPreferences(activity)
            pref.edit().putString(KEY_PREF_APP_NOTIFIED, version).commit()
        }

    }

    /**
     * The version codes are compared with AppVersionInfo.versionUpCd; the KEY_ constants are
     * preference keys in SdsPreference.
     */
    companion object {
        private const val VERSION_UP_CD_EXIT = "9"
        private const val VERSION_UP_CD_REDIRECT = "2"
        private const val VERSION_UP_CD_SELECTION = "1"
        private const val KEY_PREF_APP_NOTIFIED = "notified"
        private const val KEY_PEF_TERMINATION_TIME = "sds_termination_time"
        private const val UPDATE_DLG_TITLE = "\u304a\u77e5\u3089\u305b"
        private const val UPDATE_DLG_POSITIVE_LABEL = "OK"
        private const val UPDATE_DLG_NEGATIVE_LABEL = "\u30ad\u30e3\u30f3\u30bb\u30eb"
        private const val GOOGLE_PLAY_URL_PREFIX = "market://details?id="
        private const val GOOGLE_PLAY_WEB_URL_PREFIX = "https://play.google.com/store/apps/details?id="
        private const val GMARKET_APP_NOINST_MSG =
            "\u5bfe\u5fdc\u3059\u308b\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u304c\u5b58\u5728\u3057\u307e\u305b\u3093\u3002\nGoogle Play \u30b9\u30c8\u30a2\u3092\u6709\u52b9\u5316\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
    }
}
