/*
 * Runs one of many small deferred actions, picked by the integer kind. Each action casts target to
 * one specific screen, view, view model, adapter or service and calls into it. Kind 1 holds the
 * whole mylist sync. It pushes local bookmark additions and deletions for rent and buy, fetches
 * the server list and property details, then replaces the logged-in database rows and broadcasts
 * the outcome. The private helpers decide whether an error ends silently, logs the user out with a
 * message, or sends a plain failure broadcast.
 */
package app.deferred

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.databinding.KrRecommendsViewItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiBookmarkDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.MylistListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MylistListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.service.MylistAddService
import jp.co.solnevan.android.suumo.legacy.service.MylistDeleteService
import jp.co.solnevan.android.suumo.legacy.service.MylistSyncService
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailDecorationViewSection
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeMylistViewModel
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.viewmodel.MsInputQuestionOneAnswerFormViewModel
import jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapActivity
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapSortButtonView
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapView
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListInquiredPropertyView
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListMapTutorialView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeMylistViewModel
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopHistoryView
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMyListView
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.adapter.MatchingConditionCityAdapter
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.MatchingPropertyListConditionModalViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.MatchingPropertyListConditionsView
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import kotlinx.coroutines.Job

class TaskRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    /**
     * Wraps a fragment strict-mode violation with kind 0, so running the task rethrows that
     * violation.
     */
    constructor(tag: String, violation: Violation) : this(violation, 0)

    override fun run() {
        // Kinds not listed below, such as 2, 3 or 5 through 11, fall through to the else branch
        // and are cast to RentInquiryInputActivity.
        when (kind) {
            // androidx.fragment Violation
            0 -> throw target as Violation

            // MylistSyncService
            1 -> syncMylist(target as MylistSyncService)

            // kotlinx.coroutines Job
            4 -> { (target as Job?)?.cancel(null); }

            // MatchingPropertyListConditionsView
            12 -> { (target as MatchingPropertyListConditionsView).checkVisibleButtons(); }

            // MylistActivity
            13 -> {
                val t = target as MylistActivity
                // While the activity reports it is moving, nothing is restored; the header and map
                // overlay come back only if the left frame is hidden, and the footer only if the
                // sort layout is hidden.
                if (!t.isMoving) {
                    val binding = t.binding
                    if (binding.leftFrame.visibility != View.VISIBLE) {
                        t.setHeaderVisible(true, true)
                        t.showMapOverlay()
                    }
                    if (t.binding.sortLayout.visibility != View.VISIBLE) {
                        t.showFooter()
                    }
                }
            }

            // KrRecommendsViewItemBinding
            14 -> {
                val titleView = (target as KrRecommendsViewItemBinding).titleView
                // A title wrapping to two or more lines gets the smaller size: lineCount 3 gives
                // 12f, lineCount 1 gives 14f.
                titleView.setTextSize(if (titleView.lineCount >= 2) 12f else 14f)
            }

            // KrPropertyDetailDecorationViewSection
            15 -> { KrPropertyDetailDecorationViewSection.setContainerHeight(target as KrPropertyDetailDecorationViewSection); }

            // MylistViewModel
            16 -> {
                // Kinds 16, 17 and 23 differ only in the view model they cast; each starts
                // MylistSyncService from the application context, which leads the service into the
                // kind 1 sync.
                val target = target as MylistViewModel
                ContextCompat.startForegroundService(
                    target.getApplication<Application>(),
                    Intent(target.getApplication<Application>(), MylistSyncService::class.java)
                )
            }

            // PersonalizeMylistViewModel
            17 -> {
                val target = target as PersonalizeMylistViewModel
                ContextCompat.startForegroundService(
                    target.getApplication<Application>(),
                    Intent(target.getApplication<Application>(), MylistSyncService::class.java)
                )
            }

            // MsInputQuestionOneAnswerFormViewModel
            18 -> { (target as MsInputQuestionOneAnswerFormViewModel).roomLayoutStateLiveData.setValue(Pair("", "")); }

            // MsPropertyListMapActivity
            19 -> {
                val activity = target as MsPropertyListMapActivity
                activity.menuView.show()
                activity.sortButtonView.show()
                activity.carouselView.show()
                // Clearing this flag after showing the menu, sort button and carousel marks the
                // pending camera-idle handling as done.
                activity.isCameraIdlePending = false
            }

            // MsPropertyListMapView
            20 -> {
                val view = target as MsPropertyListMapView
                // The idle callback is delivered manually only while the map view reports its
                // camera as not ready.
                if (!view.isCameraReady) {
                    view.listener.onCameraIdle()
                }
            }

            // MsPropertyListInquiredPropertyView
            21 -> {
                (target as MsPropertyListInquiredPropertyView).run {
                    binding.inquiredRecyclerView.scrollToPosition(0)
                    // Scrolls the inquired list back to its first item before re-enabling the
                    // binding.
                    binding.setEnabled(true)
                }
            }

            // MsPropertyListMapTutorialView
            22 -> { (target as MsPropertyListMapTutorialView).listener.onTutorialClosed(); }

            // MsPersonalizeMylistViewModel
            23 -> {
                val target = target as MsPersonalizeMylistViewModel
                ContextCompat.startForegroundService(
                    target.getApplication<Application>(),
                    Intent(target.getApplication<Application>(), MylistSyncService::class.java)
                )
            }

            // KrPersonalizeTopHistoryView
            24 -> {
                (target as KrPersonalizeTopHistoryView).run {
                    binding.historyRecyclerView.scrollToPosition(0)
                }
            }

            // androidx.recyclerview  RecyclerView
            25 -> { (target as RecyclerView).scrollToPosition(0); }

            // KrPersonalizeTopMyListView
            26 -> {
                (target as KrPersonalizeTopMyListView).run {
                    binding.recyclerView.scrollToPosition(0)
                }
            }

            // MatchingConditionCityAdapter
            27 -> { (target as MatchingConditionCityAdapter).notifyDataSetChanged(); }

            // MatchingPropertyListConditionModalViewModel
            28 -> { (target as MatchingPropertyListConditionModalViewModel).mutableLoading.postValue(true); }

            // RentInquiryInputActivity
            else -> {
                (target as RentInquiryInputActivity).binding.inquiryFormView.focusMailField()
            }
        }
    }

    /**
     * The finally block calls stopSelf after runSync returns normally, returns early or throws, so
     * every outcome of the sync ends the service.
     */
    private fun syncMylist(svc: MylistSyncService) {
        try {
            runSync(svc)
        } finally {
            svc.stopSelf()
        }
    }

    /**
     * Runs in a fixed order: push local additions, push local deletions, fetch the server list,
     * fetch property details, and only then wipe and rewrite the logged-in rows, so any failure
     * before the wipe leaves the local database as it was.
     */
    private fun runSync(svc: MylistSyncService) {
        // マイリスト同期時刻の保存
        PreferenceUtil.putLong(svc, "mylist_last_sync_time", System.currentTimeMillis())

        val ctx = svc.applicationContext
        val accessToken = RidUtil.getLoginInfo(ctx).accessToken

        val ds = ChintaiBookmarkDao(ctx)
        val bs = BaibaiBookmarkDao(ctx)
        // list is replaced before each step so no codes carry over; an empty result is still
        // passed to the add or delete call.
        var list = ArrayList<String>()
        var errCd: Int

        // ログイン中ユーザーで、物件状態がREGISTERのリストを同期する
        val queryParam = (ds.createQueryParam().apply {
            this.whereClause = "sync_status=? AND is_login=?"
            this.bindVariables = arrayOf("1", "1")
        })
        for (dto in DaoUtil.queryList(queryParam) as ArrayList<ChintaiBookmarkDto>) {
            list.add(dto.bukkenCd)
        }
        // The first argument selects the data set: 1 goes with rent bookmarks from
        // ChintaiBookmarkDao and 2 with buy bookmarks from BaibaiBookmarkDao, and the same pairing
        // holds for deletions and property fetches.
        errCd = MylistAddService.syncBookmarks(1, ctx, accessToken, list)
        // Each step checks the returned code through proceed, which also stops the sync when
        // svc.syncing is true.
        if (!proceed(svc, errCd)) return

        list = ArrayList<String>()
        // ログイン中ユーザーで、物件状態がREGISTERのリストを同期する
        val queryParam2 = (bs.buildQueryParam().apply {
            this.whereClause = "sync_status=? AND is_login=?"
            this.bindVariables = arrayOf("1", "1")
        })
        for (dto in DaoUtil.queryList(queryParam2) as ArrayList<BaibaiBookmarkDto>) {
            list.add(dto.projectCd)
        }
        errCd = MylistAddService.syncBookmarks(2, ctx, accessToken, list)
        if (!proceed(svc, errCd)) return

        list = ArrayList<String>()
        // ログイン中ユーザーで、物件状態がDELETEのリストを同期する
        val queryParam3 = (ds.createQueryParam().apply {
            this.whereClause = "sync_status=? AND is_login=?"
            this.bindVariables = arrayOf("2", "1")
        })
        for (dto in DaoUtil.queryList(queryParam3) as ArrayList<ChintaiBookmarkDto>) {
            list.add(dto.bukkenCd)
        }
        errCd = MylistDeleteService.deleteBookmarks(1, ctx, accessToken, list)
        if (!proceed(svc, errCd)) return

        list = ArrayList<String>()
        // ログイン中ユーザーで、物件状態がDELETEのリストを同期する
        val queryParam4 = (bs.buildQueryParam().apply {
            this.whereClause = "sync_status=? AND is_login=?"
            this.bindVariables = arrayOf("2", "1")
        })
        for (dto in DaoUtil.queryList(queryParam4) as ArrayList<BaibaiBookmarkDto>) {
            list.add(dto.projectCd)
        }
        errCd = MylistDeleteService.deleteBookmarks(2, ctx, accessToken, list)
        if (!proceed(svc, errCd)) return

        // リスト一覧を取得する
        val reqDto = MylistListRequestDto().also {
            it.accessToken = accessToken
        }
        val apiResult = RentBuyApi.MylistList.executeMylistList(ctx, reqDto.toParam())
        // A non-zero errorCode from the list call ends the sync through handleApiError; nothing is
        // fetched or deleted after it.
        if (apiResult.errorCode != 0) {
            handleApiError(svc, apiResult.errorCode)
            return
        }
        // svc.syncing is checked again after each network call, so a sync stops between steps
        // instead of continuing.
        if (svc.syncing) return

        val listDto = apiResult.data as MylistListResponseDto
        val rentDto: ApiTask.ResultSync<*>

        // 借り物件情報を取得する
        if (listDto.getRentPropertyCds().size > 0) {
            // Details are fetched only for a non-empty code list; any error ends the sync before
            // the database is touched.
            rentDto = svc.fetchPropertyList(1, listDto.getRentPropertyCds())
            if (rentDto.errorCode != 0) {
                handleApiError(svc, rentDto.errorCode)
                return
            }
        } else {
            // With no rent codes, an empty PropertyListResponseDto takes the place of the fetch,
            // so the cast and the final write below still get data without a network call.
            rentDto = ApiTask.ResultSync<Any>()
            rentDto.data = PropertyListResponseDto().apply {
                this.item = ArrayList()
            }
        }
        if (svc.syncing) return

        // 買い物件（事業）情報を取得する
        val buyDto: ApiTask.ResultSync<*>
        // Same as the rent branch: buy project codes are fetched with data set 2, or replaced by
        // an empty response when there are none.
        if (listDto.getBuyProjectCds().size > 0) {
            buyDto = svc.fetchPropertyList(2, listDto.getBuyProjectCds())
            if (buyDto.errorCode != 0) {
                handleApiError(svc, buyDto.errorCode)
                return
            }
        } else {
            buyDto = ApiTask.ResultSync<Any>()
            buyDto.data = PropertyListResponseDto().apply {
                this.item = ArrayList()
            }
        }
        if (svc.syncing) return

        // DBのデータを全削除する（ログイン中）
        val queryParam5 = (ds.createQueryParam().apply {
            this.whereClause = "is_login=?"
            this.bindVariables = arrayOf("1")
        })
        // The wipe covers only rows with is_login set to 1, for both the rent and buy tables, and
        // runs only after both detail fetches have succeeded; rows with other is_login values
        // stay.
        DaoUtil.delete2(queryParam5)

        // DBのデータを全削除する（ログイン中）
        val queryParam6 = (bs.buildQueryParam().apply {
            this.whereClause = "is_login=?"
            this.bindVariables = arrayOf("1")
        })
        DaoUtil.delete2(queryParam6)

        // DBに問い合わせ結果を登録する
        MylistSyncService.syncBookmarks(
            ctx,
            listDto,
            rentDto.data as PropertyListResponseDto,
            buyDto.data as PropertyListResponseDto
        )

        // ブロードキャストを送信する
        MylistSyncService.sendFinishBroadcast(1, null)
    }

    /**
     * Returns true only when the code is not an auth error and no other sync is running; a false
     * result makes runSync return at once.
     */
    private fun proceed(svc: MylistSyncService, errCd: Int): Boolean {
        if (RidUtil.isAuthErrorCode(errCd)) {
            // Within the auth branch, 0 sends the completion broadcast with 1, -9999 ends with no
            // broadcast, and any other code logs out through fail.
            if (errCd == 0) {
                MylistSyncService.sendFinishBroadcast(1, null)
            } else if (errCd != -9999) {
                fail(svc, errCd)
            }
            return false
        }
        if (svc.syncing) return false
        return true
    }

    // API呼び出しのエラー（-9999は通知せずに終了する）
    private fun handleApiError(svc: MylistSyncService, errCd: Int) {
        // -9999 ends with no broadcast; auth error codes log out with a message, and all other
        // codes broadcast -1 with no message.
        if (errCd == -9999) return
        if (RidUtil.isAuthErrorCode(errCd)) {
            fail(svc, errCd)
        } else {
            MylistSyncService.sendFinishBroadcast(-1, null)
        }
    }

    private fun fail(svc: MylistSyncService, errCd: Int) {
        val ctx = svc.applicationContext
        // The login error is saved and the user logged out before the message is looked up and
        // sent with the -2 broadcast.
        RidUtil.saveLoginError(errCd, ctx)
        RidUtil.logout(ctx)
        val errMsg = RidUtil.getErrorMessage(errCd, ctx)
        MylistSyncService.sendFinishBroadcast(-2, errMsg)
    }
}
