/*
 * Drives a step-by-step area picker: an optional prefecture step, then one city step for each
 * prefecture in selectedArea, with each move reported as a beacon. prefectureIndex and
 * citySelectionShown together give the current step, which getCurrentIndex turns into a position
 * in selectedArea.prefectureList. The activity and fragments follow each move through the LiveData
 * events. On the last prefecture's step the footer shows a search label, and a delayed task fills
 * it with a hit count fetched for the selected prefectures and cities. router, conditions and
 * selectedArea are lateinit and must be set before any navigation call.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.salesforce.marketingcloud.SharedHelpers

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getViewModelFormattedString
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionArea
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.city.MatchingPropertyConditionsCityFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.prefectures.MatchingPropertyConditionsPrefecturesFragment
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyConditionUtil

class MatchingPropertyConditionsAreaViewModel(
    application: Application,
    val useCase: MatchingPropertyConditionsAreaUseCase,
    val analytics: MatchingPropertyConditionsAreaAnalytics,
) : BaseViewModel<Parcelable>(application) {

    /** ユーザーが表示したい都道府県を順次追加してくインデックス値 */
    var prefectureIndex: Int = 0

    /** 都道府県選択画面をステップに含むか */
    var citySelectionShown: Boolean = false

    /**
     * Uses the main looper, so the delayed hit-count task runs on the main thread, where its
     * LiveData setValue calls are allowed.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * 市区町村選択ステップ開始イベント
     *
     * Param: the toolbar title of the step (the activity and the prefecture page post it, the
     * activity shows it)
     */
    val cityStepEvent = MutableLiveData<Event<String>>()
    val cityStepData: LiveData<Event<String>> = cityStepEvent

    /** 選択をクリア */
    private val _resetEvent = MutableLiveData<Event<Unit>>()
    val resetData: LiveData<Event<Unit>> = _resetEvent

    /** 次の選択画面へ */
    private val _nextEvent = MutableLiveData<Event<Unit>>()
    val nextData: LiveData<Event<Unit>> = _nextEvent

    /** 前の選択画面へ */
    private val _backEvent = MutableLiveData<Event<Unit>>()
    val backData: LiveData<Event<Unit>> = _backEvent

    /** 都道府県選択ステップイベント */
    private val _prefectureStepEvent = MutableLiveData<Event<Unit>>()
    val prefectureStepData: LiveData<Event<Unit>> = _prefectureStepEvent

    /** 市区町村情報更新イベント */
    val cityListEvent = MutableLiveData<Event<Boolean>>()
    val cityListData: LiveData<Event<Boolean>> = cityListEvent

    /** ヒットカウント更新開始イベント */
    val hitCountEvent = MutableLiveData<Event<Boolean>>()
    val hitCountData: LiveData<Event<Boolean>> = hitCountEvent

    /** フッターテキスト更新イベント */
    private val _footerTextEvent = MutableLiveData<String>()
    /**
     * Carries a plain String rather than an Event, so observers get the latest label.
     */
    val footerTextData: LiveData<String> = _footerTextEvent

    /** ローディング表示イベント */
    private val _loadingEvent = MutableLiveData<Event<Boolean>>()
    val loadingData: LiveData<Event<Boolean>> = _loadingEvent

    /** A city tapped beyond the 15-city limit: the city page posts it, the activity shows the limit dialog */
    val cityLimitEvent = MutableLiveData<Event<Boolean>>()

    /** エラー表示イベント */
    private val _errorEvent = MutableLiveData<Event<Unit>>()
    val errorData: LiveData<Event<Unit>> = _errorEvent

    /** 任意画面遷移クローズ実行イベント */
    private val _closeEvent = MutableLiveData<Event<Boolean>>()
    val closeData: LiveData<Event<Boolean>> = _closeEvent

    /**
     * Supplies the activity that onNextPressed gives a result to and finishes on the last step.
     */
    lateinit var router: MatchingPropertyConditionsAreaRouter

    /**
     * The hit-count task overwrites this request's prefectures and cities before each count fetch.
     */
    lateinit var conditions: MatchingPropertyListRequestDto

    /**
     * The prefectures and their chosen city codes that define the steps; the whole object is
     * returned as the result extra when the last step is confirmed.
     */
    lateinit var selectedArea: MatchingConditionArea

    /** BeaconLog */
    fun logRegionDialogTap(isEnable: Boolean) {
        // Records TapRegionDialog under the prefecture fragment with action_type "yes" when
        // isEnable is true, otherwise "no".
        BeaconData(MatchingPropertyConditionsPrefecturesFragment::class.java).apply {
            addParam(Param(ACTION_TYPE, if (isEnable) YES else NO))
        }.also {
            analytics.bkRepository.trackEventBeacon(TAP_REGION_DIALOG, it)
        }
    }

    /**
     * Maps the step counter to a position in prefectureList. With citySelectionShown true,
     * prefectureIndex 0 gives -1 (the prefecture step) and 3 gives 2; with it false, the two
     * values are equal.
     */
    fun getCurrentIndex(): Int = prefectureIndex.minus(if (citySelectionShown) 1 else 0)

    /**
     * Checks three cases in order: step back if the counter is above zero, else add the prefecture
     * step if it is not yet part of the flow, else ask to close. The footer is refreshed and a
     * TapBack beacon is sent in every case.
     */
    @Suppress("CyclomaticComplexMethod")
    fun onBackPressed() {
        @Suppress("MagicNumber")
        when {
            // Cancels a hit-count fetch still waiting out its delay before leaving the step.
            prefectureIndex > 0 -> {
                // 1つ前の選択画面へ
                handler.removeCallbacks(updateHitCountTask)
                prefectureIndex = prefectureIndex.minus(1)
                _backEvent.setValue(Event(Unit))
            }
            // Reached only at counter 0 without the prefecture step; turning it on makes counter 0
            // mean the prefecture step (current index -1).
            !citySelectionShown -> {
                // 都道府県選択へ
                citySelectionShown = true
                prefectureIndex = 0
                _prefectureStepEvent.setValue(Event(Unit))
            }
            else -> {
                // At counter 0 with the prefecture step already shown there is no earlier step, so
                // a close is requested.
                _closeEvent.setValue(Event(true))
            }
        }
        // Runs after the counter changes, so the label matches the new step.
        updateFooterText()
        BeaconData(MatchingPropertyConditionsCityFragment::class.java).also {
            analytics.bkRepository.trackEventBeacon(TAP_BACK, it)
        }
    }

    /**
     * First sends the beacon for the step being left. It then either advances the counter, or on
     * the last prefecture's step returns selectedArea and finishes.
     */
    @Suppress("CyclomaticComplexMethod")
    fun onNextPressed() {
        // On the prefecture step, the beacon lists each chosen prefectureCode as a "ta" param.
        if (prefectureIndex == 0 && citySelectionShown) {
            selectedArea.apply {
                BeaconData(MatchingPropertyConditionsPrefecturesFragment::class.java).apply {
                    prefectureList.forEach { prefecture ->
                        addParam(Param("ta", prefecture.prefectureCode))
                    }
                }.also {
                    analytics.bkRepository.trackEventBeacon(TAP_NEXT, it)
                }
            }
        } else if (getCurrentIndex() == selectedArea.prefectureList.lastIndex) {
            // On the last city step a TapSetting beacon is sent. Each city is prefixed with its
            // prefectureCode, so "13" and "101" give "13101", and each result goes to
            // SharedHelpers.addBeaconParam with key "sc". No beacon is sent when cities is null.
            selectedArea.prefectureList[getCurrentIndex()].cities?.let {
                BeaconData(MatchingPropertyConditionsCityFragment::class.java).apply {
                    it.map {
                        selectedArea.prefectureList[getCurrentIndex()].prefectureCode + it
                    }.forEach {
                        SharedHelpers.addBeaconParam("sc", it, this)
                    }
                }.also {
                    analytics.bkRepository.trackEventBeacon(TAP_SETTING, it)
                }
            }
        } else {
            // Every earlier city step sends the same codes, but as TapNext.
            selectedArea.prefectureList[getCurrentIndex()].cities?.let {
                BeaconData(MatchingPropertyConditionsCityFragment::class.java).apply {
                    it.map {
                        selectedArea.prefectureList[getCurrentIndex()].prefectureCode + it
                    }.forEach {
                        SharedHelpers.addBeaconParam("sc", it, this)
                    }
                }.also {
                    analytics.bkRepository.trackEventBeacon(TAP_NEXT, it)
                }
            }
        }

        // Off the prefecture step, the last city step finishes the flow and any earlier step
        // advances.
        @Suppress("MagicNumber")
        if (!citySelectionShown || prefectureIndex != 0) {
            // 市区町村選択画面で選択されている場合は都道府県選択画面に遷移しない
            // 都道府県選択に遷移しない（市区町村選択のままとする）
            if (getCurrentIndex() == selectedArea.prefectureList.lastIndex) {
                // 選択結果を返して画面を閉じる
                val activity = router.activity
                // The whole selectedArea goes back with RESULT_OK, keyed by its class's canonical
                // name.
                val intent = Intent().putExtra(MatchingConditionArea::class.java.canonicalName, selectedArea)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            } else {
                // 1つ次の選択画面へ
                prefectureIndex = prefectureIndex.plus(1)
                _nextEvent.setValue(Event(Unit))
                updateFooterText()
                // Does nothing unless the new step is the last one.
                scheduleHitCountUpdate()
            }
        } else {
            // 1つ次の選択画面へ
            prefectureIndex = prefectureIndex.plus(1)
            _nextEvent.setValue(Event(Unit))
            updateFooterText()
            scheduleHitCountUpdate()
        }
    }

    /**
     * The last step shows the search label with "-" as a placeholder count, and every other step
     * shows the next label. With an empty prefectureList, lastIndex is -1, so the prefecture step
     * gets the search label.
     */
    fun updateFooterText() {
        val label = when (getCurrentIndex()) {
            selectedArea.prefectureList.lastIndex ->
                getViewModelFormattedString(
                    R.string.label_matching_property_conditions_area_footer_search,
                    "-",
                )
            else ->
                getViewModelString(R.string.label_matching_property_conditions_area_footer_next)
        }
        _footerTextEvent.setValue(label)
    }

    /**
     * Acts only on the last step. If the last prefecture has at least one city, the count task is
     * posted after 500 ms (MILLIS_SECOND_CITY 100 × 5). With null or no cities, the footer shows
     * the search label with "-" and nothing is fetched.
     */
    fun scheduleHitCountUpdate() {
        if (getCurrentIndex() == (selectedArea.prefectureList.lastIndex)) {
            val isEnabled = selectedArea.prefectureList.last().cities
                ?.any()
                ?: false

            if (isEnabled) {
                // 最後の都道府県を選択していたら0.5秒遅延で条件を取得する
                handler.postDelayed(updateHitCountTask, MILLIS_SECOND_CITY * 5)
            } else {
                _footerTextEvent.setValue(
                    getViewModelFormattedString(
                        R.string.label_matching_property_conditions_area_footer_search,
                        "-",
                    ),
                )
            }
        }
    }

    /**
     * Copies the selection into conditions, fetches the hit count and writes it into the footer
     * label.
     */
    private val updateHitCountTask: Runnable = object : Runnable {
        override fun run() {
            // Drops any other pending post of this task.
            handler.removeCallbacks(this)

            // 選択中の都道府県・市区町村を検索条件に反映する
            conditions.prefectures = selectedArea.prefectureList.map {
                it.prefectureCode
            }
            // Cities are flattened across all prefectures as prefectureCode + city code; a
            // prefecture with null cities adds none.
            conditions.cities = selectedArea.prefectureList.flatMap { prefecture ->
                prefecture.cities
                    ?.map { city ->
                        prefecture.prefectureCode + city // prefectureCode + cityCodeに変換
                    }
                    ?: emptyList()
            }
            val hitCountText = MutableLiveData<String>()
            val dto = conditions.let { MatchingPropertyConditionUtil.toCountRequest(it) }
            // Any result that is not a Success yields "-".
            useCase.countRepository.fetchCount(dto).observeForever { result ->
                // The count of a success; an error shows "-".
                hitCountText.setValue((result as? Result.Success)?.data?.toString() ?: "-")
            }
            // A count that arrives after the user has left the last step is ignored, so it cannot
            // replace the next label.
            hitCountText.observeForever { hitCount ->
                if (getCurrentIndex() != selectedArea.prefectureList.lastIndex) return@observeForever
                _footerTextEvent.setValue(
                    getViewModelFormattedString(
                        R.string.label_matching_property_conditions_area_footer_search,
                        hitCount,
                    ),
                )
            }
        }
    }

    companion object {
        private const val YES = "yes"
        private const val NO = "no"
        private const val ACTION_TYPE = "action_type"
        private const val TAP_REGION_DIALOG = "TapRegionDialog"
        private const val TAP_BACK = "TapBack"
        private const val TAP_NEXT = "TapNext"
        private const val TAP_SETTING = "TapSetting"
        /**
         * The base delay unit; the hit-count delay is five of these units.
         */
        private const val MILLIS_SECOND_CITY = 100L
    }
}
