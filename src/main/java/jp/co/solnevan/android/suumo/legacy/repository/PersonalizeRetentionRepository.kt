/*
 * Fetches a property list and turns it into one LiveData result of retention data for display.
 * getRetentionData builds a new RetentionDataResult for each call, and its init starts the
 * property list request at once, choosing the rent or buy callback from the first request type.
 * The buy path may chain a second request for quick visit info before it posts. Each success or
 * error path posts either a Success with the mapped properties or Error(1). Cancellation posts
 * nothing, and the companion helpers build the price and spec text shared by the mappings.
 */
package jp.co.solnevan.android.suumo.legacy.repository

import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi
import jp.co.solnevan.android.suumo.legacy.constants.ApiResponseConstants
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRetentionView
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * Holds only the two API services and passes them to each RetentionDataResult; it keeps no
 * per-request state, so calls to getRetentionData do not share results.
 */
@OpenForTesting
open class PersonalizeRetentionRepository(private val mPropertyListApi: PropertyListApi, private val mQuickVisitInfoApi: QuickVisitInfoApi){
    /**
     * The request has already been started when this LiveData is returned, and results come
     * through postValue, so the callbacks do not have to run on the main thread.
     */
    fun getRetentionData(propertyListRequestDto:PropertyListRequestDto):MutableLiveData<Result<PersonalizeRetentionView.RetentionData>>{
        return RetentionDataResult(mPropertyListApi,propertyListRequestDto,mQuickVisitInfoApi).resultLiveData
    }
    /**
     * Each instance owns one LiveData, and its inner callbacks write the single outcome of that
     * request into it.
     */
    private class RetentionDataResult(propertyListApi: PropertyListApi, propertyListRequestDto: PropertyListRequestDto, private val quickVisitInfoApi: QuickVisitInfoApi){
        val resultLiveData=MutableLiveData<Result<PersonalizeRetentionView.RetentionData>>()
        /**
         * type must hold at least one entry, because indexing it here would otherwise throw before
         * any request is sent.
         */
        init {
            // type "040" is a rental search; every other type is handled as a purchase
            if (propertyListRequestDto.type[0]=="040")
                propertyListApi.createPropertyListTask(PropertyListRentTaskCallback(),propertyListRequestDto.toParam())
            else
                propertyListApi.createPropertyListTask(PropertyListBuyTaskCallback(),propertyListRequestDto.toParam())
        }
        private inner class PropertyListRentTaskCallback :ApiTask.Callback<PropertyListResponseDto> {
            override fun onError(errCode: Int, status: Int) {
                resultLiveData.failureResult()
            }

            /**
             * Nothing is posted on cancel, so an observer then never receives a value for this
             * request.
             */
            override fun onCancelled() {
            }

            override fun onSuccess(result: PropertyListResponseDto?) {
                // A null response and an empty item list are both treated as failure, so a Success
                // always carries at least one property.
                if (result!=null&&result.item.isNotEmpty()){
                    // Rent items are keyed by bukkenCd and kissCd, the sales-period slot is fixed
                    // to "-", and there is no reservation URL, so both flags are false.
                    resultLiveData.postValue(Result.Success(PersonalizeRetentionView.RetentionData("040",result.item.map {property->
                        PersonalizeRetentionView.RetentionData.Property(property.bukkenCd,property.kissCd,property.kanigazoB,property.chintaiBukkenNm.orDash(),property.kakaku.orDash(),property.kanrihi,property.shikikin.orDash(),property.reikin.orDash(),"-",getSpecText(property),property.kKubun.orEmpty(),null,false,false)
                    })))
                }else{
                    resultLiveData.failureResult()
                }
            }

        }
        private inner class PropertyListBuyTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onError(errCode: Int, status: Int) {
                resultLiveData.failureResult()
            }

            override fun onCancelled() {
            }

            override fun onSuccess(result: PropertyListResponseDto?) {
                if (result==null||result.item.isEmpty()){
                    resultLiveData.failureResult()
                }else{
                    // The first item's shubetsu selects the path and labels the whole list, and
                    // the non-null assertions on this path require that field to be set.
                    val shubetsu=result.item[0].shubetsu
                    // type "010" additionally needs the quick visit info of every project
                    if (shubetsu=="010"){
                        // The callback keeps the list response so it can merge both results later;
                        // the request sends every projectCd in item order.
                        quickVisitInfoApi.createQuickVisitInfoTask(QuickVisitInfoTaskCallback(result),
                                QuickVisitInfoRequestDto(result.item.map { it.projectCd }).toParam())
                    }else{
                        resultLiveData.postValue(Result.Success(PersonalizeRetentionView.RetentionData(shubetsu!!,result.item.map {property->
                            PersonalizeRetentionView.RetentionData.Property(property.projectCd, null, property.kanigazo, property.bukkenNm.orDash(), getPriceText(property), null, "-", "-", property.hanbaiki.orDash(), getSpecText(property), property.kKubun.orEmpty(), null, false, property.shiryoSanFlg.isShiryoSanFlag())
                        })))
                    }
                }
            }

        }

