/*
 * Routes clicks from many screens through one View.OnClickListener. Each ClickDispatcher is built
 * with an integer kind and two objects, and onClick casts those objects to the types that kind
 * expects and runs one action. The actions toggle view state such as line limits, check boxes and
 * selection colors, pass the click to a listener held by the target or payload, start an activity,
 * or post a TransitionData event to a view model's LiveData. Several branches send beacon events
 * through BkRepository before they act. The only state is the three fields, fixed at construction,
 * and each kind must be paired with matching target and payload types or the casts throw
 * ClassCastException.
 */
package app.click

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.media.StringBuilderFormatter
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.snackbar.Snackbar
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.screen.editapi.EditApiActivity
import jp.co.solnevan.android.suumo.common.screen.editapi.EditApiItem
import jp.co.solnevan.android.suumo.common.screen.solnolia.SolnoLiaActivity
import jp.co.solnevan.android.suumo.common.screen.editremoteconfig.EditRemoteConfigActivity
import jp.co.solnevan.android.suumo.common.screen.editremoteconfiginput.EditRemoteConfigInputActivity
import jp.co.solnevan.android.suumo.common.ui.dialog.singlechoice.SingleChoiceDialogFragmentX
import jp.co.solnevan.android.suumo.common.ui.dialog.singlechoice.adapter.SingleChoiceDialogAdapter
import jp.co.solnevan.android.suumo.databinding.ComparisonActivityBinding
import jp.co.solnevan.android.suumo.databinding.DgMsQuickVisitInfoViewBodyItemBinding
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsAreaPrefecturesItemBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListGalleryPhotoPageItemBinding
import jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
import jp.co.solnevan.android.suumo.databinding.MylistKrGalleryPhotoPageItemBinding
import jp.co.solnevan.android.suumo.databinding.MylistWelneVikPhotoPageItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.inquiryhistory.adapter.InquiryHistoryAdapter
import jp.co.solnevan.android.suumo.legacy.activity.mylist.ComparisonActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.ComparisonSortListener
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistKrGalleryPagerAdapter
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistWelneVikPagerAdapter
import jp.co.solnevan.android.suumo.legacy.config.EditRemoteConfigItem
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.constants.SuumoConstants
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.InquiryHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistKrGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistWelneVikParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.BusAroundRequestDto
import jp.co.solnevan.android.suumo.legacy.fragment.history.InquiryHistoryFragment
import jp.co.solnevan.android.suumo.legacy.fragment.history.SearchHistoryClickListener
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.KrPropertyDetailUserFeedbackModalView
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRetentionView
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.VisibilityAnimationController
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyKrRecommendsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsCharmsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.adapter.BuyPhotoSlidePagerAdapter
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.KrPropertyListItemCardView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailPhotoSlidePagerAdapter
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanSortPopupWindow
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.inquiryhistory.InquiryHistoryViewModel
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.ExternalApi
import jp.co.solnevan.android.suumo.legacy.ws.parser.BusAroundParser
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.data.MsPropertyDetailRecommendVariable
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.description.MsDescriptionActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.galdazo.view.MsPanoramasView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.MsPremiumSheetQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.MsPremiumSheetView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap.MsSurroundingMapActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.MsPropertyDetailRecommendViewAdapter
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailRoomLayoutFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsArticleHeadlineView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailRecommendView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.prefectures.adapter.MatchingPropertyConditionsAreaPrefecturesAdapter
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.MatchingPropertyListConditionsView
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentMailDomainSuggestPopupWindow

/**
 * Click listener shared by many screens; [kind] selects the action, [target] and [payload] hold what it works on.
 */
class ClickDispatcher : View.OnClickListener {
    /**
     * Selects the branch in onClick: kinds 0 to 28 each have their own branch, and any other value
     * takes the else branch, which treats target as a DgMsInfoTable.
     */
    @JvmField
    val kind: Int

    /**
     * The expected type of target depends on kind. Only kinds 18 and 21 cast it to a nullable
     * type, so a null target throws for most other kinds.
     */
    @JvmField
    val target: Any?

