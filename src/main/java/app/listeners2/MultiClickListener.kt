/*
 * Routes a single view click to one of twenty-one handlers, chosen by the integer kind passed at
 * construction, and casts the stored target to the type that branch expects. The position is
 * handed on as a list index, page number or selected index, or used to build a view tag. All three
 * constructor values are read-only, so each listener instance serves one target and one position
 * for its whole life. Some branches only forward the position to a callback on the target. Others
 * build parameter objects and beacon data, publish them as an Event on a view model LiveData, or
 * send a tracking beacon through BkRepository.
 */
package app.listeners2

import android.animation.ValueAnimator
import android.view.View
import com.google.gson.GsonBuilder
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.ui.dialog.singlechoice.adapter.SingleChoiceDialogAdapter
import jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.ui.view.KrPropertyDetailReservationCalendarItemView
import jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.KrVerticalPhotoAdapter
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.adapter.VerticalPhotoAdapter
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistKrGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistWelneVikParamDto
import jp.co.solnevan.android.suumo.legacy.dto.verticalphoto.KrVerticalPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.verticalphoto.VerticalPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyTelSuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.InspectionView
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.LeadCloseAnimatorListener
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.BuyPropertyListMatchingConditionLeadView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.data.param.MsPropertyListGalleryParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.adapter.MsPremiumSheetPhotoSlidePagerAdapter
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.MsPremiumSheetView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPhotoGridView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.DgMsCharmsSlideAdapter
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.MsCharmsSlideAdapter
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.MsPhotoSlidePagerAdapter
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.MsPriceListPhotoSlidePagerAdapter
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsSlideView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsCharmsSlideView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsColumnView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsImageTabGridView
import jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter.MsPropertyListAdapter
import jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter.MsPropertyListRoomLayoutAdapter
import jp.co.solnevan.android.suumo.rent.screen.city.ui.adapter.RentCityAdapter
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.CalsaDexInfoTableListener
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexInfoTable
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.adapter.CalsaDexPhotoSlidePagerAdapter
import jp.co.solnevan.android.suumo.rent.screen.station.ui.adapter.RentStationAdapter
import jp.co.solnevan.android.suumo.rent.ui.RentPhotoSlideView

/**
 * The kind must match the runtime type of target, because every branch begins with a hard cast and
 * a mismatch throws ClassCastException before anything else runs.
 */