        private inner class QuickVisitInfoTaskCallback(private val propertyListResponseDto: PropertyListResponseDto):ApiTask.Callback<QuickVisitInfoResponseDto> {
            override fun onError(errCode: Int, status: Int) {
                resultLiveData.failureResult()
            }

            override fun onCancelled() {
            }

            override fun onSuccess(result: QuickVisitInfoResponseDto?) {
                // The list was already non-empty when this request was sent, so in practice only a
                // null quick visit result fails here.
                if (result==null||propertyListResponseDto.item.isEmpty()){
                    resultLiveData.failureResult()
                }else{
                    // A property's URL comes from the first quick visit entry with the same
                    // projectCd. Its flag is true when raihouyoyakuDispFlg is "1" or when a
                    // matching entry has sokujiYoyakuFlg "1" and a non-empty URL. For example, a
                    // matching entry with flag "1" but an empty URL gives false unless
                    // raihouyoyakuDispFlg is "1". Unlike the other paths, hanbaiki is trimmed here
                    // and kKubun is passed through without orEmpty.
                    resultLiveData.postValue(Result.Success(PersonalizeRetentionView.RetentionData(propertyListResponseDto.item[0].shubetsu!!,propertyListResponseDto.item.map {property->
                        PersonalizeRetentionView.RetentionData.Property(property.projectCd, null, property.kanigazo, property.bukkenNm.orDash(), getPriceText(property), null, "-", "-", property.hanbaiki.orDash().trim(), getSpecText(property), property.kKubun, result.resultList.find { it.projectCd == property.projectCd }?.sokujiYoyakuUrl, property.raihouyoyakuDispFlg=="1"||result.resultList.find { it.sokujiYoyakuFlg=="1"&&it.projectCd==property.projectCd&&!it.sokujiYoyakuUrl.isNullOrEmpty() }!=null, property.shiryoSanFlg.isShiryoSanFlag())
                    })))
                }
            }
        }
        private companion object {
            /**
             * Only the exact string "1" counts, so null or any other value gives false.
             */
            private fun String?.isShiryoSanFlag()=this=="1"
            private fun getPriceText(property: PropertyListResponseDto.Item):String{
                // kKubun is a comma-separated list. If any entry is in kubunValues,
                // msIchiranKakakuDisp is shown instead of kakaku. A null kKubun becomes [""],
                // which takes the kakaku path unless kubunValues contains "".
                val price=if ((property.kKubun ?: "").split(",").intersect(ApiResponseConstants.PropertyList.KKubun.kubunValues).isNotEmpty()) property.msIchiranKakakuDisp.orEmpty() else property.kakaku.orEmpty()
                // An empty price, or one equal to the fixed string checked here, is replaced by a
                // fixed placeholder text. For example, if kKubun is "a,b", kubunValues holds "b"
                // and msIchiranKakakuDisp is null, the price becomes "" and then the placeholder.
                return if (price.isEmpty() || price == "\u672a\u5b9a"){
                    "\u4fa1\u683c\u672a\u5b9a"
                }else{
                    price
                }
            }
            private fun getSpecText(property: PropertyListResponseDto.Item):String{
                // Collects the parts for the item's shubetsu, appends kotsu when it is not blank,
                // and joins them with " | ". For example, an unknown shubetsu with kotsu "X" gives
                // "X", and with a blank kotsu it gives an empty string.
                return when(property.shubetsu){
                    "010" ->
                        mutableListOf<String>().apply {
                            add(property.madori.orDash())
                            add(property.menseki.shortenSquareMeters().orDash())
                        }
                    "011" ->
                        mutableListOf<String>().apply {
                            add(property.madori.orDash())
                            add(property.menseki.shortenSquareMeters().orDash())
                            add(property.chikunen.orDash())
                        }
                    "020" -> {
                        mutableListOf<String>().apply {
                            add(property.madori.orDash())
                            // Land area and building area form one part joined by "/", so the pair
                            // counts as a single " | "-separated entry.
                            add(property.tochiMenseki.shortenSquareMeters().orDash()+"/"+property.menseki.shortenSquareMeters().orDash())
                        }
                    }
                    "021" ->

                        mutableListOf<String>().apply {
                            add(property.madori.orDash())
                            add(property.tochiMenseki.shortenSquareMeters().orDash()+"/"+property.menseki.shortenSquareMeters().orDash())
                            add(property.chikunen.orDash())
                        }
                    "030" -> {
                        mutableListOf<String>().apply {
                            add(property.menseki.shortenSquareMeters().orDash())
                        }
                    }
                    "040" ->

                        mutableListOf<String>().apply {
                            add(property.madori.orDash())
                            add(property.menseki.shortenSquareMeters().orDash())
                            add(property.chikugonensuDisp.orDash())
                        }
                    else -> mutableListOf<String>()
                }.apply {
                    if (!property.kotsu.isNullOrBlank()){
                        add(property.kotsu)
                    }
                }.joinToString(" | ")
            }
            /**
             * Every failure, whether an API error or an empty or null response, posts the same
             * Error(1), so observers cannot tell the causes apart.
             */
            private fun MutableLiveData<Result<PersonalizeRetentionView.RetentionData>>.failureResult(){
                postValue(Result.Error(1))
            }

        }

    }

}
