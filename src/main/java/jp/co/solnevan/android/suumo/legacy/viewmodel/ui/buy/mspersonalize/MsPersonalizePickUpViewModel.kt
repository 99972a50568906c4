/*
 * Picks one new-build property for a personalized pickup slot and publishes it through pickUpData,
 * trying three sources in a fixed order. On resume, load() asks for the codes stored under the
 * retention preference key. If that list is empty or the fetch fails, loadHistoryPickup() tries
 * frequently visited history entries, and after that loadMyListPickup() tries bookmarks; the last
 * fallback posts null. Each successful fetch records its source number in pickUpType before
 * calling showPickUpItem. sendPersonalizeBeacon later reads that number through getActionType.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspersonalize

import android.app.Application
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.constants.SuumoConstants
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsPersonalizePickUpRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize.MsPersonalizePickUpView
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

/**
 * MS新築パーソナライズピックアップ用 ViewModel
 */
@OpenForTesting
open class MsPersonalizePickUpViewModel(
    application: Application,
    private val historyRepository: HistoryRepository,
    private val preferenceConfig: PreferenceConfig,
    private val personalizePickUpRepository: MsPersonalizePickUpRepository,
    private val bkRepository: BkRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val mylistRepository: MylistRepository,
    private val balloonRepository: MsBalloonRepository
) : BaseViewModel<Parcelable>(application), LifecycleObserver {
    // ピックアップの種類
    var pickUpType: Int = 0

    // ロード済みか
    var loaded: Boolean = false

    /**
     * Holds the chosen pickup with its source type, or null when nothing should be shown; every
     * exit path of the three load methods writes it exactly once per fetch.
     */
    val pickUpData = MutableLiveData<MsPersonalizePickUpView.PickUpItemVariable?>()
    val statusLiveData = MutableLiveData<Any>()
    val errorLiveData = MutableLiveData<Any>()
    val loadingLiveData = MutableLiveData<Any>()
    val inquiryLiveData = MutableLiveData<Any>()

    /**
     * パーソナライズピックアップのBeacon送信
     */
    fun sendPersonalizeBeacon(projectCd: String, isSoku: Boolean, balloonId: Int?) {
        // The beacon is tagged with this instance's runtime class.
        val data = BeaconData(this::class.java)
        // The flag only switches the hankyo_type label; the project code and balloon id are sent
        // unchanged.
        val hankyoType = if (isSoku) {
            "soku_personalize_retention"
        } else {
            "kengaku_personalize_retention"
        }
        data.addParam(Param("hankyo_type", hankyoType))
        data.addParam(Param("nc", projectCd))
        // Depends on pickUpType, so the beacon describes whichever source last produced a pickup;
        // before any success it sends an empty string.
        val actionType = getActionType()
        data.addParam(Param("action_type", actionType))
        // The balloon id may be null; the repository decides which key that maps to.
        val partsType = balloonRepository.toQuickVisitBalloonKey(balloonId)
        data.addParam(Param("parts_type", partsType))

        // Sent under the "Kengaku" name to the Kinesis beacon target, whatever the value of
        // isSoku.
        bkRepository.send("Kengaku", data, BkRepository.Target.BEACON_KINESIS)
    }

    /**
     * アクション種別を取得
     */
    fun getActionType(): String {
        // The numbers match the source arguments passed to fetchPickUp; for example, a pickup from
        // bookmarks sets 3, which gives "mylist", and the initial 0 gives "".
        val actionType = when (pickUpType) {
            1 -> "retention" // 有効な検討中
            2 -> "etsuran" // 閲覧履歴
            3 -> "mylist" // MyList
            else -> ""
        }
        return actionType
    }

    /**
     * 閲覧履歴からPickUpリソースを取得
     */
    fun loadHistoryPickup() {
        // The cast inside the filter means every returned entry must be a BaibaiHistoryDto, or it
        // throws.
        val list = historyRepository.getHistories(16)
        val historyList = list.filter { (it as BaibaiHistoryDto).shubetsu == "010" }
        // If there is no new-build history, the chain stops here and does not try bookmarks.
        if (historyList.isEmpty()) {
            pickUpData.setValue(null)
            return
        }

        // Codes already shown in the pickup slot, kept in preferences so the same property is not
        // picked again.
        val skipProjectCodeList = preferenceConfig.getStringList("ms_pickup_parts_displayed_code", emptyList<String>())

        // 資料請求済の新築のみリスト取得
        val inquiryHistoryList = inquiryHistoryRepository.getAll()
        // Only inquiry records of type "010" count, so earlier inquiries about other property
        // types do not exclude anything.
        val inquiryProjectCodeList = inquiryHistoryList
            .filter { it.type == "010" }
            .map { it.code }
        val requestDto = PropertyListRequestDto().apply {
            projectCd = historyList
                .filterIsInstance<BaibaiHistoryDto>()
                .filter {
                    // The check is strictly greater, so an entry with visitCount 3 passes and one
                    // with 2 is dropped.
                    it.visitCount > 2 // 複数回来訪がある
                            && !it.isObi
                            && !skipProjectCodeList.contains(it.projectCd) // ピックアップ済み
                            && !inquiryProjectCodeList.contains(it.projectCd) // 資料請求済み
                }
                .map { it.projectCd }
            type.add("010")	// 新築物件
            gik = "1" // 1件のみ取得
        }
        // If no history entry survives the filters, no network call is made and the bookmark
        // source is tried instead.
        if (requestDto.projectCd.isEmpty()) {
            loadMyListPickup()
        } else {
            personalizePickUpRepository
                .fetchPickUp(requestDto, 2)
                .observeForever { result ->
                    when (result) {
                        is Result.Success -> {
                            // Set only on success, so a failed fetch leaves the previous value for
                            // the beacon.
                            pickUpType = 2
                            val pickUpData = result.data as MsPersonalizePickUpRepository.PickUpData
                            showPickUpItem(pickUpType, pickUpData.property)
                        }
                        else -> {
                            // Any non-success result, not only an error, falls through to the
                            // bookmark source.
                            loadMyListPickup()
                        }
                    }
                }
        }
    }

    /**
     * MyListからPickUpリソースを取得
     */
    fun loadMyListPickup() {
        // Same guard as load(): bookmarks are only considered when at least one new-build history
        // entry exists.
        val firstHistory = historyRepository
            .getHistories(16)
            .firstOrNull { (it as BaibaiHistoryDto).shubetsu == "010" }
        if (firstHistory == null) {
            pickUpData.setValue(null)
            return
        }
        val skipProjectCodeList = preferenceConfig.getStringList("ms_pickup_parts_displayed_code", emptyList<String>())
        val inquiryHistoryList = inquiryHistoryRepository.getAll()
        val inquiryProjectCodeList = inquiryHistoryList
            .filter { it.type == "010" }
            .map { it.code }
        val requestDto = PropertyListRequestDto().apply {
            // Unlike the history source, bookmarks have no visit-count rule; they only need to be
            // non-obi, not yet shown and not yet inquired.
            projectCd = mylistRepository
                .getBookmarks(4)
                .filterIsInstance<BaibaiBookmarkDto>()
                .filter {
                    !it.isObi
                            && !skipProjectCodeList.contains(it.projectCd)// ピックアップ済み
                            && !inquiryProjectCodeList.contains(it.projectCd)// 「問い合わせた」された物件
                }
                .map { it.projectCd }
            type.add("010")	// 新築物件
            gik = "1" // 1件のみ取得
        }
        // This is the end of the chain, so an empty candidate list or a failed fetch clears the
        // slot rather than trying anything else.
        if (requestDto.projectCd.isEmpty()) {
            pickUpData.setValue(null)
        } else {
            personalizePickUpRepository.
                fetchPickUp(requestDto, 3)
                    .observeForever { result ->
                        when (result) {
                            is Result.Success -> {
                                pickUpType = 3
                                val pickUpData = result.data as MsPersonalizePickUpRepository.PickUpData
                                showPickUpItem(pickUpType, pickUpData.property)
                            }
                            else -> {
                                pickUpData.setValue(null)
                            }
                        }
                    }
        }
    }

    /**
     * Runs on every ON_RESUME once this object is registered as a lifecycle observer; when loaded
     * is true it clears the slot without fetching.
     */
    @VisibleForTesting
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun load() {
        if (loaded) {
            pickUpData.setValue(null)
            return
        }
        // Without any new-build history, none of the three sources is tried.
        val firstHistory = historyRepository.getHistories(
            16)
            .firstOrNull { (it as BaibaiHistoryDto).shubetsu == "010" }
        if (firstHistory == null) {
            pickUpData.setValue(null)
            return
        }
        val requestDto = PropertyListRequestDto().apply {
            val key = SuumoConstants.Preference.InquiryRetention.getKey("010")
            // These are the retention codes saved under the "010" key; they are sent as is,
            // without the shown-code or inquiry filters used by the other sources.
            projectCd = preferenceConfig.getStringList(key, emptyList<String>())
            type.add("010")	// 新築物件
            gik = "1" // 1件のみ取得
        }
        if (requestDto.projectCd.isEmpty()) {
            loadHistoryPickup()
        } else {
            // observeForever registers a new observer on every call, and its callback may run the
            // fallback chain again.
            personalizePickUpRepository
                .fetchPickUp(requestDto, 1)
                .observeForever { result ->
                    when (result) {
                        is Result.Success -> {
                            // 表示済みコードのリセット
                            preferenceConfig.putStringList("ms_pickup_parts_displayed_code", emptyList<String>())
                            // パーシャル表示
                            pickUpType = 1
                            // The cast assumes a successful result always carries PickUpData; any
                            // other payload throws here.
                            val pickUpData = result.data as MsPersonalizePickUpRepository.PickUpData
                            showPickUpItem(pickUpType, pickUpData.property)
                        }
                        else -> {
                            // 検討中の物件コードをクリア
                            preferenceConfig.putStringList("inquiry_retention_buy_new_mansion", null)
                            // The retention list is cleared first, so the next resume goes
                            // straight to the history source unless new codes are stored.
                            loadHistoryPickup()
                        }
                    }
                }
        }
    }

    /**
     * PickUp用のアイテムを表示する
     */
    fun showPickUpItem(
        pickUpType: Int,
        property: MsPersonalizePickUpRepository.PickUpData.Property
    ) {
        // ビューに情報を設定
        val pickUpItem = MsPersonalizePickUpView.PickUpItemVariable.Property().apply {
            // Missing text fields become empty strings, but the thumbnail URL, property name and
            // quick-visit URL are copied as they are.
            val projectCd = property.projectCd ?: ""
            this.projectCd = projectCd
            val thumbnailURL = property.thumbnailUrl
            this.thumbnailURL = thumbnailURL
            val propertyName = property.propertyName
            this.propertyName = propertyName
            val price = property.price ?: ""
            this.price = price
            val salePeriod = property.salePeriod ?: ""
            this.salePeriod = salePeriod
            val propertyInfo = property.propertyInfo ?: ""
            this.propertyInfo = propertyInfo
            val kKubun = property.kKubun ?: ""
            this.kKubun = kKubun
            val quickVisitUrl = property.quickVisitUrl
            this.quickVisitUrl = quickVisitUrl
            val showVisit = property.isShowVisit
            this.isShowVisit = showVisit
            val showInquiry = property.isShowInquiry
            this.isShowInquiry = showInquiry
            // The inquiry balloon is requested with true on every display; the quick-visit balloon
            // id comes from the fetched property.
            inquiryBalloonId = balloonRepository.getInquiryBalloon(true)
            quickVisitBalloonId = property.quickVisitBalloonId
        }

        // 新築パーソナライズpickup表示
        pickUpData.setValue(MsPersonalizePickUpView.PickUpItemVariable(pickUpType, pickUpItem))
    }
}
