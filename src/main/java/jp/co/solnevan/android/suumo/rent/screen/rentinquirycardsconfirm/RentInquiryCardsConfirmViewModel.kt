/*
 * Backs the confirmation step of a batch rent inquiry, where the user toggles property cards and
 * submits an inquiry for the ones still selected. Each toggle updates selectedIds against
 * cardProperties and publishes the new count and per-position state through LiveData. The inquiry
 * runs in a coroutine on the main dispatcher. On success it stores the sent IDs, sends AppsFlyer
 * tracking, saves history for each ID, posts the completion broadcast and emits a finish event
 * carrying the entered form data. A failure, or a result code of "9", emits an error message and
 * records it to Crashlytics, while closing sends a beacon and posts the same completion broadcast.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentinquirycardsconfirm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.firebase.crashlytics.FirebaseCrashlytics

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.InquiryRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.InquiryHistoryUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.broadcast.RentInquiryCardsFinishBroadcast
import jp.co.solnevan.android.suumo.rent.data.rentinquirycards.RentInquiryCardProperty
import jp.co.solnevan.android.suumo.rent.screen.rentinquirycardsconfirm.data.RentInquiryCardsConfirmParamDto
import jp.co.solnevan.android.suumo.rent.screen.rentinquirycardsconfirm.repository.RentInquiryRepository
import jp.co.solnevan.android.suumo.rent.screen.rentinquiryfinish.data.RentInquiryFinishParamDto

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The ViewModel is its own CoroutineScope, so the launch in onClickInquiry is a child of the
 * SupervisorJob that onCleared cancels.
 */
