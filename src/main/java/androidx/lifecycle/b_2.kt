/*
 * Turns one function type into many callbacks: each b_2 holds a selector plus a target and a
 * payload, and invoke passes its single argument to the branch that the selector names. Selectors
 * 0 through 28 each have their own branch, and any other value reaches the final inquiry-buttons
 * branch; 15, 16 and 19 through 28 hand off to private methods that read the same two fields. The
 * branches cover LiveData forwarding, keyboard handling for an inquiry form, gallery pager setup,
 * SQLite statement execution, history storage, card and view binding with beacon sends, and area
 * or suggestion search results. The object keeps no state of its own between calls; it only writes
 * into its target, its payload or objects reached through them.
 */
package androidx.lifecycle

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.sqlite.SQLiteConnection
import callback.ActionLambda
import com.salesforce.marketingcloud.SharedHelpers
import java.util.Calendar
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.log.teresa.dao.TeresaDao_Impl
import jp.co.solnevan.android.suumo.common.log.teresa.dao.TeresaEntity
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistKrGalleryActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.`MylistKrGalleryActivity$onCreate$3$3`
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistWelneVikActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.`MylistWelneVikActivity$onCreate$3$3`
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistRentGalleryActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.`MylistRentGalleryActivity$onCreate$2$3`
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistKrGalleryPagerAdapter
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistWelneVikPagerAdapter
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistRentGalleryPagerAdapter
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActionLambda
import jp.co.solnevan.android.suumo.legacy.constants.ApiResponseConstants
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistKrGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistWelneVikParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistRentGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CitySearchResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getResultData
import jp.co.solnevan.android.suumo.legacy.getString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.ui.HistoryImpressionAction
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeHistoryView
import jp.co.solnevan.android.suumo.legacy.ui.`PersonalizeHistoryView$setAdapter$1`
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRetentionView
import jp.co.solnevan.android.suumo.legacy.ui.RetentionClickListener
import jp.co.solnevan.android.suumo.legacy.ui.RetentionItemClickListener
import jp.co.solnevan.android.suumo.legacy.ui.adapter.PersonalizeHistoryViewAdapter
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.HistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.ImpressionObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.history.HistoryTopViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistMapCarouselViewModel
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPropertyListGalleryParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.WelneVikActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.`WelneVikActivity$onCreate$3$3`
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.ui.adapter.WelneVikPagerAdapter
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.viewmodel.MsInputQuestionOneAnswerFormViewModel
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryViewModel
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizePickUpView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.PickUpItemClickListener
import jp.co.solnevan.android.suumo.ms.util.MsImpressionObserver
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionArea
import jp.co.solnevan.android.suumo.odan.data.MatchingPropertySuggestRemoveData
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListResponseDto
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertysuggest.MatchingPropertySuggestResponseDto
import jp.co.solnevan.android.suumo.odan.data.param.MatchingPropertySuggestParamDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsUseCase
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaUseCase
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListAnalytics
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ConditionModalLoader
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.toBeaconParams
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyListConditionTextUtil
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.RentInquiryCardsConfirmActivity
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.data.RentInquiryCardsConfirmParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.RentInquiryConfirmActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.data.RentInquiryConfirmParamDto
import jp.co.solnevan.android.suumo.rent.screen.jukolist.RentJukoListViewModel
import jp.co.solnevan.android.suumo.rent.screen.otherconditions.RentOtherConditionsActivity
import jp.co.solnevan.android.suumo.rent.screen.otherconditions.RentOtherConditionsClearAction
import jp.co.solnevan.android.suumo.rent.screen.otherconditions.RentOtherConditionsViewModel
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopViewModel
import jp.co.solnevan.android.suumo.rent.screen.propertycards.RentPropertyCardsActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.`RentPropertyDetailActivity$onCreate$advanceInquiryActionListener$1`
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.`RentPropertyDetailActivity$onCreate$inquiryButtonsSectionActionListener$1`
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.AdvanceInquirySectionsVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.InquiryButtonsSectionsVariable
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder
import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormView
import jp.co.solnevan.android.suumo.rent.util.RentJukoUtil

/**
 * Function object shared by several screens: [selector] picks the action,
 * [target] and [payload] are the values it works on.
 */
