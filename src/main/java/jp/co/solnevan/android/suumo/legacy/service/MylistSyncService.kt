/*
 * Runs a foreground service that syncs the user's rent and buy bookmarks with the server on one
 * background thread. onStartCommand raises the syncing flag, registers a one-shot cancel observer
 * that lowers it, and queues doMylistSync. The worker pushes local additions and deletions, then
 * fetches the server mylist and the property details. Only after all of these succeed does it
 * clear the local rows and reinsert them through syncBookmarks. Each stage checks syncFailed and
 * the flag and stops the service early. The outcome is posted as an Intent to
 * MylistSyncFinishBroadcast.
 */
package jp.co.solnevan.android.suumo.legacy.service

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiBookmarkDao
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.MylistListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MylistListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.observeOnce
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.legacy.util.ServiceUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.odan.broadcast.MylistSyncCancelBroadcast
import jp.co.solnevan.android.suumo.odan.broadcast.MylistSyncFinishBroadcast
import org.apache.commons.lang3.StringUtils
import java.util.concurrent.Executors

open class MylistSyncService : LifecycleService() {

    /**
     * A single thread runs queued syncs one after another, so two start commands never run
     * doMylistSync at the same time.
     */
    private val executor = Executors.newSingleThreadExecutor()

    @Volatile
    var syncing = false

    override fun onDestroy() {
        MylistSyncCancelBroadcast.mylistSyncCancelled.removeObservers(this)
        // shutdown refuses new tasks but does not interrupt them, so a sync already running or
        // queued still runs to its end.
        executor.shutdown()
        super.onDestroy()
    }

    /**
     * Records a log line and a fresh exception in Crashlytics so the timeout appears in reports,
     * then stops the service. The syncing flag is left unchanged here.
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        val yourErrorMessage = "dataSync 6時間以上実行によりonTimeoutが呼ばれるケースがあるか検証のために実装（SUAP-33415）" +
                "\n呼ばれた箇所：MylistSyncService"
        FirebaseCrashlytics.getInstance().apply {
            log(yourErrorMessage)
            recordException(Exception())
        }
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()

        // 同期中フラグはメインスレッドで立てる（キャンセル通知と同じスレッドで順序が決まる）
        syncing = true

        MylistSyncCancelBroadcast.mylistSyncCancelled.observeOnce(this) {
            // キャンセル通知を受けたら同期中フラグを下ろす
            syncing = false
        }

        // API calls inside doMylistSync are synchronous, so they must run on this worker rather
        // than on the main thread.
        executor.submit(Runnable {
            doMylistSync()
        })

        // LifecycleService moves to STARTED here, so the cancel observer above becomes active.
        super.onStartCommand(intent, flags, startId)
        // With START_NOT_STICKY, the system does not recreate the service to redo the sync if the
        // process is killed.
        return START_NOT_STICKY
    }

    /**
     * マイリスト同期処理。
     */
    private fun doMylistSync() {
        val context = applicationContext
        val accessToken = RidUtil.getLoginInfo(context).accessToken
        val chintaiDao = ChintaiBookmarkDao(context)
        val baibaiDao = BaibaiBookmarkDao(context)
        // 端末で登録・解除したものをサーバーへ送る。キャンセルされていたらそれ以上なにもしない。
        val steps = listOf(
            { MylistAddService.syncBookmarks(1, context, accessToken, chintaiDao.listBukkenCds(true)) },
            { MylistAddService.syncBookmarks(2, context, accessToken, baibaiDao.findProjectCodes(true)) },
            { MylistDeleteService.deleteBookmarks(1, context, accessToken, deletedCds(chintaiDao.createQueryParam()) { (it as ChintaiBookmarkDto).bukkenCd }) },
            { MylistDeleteService.deleteBookmarks(2, context, accessToken, deletedCds(baibaiDao.buildQueryParam()) { (it as BaibaiBookmarkDto).projectCd }) }
        )
        // Each step returns an error code. Order is rent adds, buy adds, rent deletes, then buy
        // deletes. A non-zero code or a lowered flag stops the service before any later step, so a
        // failed rent add never attempts the buy add.
        for (step in steps) {
            if (syncFailed(step()) || !syncing) return stopSelf()
        }
        // サーバー側にあるお気に入りリストと物件データを取得する
        val request = MylistListRequestDto()
        request.accessToken = accessToken
        val mylistResult = RentBuyApi.MylistList.executeMylistList(context, request.toParam())
        // The server mylist is requested only after every local change has been pushed without
        // error or cancel.
        if (syncFailed(mylistResult.errorCode) || !syncing) return stopSelf()
        val mylist = mylistResult.data as MylistListResponseDto
        // The result list is always [rent response, buy response] in that order. An empty code
        // list yields an empty response without an API call. Because map is inline, return
        // stopSelf() inside the lambda leaves doMylistSync itself, so the remaining kind is not
        // fetched.
        val properties = listOf(KIND_CHINTAI to mylist.rentPropertyCds, 2 to mylist.buyProjectCds).map { (kind, cds) ->
            if (cds.isEmpty()) return@map PropertyListResponseDto().apply { item = ArrayList() }
            val result = fetchPropertyList(kind, cds)
            if (syncFailed(result.errorCode) || !syncing) return stopSelf()
            result.data as PropertyListResponseDto
        }
        // 取得し終わったのでテーブルは一度クリアして再構築する
        chintaiDao.listBukkenCds(true).forEach { chintaiDao.deleteByBukkenCd(it, true) }
        baibaiDao.findProjectCodes(true).forEach { baibaiDao.deleteByProjectCode(it, true) }
        // properties[0] carries the rent details and properties[1] the buy details, matching how
        // syncBookmarks keys them by bukkenCd and by projectCd.
        syncBookmarks(context, mylist, properties[0], properties[1])
        // Result 1 is posted only on this full-success path; syncFailed posts -1 or -2 instead.
        sendFinishBroadcast(1, null)
        stopSelf()
    }