class RentInquiryCardsConfirmViewModel(
    application: Application,
    private val retentionRepository: RentInquiryRetentionRepository,
    private val appsFlyerRepository: AppsFlyerRepository,
    private val inquiryRepository: RentInquiryRepository,
    private val analytics : RentInquiryCardsConfirmAnalytics,
) : BaseViewModel<RentInquiryCardsConfirmParamDto>(application), CoroutineScope {

    val loadingState = MutableLiveData<Boolean>()

    /** 選択している物件数 */
    val selectedCount = MutableLiveData<Int>()

    /** 選択状態の変化。ペア：物件インデックス、選択状態 */
    val selectionChange = MutableLiveData<Pair<Int, Boolean>>()

    /** プログレスインジケータの表示非表示 */
    val progressIndicator = MutableLiveData<Boolean>()

    /** ダイアログメッセージ */
    val dialogMessage = MutableLiveData<Event<String>>()

    /** 画面遷移イベント */
    val navigationEvent = MutableLiveData<Event<Unit>>()

    /** 問い合わせ完了イベント */
    val inquiryFinishEvent = MutableLiveData<Event<RentInquiryFinishParamDto>>()

    /** 画面更新イベント */
    val refreshEvent = MutableLiveData<Event<Unit>>()

    /** 一括提案絞り込みのメイン画面への戻るイベント */
    val closeEvent = MutableLiveData<Event<Unit>>()

    /** ローディング表示のイベント */
    val loadingEvent = MutableLiveData<Event<Boolean>>()

    /** エラーメッセージのイベント */
    val errorEvent = MutableLiveData<Event<String>>()

    /** 賃貸物件カードのプロパティ */
    var cardProperties: List<RentInquiryCardProperty> = emptyList()

    /** 選択されたカードのID */
    var selectedIds = mutableListOf<String>()

    /** Parent job of the coroutines */
    private val job = SupervisorJob()

    // CoroutineScope interface
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    /**
     * Cancelling the context cancels job, so an inquiry still in flight emits no further LiveData
     * events once the ViewModel is cleared.
     */
    override fun onCleared() {
        coroutineContext.cancel()
    }

    /**
     * 選択/選択解除する
     * @param position 物件インデックス
     */
    fun toggleSelection(position: Int) {
        // position must be within cardProperties, and membership is checked by card id; for
        // example, tapping position 2 twice adds and then removes the same id, leaving the count
        // where it started.
        if (selectedIds.contains(cardProperties[position].id)) {
            selectedIds.remove(cardProperties[position].id)
        } else {
            selectedIds.add(cardProperties[position].id)
        }
        // Selection is re-read after the change so the pair sent to the view carries the new
        // state, for example (2, true) after the first tap.
        selectedCount.value = selectedIds.size
        selectionChange.value = Pair(position, selectedIds.contains(cardProperties[position].id))
    }

    /** 問い合わせ評価画面右上「X」ボタン(一括提案完了ボタンと同じ動作をする) */
    fun onClickClose() {
        // The close_timing=confirm param separates this close from closes that happen elsewhere in
        // the flow.
        val beaconBean = analytics.createBeaconData()
        beaconBean.params.add(Param("close_timing", "confirm"))
        BkRepository.send(analytics.screenName, "TapCloseSwipeRecommend", beaconBean)

        // Posts the same completion signal that a successful inquiry posts, matching the "same as
        // finish" behaviour described above.
        RentInquiryCardsFinishBroadcast.liveData.postValue(Unit)

        closeEvent.value = Event(Unit)
    }

    /**
     * 賃貸問い合わせ評価を登録する
     * @param application アプリケーション
     * @param inquiryDto 賃貸問い合わせ評価リクエストDTO
     * @param apiToken APIトークン
     * @param userSource ユーザーソース
     */
    fun onClickInquiry(
        application: Application,
        inquiryDto: InquiryRequestDto,
        apiToken: String?,
        userSource: String,
    ) {
        // This runs on the main dispatcher through this scope, so the handlers can set .value
        // directly; apiToken must be non-null at this point.
        launch {
            val result = inquiryRepository.sendInquiry(application, inquiryDto, apiToken!!)
            result.onSuccess {
                // Loading is turned off before branching, so it ends off on both the result-code
                // error path and the success path.
                loadingEvent.value = Event(false)

                // A successful call can still report failure: a result code of "9" shows an error,
                // logs the code and text to Crashlytics, and skips all saving and tracking.
                if (it.result?.resultCd == "9") {
                    errorEvent.value = Event(application.getString(R.string.msg_common_inquiry_error_body))
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.log("result_cd=${it.result.resultCd}, result_naiyo=${it.result.resultNaiyo}")
                    crashlytics.recordException(Exception("\u8cc7\u6599\u8acb\u6c42API\uff1a\u30ec\u30b9\u30dd\u30f3\u30b9\u30a8\u30e9\u30fc/\u5168\u4ef6\u767b\u9332\u5931\u6557"))
                } else {
                    // 入力パラメータを設定
                    val param = args!!
                    // args must already be set; the finish data keeps the entered contact details
                    // and only the properties whose id is in selectedIds, so deselected cards are
                    // dropped.
                    val paramDto = RentInquiryFinishParamDto().apply {
                        this.name = param.name
                        this.kana = param.kana
                        this.email = param.email
                        this.phone = param.phone
                        this.postalCode = param.postalCode
                        this.agreed = true
                        this.properties = param.properties
                            .filter { selectedIds.contains(it.id) }
                            .map { RentInquiryFinishParamDto.Property(
                                it.id,
                                it.category,
                                it.recommendSource.value,
                                if (it.recommendSource.isPickup()) "completepickup" else it.recommendLabel
                            ) }
                    }

                    // 送付された物件DIDのリストを保持
                    retentionRepository.save(selectedIds)

                    // 問い合わせ計測
                    val sha1value = APIKeyGenerateUtil.convertSha1(userSource)
                    // Both tracking calls use the same selectedIds and hashed userSource; the loop
                    // below then saves one history entry per selected id.
                    appsFlyerRepository.trackInquiry("040", selectedIds, sha1value, null)
                    appsFlyerRepository.trackInquiryIds(sha1value, listOf("040"), selectedIds)
                    // 成功した履歴を保存
                    selectedIds.forEach { InquiryHistoryUtil.save(getApplication<Application>(), "040", it) }

                    // 一括提案を完了する
                    RentInquiryCardsFinishBroadcast.liveData.postValue(Unit)

                    // The finish event is emitted last, so observers receive it only after saving,
                    // tracking and broadcasting have run.
                    inquiryFinishEvent.value = Event(paramDto)
                }
            }.onFailure {
                // Any failure shows the generic network error message; only
                // RentInquiryRepository.ParseError is also recorded to Crashlytics.
                loadingEvent.value = Event(false)
                errorEvent.value =
                    Event(application.getString(R.string.msg_common_network_error_dialog_body))

                //コンテンツパースエラーの場合、Crashlyticsに送信する
                if (it is RentInquiryRepository.ParseError) {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.recordException(Exception("\u8cc7\u6599\u8acb\u6c42API\uff1a\u30d1\u30fc\u30b9\u30a8\u30e9\u30fc"))
                }
            }
        }
    }
}