    @JvmField
    val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        // Arguments are stored as given, with no check that target and payload fit kind, so a
        // mismatch shows up only as a ClassCastException when the view is clicked.
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Same as ClickDispatcher(1, textView, window): the popup goes into payload and the text view
     * into target, which is the order branch 1 reads them in.
     */
    constructor(window: RentMailDomainSuggestPopupWindow, textView: TextView) {
        kind = 1
        this.payload = window
        this.target = textView
    }

    override fun onClick(v: View?) {
        // Fields are copied into locals once so every branch casts the same references. The
        // clicked view v is used only by kinds 3, 12 and 16, and kinds 12 and 16 require it to be
        // non-null.
        val payload: Any? = this.payload
        val target: Any? = this.target
        when (this.kind) {
            0 -> {
                // Exactly two lines counts as collapsed. For example, maxLines 2 becomes
                // Int.MAX_VALUE with the up arrow, while any other value, including Int.MAX_VALUE,
                // collapses to two lines with an end ellipsis and the down arrow.
                val textView = target as TextView
                val layoutBinding = payload as MsPropertyListGalleryPhotoPageItemBinding
                if (textView.maxLines == 2) {
                    textView.maxLines = Int.MAX_VALUE
                    layoutBinding.photoExpansionImage.setImageResource(R.drawable.ic_ms_icon_normal_18px_arrow_up_white)
                } else {
                    textView.ellipsize = TextUtils.TruncateAt.END
                    textView.maxLines = 2
                    layoutBinding.photoExpansionImage.setImageResource(R.drawable.ic_ms_icon_normal_18px_arrow_down_white)
                }
            }

            1 -> {
                val rentMailDomainSuggestPopupWindow = payload as RentMailDomainSuggestPopupWindow
                // The form's listener puts the chosen suggestion in place of the typed domain and
                // moves the cursor; the popup is dismissed after it.
                rentMailDomainSuggestPopupWindow.listener.selectDomain(target as TextView)
                rentMailDomainSuggestPopupWindow.dismiss()
            }

            2 -> {
                // The check box is flipped first, so the color comes from the new state: unchecked
                // to checked gives gl_green2, checked to unchecked gives gl_white. The adapter in
                // payload only supplies the context for the color lookup.
                val layoutBinding = target as MatchingPropertyConditionsAreaPrefecturesItemBinding
                layoutBinding.checkBox.isChecked = !layoutBinding.checkBox.isChecked
                layoutBinding.container.setBackgroundColor(
                    ContextCompat.getColor(
                        (payload as MatchingPropertyConditionsAreaPrefecturesAdapter).context,
                        if (layoutBinding.checkBox.isChecked) R.color.gl_green2 else R.color.gl_white
                    )
                )
            }

            3 -> {
                // The clicked view is passed on unchanged, so the history listener receives the
                // same view that was clicked.
                val snackbar = target as Snackbar
                (payload as SearchHistoryClickListener).onClick(v)
                // The history listener handles the click first, and only then is the snackbar
                // dismissed.
                snackbar.dismiss()
            }

            4 -> {
                // Target and payload are both MsDescriptionActivity: target supplies the project
                // code and is the one started from and finished, while payload is the context for
                // the intent. A null msDetail passes a null projectCd on.
                val msDescriptionActivity = target as MsDescriptionActivity
                val msDetailResponseDto = msDescriptionActivity.msDetail
                val projectCd = msDetailResponseDto?.projectCd
                val canonicalName = MsPropertyDetailRoomLayoutFragment::class.java.canonicalName
                // The detail screen is started before this screen is finished, so the new screen
                // is launched from an activity that is still alive.
                msDescriptionActivity.startActivity(
                    MsDetailUtil.createPropertyDetailIntent(
                        payload as MsDescriptionActivity,
                        projectCd,
                        canonicalName
                    )
                )
                msDescriptionActivity.finish()
            }

            5 -> {
                // Without an action listener the click is dropped. The payload must be a Triple
                // whose third element is a Number, narrowed with toInt, so 3L arrives as 3.
                val listener = (target as MatchingPropertyListConditionsView).actionListener
                if (listener != null) {
                    listener.onConditionButtonClick(((payload as Triple<*, *, *>).third as Number).toInt())
                }
            }

            6 -> {
                // With no panorama listener nothing happens; the payload is passed through as the
                // clicked Panorama.
                val panoramaClickListener = (target as MsPanoramasView).onPanoramaClickListener
                if (panoramaClickListener != null) {
                    panoramaClickListener.onPanoramaClicked(payload as MsPanoramasView.Panorama)
                }
            }

            7 -> {
                // The view model's router must be set; router!! throws NullPointerException before
                // any intent is built if it is null.
                val activityViewModel = (target as EditApiActivity).viewModel
                val item = payload as EditApiItem
                val router = activityViewModel.router
                val context = router!!.activity
                // The chosen item's `service` is handed to the input screen through
                // IntentUtil, with fresh beacon flow data attached.
                val intent = IntentUtil.createParcelableIntent(context, SolnoLiaActivity::class.java, item.service)
                BeaconFlowManager.putFlowData(intent, BeaconFlowData())
                context.startActivity(intent)
            }

            8 -> {
                val activityViewModel = (target as EditRemoteConfigActivity).viewModel
                val item = payload as EditRemoteConfigItem
                val router = activityViewModel.router
                val key = item.key
                val value = item.value
                val context = router!!.activity
                // Unlike kind 7, the item is not parceled: its key and value go in as plain string
                // extras named "key" and "value", so the input screen reads them under those
                // names.
                val intent = Intent(context, EditRemoteConfigInputActivity::class.java)
                BeaconFlowManager.putFlowData(intent, BeaconFlowData())
                intent.putExtra("key", key)
                intent.putExtra("value", value)
                context.startActivity(intent)
            }

            9 -> {
                val singleChoiceDialogFragmentX = target as SingleChoiceDialogFragmentX
                // The result is set on the parent fragment manager under a key built from the
                // dialog's tag and "select", so the parent must listen with that same key. The
                // index is the adapter's selectedIndex at click time.
                val parentFragmentManager = singleChoiceDialogFragmentX.parentFragmentManager
                val requestKey = StringBuilderFormatter.concat(singleChoiceDialogFragmentX.tag, "select")
                val bundle = Bundle()
                bundle.putInt("selectedIndex", (payload as SingleChoiceDialogAdapter).selectedIndex)
                parentFragmentManager.setFragmentResult(requestKey, bundle)
                // Dismissal comes after setFragmentResult, so the result is already handed to the
                // fragment manager when the dialog closes.
                singleChoiceDialogFragmentX.dismiss()
            }

            10 -> {
                val inquiryHistoryAdapter = target as InquiryHistoryAdapter
                val payloadListener = payload as InquiryHistoryFragment.RentPropertyItemVariable
                val propertyCd = payloadListener.propertyCd
                val adapterListener = inquiryHistoryAdapter.listener
                val inquiryHistoryViewModel = adapterListener.inquiryHistoryFragment.viewModel
                // The TapCassette beacon is sent before the transition is posted, and is tagged
                // with the InquiryHistoryViewModel class.
                BkRepository.trackEventBeacon(
                    inquiryHistoryViewModel.bkRepository,
                    "TapCassette",
                    BeaconData(InquiryHistoryViewModel::class.java)
                )
                val rentLiveData = inquiryHistoryViewModel.rentLiveData
                val fromPropertyCd = RentDetailParamDto.fromPropertyCd(propertyCd)
                val flowData = BeaconFlowData()
                // The search type comes from the stored prefecture_cd preference, or the empty
                // default when that preference is absent.
                flowData.searchType = inquiryHistoryViewModel.preferenceConfig.getString("prefecture_cd", "")
                // The rent detail screen is not started here; the transition is posted to
                // rentLiveData and its observer acts on it.
                rentLiveData.setValue(Event(TransitionData(fromPropertyCd, flowData)))
            }

            11 -> {
                val inquiryHistoryAdapter = target as InquiryHistoryAdapter
                val itemVariable = payload as InquiryHistoryFragment.BuyProjectItemVariable
                val projectCd = itemVariable.projectCd
                val isMs = itemVariable.isMs
                val adapterListener = inquiryHistoryAdapter.listener
                val inquiryHistoryViewModel = adapterListener.inquiryHistoryFragment.viewModel
                BkRepository.trackEventBeacon(
                    inquiryHistoryViewModel.bkRepository,
                    "TapCassette",
                    BeaconData(InquiryHistoryViewModel::class.java)
                )
                // The first history entry whose code equals projectCd decides the route, and the
                // branch returns after posting. If no entry matches, the loop ends and
                // NoSuchElementException is thrown out of onClick.
                for (inquiryHistoryDto in inquiryHistoryViewModel.inquiryHistoryRepository.getAllInquiryHistories2()) {
                    if (inquiryHistoryDto.code == projectCd) {
                        val type = inquiryHistoryDto.type
                        val buyDetailParamDto = BuyDetailParamDto()
                        buyDetailParamDto.type = type
                        buyDetailParamDto.projectCd = projectCd
                        // isMs is checked before the type, so an MS project goes to ncLiveData
                        // even when its type is "010". Only non-MS entries of type "010" use
                        // domainLiveData, every other type uses otherLiveData, and only the MS
                        // route sets ncParam.
                        if (isMs) {
                            val ncLiveData = inquiryHistoryViewModel.ncLiveData
                            val flowData = BeaconFlowData()
                            flowData.pageType = type
                            flowData.screenId = BeaconUtil.normalizeCategoryCode(type)
                            flowData.ncParam = NcParam(projectCd)
                            ncLiveData.setValue(Event(TransitionData(buyDetailParamDto, flowData)))
                        } else if (type == "010") {
                            val domainLiveData = inquiryHistoryViewModel.domainLiveData
                            val flowData = BeaconFlowData()
                            flowData.pageType = type
                            flowData.screenId = BeaconUtil.normalizeCategoryCode(type)
                            domainLiveData.setValue(Event(TransitionData(buyDetailParamDto, flowData)))
                        } else {
                            val otherLiveData = inquiryHistoryViewModel.otherLiveData
                            val flowData = BeaconFlowData()
                            flowData.pageType = type
                            flowData.screenId = BeaconUtil.normalizeCategoryCode(type)
                            otherLiveData.setValue(Event(TransitionData(buyDetailParamDto, flowData)))
                        }
                        return
                    }
                }
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }

            12 -> {
                val comparisonActivity = target as ComparisonActivity
                // A new popup is built on every click and filled with the checked
                // registration-order options, the view model's current sortValue and a
                // ComparisonSortListener built from the binding in payload and the activity.
                val popupWindow = OdanSortPopupWindow(comparisonActivity)
                popupWindow.show(
                    ConditionUtil.getCheckedValues(PropertyListConditionConstants.registrationOrderOptions),
                    comparisonActivity.viewModel.sortValue,
                    ComparisonSortListener(payload as ComparisonActivityBinding, comparisonActivity)
                )
                // The popup is anchored to the clicked view after show has set its contents; a
                // null v throws here.
                popupWindow.showAtAnchor(v!!)
            }

            13 -> {
                val mylistActivityBinding = target as MylistActivityBinding
                // A null binding flag skips its whole block. The filter block runs before the sort
                // block, so when both flags are set, the sort block's write to `sortFlag` is the
                // one that remains.
                val isFilterVisible: Boolean? = mylistActivityBinding.isFilterVisible

                // Target is the binding whose two flags are read; payload is the activity whose
                // view model, map view and carousel are changed.
                val mylistActivity = payload as MylistActivity
                if (isFilterVisible != null) {
                    // Both flags are set to the inverse of the filter flag: a visible filter sets
                    // both to false, and a hidden one sets both to true.
                    mylistActivity.viewModel.filterFlag.setValue(!isFilterVisible)
                    mylistActivity.viewModel.sortFlag.setValue(!isFilterVisible)
                    // When the filter is visible, the back-to-list beacon is sent, the selected
                    // marker is cleared and the map hidden, before the underline is updated.
                    if (isFilterVisible) {
                        mylistActivity.binding.mapView.trackTapList()
                        mylistActivity.binding.mapView.selectedMarker = null
                        mylistActivity.viewModel.mapVisible.setValue(false)
                        mylistActivity.updateBulkSelectUnderline()
                    }
                }
                val isSortVisible: Boolean? = mylistActivityBinding.isSortVisible
                if (isSortVisible != null) {
                    // The map is shown when the sort flag is false and hidden when it is true,
                    // while sortFlag takes the sort flag as is.
                    mylistActivity.viewModel.mapVisible.setValue(!isSortVisible)
                    mylistActivity.viewModel.sortFlag.setValue(isSortVisible)
                    if (isSortVisible) {
                        val mylistViewModel = mylistActivity.viewModel
                        BkRepository.trackEventBeacon(mylistViewModel.bkRepository, "TapMap", BeaconData(mylistViewModel.javaClass))
                        mylistActivity.binding.mapView.sendDefaultBeacon()
                        // Markers are read once and passed to the carousel together with the
                        // current isInitialState, which is cleared only after that call, so the
                        // carousel receives true only on the first such tap.
                        val gMapMarkers = mylistActivity.viewModel.getMapItems()
                        mylistActivity.binding.mapCarouselView.setCheckedAndMylist(mylistActivity.viewModel.selectedCodes, gMapMarkers, mylistActivity.isMapLoaded, mylistActivity.isInitialState)
                        if (mylistActivity.isInitialState) {
                            mylistActivity.isInitialState = false
                        }
                        // With an empty marker list the setCarouselGoneLive(false) call is
                        // skipped.
                        if (gMapMarkers.isNotEmpty()) {
                            mylistActivity.binding.mapCarouselView.setCarouselGoneLive(false)
                        }
                        mylistActivity.binding.bottomDivider.visibility = View.VISIBLE
                        // A new fade from opacity 1 to 0 lasting animationDuration is stored on
                        // the activity on each tap, then passed to hideAfterDelay for the right
                        // frame along with maxMapDistance.
                        mylistActivity.alertAnimation = AlphaAnimation(1.0f, 0.0f).apply {
                            this.duration = mylistActivity.animationDuration
                        }
                        VisibilityAnimationController(mylistActivity.binding.rightFrame, null, mylistActivity.alertAnimation).hideAfterDelay(mylistActivity.maxMapDistance)
                    }
                    // The binding's isEnabled mirrors the sort flag, and is written only when that
                    // flag is non-null.
                    mylistActivityBinding.isEnabled = isSortVisible
                }
            }

            14 -> {
                val mylistKrGalleryPhotoPageItemBinding = target as MylistKrGalleryPhotoPageItemBinding
                // Clicks do nothing unless the caption arrow is visible.
                if (mylistKrGalleryPhotoPageItemBinding.captionArrow.getVisibility() == View.VISIBLE) {
                    val mylistKrGalleryPagerAdapter = payload as MylistKrGalleryPagerAdapter
                    // `isExpanded` is true when the caption is currently held at the
                    // `offscreenPageLimit` line count. In that case the caption is opened to
                    // unlimited lines, the up arrow is shown and the "TapCaption" beacon is sent;
                    // otherwise it goes back to the limit with the down arrow.
                    val isExpanded = mylistKrGalleryPhotoPageItemBinding.categoryText.getMaxLines() == mylistKrGalleryPagerAdapter.offscreenPageLimit
                    if (isExpanded) {
                        val galleryViewModel = mylistKrGalleryPagerAdapter.actionListener.activity.viewModel
                        val beaconData = BeaconData(galleryViewModel.javaClass)
                        // The nc value is the project code from the gallery view model's paramDto,
                        // which must be a MylistKrGalleryParamDto or the cast throws.
                        beaconData.addParam(Param("nc", (galleryViewModel.paramDto as MylistKrGalleryParamDto).projectCd))
                        BkRepository.trackEventBeacon(galleryViewModel.bkRepository, "TapCaption", beaconData)
                    }
                    mylistKrGalleryPhotoPageItemBinding.categoryText.maxLines = if (isExpanded) Int.MAX_VALUE else mylistKrGalleryPagerAdapter.offscreenPageLimit
                    mylistKrGalleryPhotoPageItemBinding.captionArrow.setImageDrawable(mylistKrGalleryPagerAdapter.context.getDrawable(if (isExpanded) R.drawable.ic_common_arrow_blue_up else R.drawable.ic_common_arrow_blue_down))
                }
            }

            15 -> {
                val mylistWelneVikPhotoPageItemBinding = target as MylistWelneVikPhotoPageItemBinding
                if (mylistWelneVikPhotoPageItemBinding.captionArrow.getVisibility() == View.VISIBLE) {
                    val mylistWelneVikPagerAdapter = payload as MylistWelneVikPagerAdapter
                    // Same toggle as kind 14, with pageLimit as the collapsed line count. For
                    // example, with pageLimit 3 and maxLines 3 the caption opens to unlimited
                    // lines, TapCaption is sent with the project code as nc, and lazyFirst's
                    // drawable is shown; any other maxLines resets to 3 lines with lazySecond's
                    // drawable.
                    val isExpanded = mylistWelneVikPhotoPageItemBinding.categoryText.getMaxLines() == mylistWelneVikPagerAdapter.pageLimit
                    if (isExpanded) {
                        val galleryViewModel = mylistWelneVikPagerAdapter.mylistWelneVikListener.activity.viewModel
                        val beaconData = BeaconData(galleryViewModel.javaClass)
                        beaconData.addParam(Param("nc", (galleryViewModel.paramDto as MylistWelneVikParamDto).projectCd))
                        BkRepository.trackEventBeacon(galleryViewModel.bkRepository, "TapCaption", beaconData)
                    }
                    mylistWelneVikPhotoPageItemBinding.categoryText.maxLines = if (isExpanded) Int.MAX_VALUE else mylistWelneVikPagerAdapter.pageLimit
                    // The lazy values are cast to Drawable?, so a null value clears the arrow
                    // image.
                    mylistWelneVikPhotoPageItemBinding.captionArrow.setImageDrawable((if (isExpanded) mylistWelneVikPagerAdapter.lazyFirst.value else mylistWelneVikPagerAdapter.lazySecond.value) as Drawable?)
                }
            }

            16 -> {
                // Requires the clicked view, which must contain a TextView with the id textview.
                val textView = v!!.findViewById<TextView>(R.id.textview)
                // The view's selected flag holds the state: a selected view is deselected and its
                // text turns gl_black, and an unselected one is selected and turns gl_green7. The
                // activity in target only resolves the colors.
                if (v.isSelected) {
                    v.setSelected(false)
                    textView.setTextColor((target as KrPropertyDetailActivity).getColor(R.color.gl_black))
                } else {
                    v.setSelected(true)
                    textView.setTextColor((target as KrPropertyDetailActivity).getColor(R.color.gl_green7))
                }
                (payload as KrPropertyDetailUserFeedbackModalView).updateSubmitButton()
            }

            17 -> {
                val personalizeRetentionView = target as PersonalizeRetentionView
                val personalizeRetentionViewModel = personalizeRetentionView.viewModel
                val beaconData = BeaconData(personalizeRetentionView.activity.javaClass)
                val actionType = payload as String
                // There are three routes by action type: "040" removes the first retained property
                // code from the rent repository, "010" clears the MS retention, and any other type
                // sets that type's inquiry retention preference list to null.
                val isBc = actionType == "040"
                val propertyListLiveData = personalizeRetentionViewModel.propertyListLiveData
                val preferenceConfig = personalizeRetentionViewModel.preferenceConfig
                if (isBc) {
                    // A null LiveData value or a null properties list gives a null code and
                    // nothing is removed; an empty list makes first() throw
                    // NoSuchElementException.
                    val code = ((propertyListLiveData.getValue() as PersonalizeRetentionView.RetentionData?)?.properties?.first() as PersonalizeRetentionView.RetentionData.Property?)?.propertyCd
                    if (code != null) {
                        personalizeRetentionViewModel.rentInquiryRetentionRepository.removePropertyCds(listOf(code))
                    }
                } else if (actionType == "010") {
                    personalizeRetentionViewModel.msRetentionRepository.clearRetention()
                } else {
                    preferenceConfig.putStringList(SuumoConstants.Preference.InquiryRetention.getInquiryRetentionKey(actionType), null)
                }

                // A code found here is appended to the pickup_parts_displayed_code list without a
                // duplicate check, so ["A"] plus "B" gives ["A","B"] and ["A"] plus "A" gives
                // ["A","A"]. The RetentionClose beacon is then sent.
                val displayedCode = ((propertyListLiveData.getValue() as PersonalizeRetentionView.RetentionData?)?.properties?.first() as PersonalizeRetentionView.RetentionData.Property?)?.propertyCd
                if (displayedCode != null) {
                    val displayedCodes = preferenceConfig.getStringList("pickup_parts_displayed_code", emptyList()).toMutableList()
                    displayedCodes.add(displayedCode)
                    preferenceConfig.putStringList("pickup_parts_displayed_code", displayedCodes)
                    val addParams = personalizeRetentionViewModel.buildTypeKey(actionType)
                    beaconData.addParam(Param("action_type", addParams))
                    if (isBc) {
                        // The displayed code is added as bc for action type "040" and as nc for
                        // every other type.
                        SharedHelpers.addBeaconParam("bc", displayedCode, beaconData)
                    } else {
                        SharedHelpers.addBeaconParam("nc", displayedCode, beaconData)
                    }
                    BkRepository.trackEventBeacon(personalizeRetentionViewModel.bkRepository, "RetentionClose", beaconData)
                }
                // These last two steps run whether or not a code was found: the retention data is
                // cleared from the LiveData and skipLoad is set.
                propertyListLiveData.setValue(null)
                personalizeRetentionViewModel.skipLoad = true
            }

            // A null target makes the click do nothing; the payload is passed as the clicked
            // Recommend.
            18 -> {
                (target as BuyKrRecommendsView.RecommendsViewEventListener?)?.onItemClick(payload as BuyKrRecommendsView.Recommend)
            }

            19 -> {
                // With no charm listener the click is dropped; the payload is passed as the
                // clicked Charm.
                val charmClickListener = (target as DgMsCharmsView).listener
                if (charmClickListener != null) {
                    charmClickListener.onCharmClick(payload as DgMsCharmsView.Charm)
                }
            }

            20 -> {
                val itemView = target as View
                // Only the photo page item layout reacts. Any other view id, or a tag that is not
                // an Int, is ignored, and the Int tag is the page position passed on.
                if (itemView.getId() == R.id.ui_buy_buyphotoslidepageradapter_page_item_layout) {
                    val position = itemView.getTag() as? Int
                    if (position != null) {
                        // The slide view's listener passes the tap on as a photo action and, on
                        // the first photo tap, moves the pager on by one.
                        (payload as BuyPhotoSlidePagerAdapter).listener?.onAction(position, false)
                    }
                }
            }

            21 -> {
                // A null listener does nothing; the card view in payload is passed back to the
                // listener.
                val onCheckClickListener = target as KrPropertyListItemCardView.OnCheckClickListener?
                if (onCheckClickListener != null) {
                    onCheckClickListener.onCheckClicked(payload as KrPropertyListItemCardView)
                }
            }

            22 -> {
                val itemView = target as View
                if (itemView.getId() == R.id.ui_buy_buyphotoslidepageradapter_page_item_layout) {
                    val position = itemView.getTag() as? Int
                    if (position != null) {
                        // The click is relayed down a chain: the adapter's action listener gives
                        // its slideView, and that slide view's own listener receives the slide
                        // view and the position. A null at either step drops the click.
                        val krRecommendPropertyDetailPhotoSlidePagerAdapter = payload as KrRecommendPropertyDetailPhotoSlidePagerAdapter
                        val actionListener = krRecommendPropertyDetailPhotoSlidePagerAdapter.actionListener
                        if (actionListener != null) {
                            val slideView = actionListener.slideView
                            val slideViewListener = slideView.actionListener
                            if (slideViewListener != null) {
                                slideViewListener.onItemClicked(slideView, position)
                            }
                        }
                    }
                }
            }

            23 -> {
                val msPropertyDetailActivity = payload as MsPropertyDetailActivity
                // as binds tighter than +, so target itself must be a String. For example, "1"
                // tracks "tel1", and replacing the first "tel" in that tag gives "telok1" for the
                // dialog.
                val telTag = "tel" + target as String
                msPropertyDetailActivity.trackTel(telTag)
                // The dialog gets the detail response's contact fields, each null when
                // detailResponse is null. The free-call flag is true only when netToiawaseMuryo
                // equals "1".
                DialogUtil.showTelDialog(
                    msPropertyDetailActivity.supportFragmentManager,
                    null,
                    Regex("tel").replaceFirst(telTag, "telok"),
                    msPropertyDetailActivity.detailResponse?.netToiawaseTel,
                    "1" == msPropertyDetailActivity.detailResponse?.netToiawaseMuryo,
                    msPropertyDetailActivity.detailResponse?.netToiawaseMadoguchiNm,
                    msPropertyDetailActivity.detailResponse?.netEigyoJikan,
                    msPropertyDetailActivity.detailResponse?.netTeikyuDate,
                    0
                )
            }

            24 -> {
                val bodyItemLayout = (target as DgMsQuickVisitInfoViewBodyItemBinding).frameLayout
                val visitInfoView = payload as MsPremiumSheetQuickVisitInfoView
                // The keyed tag is set to "soku" plus the view's dateSuffixTag, so suffix "2"
                // gives "soku2". The untyped tag read next is a separate slot and must already
                // hold a VisitItem, or the cast throws.
                bodyItemLayout.setTag(R.integer.common_buy_ms_hankyo_type_tag, "soku" + visitInfoView.dateSuffixTag)
                visitInfoView.listener.onItemClick(bodyItemLayout.getTag() as MsPremiumSheetQuickVisitInfoView.VisitItem, bodyItemLayout)
            }

            25 -> {
                // A null url, or a sheet with no listener, drops the click.
                val url = (target as MsPremiumSheetView.ExternalLinkAction).url
                if (url != null) {
                    val premiumSheetListener = (payload as MsPremiumSheetView).premiumSheetListener
                    if (premiumSheetListener != null) {
                        premiumSheetListener.onExternalLinkClick(url)
                    }
                }
            }

            26 -> {
                // Without a bus stop handler nothing happens. The search point is the map camera's
                // current target, not a marker.
                val busStopAroundMarkerHandler = (target as MsSurroundingMapActivity).busStopHandler
                if (busStopAroundMarkerHandler != null) {
                    val latLng = (payload as GoogleMap).cameraPosition.target
                    // A request starts only when the handler holds no apiTask, so taps while one
                    // is stored do nothing here. The progress dialog is shown before the request
                    // is queued.
                    if (busStopAroundMarkerHandler.apiTask == null) {
                        busStopAroundMarkerHandler.progressDialog.show()
                        val busAroundRequestDto = BusAroundRequestDto()
                        busAroundRequestDto.worldLatitude = latLng.latitude
                        busAroundRequestDto.worldLongitude = latLng.longitude
                        // The request is a GET to the bus_around_url string resource, with the
                        // coordinates' parameters passed through ExternalApi.withEkispertKey, and
                        // the response is read by BusAroundParser.
                        val apiTask = ApiTask(
                            "get",
                            busStopAroundMarkerHandler.context.getResources().getString(R.string.bus_around_url),
                            ExternalApi.withEkispertKey(busStopAroundMarkerHandler.context, busAroundRequestDto.toParam()),
                            BusAroundParser()
                        )
                        // The callback gets the same latLng, and the task is stored on the handler
                        // right after it is enqueued.
                        apiTask.enqueue(busStopAroundMarkerHandler.BusAroundTaskCallback(latLng))
                        busStopAroundMarkerHandler.apiTask = apiTask
                    }
                }
            }

            27 -> {
                // A null item sends null projectCd, ruleId and baseKbn to startDetailWithParams.
                // The activity comes from the recommend view's listener, and without that listener
                // nothing starts.
                val variable = payload as MsPropertyDetailRecommendVariable.Item?
                val projectCd: String? = variable?.projectCd
                val ruleId: String? = variable?.ruleId
                val baseKbn: String? = variable?.baseKbn
                val recommendView = (target as MsPropertyDetailRecommendViewAdapter).listener.view as MsPropertyDetailRecommendView
                val recommendListener = recommendView.listener
                if (recommendListener != null) {
                    MsPropertyDetailActivity.startDetailWithParams(recommendListener.activity, projectCd, ruleId, null, baseKbn)
                }
            }

            28 -> {
                // With no charm listener nothing happens; the payload is passed as the clicked
                // Charm.
                val charmClickListener = (target as DgMsCharmsArticleHeadlineView).charmClickListener
                if (charmClickListener != null) {
                    charmClickListener.onCharmClicked(payload as DgMsCharmsArticleHeadlineView.Charm)
                }
            }

            else -> {
                // Without a listener nothing happens; [payload] must be a String row key.
                (target as DgMsInfoTable).actionListener?.onRowActionClicked(payload as String)
            }
        }
    }
}
