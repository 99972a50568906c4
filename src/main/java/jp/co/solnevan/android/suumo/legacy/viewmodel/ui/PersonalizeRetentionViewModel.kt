/*
 * Chooses which property or project codes to ask for recommendations and publishes the result, or
 * null, through propertyListLiveData. On resume, load first checks skipLoad, then whether a saved
 * condition or latest search exists; if so, it uses retained inquiry codes for the category of the
 * newest history entry. Otherwise, or when no retained codes exist, loadRecommendations uses
 * frequently viewed history entries and then mylist bookmarks as a backup. Each route that reaches
 * the repository sets sourceType inside its observer before publishing, and buildTypeKey reads
 * that value to build a key prefix.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui

import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRetentionView
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.InquiryHistoryDto
import android.app.Application
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.constants.SuumoConstants
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.PersonalizeRetentionRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.repository.MsRetentionRepository

@OpenForTesting
class PersonalizeRetentionViewModel(
        mApplication: Application,
        private val historyRepository: HistoryRepository,
        val preferenceConfig: PreferenceConfig,
        private val personalizeRetentionRepository: PersonalizeRetentionRepository,
        private val myconditionRepository: MyconditionRepository,
        private val searchHistoryRepository: SearchHistoryRepository,
        val bkRepository: BkRepository,
        private val inquiryHistoryRepository: InquiryHistoryRepository,
        private val mylistRepository: MylistRepository,
        val rentInquiryRetentionRepository: RentInquiryRetentionRepository,
        val msRetentionRepository: MsRetentionRepository,
    ) : BaseViewModel<Parcelable>(mApplication), LifecycleObserver {
    /**
     * Written only inside the repository observers (1 by load, 2 or 3 by loadRecommendations), so
     * it stays 0 until the first result arrives, and buildTypeKey then yields an empty prefix.
     */
    var sourceType: Int = 0 // レコメンドの表示区分 1:retention,2:etsuran,3:mylist
    /**
     * load checks this before any repository access and publishes null instead of requesting
     * recommendations.
     */
    var skipLoad: Boolean = false // trueの場合はレコメンドを実行しない

    /**
     * Null means there is nothing to show: every early exit sets it, and any non-Success result
     * becomes null through the safe cast in the observers.
     */
    val propertyListLiveData: MutableLiveData<PersonalizeRetentionView.RetentionData?> = MutableLiveData()
    // Transitions started from the cassette's buttons; the view opens one screen per LiveData.
    val retentionLiveData: MutableLiveData<TransitionData<*>> = MutableLiveData()
    val etsuranLiveData: MutableLiveData<TransitionData<*>> = MutableLiveData()
    val mylistLiveData: MutableLiveData<TransitionData<*>> = MutableLiveData()
    val rentInquiryLiveData: MutableLiveData<TransitionData<*>> = MutableLiveData()

    val historyLiveData: MutableLiveData<TransitionData<*>> = MutableLiveData()
    val bookmarkLiveData: MutableLiveData<TransitionData<*>> = MutableLiveData()
    val inquiryLiveData: MutableLiveData<TransitionData<*>> = MutableLiveData()
    val searchLiveData: MutableLiveData<TransitionData<*>> = MutableLiveData()
    val rentLiveData: MutableLiveData<TransitionData<*>> = MutableLiveData()


    /**
     * The prefix comes from sourceType and the suffix from the data type. For example, sourceType
     * 2 with "010" gives "etsuran_ms", and sourceType 0 with "040" gives "_fr".
     */
    fun buildTypeKey(type: String): String { // dataType 040:賃貸,010:ms,その他(専フリ、分譲)
        val prefix = when (sourceType) {
            1 -> { "retention" }
            2 -> { "etsuran" }
            3 -> { "mylist" }
            else -> { "" }
        }
        val suffix = when (type) {
            "040" -> { "_fr" } // 賃貸
            "010" -> { "_ms" } // ms
            else -> { "_kr" } // 専フリ、分譲
        }
        return "$prefix$suffix"
    }


    // 通常のレコメンドロジック
    fun loadRecommendations() {
        // An empty history leaves nothing to derive a request from, so null is published and
        // neither the main nor the backup path runs.
        val recommendSourceList = historyRepository.getHistories3(17) // レコメンドの取得元

        if (recommendSourceList.isEmpty()) {
            propertyListLiveData.setValue(null)
            return
        }

        // ピックアップ掲載パーツで表示されたもの
        val pickupList = preferenceConfig.getStringList("pickup_parts_displayed_code", emptyList())
        // 過去に問合せした物件またはプロジェクト
        val inquiredList = inquiryHistoryRepository.getAllInquiryHistories2().map { (it as InquiryHistoryDto).code }

        // Only the newest entry's class picks the category; if it is neither ChintaiHistoryDto nor
        // BaibaiHistoryDto, no codes are set and control falls to the backup path below.
        val head = recommendSourceList.firstOrNull()

        val requestDto = PropertyListRequestDto()
        when (head) {
            is ChintaiHistoryDto -> { // 賃貸
                // Keeps rental entries with visitCountSum above 2, so a count of 2 is dropped and
                // 3 is kept; codes already shown in pickup parts or already inquired are excluded.
                requestDto.propertyCd = recommendSourceList
                    .filterIsInstance<ChintaiHistoryDto>()
                    .filter { it.visitCountSum > 2 }
                    .filter { !pickupList.contains(it.bukkenCd) }
                    .filter { !inquiredList.contains(it.bukkenCd) }
                    .map { it.bukkenCd }
                requestDto.type.add("040")
            }
            is BaibaiHistoryDto -> { // 分譲
                // Only projects whose shubetsu equals the newest entry's are kept, so one request
                // never mixes project kinds; the same visit and exclusion rules then apply using
                // visitCount.
                requestDto.projectCd = recommendSourceList
                    .filterIsInstance<BaibaiHistoryDto>()
                    .filter { it.shubetsu == head.shubetsu }
                    .filter { it.visitCount > 2 }
                    .filter { !pickupList.contains(it.projectCd) }
                    .filter { !inquiredList.contains(it.projectCd) }
                    .map { it.projectCd }
                requestDto.type.add(head.shubetsu)
            }
        }
        // Every request built in this class sets gik to "1" before it is sent.
        requestDto.gik = "1"

        // Reached when the filters removed every code or the head's type matched neither branch;
        // bookmarks are then tried in place of history.
        if (requestDto.propertyCd.isEmpty() && requestDto.projectCd.isEmpty()){
            // The history is read again here, and its first entry again decides whether rental or
            // project bookmarks are used.
            val history = historyRepository.getHistories3(17).firstOrNull()
            if (history == null) {
                propertyListLiveData.setValue(null)
                return
            }
            val pickupBackupList = preferenceConfig.getStringList("pickup_parts_displayed_code", emptyList()) // ピックアップ掲載パーツで表示されたもの
            val inquiredBackupList = inquiryHistoryRepository.getAllInquiryHistories2().map { (it as InquiryHistoryDto).code } // 過去に問合せした物件またはプロジェクト
            val requestBackupDto = PropertyListRequestDto()
            when (history) {
                is ChintaiHistoryDto -> { // 賃貸
                    /*******************************************
                     * マイリスト賃貸のbkcdを取得します。
                     *******************************************/
                    val chintaiMylistList = mylistRepository.listMylists(1).filterIsInstance<ChintaiBookmarkDto>() // 賃貸のマイリスト取得
                    // Bookmarks need no visit count; only codes shown in pickup parts or already
                    // inquired are removed.
                    requestBackupDto.propertyCd = chintaiMylistList
                            .filter { !pickupBackupList.contains(it.bukkenCd) && !inquiredBackupList.contains(it.bukkenCd) }
                            .map { it.bukkenCd }
                    requestBackupDto.type.add("040")
                }
                is BaibaiHistoryDto -> { // 分譲
                    /*******************************************
                     * マイリスト分譲のprojectcdを取得します。
                     *******************************************/
                    var baibaiMylistList = mylistRepository.listMylists(2).filterIsInstance<BaibaiBookmarkDto>()
                    // Project bookmarks must match the history entry's shubetsu and are also
                    // dropped when isObi is true.
                    baibaiMylistList = baibaiMylistList
                            .filter { it.shubetsu == history.shubetsu && !it.isObi }
                            .filter { !pickupBackupList.contains(it.projectCd) && !inquiredBackupList.contains(it.projectCd) }
                    requestBackupDto.projectCd = baibaiMylistList.map { it.projectCd }
                    requestBackupDto.type.add(history.shubetsu)
                }
            }
            requestBackupDto.gik = "1"
            // With no usable bookmark codes either, null is published and no request is made.
            if (requestBackupDto.propertyCd.isEmpty() && requestBackupDto.projectCd.isEmpty()) {
                propertyListLiveData.setValue(null)
            } else {
                // sourceType 3 is set before the value is published, so anything that reacts to
                // propertyListLiveData and calls buildTypeKey gets the "mylist" prefix.
                personalizeRetentionRepository.getRetentionData(requestBackupDto).observeForever(Observer {
                    sourceType = 3
                    propertyListLiveData.setValue((it as? Result.Success)?.data)
                })
            }
        }else {
            // sourceType 2 marks results built from browsing history and gives the "etsuran"
            // prefix.
            personalizeRetentionRepository.getRetentionData(requestDto).observeForever(Observer {
                sourceType = 2
                propertyListLiveData.setValue((it as? Result.Success)?.data)
            })
        }
    }

    // レコメンドの実行タイミングを「ONRESUME」とします。
    // この方法が取れない場合は、このViewModelを利用するActivityのそれぞれonResumeで「load()」関数を呼び出してください。
    @VisibleForTesting
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun load() {
        // Null is published so a view holding an earlier result is cleared instead of keeping
        // stale data.
        if (skipLoad) {
            propertyListLiveData.setValue(null)
            return
        }

        // １．保持済のこだわり条件、最新の検索条件が設定されているかどうかの判断
        // こだわり条件が1件以上ある or 最新検索条件がある 場合、以下の処理を行います。
        // ないか場合は、「loadRecommendations()」を呼び出します。
        val mconditionHistoryDto = myconditionRepository.getFirstCondition()
        // A saved condition takes precedence, and the latest search request is read only when none
        // exists; only whether either is present is used, not its contents.
        val searchHistoryDto = mconditionHistoryDto ?: searchHistoryRepository.getLatestPropertyListRequest()
        if (searchHistoryDto == null) {
            // 上記以外の場合は過去閲覧履歴からこれまでのロジックを実行します。
            loadRecommendations()
            return
        }

        // 本処理の対象は賃貸のピンポイント物件か分譲のプロジェクトのみです。
        val recentHistoryList = historyRepository.getHistories3(17)
        // The newest history entry decides whether retained rental codes or retained project codes
        // are requested.
        val recentHistoryDto = recentHistoryList.firstOrNull() // 先頭の履歴
        if (recentHistoryDto == null) {
            propertyListLiveData.setValue(null)
            return
        }

        val requestDto = PropertyListRequestDto()
        if (recentHistoryDto is ChintaiHistoryDto) { // 賃貸: 保持済の問い合わせ物件コードの先頭をリクエストに設定
            // Only the first retained rental code is sent, so the request holds at most one
            // property code.
            val savedBukkenCd = rentInquiryRetentionRepository.loadRetainedPropertyCds().firstOrNull()
            requestDto.propertyCd = if (savedBukkenCd == null) emptyList() else listOf(savedBukkenCd)
            requestDto.type.add("040")
        } else if (recentHistoryDto is BaibaiHistoryDto) { // lastHistryがprojectCdを持っている、ほごしている問い合わせbkに設定
            // "010" is the ms type, as in buildTypeKey; it has its own retention repository, while
            // other shubetsu values read a preference list under a key derived from the shubetsu.
            if (recentHistoryDto.shubetsu == "010") {
                /*******************************************
                 * マンションsmartのprojectCdを取得します。
                 *******************************************/
                requestDto.projectCd = msRetentionRepository.getRetainedProjectCds()
            } else {
                /*******************************************
                 * 保持済の問い合わせ対象のプロジェクトCDをSharedPreferenceから取得します。
                 *******************************************/
                val key = SuumoConstants.Preference.InquiryRetention.getInquiryRetentionKey(recentHistoryDto.shubetsu)
                requestDto.projectCd = preferenceConfig.getStringList(key, emptyList())
            }
            requestDto.type.add(recentHistoryDto.shubetsu)
        }
        requestDto.gik = "1"

        // Missing retained codes, or a newest entry of another type, fall back to the
        // history-based logic, which reads the histories again itself.
        if (requestDto.propertyCd.isEmpty() && requestDto.projectCd.isEmpty()) {
            // できない場合(プロジェクトCDもしくは、物件コードが取得できない場合)は、従来ロジック
            loadRecommendations()
            return
        }
        // sourceType 1 marks results from retained inquiries and gives the "retention" prefix in
        // buildTypeKey.
        personalizeRetentionRepository.getRetentionData(requestDto).observeForever(Observer {
            sourceType = 1
            propertyListLiveData.setValue((it as? Result.Success)?.data)
        })
    }
}
