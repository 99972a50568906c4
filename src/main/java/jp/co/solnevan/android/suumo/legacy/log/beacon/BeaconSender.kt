/*
 * Sends queued beacon rows one at a time as HTTP GET requests and removes each row from the local
 * store once its request succeeds. A caller sets userData and sendDataList and then calls
 * sendNext. Each response reaches onSuccess, which runs UpdateLogInfoTask on the thread pool to
 * stamp the user's last send date and delete the sent row. That task's onPostExecute then advances
 * sendIndex and calls sendNext again. The chain ends after fifty rows, at the end of the list, on
 * any error or cancellation, or when canSend turns false.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.view.WindowManager
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getPackageInfoCompat
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.ds.beacon.dao.BeaconSendDataDao
import jp.co.solnevan.android.suumo.legacy.ds.beacon.dao.BeaconUserDataDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.beacon.BeaconSendDataDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.beacon.BeaconUserDataDto
import jp.co.solnevan.android.suumo.legacy.util.FormatUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.OkHttpHelper
import jp.co.solnevan.android.suumo.legacy.ws.OtherApi
import jp.co.solnevan.android.suumo.legacy.ws.parser.BeaconParser
import calvizo.core.util.ApplicationUtil
import calvizo.core.util.StringUtil
import java.util.Calendar
import java.util.regex.Pattern

/**
 * Receives the results of the requests it enqueues, and the next row is sent only from the success
 * path.
 */
class BeaconSender(val activity: BaseActivity) : ApiTask.Callback<String> {

    /**
     * Must be assigned before sendNext. The user's UUID, session ID and visit count go into every
     * request, and UpdateLogInfoTask changes this same object's last send date.
     */
    lateinit var userData: BeaconUserDataDto
    /**
     * Must be assigned before sendNext and must hold an element at sendIndex, because sendNext
     * reads it without a bounds check.
     */
    lateinit var sendDataList: ArrayList<BeaconSendDataDto>
    lateinit var currentSendData: BeaconSendDataDto
    /**
     * Position of the next row in sendDataList, which also counts the rows handled; each chain is
     * capped at 50.
     */
    var sendIndex: Int = 0
    /**
     * Setting this true makes canSend false, so the chain stops at the next sendNext; a row
     * already sent is still deleted if its request succeeds.
     */
    var cancelled: Boolean = false

    val context: Context = activity.applicationContext
    /**
     * versionName of the app package, or an empty string when the package isn't found; it is sent
     * as APP_VER in every request.
     */
    val appVersion: String? = try {
        context.applicationContext.packageManager.getPackageInfoCompat(
                "jp.co.solnevan.android.suumo").versionName
    } catch (ignore: PackageManager.NameNotFoundException) {
        ""
    }

    /**
     * The chain continues only while it is not cancelled, the activity isn't destroyed and a
     * network connection is reported.
     */
    fun canSend(): Boolean {
        return !cancelled && !(context is Activity && context.isDestroyed) &&
                !activity.isDestroyed &&
                ApplicationUtil.isNetworkConnected(context)
    }

