/*
 * Builds the list of properties the user has already inquired about. load() reads valid inquiry
 * histories and keeps type "010" codes up to MAX_NUM4API. It then either posts an empty success
 * directly or launches a fetch on the main dispatcher, whose LiveData result is observed by
 * ResponseHandler. toItemVariables turns response items into display rows, taking quick-visit URLs
 * and balloons from quickVisitDataByProject, and logBeacon records taps. All coroutines run under
 * one SupervisorJob: load cancels its children before each run, and onCleared cancels it outright.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel

import android.app.Application
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.repository.MsPropertyRepository
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListInquiredPropertyView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

@OpenForTesting
class MsPropertyListInquiredPropertyViewModel(
    application: Application,
    val propertyRepository: MsPropertyRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    val balloonRepository: MsBalloonRepository,
    val bkRepository: BkRepository,
) : BaseViewModel<Parcelable>(application), CoroutineScope {

    /**
     * Evaluated on each access. Combining Main with the supervisor job means every launch runs on
     * the main thread, and a failing child does not cancel its siblings.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + supervisorJob

    private val supervisorJob: CompletableJob = SupervisorJob()

    /**
     * Per-project quick-visit extras. Both fields start as null, and a project with no entry reads
     * the same as nulls in toItemVariables.
     */
    data class QuickVisitData(
        var quickVisitUrl: String? = null,
        var balloonResourceId: Int? = null,
    )

    /**
     * Carries the outcome of load. When there are no histories, Result.Success with an empty list
     * is posted here directly.
     */
    val resultLiveData = MutableLiveData<Result<List<MsPropertyListInquiredPropertyView.ItemVariable>>>()
    val itemsLiveData = MutableLiveData<Event<TransitionData<*>>>()
    var savedState: Parcelable? = null

    val beaconLiveData = MutableLiveData<Event<TransitionData<*>>>()
    val balloonLiveData = MutableLiveData<Event<TransitionData<*>>>()
    /**
     * Keys are project codes and may be null. load swaps in a fresh map, so after a reload no
     * earlier entries are seen until they are added again.
     */
    var quickVisitDataByProject = LinkedHashMap<String?, QuickVisitData>()

    fun logBeacon(
        isSoku: Boolean,
    ) {
        // Example: isSoku true gives "soku_list_inquiredproperty" and false gives
        // "kengaku_list_inquiredproperty"; both are sent under the "Kengaku" event.
        val retentionType = "${if (isSoku) "soku" else "kengaku"}_list_inquiredproperty"
        BeaconData(javaClass).also {
            it.replacePageIdSegment(flowData.screenId)
            it.addParam(Param("hankyo_type", retentionType))
        }.also {
            bkRepository.trackEventBeacon("Kengaku", it)
        }
    }

    fun toItemVariables(
        items: ArrayList<PropertyListResponseDto.Item>,
    ): List<MsPropertyListInquiredPropertyView.ItemVariable> {
        // At most five rows are returned: the first five items that pass the filter, in response
        // order.
        return mutableListOf<MsPropertyListInquiredPropertyView.ItemVariable>()
            .apply {
                // An item is kept if its raihouyoyakuDispFlg is exactly "1" or its project already
                // has quick-visit data. An empty filter result becomes null, so forEach is skipped
                // and an empty list is returned.
                items.filter {
                    it.raihouyoyakuDispFlg == "1" ||
                        quickVisitDataByProject.containsKey(it.projectCd)
                }
                .ifEmpty { null }
                ?.forEach { item ->
                    val rosenEkiHohoText = run {
                        val todofuken = item.todofuken.orEmpty()
                        val shigunku = item.shigunku.orEmpty()
                        val choson = item.choson.orEmpty()
                        todofuken + shigunku + choson
                    }

                    // Surrounding whitespace is trimmed before orDash applies its fallback.
                    val bauText = item.hanbaiki?.trim().orDash()

                    val projectCd = item.projectCd
                    val imageUrl = item.kanigazoB
                    val title = item.bukkenNm

                    val priceText = item.msIchiranKakakuDisp.let { price ->
                        SpannableStringBuilder().apply {
                            when {
                                // Null, empty, "未定" and "価格未定" all show the undecided-price label
                                // in its own style; any other text is appended as is, in bold
                                // monospace.
                                price.isNullOrEmpty() || price == "未定" || price == "価格未定" ->
                                    SuumoViewUtil.appendTextAppearance(getApplication<Application>(), this, getViewModelString(R.string.label_common_buy_list_price_undecided), R.style.ui_mspropertylist_repeat_price_undecided_textview)

                                else ->
                                    SuumoViewUtil.appendBoldMonospace(this, price)
                            }
                        }
                    }

                    val madoriText = item.run {
                        // Example: madori "A" with menseki null gives "A", and both present gives
                        // "A｜" followed by the shortened area. Blank parts are dropped, so no
                        // stray separator appears.
                        if (!madori.isNullOrEmpty() || !menseki.isNullOrEmpty()) {
                            val madori = madori.orEmpty()
                            val menseki = menseki.shortenSquareMeters().orEmpty()
                            listOf(madori, menseki)
                                .filter { it.isNotBlank() }
                                .joinToString("｜")
                        } else {
                            ""
                        }
                    }

                    // 住所と交通を区切り文字で連結
                    val kotsuText = run {
                        val kotsu = item.kotsu
                        // This follows the same rule as the room layout: address "X" with kotsu
                        // "Y" gives "X｜Y", and only one of them gives that one alone.
                        if (rosenEkiHohoText.isNotEmpty() || !kotsu.isNullOrEmpty()) {
                            listOf(rosenEkiHohoText, kotsu.orEmpty())
                                .filter { it.isNotBlank() }
                                .joinToString("｜")
                        } else {
                            ""
                        }
                    }

                    // Both lookups give null when the project has no entry in the map.
                    val quickVisitUrl = quickVisitDataByProject[item.projectCd]?.quickVisitUrl
                    val balloonResId = quickVisitDataByProject[item.projectCd]?.balloonResourceId

                    add(
                        MsPropertyListInquiredPropertyView.ItemVariable(
                            projectCd = projectCd,
                            imageUrl = imageUrl,
                            projectName = title,
                            price = priceText,
                            period = bauText,
                            roomLayout = madoriText,
                            address = kotsuText,
                            quickVisitUrl = quickVisitUrl,
                            quickVisitBalloonId = balloonResId
                        )
                    )
                }
            }
            .take(5)
    }

    override fun onCleared() {
        // Cancels the supervisor job itself, so this scope can launch nothing afterwards.
        coroutineContext.cancel()
    }

    fun load() {
        // Stops any fetch still running from an earlier load before state is reset, and keeps the
        // job alive for the new launch.
        supervisorJob.cancelChildren()
        savedState = null
        quickVisitDataByProject = LinkedHashMap()
        // Only type "010" histories count, and at most MAX_NUM4API codes are sent in one request.
        inquiryHistoryRepository.getAllValidInquiryHistories2()
            .filter { it.type == "010" }
            .map { it.code }
            .take(MAX_NUM4API)
            .ifEmpty {
                // ifEmpty is inline, so this return leaves load at once, after the empty success
                // is posted.
                resultLiveData.postValue(Result.Success(emptyList()))
                return
            }
            .run {
                launch {
                    // ResponseHandler receives the code list and this view model. observeForever
                    // keeps observing without a lifecycle owner.
                    MsPropertyRepository
                        .fetchPropertyList(
                            propertyRepository,
                            PropertyListRequestDto().apply {
                                type.add("010")
                                projectCd.addAll(this@run)
                                // count equals the number of codes sent; for example, 12 codes
                                // give "12".
                                count = size.toString()
                            },
                            0
                        )
                        .observeForever(ResponseHandler(0, this@run, this@MsPropertyListInquiredPropertyViewModel))
                }
            }
    }

    companion object {
        /** API同時取得件数 */
        private const val MAX_NUM4API = 50
    }

}
