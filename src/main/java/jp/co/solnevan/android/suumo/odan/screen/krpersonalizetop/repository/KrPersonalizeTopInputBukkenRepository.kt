/*
 * Builds the input-property data from purchase-history and inquiry-history records by fetching
 * their property details in a single property-list request. loadInputBukkens creates a
 * PropertyListDataResult, and its init either sets an empty success at once or starts the API
 * task. On a response, each history entry is matched to a returned item by project code, paired
 * with its registration date, and handed to createInputBukkens. A null body also gives an empty
 * success, and only onError produces Error(1).
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository

import android.content.Context

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.InquiryHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData

/**
 * 入力物件クラスのリポジトリ
 */
@OpenForTesting
open class KrPersonalizeTopInputBukkenRepository(
    context: Context,
    private val propertyListApi: PropertyListApi
) {

    /**
     * 入力物件情報の読み込み
     *
     * @param historyDtos 売買物件履歴
     * @param inquiryHistoryDtos 問い合わせ履歴
     */
    fun loadInputBukkens(
        historyDtos: ArrayList<BaibaiHistoryDto>,
        inquiryHistoryDtos: ArrayList<InquiryHistoryDto>
    ): MutableLiveData<Result<KrPersonalizeTopApiCommonData.InputBukkens>> {
        // The returned LiveData may already hold a value when no purchase history exists, because
        // the constructor sets it synchronously.
        return PropertyListDataResult(propertyListApi, historyDtos, inquiryHistoryDtos).resultLiveData
    }

    /**
     * 物件取得結果読み込み管理クラス
     *
     * @param historyDtos 売買物件履歴
     * @param inquiryHistoryDtos 問い合わせ履歴
     */
    class PropertyListDataResult(
        private val propertyListApi: PropertyListApi,
        private val historyDtos: ArrayList<BaibaiHistoryDto>,
        private val inquiryHistoryDtos: ArrayList<InquiryHistoryDto>
    ) {

        val resultLiveData = MutableLiveData<Result<KrPersonalizeTopApiCommonData.InputBukkens>>()

        init {
            // Only the purchase-history list is checked here, so with it empty the inquiry entries
            // are not fetched either, even when present.
            if (historyDtos.isEmpty()) {
                // 履歴が無い場合は物件情報を取得しにいかず正常として処理を終了する
                val inputBukkens = KrPersonalizeTopApiCommonData.createInputBukkens(emptyList(), emptyList())
                // Uses setValue rather than postValue, so the value is available immediately, but
                // construction must happen on the main thread.
                resultLiveData.value = Result.Success(inputBukkens)
            } else {
                val request = PropertyListRequestDto().apply {
                    // Types from both lists are merged with duplicates removed, e.g. purchase
                    // types [A, A] and inquiry types [B] give [A, B].
                    type = historyDtos.map { it.shubetsu }.plus(inquiryHistoryDtos.map { it.type }).distinct()
                    // Project codes are concatenated without de-duplication, so a code present in
                    // both lists is sent twice.
                    projectCd = historyDtos.map { it.projectCd } + inquiryHistoryDtos.map { it.code }
                    gik = "1"
                }

                val callback = object : ApiTask.Callback<PropertyListResponseDto> {
                    override fun onSuccess(dto: PropertyListResponseDto?) {
                        // 取得処理結果はいかなる場合も正常終了で処理をし、インプット物件情報はnull扱いであっても実施する
                        if (dto != null) {
                            // Each entry takes the first returned item with the same project code.
                            // Entries with no match are dropped, and the result keeps history
                            // order rather than response order.
                            val historyItems = historyDtos.mapNotNull { history ->
                                dto.item.firstOrNull {
                                    it.projectCd == history.projectCd
                                }?.let { ds ->
                                    Pair(ds, history.registDate)
                                }
                            }
                            // Inquiries are matched on their code field against the item's
                            // projectCd and paired with their registerDate.
                            val inquiryHistoryItems =  inquiryHistoryDtos.mapNotNull { inquiry ->
                                dto.item.firstOrNull { it.projectCd == inquiry.code }?.let { ds ->
                                    Pair(ds, inquiry.registerDate)
                                }
                            }

                            val inputBukkens = KrPersonalizeTopApiCommonData.createInputBukkens(
                                historyItems,
                                inquiryHistoryItems
                            )
                            resultLiveData.value = Result.Success(inputBukkens)
                        } else {
                            val inputBukkens = KrPersonalizeTopApiCommonData.createInputBukkens(emptyList(), emptyList())
                            resultLiveData.value = Result.Success(inputBukkens)
                        }
                    }

                    override fun onError(errorCode: Int, details: Int) {
                        // errorCode and details are discarded, so every failure surfaces as
                        // Error(1).
                        resultLiveData.value = Result.Error(1)
                    }

                    override fun onCancelled() {
                        // NOP
                    }
                }
                // The task's result arrives only through the callback, which fills resultLiveData.
                propertyListApi.createPropertyListTask(callback, request.toParam())
            }
        }
    }
}