@Suppress("UNCHECKED_CAST")
class b_2(
    @JvmField val selector: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : (Any?) -> Any? {

    /**
     * Each branch casts target and payload to the types it expects, so the selector and the pair
     * given at construction must agree; a mismatch throws ClassCastException when that branch
     * first casts. Branch 3 returns a String and branch 4 returns an Int row count; every other
     * branch returns Unit.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> {
            // payload acts as a mapping function: the incoming value is transformed and the result
            // is stored into the MediatorLiveData. For example, a source value 3 and a payload
            // that doubles give the mediator the value 6. Assigning value is a setValue call, so
            // this branch must run on the main thread.
            val value = (payload as (Any?) -> Any?)(p1)
            (target as MediatorLiveData<Any?>).value = value
            Unit
        }

        1 -> {
            // p1 is the checked state of the form's toggle; a non-Boolean argument fails the cast
            // here.
            val isChecked = p1 as Boolean
            val view = target as RentInquiryFormView
            val binding = view.binding
            // The visibility variable can be null, and then no flag is changed. The null is still
            // written back below.
            val variable = view.binding.visibilityVariable
            if (variable != null) {
                // The input is hidden when the toggle is off and shown when it is on.
                variable.isInputHidden = !isChecked
            }
            // Writing the variable back through the binding setter lets the binding see the flag
            // that was just changed.
            binding.visibilityVariable = variable
            // The keyboard is only shown or hidden while the input layout is actually on screen,
            // so toggling a hidden form leaves focus and keyboard alone.
            if (view.binding.inputLayout.isShown) {
                if (isChecked) {
                    val inputView = view.binding.inputEditText
                    inputView.requestFocus()
                    // "input_method" is the platform's input method service name. The safe cast
                    // yields null if the service is missing, and the keyboard call is then
                    // skipped.
                    val manager = view.activity.getSystemService("input_method") as? InputMethodManager
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT, so the keyboard is requested as
                    // an implicit show.
                    manager?.showSoftInput(inputView, 1)
                } else if (view.binding.inputEditText.hasFocus()) {
                    view.binding.inputEditText.clearFocus()
                    val manager = (payload as BaseActivity).getSystemService("input_method") as? InputMethodManager
                    // Flag 2 is HIDE_NOT_ALWAYS. The service comes from the payload activity,
                    // while the window token comes from the form view itself.
                    manager?.hideSoftInputFromWindow(view.windowToken, 2)
                }
            }
            Unit
        }

        2 -> {
            val list = p1 as List<WelneVikActivity.ItemVariable>
            // Only photo entries are counted. For example, three photos followed by one action
            // page give photoCount 3 and hasActionItem true.
            val photoCount = list.count { it is WelneVikActivity.PhotoItemVariable }
            val activity = target as WelneVikActivity
            activity.photoCount = photoCount
            activity.hasActionItem = list.any { it is WelneVikActivity.ActionItemVariable }
            val dto = payload as MsPhotoParamDto
            // The page listener is built from both the activity and the parameter DTO before the
            // adapter, because the adapter takes it at construction.
            val listener = `WelneVikActivity$onCreate$3$3`(activity, dto)
            activity.adapter = WelneVikPagerAdapter(activity, list, listener)
            activity.binding.viewPager.b(activity)
            // The adapter is assigned before currentItem so that the start position is applied
            // against the new page list.
            activity.binding.viewPager.adapter = activity.adapter
            // The pager opens on the position carried by the parameter DTO. The mylist gallery
            // branches reset to page 0 instead.
            activity.binding.viewPager.currentItem = dto.position
            // The header and footer are refreshed after the adapter and position are set, so they
            // read the final photo count and current page.
            activity.updateHeader()
            activity.updateFooter()
            Unit
        }

        3 -> {
            // p1 is a prefecture code. A city code belongs to that prefecture when its first two
            // characters equal the code.
            val prefecture = p1 as String
            val util = target as MatchingPropertyListConditionTextUtil
            val text = util.areaMaster.getPrefectureName(prefecture)
            val dto = payload as MatchingPropertyListRequestDto
            // firstOrNull returns null when no city matches. An empty matching entry also counts
            // as no match because of isNullOrEmpty below.
            val firstCity = dto.cities.firstOrNull { it.take(2) == prefecture }
            if (!firstCity.isNullOrEmpty()) {
                // For example, prefecture "13" with cities ["13101", "13102", "14100"] keeps the
                // first two. The text becomes the prefecture name, a separator, and the city text
                // built from those two.
                val cities = dto.cities.filter { it.take(2) == prefecture }
                "$text | ${util.createCityText(prefecture, cities)}"
            } else {
                // With no matching city, only the prefecture name is returned, and the non-null
                // assertion requires that the area master knows the code.
                text!!
            }
        }

        4 -> {
            // payload holds the values for the statement's placeholders in order; target holds the
            // SQL text itself.
            val ids = payload as ArrayList<Long?>
            val connection = p1 as SQLiteConnection
            val statement = connection.prepare(target as String)
            try {
                // SQLite parameter indexes start at 1, so the loop counts from 1. For example, [5,
                // null, 7] binds 1=5, 2=NULL, 3=7.
                var index = 1
                for (id in ids) {
                    // A null id is bound as SQL NULL rather than skipped, so the positions of
                    // later ids stay aligned with their placeholders.
                    if (id == null) {
                        statement.bindNull(index)
                    } else {
                        statement.bindLong(index, id)
                    }
                    index++
                }
                // The statement must be stepped before changes() is queried, since changes()
                // reports the most recent statement finished on this connection.
                statement.step()
                // number of rows changed by the statement above
                connection.prepare("SELECT changes()").use {
                    // step moves onto the single result row before column 0 is read; the Long
                    // count is narrowed to Int as the branch result.
                    it.step()
                    it.getLong(0).toInt()
                }
            } finally {
                // The bound statement is closed in finally even when binding or stepping throws;
                // the changes() statement is closed by use.
                statement.close()
            }
        }

        5 -> {
            val connection = p1 as SQLiteConnection
            // The entity in payload is written on the connection passed in p1, through the insert
            // adapter of the DAO held in target.
            val insertAdapter = (target as TeresaDao_Impl).insertAdapter
            insertAdapter.insert(connection, payload as TeresaEntity)
            Unit
        }

        6 -> {
            val list = p1 as List<MylistKrGalleryActivity.ItemVariable>
            // This follows the same counting and adapter setup as branch 2, but for the mylist
            // gallery types.
            val photoCount = list.count { it is MylistKrGalleryActivity.PhotoItemVariable }
            val activity = target as MylistKrGalleryActivity
            activity.photoCount = photoCount
            activity.hasActionItem = list.any { it is MylistKrGalleryActivity.ActionItemVariable }
            val dto = payload as MylistKrGalleryParamDto
            val listener = `MylistKrGalleryActivity$onCreate$3$3`(activity, dto)
            activity.adapter = MylistKrGalleryPagerAdapter(activity, list, listener)
            activity.binding.viewPager.b(activity)
            activity.binding.viewPager.adapter = activity.adapter
            activity.updateHeader()
            activity.updateFooter()
            // Unlike branch 2, no start position is taken from the DTO. updatePosition(0) runs
            // after the header and footer are refreshed.
            activity.updatePosition(0)
            Unit
        }

        7 -> {
            val list = p1 as List<MylistWelneVikActivity.ItemVariable>
            // This is the same setup as branch 6 for the other mylist gallery activity, including
            // the reset to page 0 at the end.
            val photoCount = list.count { it is MylistWelneVikActivity.PhotoItemVariable }
            val activity = target as MylistWelneVikActivity
            activity.photoCount = photoCount
            activity.hasActionItem = list.any { it is MylistWelneVikActivity.ActionItemVariable }
            val dto = payload as MylistWelneVikParamDto
            val listener = `MylistWelneVikActivity$onCreate$3$3`(activity, dto)
            activity.adapter = MylistWelneVikPagerAdapter(activity, list, listener)
            activity.binding.viewPager.b(activity)
            activity.binding.viewPager.adapter = activity.adapter
            activity.updateHeader()
            activity.updateFooter()
            activity.updatePosition(0)
            Unit
        }

        8 -> {
            val list = p1 as List<MylistRentGalleryActivity.ItemVariable>
            val photoCount = list.count { it is MylistRentGalleryActivity.PhotoItemVariable }
            val activity = target as MylistRentGalleryActivity
            activity.photoCount = photoCount
            // For the rent gallery, the action page is detected by RentActionItemVariable, not by
            // a generic action item type.
            activity.hasActionItem = list.any { it is MylistRentGalleryActivity.RentActionItemVariable }
            val dto = payload as MylistRentGalleryParamDto
            val listener = `MylistRentGalleryActivity$onCreate$2$3`(activity, dto)
            activity.adapter = MylistRentGalleryPagerAdapter(activity, list, listener)
            activity.binding.viewPager.b(activity)
            activity.binding.viewPager.adapter = activity.adapter
            activity.updateHeader()
            activity.updateFooter()
            // The rent gallery also ends on page 0, after the header and footer are refreshed.
            activity.updatePosition(0)
            Unit
        }

        9 -> {
            // The view starts from GONE, so an empty history list hides the whole view.
            var visibility = View.GONE
            val list = p1 as List<Any?>
            val view = target as PersonalizeHistoryView
            if (!list.isEmpty()) {
                // The creation beacon and the impression observer are set up only on the first
                // non-empty list. The flag is cleared first, so later emissions skip this block.
                if (view.isFirstDisplay) {
                    view.isFirstDisplay = false
                    val viewModel = view.viewModel
                    val beaconData = BeaconData(view.context.javaClass).addParams(view.gbParams)
                    // The cassette type parameter is added to the beacon data along with the
                    // view's own params before it is sent to the Kinesis target.
                    SharedHelpers.addBeaconParam("cassette_type", "HistoryCassette", beaconData)
                    viewModel.bkRepository.send("TabHome_CassetteCreated", beaconData, BkRepository.Target.BEACON_KINESIS)
                    (payload as ImpressionObserver).observe(view, HistoryImpressionAction(view, 0))
                }
                // The adapter is rebuilt only when the view model asks for it. Otherwise the
                // existing adapter keeps its items and receives the new list.
                if (view.viewModel.shouldResetAdapter) {
                    val dataBindingComponent = view.dataBindingComponent
                    val setAdapterListener = `PersonalizeHistoryView$setAdapter$1`(view)
                    view.viewAdapter = PersonalizeHistoryViewAdapter(view.activity, dataBindingComponent, setAdapterListener)
                    val recyclerView = view.binding.recyclerView
                    recyclerView.adapter = view.viewAdapter
                    // Clearing the item animator turns off the RecyclerView's change animations
                    // for the rebuilt list.
                    recyclerView.itemAnimator = null
                }
                // The list is submitted only when currentViewAdapter is non-null. The view is
                // still made visible below even if no list was submitted.
                if (view.currentViewAdapter != null) {
                    view.viewAdapter.submitList(list)
                }
                visibility = View.VISIBLE
            }
            view.visibility = visibility
            Unit
        }

        10 -> {
            // A null retention value hides the view; any other value fully rebinds it.
            val data = p1 as PersonalizeRetentionView.RetentionData?
            val view = target as PersonalizeRetentionView
            if (data != null) {
                // properties must be non-empty, because first() throws NoSuchElementException on
                // an empty list.
                val property = data.properties.first()
                val viewModel = view.viewModel
                val propertyCd = property.propertyCd
                val beaconData = BeaconData(view.activity.javaClass)
                val type = data.type
                beaconData.addParam(Param("action_type", viewModel.getActionType(type)))
                // The beacon key for the property code depends on the type: "040" uses one key and
                // every other type uses the other.
                SharedHelpers.addBeaconParam(if (type == "040") "bc" else "nc", propertyCd, beaconData)
                viewModel.bkRepository.send("createRetention", beaconData)
                view.binding.setProperty(property)
                // kKubun is a comma-separated list. For example, "01,05" against a kubun set
                // containing "05" gives a non-empty intersection, so isMsKubun is true.
                val kubunList = property.kKubun.split(",")
                val msKubuns = ApiResponseConstants.PropertyList.KKubun.MS_KUBUNS
                val isNotMsKubun = kubunList.intersect(msKubuns.toSet()).isEmpty()
                val isMsKubun = !isNotMsKubun
                // One fixed price text is shown in gray; any other price is shown in red.
                val priceColor = if (property.price == "価格未定") {
                    view.context.getColor(R.color.color_gray_3)
                } else {
                    view.context.getColor(R.color.color_red_1)
                }
                view.binding.priceTextView.setTextColor(priceColor)
                // Type "040" shows the deposit layout and a formatted administrative expense.
                // Other types clear that text and show the sales period only for matching kubun
                // values.
                if (type == "040") {
                    view.binding.uiPersonalizeRetentionSalesperiodLayout.visibility = View.GONE
                    view.binding.uiPersonalizeRetentionDepositKeymoneyLayout.visibility = View.VISIBLE
                    val format = view.context.getString(R.string.label_common_rent_list_administrative_expense)
                    view.binding.administrativeExpenseTextView.text = String.format(format, property.administrativeExpense)
                } else {
                    view.binding.uiPersonalizeRetentionSalesperiodLayout.visibility =
                        if (!isNotMsKubun) View.VISIBLE else View.GONE
                    view.binding.uiPersonalizeRetentionDepositKeymoneyLayout.visibility = View.GONE
                    view.binding.administrativeExpenseTextView.text = ""
                }
                val inquiryButtonTextView = view.binding.inquiryButtonTextView
                // The button label depends on two flags: whether the type code is a rent type, and
                // whether cassetteType is 1. The four combinations map to the four labels below.
                val pair = PropertyType.fromCode(type).isRent() to (view.viewModel.cassetteType == 1)
                inquiryButtonTextView.text = when (pair) {
                    true to true -> view.context.getString(R.string.label_ui_personalizeretentionview_inquiry_rent_button_text)
                    false to true -> view.context.getString(R.string.label_ui_personalizeretentionview_inquiry_buy_button_text)
                    true to false -> view.context.getString(R.string.label_ui_personalize_inquiry_rent_button_text)
                    else -> view.context.getString(R.string.label_ui_personalize_inquiry_button_text)
                }
                val isMs = PropertyType.fromCode(type).isMs()
                val canInquiry = property.canInquiry
                val canVisit = property.canVisit
                // The combined visit-and-inquiry layout needs an Ms type with both visit and
                // inquiry allowed.
                view.binding.uiPersonalizeRetentionVisitInquiryLayout.visibility =
                    if (isMs && canVisit && canInquiry) View.VISIBLE else View.GONE
                // Because && binds tighter than ||, this reads as rent OR (no visit AND inquiry).
                // A rent type always shows the inquiry layout, whatever its flags are.
                view.binding.uiPersonalizeRetentionInquiryLayout.visibility =
                    if (PropertyType.fromCode(type).isRent() || !canVisit && canInquiry) View.VISIBLE else View.GONE
                // The visit-only layout appears for an Ms type that allows visits but not
                // inquiries. For example, an Ms type with both allowed shows only the combined
                // layout.
                view.binding.uiPersonalizeRetentionVisitLayout.visibility =
                    if (PropertyType.fromCode(type).isMs() && canVisit && !canInquiry) View.VISIBLE else View.GONE
                // Only cassette types 1, 2 and 3 restyle the more button. Any other value leaves
                // whatever styling the views already had.
                when (view.viewModel.cassetteType) {
                    1 -> {
                        view.binding.moreButton.background = view.context.getDrawable(R.drawable.shape_ui_personalizeretentionview_button)
                        view.binding.moreTextView.text = view.context.getString(R.string.label_ui_personalizeretentionview_text)
                        view.binding.moreTextView.setTextColor(view.context.getColor(R.color.color_orange_2))
                        view.binding.moreArrowImageView.setImageDrawable(view.context.getDrawable(R.drawable.ic_ui_personalizetop_arrow_orange_right))
                    }
                    2 -> {
                        view.binding.moreButton.background = view.context.getDrawable(R.drawable.shape_ui_personalizeretentionview_button_blue)
                        view.binding.moreTextView.text = view.context.getString(R.string.label_ui_personalizeretentionview_text_history)
                        view.binding.moreTextView.setTextColor(view.context.getColor(R.color.gl_blue8))
                        view.binding.moreArrowImageView.setImageDrawable(view.context.getDrawable(R.drawable.ic_ui_personalizetop_arrow_blue_right))
                    }
                    3 -> {
                        view.binding.moreButton.background = view.context.getDrawable(R.drawable.shape_ui_personalizeretentionview_button_pink)
                        view.binding.moreTextView.text = view.context.getString(R.string.label_ui_personalizeretentionview_text_mylist)
                        view.binding.moreTextView.setTextColor(view.context.getColor(R.color.color_pink_4))
                        view.binding.moreArrowImageView.setImageDrawable(view.context.getDrawable(R.drawable.ic_ui_personalizetop_arrow_pink_right))
                    }
                }
                (payload as ImpressionObserver).observe(view, androidx.room.a_2(1, view, property, type))
                // The view is made visible after the impression observer is registered. The click
                // handlers are bound last and capture the same property and type.
                view.visibility = View.VISIBLE
                view.binding.setOnItemClick(RetentionClickListener(view, type, property, isMsKubun))
                view.binding.setOnMoreClick(ActionLambda(17, view, type))
                view.binding.setOnVisitClick(RetentionItemClickListener(0, view, property, type))
                view.binding.setOnInquiryClick(RetentionClickListener(view, property, type, isMsKubun))
            } else {
                view.visibility = View.GONE
            }
            Unit
        }

        11 -> {
            // The carousel's items are replaced wholesale by the new list, followed by a full
            // notifyDataSetChanged rather than item-level updates.
            val data = p1 as MylistMapCarouselViewModel.ItemsData
            val view = target as MylistMapCarouselView
            val adapter = view.adapter
            val listItems = data.listItems
            adapter.items.clear()
            adapter.items = listItems.toMutableList()
            view.adapter.notifyDataSetChanged()
            // With no selected property code the selection falls back to index 0. Otherwise the
            // adapter looks up the code's index in the new items.
            val selectedPosition = if (view.selectedPropertyCd.length == 0) {
                0
            } else {
                view.adapter.getPosition(view.selectedPropertyCd)
            }
            var position = 0
            // On the first display the position stays 0, and scrolling is forced on by writing
            // true into the incoming data object. Later updates use the selected property's index.
            if (view.isInitialDisplay) {
                view.isInitialDisplay = false
                data.scrollToPosition = true
            } else {
                position = selectedPosition
            }
            val scrollToPosition = data.scrollToPosition
            (payload as MylistMapCarouselView.ActionListener).onItemsChanged(position, data.listItems, scrollToPosition, data.isRefresh)
            // The pager only jumps when scrolling is requested. For example, a refresh with
            // scrollToPosition false keeps the current page while the listener still hears the new
            // position.
            if (data.scrollToPosition) {
                view.binding.viewPager.currentItem = position
            }
            Unit
        }

        12 -> {
            val result = p1 as Result<*>
            val viewModel = target as HistoryTopViewModel
            // On error, loading is switched off and an error event is raised. The success path
            // below does not post a loading event.
            if (result is Result.Error) {
                viewModel.loadingEvent.value = Event(false)
                viewModel.errorEvent.value = Event(true)
            } else {
                // Each list item is copied field by field into a detail DTO, the shape the history
                // stores accept.
                val items = ((result as Result.Success<*>).data as PropertyListResponseDto).item
                for (item in items) {
                    val dto = PropertyListDetailResponseDto()
                    dto.bukkenNm = item.bukkenNm
                    dto.bukkenCd = item.bukkenCd
                    dto.kanigazoB = item.kanigazoB
                    dto.getsugaku = item.getsugaku
                    dto.todofuken = item.todofuken
                    dto.shigunku = item.shigunku
                    dto.choson = item.choson
                    dto.kanrihi = item.kanrihi
                    dto.shikikin = item.shikikin
                    dto.reikin = item.reikin
                    dto.madori = item.madori
                    dto.menseki = item.menseki
                    dto.kaishaNm = item.kaishaNm
                    dto.madoCd = item.madoCd
                    dto.kaishaCd = item.kaishaCd
                    dto.shikugunKukuri1Cd = item.shikugunKukuri1Cd
                    dto.shikugunKukuri3Cd = item.shikugunKukuri3Cd
                    dto.ekiCd1 = item.ekiCd1
                    dto.chintaiBukkenNm = item.chintaiBukkenNm
                    dto.kanigazo = item.kanigazo
                    dto.projectCd = item.projectCd
                    dto.shubetsu = item.shubetsu
                    dto.tochiMenseki = item.tochiMenseki
                    dto.hanbaiki = item.hanbaiki
                    dto.kakaku = item.kakaku
                    dto.msIchiranKakakuDisp = item.msIchiranKakakuDisp
                    dto.kotsu = item.kotsu
                    dto.areaCd = item.areaCd
                    dto.kKubun = item.kKubun
                    dto.chikunen = item.chikunen
                    // The new flag is stored as its string form, unlike the other fields, which
                    // are copied as they are.
                    dto.flgNew = item.newFlg.toString()
                    dto.sJoho = item.sJoho
                    // Type "040" items go to historyRepository. Every other type is written to the
                    // buy history database through HistoryUtil.
                    if ((payload as String) == "040") {
                        viewModel.historyRepository.addHistory(dto, false, false)
                        continue
                    }
                    val buyHistoryRepository = viewModel.buyHistoryRepository
                    HistoryUtil.addBuyHistory(buyHistoryRepository.database, dto)
                }
                // Histories are reloaded once, after every item is stored, and also when the
                // response has no items.
                viewModel.reloadHistories()
            }
            Unit
        }

        13 -> {
            // This follows the same conversion as branch 12, but every item goes to
            // historyRepository and then gets its browse time overwritten.
            val result = p1 as Result<*>
            val viewModel = target as HistoryTopViewModel
            if (result is Result.Error) {
                viewModel.loadingEvent.value = Event(false)
                viewModel.errorEvent.value = Event(true)
            } else {
                val items = ((result as Result.Success<*>).data as PropertyListResponseDto).item
                for (item in items) {
                    val dto = PropertyListDetailResponseDto()
                    dto.bukkenNm = item.bukkenNm
                    dto.bukkenCd = item.bukkenCd
                    dto.kanigazoB = item.kanigazoB
                    dto.getsugaku = item.getsugaku
                    dto.todofuken = item.todofuken
                    dto.shigunku = item.shigunku
                    dto.choson = item.choson
                    dto.kanrihi = item.kanrihi
                    dto.shikikin = item.shikikin
                    dto.reikin = item.reikin
                    dto.madori = item.madori
                    dto.menseki = item.menseki
                    dto.kaishaNm = item.kaishaNm
                    dto.madoCd = item.madoCd
                    dto.kaishaCd = item.kaishaCd
                    dto.shikugunKukuri1Cd = item.shikugunKukuri1Cd
                    dto.shikugunKukuri3Cd = item.shikugunKukuri3Cd
                    dto.ekiCd1 = item.ekiCd1
                    dto.chintaiBukkenNm = item.chintaiBukkenNm
                    dto.kanigazo = item.kanigazo
                    dto.projectCd = item.projectCd
                    dto.shubetsu = item.shubetsu
                    dto.tochiMenseki = item.tochiMenseki
                    dto.hanbaiki = item.hanbaiki
                    dto.kakaku = item.kakaku
                    dto.msIchiranKakakuDisp = item.msIchiranKakakuDisp
                    dto.kotsu = item.kotsu
                    dto.areaCd = item.areaCd
                    dto.kKubun = item.kKubun
                    dto.chikunen = item.chikunen
                    dto.flgNew = item.newFlg.toString()
                    dto.sJoho = item.sJoho
                    viewModel.historyRepository.addHistory(dto, false, false)
                    val bukkenCd = item.bukkenCd
                    // Every item in the batch gets the same timestamp, taken from the Calendar in
                    // payload.
                    val timeInMillis = (payload as Calendar).timeInMillis
                    val historyRepository = viewModel.historyRepository
                    val chintaiHistoryDao = historyRepository.chintaiHistoryDao
                    // If no stored history is found for the property code, continue skips the
                    // browse-time update for that item only.
                    val historyDto = chintaiHistoryDao.findByPropertyCd(bukkenCd) ?: continue
                    chintaiHistoryDao.updateBrowseTime(historyDto, timeInMillis)
                }
                // The reload runs after the whole batch, so the histories shown reflect all the
                // updated browse times together.
                viewModel.reloadHistories()
            }
            Unit
        }

        14 -> {
            val result = p1 as Result<*>
            val viewModel = target as MsInputQuestionOneAnswerFormViewModel
            // Loading is switched off first, whatever the result is.
            viewModel.loadingEvent.value = Event(false)
            val enabledEvent = viewModel.enabledEvent
            // The enabled state is turned back on only when an event exists and holds false. A
            // null event stays null, and a true event is left as it is.
            val event = enabledEvent.value as Event<*>?
            if (event != null && !(event.content as Boolean)) {
                enabledEvent.value = Event(true)
            }
            // Any result other than Success, including one whose class is Error, raises the error
            // event.
            if (result !is Result.Success<*>) {
                viewModel.errorEvent.value = Event(Unit)
            } else {
                val cityList = (result.data as CitySearchResponseDto).cityList
                // A null or empty city list posts nothing, so observers keep their previous search
                // result.
                if (!cityList.isNullOrEmpty()) {
                    // The result pairs the city list with the string from payload, so observers
                    // know which input produced it.
                    viewModel.citySearchResult.value =
                        Pair((result.data as CitySearchResponseDto).cityList, payload as String)
                }
            }
            Unit
        }

        // Branches 15, 16 and 19 through 28 pass p1 to private methods that read the same target
        // and payload as the inline branches.
        15 -> onGalleryDetailLoaded(p1)
        16 -> bindPickUpItem(p1)

        17 -> {
            val result = p1 as Result<*>
            val liveData = target as MutableLiveData<String>
            val useCase = payload as MatchingPropertyConditionsUseCase
            // A successful result carries a count, read as Number and shown as an integer string.
            // For example, 1234.0 becomes "1234".
            if (result is Result.Success<*>) {
                // postValue can be called from any thread; the value reaches observers later on
                // the main thread.
                liveData.postValue(
                    useCase.context.getString(
                        R.string.label_matching_property_conditions_area_footer_search,
                        (result.data as Number).toInt().toString()
                    )
                )
            } else {
                // Any failure shows "-" in place of the count, using the same footer format.
                liveData.postValue(
                    useCase.context.getString(R.string.label_matching_property_conditions_area_footer_search, "-")
                )
            }
            Unit
        }

        18 -> {
            val activityResult = p1 as ActivityResult?
            if (activityResult != null && activityResult.resultCode == -1) {
                val intent = activityResult.data
                if (intent != null) {
                    val area: MatchingConditionArea? = intent.getResultData(MatchingConditionArea::class.java)
                    if (area != null) {
                        val viewModel = target as MatchingPropertyConditionsViewModel
                        val conditions = viewModel.conditions
                        val cityCodes = ArrayList<String>()
                        for (prefecture in area.prefectureList) {
                            val prefectureCode = prefecture.prefectureCode
                            // City codes are prefixed with their prefecture code. For example,
                            // prefecture "13" with cities ["101", "102"] yields "13101" and
                            // "13102". A prefecture whose city list is null adds no codes.
                            cityCodes.addAll(prefecture.cities?.map { city -> prefectureCode + city } ?: emptyList())
                        }
                        // The whole city list is replaced, not merged, so cities from prefectures
                        // no longer chosen are dropped.
                        conditions.cities = cityCodes
                        // Prefectures are updated after the cities, passing every chosen
                        // prefecture code, including those that contributed no cities.
                        viewModel.updatePrefectures(area.prefectureList.map { prefecture -> prefecture.prefectureCode })
                    }
                }
            }
            Unit
        }

        19 -> updateAreaFooter(p1)
        20 -> applyAreaSelection(p1)
        21 -> applySuggestSearches(p1)
        22 -> handleRentInquiryCardsBack(p1)
        23 -> handleRentInquiryConfirmBack(p1)
        24 -> onJukoListResult(p1)
        25 -> showClearConditionsDialog(p1)
        26 -> updateEnabledState(p1)
        27 -> applySwipeCardsBackground(p1)
        28 -> bindInquiryButtons(p1)

        else -> {
            val sections = p1 as InquiryButtonsSectionsVariable
            val activity = target as RentPropertyDetailActivity
            val listener = payload as `RentPropertyDetailActivity$onCreate$inquiryButtonsSectionActionListener$1`
            // Each section is set up only when it is non-null; a null section leaves its buttons
            // view as it was. All four share the same listener.
            sections.main?.let { activity.viewBinding().inquiryButtonsView.setup(it, listener) }
            sections.header?.let { activity.viewBinding().headerSection.inquiryButtonsView.setup(it, listener) }
            sections.middle?.let { activity.viewBinding().middleSection.inquiryButtonsView.setup(it, listener) }
            sections.footer?.let { activity.viewBinding().footerSection.inquiryButtonsView.setup(it, listener) }
            Unit
        }
    }

    /**
     * The gallery screen's detail response is turned into page items appended to the list held in
     * payload. The list is then published to the view model.
     */
    private fun onGalleryDetailLoaded(p1: Any?): Any {
        val result = p1 as Result<*>
        val viewModel = target as MsPropertyListGalleryViewModel
        // Loading is switched off before the result is inspected, so it ends on both success and
        // error.
        viewModel.loadingEvent.value = Event(false)
        if (result is Result.Success<*>) {
            val detailResponseDto = result.data as MsDetailResponseDto
            val data = detailResponseDto.sozaiData
            var itemList: ArrayList<Any>? = null
            // A basic kbn of "0" takes photos from the feature material list. Any other value uses
            // the main carousel list grouped by category.
            if ("0" == detailResponseDto.basicSankakuKbn) {
                val sozaiList = data?.bukkenTokuchoSozaiList
                if (!sozaiList.isNullOrEmpty()) {
                    itemList = ArrayList()
                    itemList.addAll(sozaiList.map { bukkenTokuchoSozai ->
                        MsPropertyListGalleryActivity.PhotoItemVariable(
                            moviePhotoUrl = bukkenTokuchoSozai.gazoUrl,
                            imageCaption = bukkenTokuchoSozai.gazoCaption
                        )
                    })
                }
            } else {
                val sozaiList = data?.mainCarouselSozaiList
                if (!sozaiList.isNullOrEmpty()) {
                    val items = ArrayList<Any>()
                    val labels = MsPropertyDetailFeatureFragment.categoryLabels
                    for (carouselSozai in sozaiList) {
                        // Only categories that have a label and a non-empty material list
                        // contribute pages. For example, a category code missing from
                        // categoryLabels is skipped entirely.
                        if (labels.containsKey(carouselSozai.categoryCd) && !carouselSozai.sozaiList.isNullOrEmpty()) {
                            for (sozai in carouselSozai.sozaiList) {
                                items.add(
                                    MsPropertyListGalleryActivity.PhotoItemVariable(
                                        moviePhotoUrl = sozai.gazoUrl,
                                        imageCategoryLabel = labels[carouselSozai.categoryCd],
                                        imageCaption = sozai.gazoCaption,
                                        isCorporateLogo = sozai.kigyoKokokuFlg == "1"
                                    )
                                )
                            }
                        }
                    }
                    // If every category is filtered out, itemList stays null and the placeholder
                    // path below is taken.
                    if (items.isNotEmpty()) itemList = items
                }
            }
            // The payload list is appended to in place, so each call adds to whatever it already
            // holds.
            val itemVariableList = payload as ArrayList<Any>
            if (itemList != null) {
                // When photos exist they come first and exactly one action page is appended after
                // them.
                itemVariableList.addAll(itemList)
                // Mylist membership is looked up by the project code from the screen parameter. It
                // selects both the label and the icon below.
                val inMylist = viewModel.mylistRepository.findByProjectCd(
                    (viewModel.getParam() as MsPropertyListGalleryParamDto).projectCd
                ) != null
                val projectCd = (viewModel.getParam() as MsPropertyListGalleryParamDto).projectCd
                val canInquiry = (viewModel.getParam() as MsPropertyListGalleryParamDto).canInquiry
                val canVisit = (viewModel.getParam() as MsPropertyListGalleryParamDto).canVisit
                val canQuickVisit = (viewModel.getParam() as MsPropertyListGalleryParamDto).canQuickVisit
                val quickBalloonResourceId = (viewModel.getParam() as MsPropertyListGalleryParamDto).quickBalloonResourceId
                // If the balloon provider returns null, a fixed default inquiry balloon drawable
                // is used.
                val inquiryBalloonResourceId = viewModel.inquiryBalloonProvider.getBalloonResourceId(true)
                    ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon
                val labelString = viewModel.getString(
                    if (inMylist) R.string.label_buy_mspropertylistgallery_action_page_item_already_added_mylist
                    else R.string.label_buy_mspropertylistgallery_action_page_item_added_mylist
                )
                val addMyListBtn = if (inMylist) R.drawable.ic_ms_icon_on_off_18px_favorite_active
                else R.drawable.ic_ms_icon_on_off_18px_favorite_inactive_blue
                itemVariableList.add(
                    MsPropertyListGalleryActivity.ActionItemVariable(
                        projectCd,
                        canInquiry,
                        inquiryBalloonResourceId,
                        canVisit,
                        canQuickVisit,
                        quickBalloonResourceId,
                        labelString,
                        addMyListBtn
                    )
                )
            } else {
                // With no photos, a single empty photo page is added and no action page, so the
                // pager still has one page.
                itemVariableList.add(MsPropertyListGalleryActivity.PhotoItemVariable())
            }
            viewModel.itemList.value = itemVariableList
            return Unit
        }
        // Any non-Success result raises the error event and leaves the payload list and itemList
        // untouched.
        viewModel.errorEvent.value = Event(Unit)
        return Unit
    }

    private fun bindPickUpItem(p1: Any?): Any {
        // A null pick-up value hides the view; otherwise the view is rebound, and one retention
        // beacon is sent each time.
        val variable = p1 as MsPersonalizePickUpView.PickUpItemVariable?
        val view = target as MsPersonalizePickUpView
        if (variable != null) {
            val viewModel = view.viewModel
            val property = variable.property
            val projectCd = property.projectCd
            val beaconData = BeaconData(viewModel.javaClass)
            beaconData.addParam(Param("action_type", viewModel.getActionType()))
            // The project code is sent under the "nc" key, together with the view model's action
            // type.
            beaconData.addParam(Param("nc", projectCd))
            viewModel.bkRepository.send("createRetention", beaconData)
            val binding = view.binding
            binding.setProperty(property)
            // The thumbnail is loaded through a new ImageViewUtil on every bind.
            ImageViewUtil().setImage(binding.thumbnailImageView, property.imageUrl)
            // The undecided-price text is shown in gray; any other price is shown in red.
            binding.priceTextView.setTextColor(
                if (property.price == "価格未定") view.context.getColor(R.color.gl_gray7)
                else view.context.getColor(R.color.color_red_1)
            )
            // The sales period layout is always shown here, unlike the retention view, which
            // decides by kubun.
            binding.salesperiodLayout.visibility = View.VISIBLE
            val canVisit = property.canVisit
            val canInquiry = property.canInquiry
            // With neither action allowed, the whole container is hidden. Otherwise each button
            // shows by its own flag; the container's visibility is not reset in that branch.
            if (!canInquiry && !canVisit) {
                binding.inquiryAndVisitLayout.visibility = View.GONE
            } else {
                binding.inquiryLayout.visibility = if (canInquiry) View.VISIBLE else View.GONE
                binding.visitLayout.visibility = if (canVisit) View.VISIBLE else View.GONE
            }
            // The inquiry balloon image is only replaced when a resource id exists. The visit
            // balloon is also made visible only then.
            property.inquiryBalloonResId?.let { binding.inquiryBalloonImageView.setImageResource(it) }
            property.visitBalloonResId?.let {
                binding.visitBalloonImageView.visibility = View.VISIBLE
                binding.visitBalloonImageView.setImageResource(it)
            }
            // Cassette types 1, 2 and 3 each set matching button, text background, label, color
            // and arrow. Other values change none of them.
            when (view.viewModel.cassetteType) {
                1 -> {
                    binding.moreButton.background = view.context.getDrawable(R.drawable.shape_ui_buy_mspersonalize_mspersonalizepickupview_button)
                    binding.moreTextLayout.background = view.context.getDrawable(R.drawable.shape_ui_buy_mspersonalize_mspersonalizepickupview_text)
                    binding.moreTextView.text = view.context.getString(R.string.label_ui_buy_mspersonalize_mspersonalizepickupview_text)
                    binding.moreTextView.setTextColor(view.context.getColor(R.color.gl_orange4))
                    binding.moreArrowImageView.setImageDrawable(view.context.getDrawable(R.drawable.ic_ui_buy_mspersonalizetop_arrow_orange_right))
                }
                2 -> {
                    binding.moreButton.background = view.context.getDrawable(R.drawable.shape_ui_buy_mspersonalize_mspersonalizepickupview_button_blue)
                    binding.moreTextLayout.background = view.context.getDrawable(R.drawable.shape_ui_buy_mspersonalize_mspersonalizepickupview_text_blue)
                    binding.moreTextView.text = view.context.getString(R.string.label_ui_buy_mspersonalize_mspersonalizepickupview_text_history)
                    binding.moreTextView.setTextColor(view.context.getColor(R.color.gl_blue8))
                    binding.moreArrowImageView.setImageDrawable(view.context.getDrawable(R.drawable.ic_ui_buy_mspersonalizetop_arrow_blue_right))
                }
                3 -> {
                    binding.moreButton.background = view.context.getDrawable(R.drawable.shape_ui_buy_mspersonalize_mspersonalizepickupview_button_pink)
                    binding.moreTextLayout.background = view.context.getDrawable(R.drawable.shape_ui_buy_mspersonalize_mspersonalizepickupview_text_pink)
                    binding.moreTextView.text = view.context.getString(R.string.label_ui_buy_mspersonalize_mspersonalizepickupview_text_mylist)
                    binding.moreTextView.setTextColor(view.context.getColor(R.color.gl_pink3))
                    binding.moreArrowImageView.setImageDrawable(view.context.getDrawable(R.drawable.ic_ui_buy_mspersonalizetop_arrow_pink_right))
                }
            }
            (payload as MsImpressionObserver).observe(view, NewArrivalActionLambda(2, view, property))
            // The view becomes visible after the impression observer is attached. The four click
            // handlers share the bound property.
            view.visibility = View.VISIBLE
            binding.setOnItemClick(PickUpItemClickListener(view, property, 0))
            binding.setOnMoreClick(ViewClickListener(view, 15))
            binding.setOnVisitClick(PickUpItemClickListener(view, property, 1))
            binding.setOnInquiryClick(PickUpItemClickListener(view, property, 2))
        } else {
            view.visibility = View.GONE
        }
        return Unit
    }

    /**
     * This works like branch 17, but it assigns value directly, so it must run on the main thread.
     */
    private fun updateAreaFooter(p1: Any?): Any {
        val result = p1 as Result<*>
        val liveData = target as MutableLiveData<String>
        val useCase = payload as MatchingPropertyConditionsAreaUseCase
        if (result is Result.Success<*>) {
            // The count is converted through Number to Int, so a fractional count is truncated
            // before it is shown.
            liveData.value = useCase.context.getString(
                R.string.label_matching_property_conditions_area_footer_search,
                (result.data as Number).toInt().toString()
            )
        } else {
            // A failed count shows "-" in the same footer format.
            liveData.value = useCase.context.getString(
                R.string.label_matching_property_conditions_area_footer_search,
                "-"
            )
        }
        return Unit
    }

    private fun applyAreaSelection(p1: Any?): Any {
        // -1 is Activity.RESULT_OK. Only a confirmed result with area data changes the request and
        // starts a search.
        val activityResult = p1 as ActivityResult?
        if (activityResult != null && activityResult.resultCode == -1) {
            val intent = activityResult.data
            if (intent != null) {
                val area: MatchingConditionArea? = intent.getResultData(MatchingConditionArea::class.java)
                if (area != null) {
                    val requestDto = target as MatchingPropertyListRequestDto
                    // The prefectures are replaced by the selected prefecture codes, in selection
                    // order.
                    requestDto.prefectures = area.prefectureList.map { prefecture -> prefecture.prefectureCode }
                    val cityCodes = ArrayList<String>()
                    for (prefecture in area.prefectureList) {
                        val prefectureCode = prefecture.prefectureCode
                        // As in branch 18, city codes are the prefecture code followed by the city
                        // code, and a null city list adds nothing.
                        cityCodes.addAll(prefecture.cities?.map { city -> prefectureCode + city } ?: emptyList())
                    }
                    requestDto.cities = cityCodes
                    // The page is reset to "1" so that a search with new conditions starts from
                    // the first page.
                    requestDto.page = "1"
                    (payload as MatchingPropertyListViewModel).search(false)
                }
            }
        }
        return Unit
    }

    /**
     * Suggestion results are merged into the list view model. The screen then shows the list
     * result that payload carries.
     */
    private fun applySuggestSearches(p1: Any?): Any {
        val result = p1 as Result<*>
        val viewModel = target as MatchingPropertyListViewModel
        // payload is the already successful list response; p1 is the separate suggestion request's
        // result.
        val success = payload as Result.Success<*>
        if (result is Result.Success<*>) {
            val paramDtoList = (result.data as MatchingPropertySuggestResponseDto).suggestSearches
                .mapIndexed { index, suggestSearch -> MatchingPropertySuggestParamDto(suggestSearch, -1, index) }
            val analytics = viewModel.analytics
            val searchId = (success.data as MatchingPropertyListResponseDto).searchId
            val response = success.data as MatchingPropertyListResponseDto
            val totalHit = response.totalhits.toString()
            val beaconData = BeaconData(MatchingPropertyListAnalytics::class.java)
            beaconData.addParam(Param("search_id", searchId))
            beaconData.addParam(Param("totalHits", totalHit))
            // The count covers every suggestion received, before the filter below removes any.
            beaconData.addParam(Param("suggest_count", paramDtoList.size.toString()))
            paramDtoList.forEachIndexed { index, dto ->
                beaconData.addParam(Param("priority", (index + 1).toString()))
                beaconData.addParamList(dto.toBeaconParams())
            }
            analytics.bkRepository.send("SearchSuggestCreated", beaconData)
            // A suggestion is dropped when its unique check is in the removed set. It is kept when
            // total hits reach the minimum, or when its suggest type is 3. For example, 5 hits
            // against a minimum of 10 keeps only type-3 suggestions.
            viewModel.suggestParamList = paramDtoList.filter { dto ->
                !MatchingPropertySuggestRemoveData.contains(dto.uniqueCheckParam) &&
                    (response.totalhits >= viewModel.suggestMinTotalHits || dto.suggestSearch.suggestType == 3)
            }.toMutableList()
        }
        // showResult runs even when the suggestion request failed; in that case suggestParamList
        // keeps its earlier value.
        viewModel.showResult(success)
        return Unit
    }

    private fun handleRentInquiryCardsBack(p1: Any?): Any {
        val paramDto = target as RentInquiryCardsConfirmParamDto
        val activity = payload as RentInquiryCardsConfirmActivity
        // Coming from cards, the back event carries a new list holding the current inquiry items.
        // Otherwise the view model's own back handling runs.
        if (paramDto.isFromCards) {
            val viewModel = activity.viewModel
            viewModel.backEvent.value = Event(ArrayList(viewModel.inquiryItems))
        } else {
            activity.viewModel.back()
        }
        return Unit
    }

    private fun handleRentInquiryConfirmBack(p1: Any?): Any {
        val paramDto = target as RentInquiryConfirmParamDto
        val activity = payload as RentInquiryConfirmActivity
        // The result code is set only when the caller asked for one, and before finish, so that it
        // is delivered.
        if (paramDto.needsResult) {
            activity.setResult(100)
        }
        val analytics = activity.viewModel.analytics
        val beaconData = analytics.createBeaconData()
        // The back beacon is sent before the activity finishes.
        analytics.bkRepository.send("FormConfirmBack", beaconData)
        activity.finish()
        return Unit
    }

    private fun onJukoListResult(p1: Any?): Any {
        val resource = p1 as Resource<*>?
        val viewModel = target as RentJukoListViewModel
        val bukkenCd = payload as String
        // The property code is removed from the loading set first, so it stops counting as loading
        // whatever the outcome.
        viewModel.loadingBukkenCds.remove(bukkenCd)
        val photoVariableLiveData = viewModel.photoVariable
        // Status 1 is the only status treated as loaded data. A null resource or any other status
        // goes to the error path below.
        if (resource != null && resource.status == 1) {
            val result = resource.data as PropertyDetailResponseDto.Result?
            if (result?.gazoList != null && !RentJukoUtil.isAllEmpty(result.gazoList)) {
                val galleries = RentJukoUtil.toGalleries(result.gazoList)
                // The checked and selected states come from the existing entry for this property
                // code, and both default to false when it is missing.
                val isChecked = viewModel.findJukoVariable(bukkenCd)?.photoVariable?.isChecked ?: false
                val isSelected = viewModel.findJukoVariable(bukkenCd)?.isSelected == true
                photoVariableLiveData.postValue(
                    RentJukoCassetteViewHolder.PhotoVariable(
                        bukkenCd,
                        isChecked,
                        isSelected,
                        galleries,
                        result.gazoList,
                        result.jushoTotalDisp
                    )
                )
                return Unit
            }
            // Loaded data without usable images produces this variant with an empty gallery list.
            // A transition event for index 0 is posted with it.
            val photoVariable = RentJukoCassetteViewHolder.PhotoVariable(
                bukkenCd,
                4,
                result?.jushoTotalDisp,
                true,
                emptyList()
            )
            photoVariableLiveData.postValue(photoVariable)
            viewModel.transitionEvent.postValue(Event(viewModel.createTransitionData(photoVariable, 0)))
            return Unit
        }
        // errorEvent is set directly, so this path must run on the main thread, while the photo
        // variable is posted.
        viewModel.errorEvent.value = Event(Unit)
        photoVariableLiveData.postValue(RentJukoCassetteViewHolder.PhotoVariable(bukkenCd, 36, null, true, null))
        return Unit
    }

    private fun showClearConditionsDialog(p1: Any?): Any {
        val activity = target as RentOtherConditionsActivity
        // A confirmation dialog is shown; its OK action clears conditions through the view model
        // held in payload.
        val message = activity.getString(R.string.msg_common_conditions_clear_dialog_body)
        val manager = AlertDialogFragmentX.Manager("confirm", "", message, 8)
        manager.setPositiveButton("OK", RentOtherConditionsClearAction(payload as RentOtherConditionsViewModel))
        // The negative button uses a fixed label and its own action object; neither button changes
        // any state in this method.
        manager.setNegativeButton("キャンセル", ConditionModalLoader(5))
        manager.show(activity)
        return Unit
    }

    private fun updateEnabledState(p1: Any?): Any {
        // Each LiveData value is read as a nullable Boolean and nulls are skipped. For example,
        // [false, null, true] contains true, so the empty view is hidden. An empty list shows it.
        val hasVisibleSection = (target as List<LiveData<*>>).mapNotNull { liveData -> liveData.value as Boolean? }
            .contains(true)
        (payload as RentPersonalizeTopViewModel).isEmptyViewVisible.postValue(!hasVisibleSection)
        return Unit
    }

    private fun applySwipeCardsBackground(p1: Any?): Any {
        // p1 chooses between adjusting the window and recoloring the container in payload.
        val isPageHandlingEnabled = p1 as Boolean
        val activity = target as RentPropertyCardsActivity
        if (isPageHandlingEnabled) {
            androidx.core.os.a_2.r(activity.window.attributes)
            androidx.core.os.a_2.q(activity.window)
            // Reassigning the attributes through Window.setAttributes makes the window apply the
            // changes made to them just before.
            activity.window.attributes = activity.window.attributes
        } else {
            (payload as FrameLayout).setBackgroundColor(
                ColorUtils.e(
                    ContextCompat.getColor(activity, R.color.rentswipecards_background),
                    255
                )
            )
        }
        return Unit
    }

    private fun bindInquiryButtons(p1: Any?): Any {
        val sections = p1 as AdvanceInquirySectionsVariable
        val activity = target as RentPropertyDetailActivity
        val listener = payload as `RentPropertyDetailActivity$onCreate$advanceInquiryActionListener$1`
        // As in the last branch of invoke, each non-null section sets up its advance-inquiry
        // buttons view with the shared listener. Null sections are left as they were.
        sections.main?.let { activity.viewBinding().advanceInquiryButtonsView.setup(it, listener) }
        sections.header?.let { activity.viewBinding().headerSection.advanceInquiryButtonsView.setup(it, listener) }
        sections.middle?.let { activity.viewBinding().middleSection.advanceInquiryButtonsView.setup(it, listener) }
        sections.footer?.let { activity.viewBinding().footerSection.advanceInquiryButtonsView.setup(it, listener) }
        return Unit
    }
}