    /** 解除待ち（syncStatus 2）のブックマークのコード */
    private fun deletedCds(param: DaoUtil.QueryParam<*>, code: (Any) -> String): List<String> {
        // This overwrites whatever where clause the DAO's param had. The two bind values fill the
        // placeholders in order: sync_status 2 and is_login 1.
        param.whereClause = "sync_status=? AND is_login=?"
        param.bindVariables = arrayOf("2", "1")
        // Every returned row must be non-null and of the type the code lambda casts to.
        return DaoUtil.queryList(param).map { code(it!!) }
    }

    /** 失敗なら結果を送出して true。認証エラーはログアウトしてメッセージを添える。-9999 は送出しない。 */
    private fun syncFailed(errorCode: Int): Boolean {
        // Zero is the only code that lets the sync continue. Every other code returns true and
        // makes the caller stop the service.
        if (errorCode == 0) return false
        if (RidUtil.isAuthErrorCode(errorCode)) {
            RidUtil.saveLoginError(errorCode, this)
            RidUtil.logout(this)
            sendFinishBroadcast(-2, RidUtil.getErrorMessage(errorCode, this))
        } else if (errorCode != -9999) {
            sendFinishBroadcast(-1, null)
        }
        return true
    }

    /**
     * フォアグラウンドサービスの通知を開始する。
     */
    private fun startForegroundNotification() {
        ServiceUtil.startForegroundNotification(this)
    }

    // 物件一覧APIを同期実行する
    fun fetchPropertyList(
        listKind: Int,
        propertyCds: List<String>
    ): ApiTask.ResultSync<*> {
        // Asks for every code passed, on page 1.
        val requestDto = PropertyListRequestDto()
        // With three codes, for example, the request goes out with count "3" and page "1".
        requestDto.count = propertyCds.size.toString()
        requestDto.page = "1"
        requestDto.type = ArrayList()
        // Any listKind other than KIND_CHINTAI takes the buy branch. Rent codes go into propertyCd
        // and buy codes into projectCd.
        if (listKind == KIND_CHINTAI) {
            requestDto.nayoseKbn = "0"
            requestDto.type.add("040")
            requestDto.propertyCd = propertyCds
        } else {
            requestDto.gik = "1"
            // 売買の種別をまとめて指定する
            requestDto.type.apply {
                add("010")
                add("011")
                add("020")
                add("021")
                add("030")
            }
            requestDto.projectCd = propertyCds
        }
        // Executes synchronously on the calling thread. The returned result carries errorCode and
        // data, which doMylistSync casts after checking the code.
        return RentBuyApi.PropertyList.executePropertyList(
            this.applicationContext,
            requestDto.toParam()
        )
    }

