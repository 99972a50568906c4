/*
 * Decides which properties to show in the personalised top-screen pick-up slot and publishes them
 * through pickUpItems. On resume, load tries three sources in a fixed fallback order: retained
 * project codes, then browsing history, then the bookmark list. Each step moves to the next only
 * when its request would carry no project codes. Every path first needs at least one history entry
 * of type "010", and otherwise posts null. The chosen source's result is handed to
 * MsPersonalizePickUpResultHandler, and sendRetentionBeacon reports a shown property, tagged by
 * sourceType.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel

import android.app.Application
import android.os.Parcelable

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import androidx.lifecycle.OnLifecycleEvent

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.InquiryHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.repository.MsRetentionRepository
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizePickUpRepository
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizePickUpView

/**
 * パーソナライズトップピックアップViewModel
 * @param application アプリケーション
 */
@OpenForTesting
open class MsPersonalizePickUpViewModel(
    application: Application,
    /** 閲覧履歴リポジトリ */
    private val historyRepository: HistoryRepository,
    /** 端末プリファレンスの設定を行うためのConfig */
    val preferenceConfig: PreferenceConfig,
    /** リテンションリポジトリ */
    val retentionRepository: MsRetentionRepository,
    /** パーソナライズピックアップリポジトリ */
    private val personalizePickUpRepository: MsPersonalizePickUpRepository,
    /** ピックアップ訴求Beaconログ用 テーブルログ送信リポジトリ */
    val bkRepository: BkRepository,
    /** 問い合わせ履歴リポジトリ */
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    /** マイリストリポジトリ */
    private val mylistRepository: MylistRepository,
    /** 吹き出しリポジトリ */
    private val balloonRepository: MsBalloonRepository
) : BaseViewModel<Parcelable>(application),
    LifecycleObserver {

    /**
     * The source-type values are passed to loadPickUpData and are also the values getActionType
     * maps back to beacon strings, so a new source needs an entry in both places.
     */
    companion object {
        /** ピックアップデータのソースタイプ：閲覧履歴 */
        private const val SOURCE_TYPE_HISTORY = 2
        /** ピックアップデータのソースタイプ：リテンション */
        private const val SOURCE_TYPE_RETENTION = 1
        /** ピックアップデータのソースタイプ：マイリスト */
        private const val SOURCE_TYPE_MYLIST = 3

    }

    val loadingState: MutableLiveData<TransitionData<*>> = MutableLiveData()

    val errorState: MutableLiveData<TransitionData<*>> = MutableLiveData()

    val retentionItems: MutableLiveData<TransitionData<*>> = MutableLiveData()

    val bookmarkItems: MutableLiveData<TransitionData<*>> = MutableLiveData()

    /** ピックアップ物件LiveData */
    val pickUpItems: MutableLiveData<MsPersonalizePickUpView.PickUpItemVariable> = MutableLiveData()

    /** ピックアップ物件の取得元 */
    var sourceType = 0

    /** スキップロードフラグ */
    var skipLoad = false

    /**
     * ピックアップ物件表示項目送信
     * @param index ピックアップ枠のインデックス
     * @param property ピックアップ物件
     */
    fun addPickUpItem(index: Int, property: MsPersonalizePickUpRepository.PickUpData.Property) {
        // Nullable text fields become empty strings through orEmpty, while thumbnailURL,
        // propertyName and quickVisitUrl pass through unchanged. inquiryBalloonId is not taken
        // from the property; it is read from balloonRepository on every call.
        pickUpItems.value = MsPersonalizePickUpView.PickUpItemVariable(
            type = index,
            property = MsPersonalizePickUpView.PickUpItemVariable.Property(
                projectCd = property.projectCd.orEmpty(),
                thumbnailURL = property.thumbnailURL,
                propertyName = property.propertyName,
                price = property.price.orEmpty(),
                salePeriod = property.salePeriod.orEmpty(),
                propertyInfo = property.propertyInfo.orEmpty(),
                kKubun = property.kKubun.orEmpty(),
                quickVisitUrl = property.quickVisitUrl,
                isShowVisit = property.isShowVisit,
                isShowInquiry = property.isShowInquiry,
                inquiryBalloonId = balloonRepository.getInquiryBalloonIcon(true),
                quickVisitBalloonId = property.quickVisitBalloonId
            )
        )
    }

    /**
     * 閲覧履歴ロード
     * パーソナライズピックアップWebServiceを叩き、レスポンスの結果を処理する。
     */
    fun loadHistoryPickUp() {
        // 閲覧履歴から物件種目コード"010"のものを取得
        val targetHistories = historyRepository.getHistories3(16)
            .filter { (it as BaibaiHistoryDto).shubetsu == "010" }
        // 結果が無ければnullをセットして以降の処理は行わない
        if (targetHistories.isEmpty()) {
            // A null value means there is nothing to show. The later sources are not tried,
            // because they all depend on the same history check.
            pickUpItems.value = null
            return
        }

        // 今までの（もう見ていない）ピックアップ物件の除外に使う値を取得
        val pickUpCodes: List<String?> =
            preferenceConfig.getStringList(
                "ms_pickup_parts_displayed_code",
                emptyList()
            )

        // 問合せ履歴のproject_cd一覧を取得
        val inquiryHistories =
            inquiryHistoryRepository.getAllInquiryHistories2()
                .filter { dto -> dto.type == "010" }
        // Codes of inquiries already sent for type "010". Properties the user has already
        // contacted are filtered out of the request below.
        val reachedProjectCds : List<String?> = inquiryHistories.map{ it.code }

        // All four conditions must hold, and history order is kept. For example, A (4 visits), B
        // (2 visits) and C (5 visits, shown before) give a request with only A. B fails the "more
        // than 2" test and C is in the displayed list.
        val requestDto = createDto(targetHistories.filterIsInstance<BaibaiHistoryDto>()
            .filter { dto ->
                // 閲覧履歴：訪問回数が2回より多い
                dto.visitCount > 2 &&
                    // 帯物件を除外
                    !dto.isObi() &&
                    // 以前に表示したことのある物件を除外
                    !pickUpCodes.contains(dto.projectCd) &&
                    // 問い合わせ送信（到達）済み物件は除外
                    !reachedProjectCds.contains(dto.projectCd)
            }.map { it.projectCd })
        // When every history entry is filtered out, the bookmark list is the last source tried,
        // instead of sending an empty request.
        if (requestDto.projectCd.isEmpty()) {
            loadMylistPickUp()
            return
        }
        // The request is tagged as history-sourced, and the handler receives this ViewModel so it
        // can act on the loaded result.
        personalizePickUpRepository.loadPickUpData(
            requestDto,
            SOURCE_TYPE_HISTORY
        ).observeForever { MsPersonalizePickUpResultHandler(this, 1).invoke(it) }
    }

    /**
     * ピックアップ情報ロード
     * リテンション物件のピックアップ情報を取得し、レスポンスの結果を処理する。
     * リテンション物件が無い場合は閲覧履歴を読み込む。
     */
    @Suppress("MULTILINE_LAMBDA_ARGUMENT")
    @VisibleForTesting
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public open fun load() {

        // スキップフラグ
        if (skipLoad) {
            // When skipLoad is set, the slot is cleared on resume and no repository is queried.
            pickUpItems.value = null
            return
        }

        // 閲覧履歴が無い場合、nullにセットして以降の処理は行わない
        historyRepository.getHistories3(16).find { dto ->
            (dto as BaibaiHistoryDto).shubetsu == "010"
        } ?: run {
            // The elvis branch runs only when no history entry has type "010". The return inside
            // run leaves load itself, not just the lambda.
            pickUpItems.value = null
            return
        }
        // RequestDto作成（リテンションから取得可能）
        val requestDto = createDto(retentionRepository.getRetainedProjectCds())
        // With no retained codes, control falls through to the history source. That method repeats
        // its own history filtering.
        if (requestDto.projectCd.isEmpty()) {
            loadHistoryPickUp()
            return
        }
        // Retention is the first source tried, and its handler is built with a different second
        // argument than the history and bookmark paths.
        personalizePickUpRepository.loadPickUpData(requestDto, SOURCE_TYPE_RETENTION).observeForever { MsPersonalizePickUpResultHandler(this, 0).invoke(it) }
    }

    /**
     * マイリストピックアップロード
     * パーソナライズピックアップ情報取得APIを叩き、レスポンスの結果を処理する。
     */
    fun loadMylistPickUp() {

        // 閲覧履歴が無い場合はnullをセットしてリターンする
        val isValidInputs = historyRepository.getHistories3(16).find { dto ->
            (dto as BaibaiHistoryDto).shubetsu == "010"
        } != null
        // The same history guard as load is repeated here, so the method also behaves correctly
        // when it is called on its own.
        if (!isValidInputs) {
            pickUpItems.value = null
            return
        }

        // 今までの（もう見ていない）ピックアップ物件の除外に使う値を取得
        val pickUpCode = preferenceConfig.getStringList(
            "ms_pickup_parts_displayed_code",
            emptyList()
        )

        // 問合せ履歴のproject_cd一覧を取得
        val inquiryHistories =
            inquiryHistoryRepository.getAllInquiryHistories2()
                .filter { dto -> dto.type == "010" }
        // These codes are the same inquiry exclusion as on the history path, recomputed here
        // because the two methods do not share state.
        val reachedProjectCds : List<String?> = inquiryHistories.map{ it.code }

        // マイリストの物件を取得
        val requestDto = createDto(mylistRepository
            .listMylists(4)
            .filterIsInstance<BaibaiBookmarkDto>()
            .filter { dto->
                // 帯物件を除外
                !dto.isObi() &&
                    // 以前に表示したことのある物件を除外
                    !pickUpCode.contains(dto.projectCd) &&
                    // 問い合わせ済み物件は除外
                    !reachedProjectCds.contains(dto.projectCd)
            }.map { it.projectCd })

        // マイリストが無い場合、nullにセットして以降の処理は行わない
        if (requestDto.projectCd.isEmpty()) {
            // This is the end of the fallback chain. No source produced a usable code, so the slot
            // is cleared.
            pickUpItems.value = null
            return
        }

        // パーソナライズピックアップ情報を取得
        personalizePickUpRepository.loadPickUpData(requestDto, SOURCE_TYPE_MYLIST).observeForever { MsPersonalizePickUpResultHandler(this, 2).invoke(it) }
    }

    /**
     * ピックアップ物件表示Beacon送信
     * @param sokuType 条件種別（true:即時/false:検討）
     * @param projectCd プロジェクトコード
     * @param quickVisitBalloonId 即見吹き出しID
     */
    fun sendRetentionBeacon(projectCd: String, sokuType: Boolean, quickVisitBalloonId: Int?) {
        // One beacon is sent per call, built from four parameters and then tracked as a single
        // event.
        val data = BeaconData(javaClass)
        // True selects the "soku" hankyo_type variant and false the "kengaku" one.
        val isVariation2 = sokuType
        data.addParam(
            Param(
                "hankyo_type",
                if (isVariation2) {
                    "soku_personalize_retention"
                } else {
                    "kengaku_personalize_retention"
                }
            )
        )
        // The property is identified by its project code under the "nc" key.
        data.addParam(Param("nc", projectCd))
        // action_type is read from sourceType when the beacon is sent, so it reflects whatever
        // source value is current at that moment.
        data.addParam(
            Param(
                "action_type",
                getActionType()
            )
        )
        // The key for parts_type is derived from the quick-visit balloon ID, which may be null.
        data.addParam(
            Param(
                "parts_type",
                MsBalloonRepository.getQuickVisitBalloonKey(quickVisitBalloonId)
            )
        )
        // The event goes out under the "Kengaku" category to the BEACON_KINESIS target.
        bkRepository.trackEvent(
            "Kengaku",
            data,
            BkRepository.Target.BEACON_KINESIS
        )
    }

    /**
     * ピックアップ物件表示元からaction_typeを取得
     * @return action_type文字列
     */
    fun getActionType(): String {
        // For example, sourceType 2 gives "etsuran" and 3 gives "mylist". The initial 0, or any
        // other unmapped value, yields an empty string.
        return when (sourceType) {
            SOURCE_TYPE_RETENTION -> {
                "retention"
            }
            SOURCE_TYPE_HISTORY -> {
                "etsuran"
            }
            SOURCE_TYPE_MYLIST -> {
                "mylist"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * パーソナライズピックアップ情報取得APIのRequestDtoを作成
     * @param requestProjectCd 物件コード
     * @param type タイプ
     * @param gik 業界コード
     */
    private fun createDto(
        requestProjectCd: List<String>,
        type: String = "010",
        gik: String =  "1"
    ): PropertyListRequestDto {
        // The project-code list is assigned as given, and type is appended to the DTO's existing
        // type collection. For example, createDto(listOf("A")) sets projectCd to ["A"], adds "010"
        // to type and sets gik to "1".
        return PropertyListRequestDto().apply {
            this.projectCd = requestProjectCd
            this.type.add(type)
            this.gik = gik
        }
    }
}