    fun sendNext() {
        // Returning here ends the chain quietly; nothing in this class restarts it.
        if (!canSend()) {
            return
        }

        // sendIndex must be in range here: the first call relies on the caller, and later calls
        // rely on the size check made before each recursion.
        currentSendData = sendDataList[sendIndex]
        // A row with no page ID is deleted without being sent, and the next row is tried
        // within the same limit as after a successful send.
        if (StringUtil.isBlank(currentSendData.beaconSendPageId)) {
            // This deletion runs on the calling thread, unlike the deletion after a send, which
            // runs in UpdateLogInfoTask.
            BeaconSendDataDao(context)
                    .deleteBySendId(currentSendData.beaconSendId)
            sendIndex++
            if (sendIndex < 50 && sendIndex < sendDataList.size) {
                sendNext()
            }
            return
        }

        // beacon送信日を更新
        PreferenceUtil.putLong(context, "beacon_last_send_time", Calendar.getInstance().timeInMillis)

        val params = ArrayList<ApiTask.Param>()
        // Pulls a template ID out of the event data. With "a=1&templateId=ABC&b=2" the match is
        // "&templateId=ABC", so the templateId parameter becomes "ABC" and the event data becomes
        // "a=1&b=2". A match needs the leading "&", so event data that begins with "templateId="
        // is left as it is and gets the default template.
        val matcher = Pattern.compile("(&templateId=\\w+)")
                .matcher(
                        StringUtil.defaultIfEmpty(currentSendData.beaconSendEventData, ""))

        var eventData: String? = StringUtil.defaultIfEmpty(currentSendData.beaconSendEventData, "")

        params.add(ApiTask.Param("wkat", currentSendData.beaconSendEventType))
        params.add(ApiTask.Param("b_ver", "0001"))

        if (matcher.find()) {
            val templateId = matcher.group(1)
            params.add(ApiTask.Param(
                "templateId",
                templateId.split("=").toTypedArray()[1]
            ))
            // The matched text is used as a regular expression and every occurrence is removed; it
            // holds only letters, digits, underscores, "&" and "=", and each of these matches
            // itself.
            eventData = eventData?.replace(Regex(templateId), "")
        } else {
            params.add(ApiTask.Param("templateId", "SP_ANDROIDAPP"))
        }

        params.add(ApiTask.Param("pageId", currentSendData.beaconSendPageId))
        params.add(ApiTask.Param("title", currentSendData.beaconSendTitle))

        // Builds a single "parameters" value such as
        // "ACTION_DATE=<date>&APP_VER=1.2&device_width=1080&device_height=2400&screen_density=2.625&a=1&b=2".
        val parameters = StringBuilder()

        parameters.append("ACTION_DATE=").append(
            FormatUtil.formatTimestamp(currentSendData.beaconSendActionDate)
        )
        parameters.append("&APP_VER=").append(appVersion).append("&")

        val windowManager = context.getSystemService(WindowManager::class.java)
        // Width and height are the pixel bounds of the window's current metrics.
        val currentWindowMetrics = windowManager!!.currentWindowMetrics
        val displayWidth: Int = currentWindowMetrics.bounds.width()
        val displayHeight: Int = currentWindowMetrics.bounds.height()

        parameters.append("device_width=").append(displayWidth).append("&device_height=")
                .append(displayHeight).append("&screen_density=").append(
                        context.resources.displayMetrics.density)
        if (StringUtil.isNotBlank(eventData)) {
            parameters.append("&").append(eventData)
        }
        params.add(ApiTask.Param("parameters", parameters.toString()))

        params.add(ApiTask.Param("__wk_a", userData.beaconUserUuid))
        params.add(ApiTask.Param("__wk_b", userData.beaconUserSessionId))
        params.add(ApiTask.Param("vc", userData.beaconUserVisitCount))

        // The URL comes from the beacon_url string resource; onSuccess does not use the value that
        // BeaconParser returns.
        val task = ApiTask("get",
                context.resources.getString(R.string.beacon_url),
                params, BeaconParser())
        task.addHeaders(mapOf("User-Agent" to OtherApi.Beacon.getDeviceInfo(context)))
        task.client = OkHttpHelper.backupClient
        // Results come back through onSuccess, onError or onCancelled on this object.
        task.enqueue(this)
    }

    /**
     * The failed row is not deleted and sendIndex does not advance.
     */
    override fun onError(code: Int, subCode: Int) {
        // エラーの場合は次に送信しない
    }

    override fun onCancelled() {
        // キャンセルの場合は次に送信しない
    }

    /**
     * The response body is ignored, and any success counts.
     */
    override fun onSuccess(result: String?) {
        // 成功の場合は次に送信する(送信回数は50回未満でキューにデータがある場合)
        UpdateLogInfoTask(
                context,
                this,
                userData,
                currentSendData
        )
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Does the database work for one sent row off the main thread, then resumes the chain from
     * onPostExecute, which AsyncTask runs on the main thread.
     */
    class UpdateLogInfoTask(
            val context: Context,
            val sender: BeaconSender,
            val userData: BeaconUserDataDto,
            val sendData: BeaconSendDataDto
    ) : AsyncTask<Void, Void, Void>() {

        override fun doInBackground(vararg params: Void): Void? {
            // データ更新
            userData.beaconUserLastSendDate = System.currentTimeMillis()
            // The new date is set on the same userData object the sender holds and is then
            // persisted.
            BeaconUserDataDao(context).update(userData)

            // 送信済みデータを削除
            BeaconSendDataDao(context).deleteBySendId(sendData.beaconSendId)

            return null
        }

        /**
         * The index advances only after the row has been deleted, so the next request starts once
         * the database work has finished.
         */
        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)

            // 次のキューデータがある場合は、次に送信する
            sender.sendIndex++ // 次のキューデータ
            if (sender.sendIndex < 50 && sender.sendIndex < sender.sendDataList.size) {
                sender.sendNext()
            }
        }
    }

}