    companion object {
        const val KIND_CHINTAI = 1 // 賃貸種別

        /**
         * Both extra keys are prefixed with this class's name, which sets them apart from extras
         * under other keys.
         */
        val EXTRA_RESULT = "${MylistSyncService::class.java.name}.Result"
        val EXTRA_AUTH_ERROR_MESSAGE = "${MylistSyncService::class.java.name}.AuthErrorMessage"
        /**
         * 更新結果を送出。
         *
         * @param result 更新結果
         * @param authErrorMessage 認証エラー時のエラーメッセージ
         */
        fun sendFinishBroadcast(result: Int, authErrorMessage: String?) {
            val intent = Intent()
            intent.putExtra(EXTRA_RESULT, result)
            intent.putExtra(EXTRA_AUTH_ERROR_MESSAGE, authErrorMessage)
            // postValue lets the worker thread publish. LiveData delivers on the main thread, and
            // if several values are posted before delivery, observers see only the last one.
            MylistSyncFinishBroadcast.mylistSyncFinished.postValue(intent)
        }

        fun syncBookmarks(
            context: Context,
            mylist: MylistListResponseDto,
            buyDetailListResult: PropertyListResponseDto,
            buyCassetteListResult: PropertyListResponseDto) {

            // Lookup maps keyed by bukkenCd for the first response and by projectCd for the
            // second. A duplicated code keeps the last item seen.
            val buyDetailItems = HashMap<String, PropertyListResponseDto.Item>()
            val buyCassetteListResultItems = HashMap<String, PropertyListResponseDto.Item>()
            for (item in buyDetailListResult.item) {
                buyDetailItems.put(item.bukkenCd, item)
            }
            for (item in buyCassetteListResult.item) {
                buyCassetteListResultItems[item.projectCd] = item
            }
            //賃貸のマイリスト更新　挿入
            val chintaiBookmarkDao = ChintaiBookmarkDao(context)
            // Each server rent item becomes one row. Without a matching detail item, a minimal row
            // is built from the mylist fields, with contractFlg "1".
            for (item in mylist.rentItems) {
                val propertyItem = buyDetailItems[item.cinBukkenCd]
                val chintaiBookmarkDto: ChintaiBookmarkDto
                if (propertyItem == null) {
                    chintaiBookmarkDto = ChintaiBookmarkDto()
                    chintaiBookmarkDto.bukkenNm = item.cinKotsuDisp
                    chintaiBookmarkDto.contractFlg = "1"
                    chintaiBookmarkDto.bukkenCd = item.cinBukkenCd
                } else {
                    chintaiBookmarkDto = MylistUtil.toChintaiBookmark(propertyItem)
                    // linkSeigyoFlg "0" maps to contractFlg "1", and any other value maps to "0".
                    chintaiBookmarkDto.contractFlg =
                        if ("0" == item.linkSeigyoFlg) "1" else "0"
                }
                // Rows get isLogin 1 and syncStatus 0, so deletedCds, which selects syncStatus 2,
                // does not pick them up on the next sync.
                chintaiBookmarkDto.isLogin = 1
                chintaiBookmarkDto.syncStatus = 0
                chintaiBookmarkDto.seqNo = item.clipKihonSeqNo
                // All three dates come from the same cusRegDateDisp string, parsed to end-of-day
                // milliseconds.
                chintaiBookmarkDto.registDate =
                    MylistUtil.parseEndOfDayMillis(item.cusRegDateDisp)
                chintaiBookmarkDto.displayDate =
                    MylistUtil.parseEndOfDayMillis(item.cusRegDateDisp)
                chintaiBookmarkDto.updateDate =
                    MylistUtil.parseEndOfDayMillis(item.cusRegDateDisp)
                chintaiBookmarkDao.insert(chintaiBookmarkDto)
            }

            //売買のマイリスト跳ね込み
            val baibaiBookmarkDao = BaibaiBookmarkDao(context)
            for (item in mylist.buyItems) {
                val propertyItem = buyCassetteListResultItems[item.projectCd]
                val baibaiBookmarkDto: BaibaiBookmarkDto
                // Without detail data, location fields and bukkenCd are set to empty strings, and
                // defaultString turns a null bukkenNm into an empty string.
                if (propertyItem == null) {
                    baibaiBookmarkDto = BaibaiBookmarkDto()
                    baibaiBookmarkDto.bukkenNm = StringUtils.defaultString(item.bukkenNm)
                    baibaiBookmarkDto.contractFlg = "1"
                    baibaiBookmarkDto.projectCd = item.projectCd
                    baibaiBookmarkDto.bukkenCd = ""
                    baibaiBookmarkDto.todofuken = ""
                    baibaiBookmarkDto.shigunku = ""
                    baibaiBookmarkDto.choson = ""
                    baibaiBookmarkDto.shubetsu = item.type
                } else {
                    baibaiBookmarkDto = MylistUtil.toBaibaiBookmark(propertyItem)
                    baibaiBookmarkDto.contractFlg =
                        if ("0" == item.linkSeigyoFlg) "1" else "0"
                }
                // Buy rows get the same login and sync marking as rent rows, so the next deletion
                // pass skips them too.
                baibaiBookmarkDto.isLogin = 1
                baibaiBookmarkDto.syncStatus = 0
                baibaiBookmarkDto.seqNo = item.clipKihonSeqNo
                baibaiBookmarkDto.registDate =
                    MylistUtil.parseEndOfDayMillis(item.cusRegDateDisp)
                baibaiBookmarkDto.displayDate =
                    MylistUtil.parseEndOfDayMillis(item.cusRegDateDisp)
                baibaiBookmarkDto.updateDate =
                    MylistUtil.parseEndOfDayMillis(item.cusRegDateDisp)
                baibaiBookmarkDao.insert(baibaiBookmarkDto)
            }
        }
    }


}
