/*
 * Backs a rental shop list screen. loadScreen runs the base initialization, requests property data
 * through the repository and records a page-view beacon. Property items from a response are joined
 * with company records fetched by their kissCd values. They become one header plus one
 * ShopVariable per item, which are posted to shopList, and then progress and loading are cleared
 * and a beacon goes out for the listed items. Screen state reaches the UI only through the
 * MutableLiveData fields, and work runs in a coroutine scope on the main dispatcher that is
 * cancelled when the ViewModel is cleared.
 */
package jp.co.solnevan.android.suumo.rent.screen.shoplist

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.SpannedString

import androidx.core.text.bold
import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CompanyResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListShopResponseDto
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.screen.shoplist.data.RentShopListParamDto
import jp.co.solnevan.android.suumo.rent.screen.shoplist.data.RentShopListVariables
import jp.co.solnevan.android.suumo.rent.screen.shoplist.repository.RentShopListRepository

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RentShopListViewModel(
    application: Application,
    val repository: RentShopListRepository,
    val analytics: RentShopListAnalytics
) : BaseViewModel<RentShopListParamDto>(application), CoroutineScope {

    val itemBuffer: MutableList<String> = mutableListOf()

    var selectedItem: RentPropertyListShopResponseDto.Item? = null

    /**
     * Holds the items of the last response passed to requestPropertyList; the beacon step at the
     * end reads it back after the list is built.
     */
    var propertyItems: List<RentPropertyListShopResponseDto.Item> = emptyList()

    // region coroutine
    private val job: CompletableJob = SupervisorJob()
    /**
     * Every coroutine launched in this scope runs on the main thread under the supervisor job, so
     * one failing child does not cancel its siblings.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    // endregion

    val shopList = MutableLiveData<List<RentShopListVariables.ItemVariable>>()
    val companyData = MutableLiveData<List<CompanyResponseDto.ItemH>>()
    val loading = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Event<Unit>>()
    val emptyState = MutableLiveData<Event<Unit>>()
    val progressEvent = MutableLiveData<Event<Boolean>>()
    val navigationEvent = MutableLiveData<Event<Any>>()
    val messageEvent = MutableLiveData<Event<String>>()
    val refreshEvent = MutableLiveData<Event<Boolean>>()
    val dialogEvent = MutableLiveData<Event<Any>>()

    override fun onCleared() {
        // Cancelling the context cancels the job and with it every coroutine still running in this
        // scope.
        coroutineContext.cancel()
    }

    override fun initialize(activity: BaseActivity?, param: RentShopListParamDto?) {
        // Not used; the screen is set up through loadScreen.
        throw NullPointerException()
    }

    fun loadScreen(activity: RentShopListActivity, dto: RentShopListParamDto?) {
        // Must come first, because requestSameJuko reads paramDto and the analytics line reads
        // flowData, both after base initialization.
        super.initialize(activity, dto)
        requestSameJuko()
        analytics.screenName = flowData.prefectureCode
        BkRepository.trackPvBeacon(analytics.bkRepository, analytics.createBeacon())
    }

    /**
     * Request same juko
     */
    fun requestSameJuko() {
        // setValue needs the main thread; both flags stay set until requestPropertyList clears
        // them after posting the list.
        progressEvent.setValue(Event(true))
        loading.setValue(true)

        val propertyCd = paramDto.propertyCd
        repository.getSameJuko(propertyCd)
            .observeForever { resource -> RentShopListLambda(this, 9).invoke(resource) }
    }

    internal suspend fun requestPropertyList(
        viewModel: RentShopListViewModel,
        resource: Resource<RentPropertyListShopResponseDto>
    ) {
        // With no data the function returns before any LiveData is written, so progress and
        // loading are left as they were.
        val dto = resource.data ?: return

        val itemList = dto.item
        viewModel.propertyItems = itemList

        // One kissCd per item, in item order, goes into a single company request.
        val kissCodes = itemList.map { it.kissCd }
        val companyData = withContext(currentCoroutineContext()) {
            // Suspends until the company LiveData emits its first non-null list; null emissions
            // are ignored and keep the coroutine waiting.
            suspendCoroutine<List<CompanyResponseDto.ItemH>> {
                viewModel.repository.getCompany(ArrayList<String?>(kissCodes)).observeForever { dtos ->
                    @Suppress("UNCHECKED_CAST")
                    dtos?.let { companyDtos -> it.resume(companyDtos as List<CompanyResponseDto.ItemH>) }
                }
            }
        }

        itemList.map { item ->
            val company = companyData.find {
                // A company matches only when both its company code and its mdgCd equal the
                // item's; the first match wins, and no match gives null, which makes the image
                // null and the features empty.
                if (it.kaishaCd == item.kaishaCd && it.mdgCd == item.madoCd) {
                    return@find true
                }
                return@find false
            }

            val bukkenCd = item.bukkenCd
            val kigyouNm = item.kaishaNm.orDash()
            // First non-blank image: logo, exterior, interior, staff
            val companyLogoImageUrl = listOf(
                company?.originalLogo,
                company?.itemD?.firstOrNull()?.originalGaikan,
                company?.itemD?.firstOrNull()?.originalTennai,
                company?.itemD?.firstOrNull()?.originalTenpoStaffImg
            ).firstOrNull { !it.isNullOrBlank() }
            val eigyoJikan = item.eigyoujikan.orDash()
            val teikyuunbi = item.teikyubi.orDash()

            val torihikiKeitai = item.torihikitaiyo.orDash()
            val kigyouJyusyo = item.kaishaJusho.orDash()

            //家賃
            val builder1 = SpannableStringBuilder()
            // The rent amount is bold and is followed by the management fee formatted into a
            // string resource.
            builder1.bold { append(item.getsugaku.orDash()) }
            builder1.append(
                viewModel.getApplication<Application>().getString(
                    R.string.label_common_rent_management_expense_with_space,
                    item.kanrihi.orDash()
                )
            )
            // The immutable copy keeps the bold span.
            val yachinAndkanrihi = SpannedString(builder1)

            val shikykin = item.shikikin.orDash()
            val rekin = item.reikin.orDash()

            // Builds prefix, bold photo count and suffix; a missing gazoSu is shown as 0.
            val builder2 = SpannableStringBuilder()
            builder2.append(
                viewModel.getApplication<Application>().getString(R.string.label_rent_rentshoplist_listitem_photo_number_prefix)
            )
                .bold { append(item.gazoSu ?: "0") }
                .append(viewModel.getApplication<Application>().getString(R.string.label_rent_rentshoplist_listitem_photo_number_suffix))
            val gazousu = SpannedString(builder2)

            // Keeps at most the first two slash-separated features of the first itemD entry, so
            // "a/b/c" gives [a, b]; a missing company, itemD or tokucho gives an empty list.
            val tokucho =
                company?.itemD?.firstOrNull()?.tokucho?.split("/")?.take(2) ?: emptyList()

            // True only when kaishaTelYusenKbn is exactly the string "2".
            val isTenpoHasTel = item.kaishaTelYusenKbn == "2"

            RentShopListVariables.ShopVariable(
                bukkenCd, kigyouNm,
                companyLogoImageUrl, eigyoJikan,
                teikyuunbi, torihikiKeitai,
                kigyouJyusyo,
                yachinAndkanrihi,
                shikykin, rekin, gazousu, tokucho,
                isTenpoHasTel, false
            )
        }.let { variables ->
            val shopItems = ArrayList<RentShopListVariables.ItemVariable>()
            // The header always sits at index 0, so shop rows start at index 1 in the posted list.
            shopItems.add(RentShopListVariables.HeaderVariable(viewModel.getApplication<Application>(), dto))
            shopItems.addAll(variables)
            viewModel.shopList.setValue(shopItems)
        }

        viewModel.progressEvent.setValue(Event(false))
        viewModel.loading.setValue(false)

        // ビーコン送信.
        viewModel.propertyItems.filter { item -> item.bukkenCd != viewModel.paramDto.propertyCd }.run {
            // The property the screen was opened for, paramDto.propertyCd, has been filtered out,
            // so only the other listed items are reported.
            viewModel.analytics.sendBeacon(this)
        }
    }
}