class MultiClickListener(val position: Int, val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * The clicked view v is read only by kind 11; every other branch ignores it.
     */
    override fun onClick(v: View?) {
        // Any `kind` outside 0 to 19, negatives included, lands in the else branch and is cast to
        // CalsaDexInfoTable.
        when (kind) {
            // The listener is nullable, so the click does nothing when no listener is set.
            0 -> { // RentStationAdapter
                (target as RentStationAdapter).listener?.invoke(position)
            }
            // Unlike kind 0, onClick is invoked directly with no null check.
            1 -> { // RentCityAdapter
                (target as RentCityAdapter).onClick.invoke(position)
            }
            // Builds the parameters for the photo screen from the current view model's
            // KrVerticalPhotoParamDto, then publishes them together with beacon flow data.
            2 -> { // KrVerticalPhotoAdapter
                val adapter = target as KrVerticalPhotoAdapter
                val beforeViewModel = adapter.context.viewModel
                // The view model's paramDto must be a KrVerticalPhotoParamDto, or this cast
                // throws.
                val paramDto = beforeViewModel.paramDto as KrVerticalPhotoParamDto

                // Inquiry data exists only when detailResponseDto is non-null and shiryoSeikyuFlg
                // is exactly "1". A null response, "0" or a null flag all give null, and
                // KrPhotoParamDto then carries no inquiry parameters.
                val inputParamDto = paramDto.detailResponseDto?.run {
                    if (shiryoSeikyuFlg == "1") {
                        BuyInquiryInputParamDto().apply {
                            // The project code list starts with this property's single projectCd.
                            projectCds.add(projectCd)
                            telSuggestInfo = BuyTelSuggestDialogFragment.TelInfo().apply {
                                telNumber = toiawaseTelDispTrimed
                                companyName = tenpoNm
                                // telFree is true only when toiawaseTelFreeBlock has non-blank
                                // text; null, "" or only whitespace gives false.
                                telFree = !toiawaseTelFreeBlock.isNullOrBlank()
                                remarks = tantoshaGazoUrl
                                businessHours = tenpoHosoku
                                hasDetailedHours = false
                            }
                        }
                    } else {
                        null
                    }
                }

                // The clicked position becomes the photo screen's starting position. isResize and
                // isDispActionButton are always true on this path, and the reservation balloon
                // flag is taken from isReservationImmediate.
                val nextParamDto = KrPhotoParamDto(
                    photoList = paramDto.photos,
                    position = position,
                    isResize = true,
                    isDispActionButton = true,
                    inquiryPramDto = inputParamDto,
                    type = paramDto.type,
                    property = paramDto.property,
                    areaCd = paramDto.areaCd,
                    bukkenCd = paramDto.bukkenCd,
                    krSnetId = paramDto.krSnetId,
                    projectCd = paramDto.projectCd,
                    isReservation = paramDto.isReservation,
                    isShowReservationBalloon = paramDto.isReservationImmediate
                )

                // The beacon parameter reuses the same bukkenCd, krSnetId and projectCd as the
                // next screen's parameters, with ncIncluded switched on.
                val krSnetParam = KrSnetParam(
                    paramDto.bukkenCd,
                    paramDto.krSnetId,
                    paramDto.projectCd
                ).apply {
                    ncIncluded = true
                }
                val eventData = BeaconFlowData().apply {
                    sortType = "06-HON-XXX-OTHX-0014"
                    // The transition label comes from a string resource read through the view
                    // model, not from a literal.
                    transition = beforeViewModel.getViewModelString(R.string.label_buy_krpropertydetail_pv_title_photo_main)
                    pageType = paramDto.type
                    this.krSnetParam = krSnetParam
                }
                // Nothing navigates inside this listener; the next screen's parameters and beacon
                // data are only published together as one Event on pendingLiveData.
                beforeViewModel.pendingLiveData.setValue(Event(TransitionData(nextParamDto, eventData)))
            }
            // Sends a TapImage beacon first, then builds one of two gallery parameter types
            // depending on paramDto.isMs.
            3 -> { // VerticalPhotoAdapter
                val adapter = target as VerticalPhotoAdapter
                val beforeViewModel = adapter.context.viewModel
                val paramDto = beforeViewModel.paramDto as VerticalPhotoParamDto

                // The project code is added under the key "nc" to the page beacon data before it
                // is sent.
                val param = Param("nc", paramDto.projectCd)
                val baseBeaconData: BeaconData = beforeViewModel.createPageBeaconData()
                baseBeaconData.addParams(listOf(param))
                BkRepository.trackEventBeacon(beforeViewModel.bkRepository, "TapImage", baseBeaconData)

                // When isMs is true, MylistWelneVikParamDto also carries buttonType and
                // quickVisitUrl, with position as its fifth argument. Otherwise
                // MylistKrGalleryParamDto carries type, with position fourth.
                val nextParamDto = if (paramDto.isMs) {
                    MylistWelneVikParamDto(
                        paramDto.buttonType,
                        paramDto.projectCd,
                        paramDto.photos,
                        paramDto.quickVisitUrl,
                        position,
                        paramDto.specVariable,
                        paramDto.canInquiry
                    )
                } else {
                    MylistKrGalleryParamDto(
                        paramDto.type,
                        paramDto.projectCd,
                        paramDto.photos,
                        position,
                        paramDto.specVariable,
                        paramDto.canInquiry
                    )
                }
                val eventData = BeaconFlowData().apply {
                    pageType = paramDto.type
                    // pageType keeps the raw type, while screenId is the value
                    // BeaconUtil.normalizeCategoryCode derives from it.
                    screenId = BeaconUtil.normalizeCategoryCode(paramDto.type)
                }
                // The two destinations go out on different LiveData, pendingEvent for the isMs
                // case and prefetchStatus otherwise, so both must be observed for either
                // transition to be seen.
                if (paramDto.isMs) {
                    beforeViewModel.pendingEvent.setValue(Event(TransitionData(nextParamDto, eventData)))
                } else {
                    beforeViewModel.prefetchStatus.setValue(Event(TransitionData(nextParamDto, eventData)))
                }
            }
            4 -> { // InspectionView
                val view = target as InspectionView
                // parentLayout is hidden before the tapped position is published, so it is already
                // gone when the value is delivered.
                view.binding.parentLayout.visibility = View.GONE
                view.tapItemLiveData.setValue(position)
            }
            5 -> { // BuyPropertyListMatchingConditionLeadView
                val view = target as BuyPropertyListMatchingConditionLeadView
                // The close listener gets the view and the position and is attached to the
                // animator, so it receives the animation's lifecycle callbacks.
                val propertyCloseListener: LeadCloseAnimatorListener = LeadCloseAnimatorListener(view, position)
                // The animation runs from rootLayout's measured height down to 0. A view that has
                // not been measured yet has a measured height of 0, so the animation then goes
                // from 0 to 0.
                val heightAnimator = ValueAnimator.ofInt(view.binding.rootLayout.measuredHeight, 0)
                // Each frame writes the animated Int into the view's own layout params and
                // requests a layout so the new height takes effect. For example, from 300 the
                // height falls through intermediate values and ends at 0.
                heightAnimator.addUpdateListener { valueAnimator ->
                    val params = view.layoutParams
                    params.height = valueAnimator.getAnimatedValue() as Int
                    view.requestLayout()
                }
                // The duration is set before start(), so the whole collapse takes 50 ms.
                heightAnimator.setDuration(50)
                heightAnimator.addListener(propertyCloseListener)
                heightAnimator.start()
            }
            6 -> { // MsPremiumSheetView
                val view = target as MsPremiumSheetView
                view.premiumSheetListener?.run {
                    // Tags are numbered from one, so position 0 looks up "column1". A view with
                    // that tag must exist, because the result is assigned to a non-null View. This
                    // runs only when premiumSheetListener is set.
                    val anchor: View = view.findViewWithTag("column${position + 1}")
                    this.onSummaryClick(anchor)
                }
            }
            7 -> { // DgMsCharmsSlideAdapter
                val adapter = target as DgMsCharmsSlideAdapter
                adapter.slideView?.run {
                    // The item is looked up only when slideView is non-null. position must be
                    // within items, and the item must be a DgMsCharmsSlideView.Charm.
                    val item = adapter.items[position] as DgMsCharmsSlideView.Charm
                    this.charmClickListener?.onCharmClicked(item)
                }
            }
            8 -> { // MsCharmsSlideAdapter
                val adapter = target as MsCharmsSlideAdapter
                adapter.slideView?.run {
                    // The same lookup as kind 7, but the item must be an MsCharmsSlideView.Charm
                    // and the callback is onCharmClick.
                    val item = adapter.items[position] as MsCharmsSlideView.Charm
                    this.charmClickListener?.onCharmClick(item)
                }
            }
            9 -> { // MsPhotoSlidePagerAdapter
                // The adapter's listener is a slide view whose own listener is called without a
                // null check, unlike the nullable actionListener in kind 10.
                val slideView = ((target as MsPhotoSlidePagerAdapter).listener)
                slideView.listener.onPhotoPageBound(slideView, position)
            }
            10 -> { // MsPriceListPhotoSlidePagerAdapter
                // The slide view is passed back along with the position, so the callback knows
                // which view the page belongs to.
                val slideView =  (target as MsPriceListPhotoSlidePagerAdapter).listener
                slideView.actionListener?.onPhotoPageBound(slideView, position)
            }
            11 -> { // MsColumnView
                val columnView = target as MsColumnView
                columnView.onColumnClickListener?.run {
                    val column = v?.getTag(position) as MsColumnView.Column
                    // This runs only when onColumnClickListener is set, and it passes the column
                    // view and its layoutId, not the position.
                    this.onColumnClick(columnView, columnView.layoutId)
                }
            }
            12 -> { // MsImageTabGridView
                (target as MsImageTabGridView).run {
                    // The grid view passes itself along with the position, so a shared listener
                    // can tell grids apart.
                    this.actionListener?.onImageClick(this, position)
                }
            }
            13 -> { // MsPropertyListRoomLayoutAdapter's room click callback
                (target as androidx.work.ChildViewCallback).run {
                    // `owner` must be an MsPropertyListAdapter and `value` the property code String;
                    // either cast fails otherwise.
                    val fragment = ((this.owner as MsPropertyListAdapter).listener)

                    val propertyCd = this.value as String

                    // Both the item lookups and the final publish on mapEvent go through this one
                    // view model.
                    val activity = fragment.activity.viewModel

                    val subset = activity.findItemByProjectCd(propertyCd, false)
                    // When no list item matches propertyCd, the click ends here with no beacon and
                    // no transition.
                    if (subset == null) {
                        return
                    }

                    val propertyType = subset.shubetsu
                    // A null result turns the quick-visit values off further down: canQuickVisit
                    // false, quickVisitUrl "" and quickBalloonResourceId 0.
                    val data = activity.getQuickVisitData(propertyCd, false)

                    val bus = activity.mapEvent

                    // The whole list item is serialized with a new Gson instance, so it travels to
                    // the gallery as a JSON String field.
                    val subsetJson = GsonBuilder().create().toJson(subset)

                    // Both flags are true only for the exact string "1"; any other value,
                    // including null, gives false.
                    val isSeisanSanka = subset.shiryoSanFlg == "1"
                    val isRainDayReserve = subset.raihouyoyakuDispFlg == "1"
                    val isPremiumSheetVisible = data != null
                    val quickVisitUrl = data?.quickVisitUrl ?: ""
                    val balloonResId = data?.balloonResourceId ?: 0
                    // isRoomLayout is always true on this path, and the gallery starts at the
                    // clicked position; for example, position 2 gives startPosition 2.
                    val requireSee4 = true
                    val highlightRoomNumber = position

                    val nextParams = MsPropertyListGalleryParamDto(
                        projectCd = propertyCd,
                        propertyListResponseDtoItemString = subsetJson,
                        canInquiry = isSeisanSanka,
                        canVisit = isRainDayReserve,
                        canQuickVisit = isPremiumSheetVisible,
                        quickVisitUrl = quickVisitUrl,
                        quickBalloonResourceId = balloonResId,
                        isRoomLayout = requireSee4,
                        startPosition = highlightRoomNumber,
                    )

                    // sortType and transition are fixed values, while pageType comes from the
                    // matched item's shubetsu.
                    val eventData = BeaconFlowData().apply {
                        pageType = propertyType
                        sortType = "06-HON-010-OTHX-0037"
                        transition = "MS一覧間取りギャラリー"
                    }

                    bus.setValue(Event(TransitionData(nextParams, eventData)))
                }
            }
            14 -> { // CalsaDexPhotoSlidePagerAdapter.ActionListener
                (target as CalsaDexPhotoSlidePagerAdapter.ActionListener).onPhotoClick(position)
            }
            15 -> { // RentPhotoSlideView
                val listener = (target as RentPhotoSlideView).actionListener
                // actionListener is nullable, so the click does nothing while it is unset.
                listener?.onPhotoClicked(position)
            }
            16 -> { // SingleChoiceDialogAdapter
                val adapter = target as SingleChoiceDialogAdapter
                adapter.selectedIndex = position
                // populateItems runs after selectedIndex is updated, so it sees the newly selected
                // index.
                adapter.populateItems()
            }
            17 -> {
                (target as KrPropertyDetailReservationCalendarItemView.ActionListener).onIndexSelected(position)
            }
            18 -> { // MsPremiumSheetPhotoSlidePagerAdapter
                val slideView = (target as MsPremiumSheetPhotoSlidePagerAdapter).listener
                // The callback receives the slide view as well as the position, and it is skipped
                // when the slide view has no listener.
                slideView.listener?.onPhotoClick(slideView, position)
            }
            19 -> { // MsPhotoGridView
                val view = target as MsPhotoGridView
                // The grid passes itself with the position, and the call is skipped when listener
                // is null.
                view.listener?.onPhotoClicked(view, position)
            }
            else -> { // CalsaDexInfoTable
                // The as? check ends the click quietly when the table's listener is some other
                // type, but a target that is not a CalsaDexInfoTable still throws at the outer
                // cast.
                val outer = (target as CalsaDexInfoTable).listener as? CalsaDexInfoTableListener ?: return
                val fragment = outer.activity.viewModel
                val analytics = fragment.analytics

                // The ShopWebLink beacon, with the page id and title added, is sent before the URL
                // lookup, so it is recorded even when a later step returns without a URL.
                val beaconData = analytics.buildBeacon(true)
                val kissParam = KissParam(analytics.kissPageId, analytics.kissPageTitle)
                beaconData.params.add(kissParam)
                BkRepository.trackEventBeacon(analytics.repository, "ShopWebLink", beaconData)

                val sectionVariable = fragment.shopInfoLiveData.getValue() ?: return
                // Only the first HomePageRow among the rows is used; null rows or no such row ends
                // the click.
                val row = sectionVariable.rows?.filterIsInstance<CalsaDexInfoTable.HomePageRow>()?.firstOrNull() ?: return
                // getOrNull keeps an out-of-range position from throwing; for example, with 2
                // links, position 2 yields null and the method returns.
                val link = row.link.getOrNull(position) ?: return
                val url = link.url

                // The link's URL is published wrapped in an Event on extraLiveData, which is this
                // branch's only output apart from the beacon.
                fragment.extraLiveData.postValue(Event(url))
            }
        }
    }
}
