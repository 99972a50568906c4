/*
 * Binds the rent top screen layout to a RentTopViewModel: it wires ten click callbacks and five
 * included rent_renttop_button bindings, and mirrors five view-model LiveData values into views. A
 * change of any kind only ORs a bit into mDirtyFlags and requests a rebind: a new view model, a
 * LiveData update reported through onFieldChange, or a full invalidation. executeBindings later
 * takes and clears those bits and touches only the views whose bit is set. Clicks arrive in
 * onViewClicked by callback id and become Event-wrapped TransitionData posted to view-model
 * LiveData, some after a tracking beacon is sent.
 */
package jp.co.solnevan.android.suumo.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import jp.co.solnevan.android.suumo.BR
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.generated.callback.OnClickListener
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.city.data.RentCityParamDto
import jp.co.solnevan.android.suumo.rent.screen.commutetime.data.LanteRiaTimeParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.station.data.RentStationParamDto
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel
import jp.co.solnevan.android.suumo.rent.screen.top.resolveAreaCode
import jp.co.solnevan.android.suumo.rent.screen.tracemap.data.RentTraceMapParamDto
import jp.co.solnevan.android.suumo.rent.screen.top.data.RetentionState

/**
 * The os array comes from mapBindings and holds one slot per mapped view, indexed 0 to 18. Slots
 * 10, 15 and 17 go to the superclass as imageView, button and the toolbar, and init picks up the
 * rest.
 */
open class RentRenttopBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : RentRenttopBinding(component, view, os[10] as ImageView, os[15] as RentRenttopButtonBinding, os[17] as Toolbar), OnClickListener.Listener {
    /**
     * The view model is stored before bit 0x40 is set, so the rebind that follows reads the new
     * model. 0x40 falls in every LiveData mask (0xc1, 0xc2, 0xc4, 0xc8, 0xe0), so a new model
     * makes executeBindings re-register all five LiveData observers.
     */
    override fun setViewModel(model: RentTopViewModel?) {
        mViewModel = model
        synchronized (this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(395)
        super.requestRebind()
    }

    /**
     * Receives the id given to each OnClickListener in init. Every branch does nothing when no
     * view model is set, so clicks before setViewModel are dropped.
     */
    override fun onViewClicked(i: Int) {
        when (i) {
            // Id 1 comes from mboundView2 and posts the view model's paramDto with empty
            // prefecture and target prefecture values.
            1 -> {
                val vm = mViewModel
                if (vm != null) {
                    vm.clickEventLiveData.setValue(Event(TransitionData(vm.paramDto, BeaconFlowData().apply {
                        prefecture("")
                        targetPrefecture("")
                    })))
                }
            }
            // Id 2 is attached to mboundView3, which executeBindings makes clickable only while
            // the retention state is ENABLED.
            2 -> {
                val vm = mViewModel
                if (vm != null) {
                    // With no selected property the click is ignored: no beacon is sent and no
                    // dialog is requested.
                    val item = vm.selectedProperty ?: return
                    val hankyoType = "hankyo_retention_rent_top"
                    val analytics = vm.analytics
                    val beaconData = analytics.baseBeaconDataWithPrefecture()
                    // The same hankyoType string goes into both the beacon and the inquiry
                    // parameters, so both carry one value.
                    beaconData.params.add(Param("hankyo_type", hankyoType))
                    beaconData.params.add(KissParam(item.bukkenCd, item.kissCd))
                    // The beacon is sent before the dialog event is posted, so it is logged
                    // whether or not anything observes dialogLiveData.
                    BkRepository.trackEventBeacon(analytics.bkRepository, "Hankyo", beaconData)
                    vm.dialogLiveData.setValue(Event(TransitionData(
                        RentInquiryInputParamDto(
                            listOf(item.bukkenCd),
                            hankyoType = hankyoType,
                        ),
                        BeaconFlowData().apply { kiss(BeaconUtil.buildKissParamFromItem(item)) }
                    )))
                }
            }
            // Id 3 is attached to mboundView4 and, like id 2, is clickable only while the
            // retention state is ENABLED.
            3 -> {
                val vm = mViewModel
                if (vm != null) {
                    // A selected property is removed from the retention repository only when it
                    // has a non-null bukkenCd. The remaining steps run either way.
                    vm.selectedProperty?.bukkenCd?.let {
                        vm.retentionRepository.removePropertyCds(listOf(it))
                    }
                    vm.selectedProperty = null
                    vm.preferenceConfig.putBoolean("rent_top_retention_show_flag", false)
                    // Setting GONE notifies the observer registered under local id 0, which sets
                    // dirty bit 0x1. The next executeBindings then hides mboundView3 and turns off
                    // clicks on mboundView3 and mboundView4.
                    vm.retentionState.setValue(RetentionState.GONE)
                }
            }
            // Id 4 comes from mboundView5, the card that executeBindings hides while
            // searchHistoryItem holds null.
            4 -> {
                val vm = mViewModel
                if (vm != null) {
                    // Returns without sending a beacon when jokenHistory is null, so a visible
                    // card with no jokenHistory does nothing on click.
                    val jokenHistory = vm.jokenHistory ?: return
                    val analytics = vm.analytics
                    BkRepository.trackEventBeacon(analytics.bkRepository, "SearchHistoryButton", analytics.baseBeaconDataWithPrefecture())
                    // hasPickup is set on the converted parameters before they are posted, so the
                    // receiver gets it already set.
                    val rentListParamDto = vm.searchHistoryRepository.toRentListParam(jokenHistory).apply { hasPickup = true }
                    vm.propertyListLiveData.setValue(Event(TransitionData(rentListParamDto, BeaconFlowData().apply {
                        // prefecture and targetPrefecture both take the area code resolved from
                        // jokenHistory. The search type code is derived from the listType of the
                        // converted parameters.
                        prefecture(jokenHistory.resolveAreaCode())
                        targetPrefecture(jokenHistory.resolveAreaCode())
                        rentSearchType(BeaconUtil.searchSortCode(rentListParamDto.listType))
                    })))
                }
            }
            // Ids 5, 6 and 7 come from stationButton, areaButton and commuteTimeButton. Each opens
            // its screen with a fresh request from createRentListRequest and tags the flow with
            // its own search type code.
            5 -> mViewModel?.resourceLiveData?.setValue(Event(TransitionData(RentStationParamDto(RentTopViewModel.createRentListRequest(), RentStationParamDto.Mode.SEARCH), BeaconFlowData().rentSearchType("ek"))))
            6 -> mViewModel?.errorLiveData?.setValue(Event(TransitionData(RentCityParamDto(RentTopViewModel.createRentListRequest(), RentCityParamDto.Mode.SEARCH), BeaconFlowData().rentSearchType("skg"))))
            7 -> mViewModel?.searchResultLiveData?.setValue(Event(TransitionData(LanteRiaTimeParamDto(RentTopViewModel.createRentListRequest()), BeaconFlowData().rentSearchType("tt"))))
            // The trace map opens on an empty request, as search type "nzt".
            8 -> mViewModel?.visibilityLiveData?.setValue(Event(TransitionData(RentTraceMapParamDto().apply { propertyRequest = PropertyListRequestDto() }, BeaconFlowData().rentSearchType("nzt"))))
            // Ids 9 and 10 come from routeMapButton and mboundView11. They post events built by
            // createRentListEvent, with the number and code passed as given.
            9 -> mViewModel?.countLiveData?.setValue(RentTopViewModel.createRentListEvent(5, "rsz"))
            10 -> mViewModel?.navigationLiveData?.setValue(RentTopViewModel.createRentListEvent(23, "fw"))
        }
    }

    /**
     * Bit 0x1 is retentionState, 0x2 railwayMapDisabled, 0x4 prefectureLabel, 0x8 bannerLiveData,
     * 0x10 the included button binding, 0x20 searchHistoryItem, 0x40 the view model and 0x80 the
     * static values. The starting -1 is replaced by 0x80 when init calls invalidateAll. Every read
     * and write of these flags holds the lock on this binding.
     */
    var mDirtyFlags = -1L
    // views
    val mboundView1: TextView
    /**
     * Clickable with callback 10, set once on a full rebind.
     */
    val mboundView11: CardView
    /**
     * Clickable with callback 1, set once on a full rebind.
     */
    val mboundView2: Button
    /**
     * Shown or hidden by the retention state, and clickable with callback 2 only while that state
     * is ENABLED.
     */
    val mboundView3: LinearLayout
    /**
     * Clickable with callback 3 under the same ENABLED condition as mboundView3.
     */
    val mboundView4: ImageView
    /**
     * Hidden while searchHistoryItem holds null. mboundView6 and mboundView7 show that item's
     * count title and condition text.
     */
    val mboundView5: CardView
    val mboundView6: TextView
    val mboundView7: TextView
    /**
     * These four bindings and the superclass button are included rent_renttop_button layouts. Each
     * is handled by setContainedBinding, invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindingsOn along with this binding.
     */
    val stationButton: RentRenttopButtonBinding
    val areaButton: RentRenttopButtonBinding
    val commuteTimeButton: RentRenttopButtonBinding
    val routeMapButton: RentRenttopButtonBinding
    // listeners
    val mCallback1: OnClickListener
    val mCallback2: OnClickListener
    val mCallback3: OnClickListener
    val mCallback4: OnClickListener
    val mCallback5: OnClickListener
    val mCallback6: OnClickListener
    val mCallback7: OnClickListener
    val mCallback8: OnClickListener
    val mCallback9: OnClickListener
    val mCallback10: OnClickListener

    /**
     * Runs after the superclass constructor, so imageView and button are already set when this
     * block uses them.
     */
    init {
        // Fails early unless the binding component offers SuumoBindingAdapterImpl. executeBindings
        // calls it through mBindingComponent for setGone and setImageRes.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl::class.java)
        (os[0] as NonMultipleLinearLayout).setTag(null)
        mboundView1 = os[1] as TextView
        mboundView1.setTag(null)
        mboundView11 = os[11] as CardView
        mboundView11.setTag(null)
        mboundView2 = os[2] as Button
        mboundView2.setTag(null)
        mboundView3 = os[3] as LinearLayout
        mboundView3.setTag(null)
        mboundView4 = os[4] as ImageView
        mboundView4.setTag(null)
        mboundView5 = os[5] as CardView
        mboundView5.setTag(null)
        mboundView6 = os[6] as TextView
        mboundView6.setTag(null)
        mboundView7 = os[7] as TextView
        mboundView7.setTag(null)
        (os[8] as LinearLayout).setTag(null)
        // Registers each included binding as a child of this one, so its rebinds are driven from
        // this binding.
        stationButton = os[12] as RentRenttopButtonBinding
        setContainedBinding(stationButton)
        areaButton = os[13] as RentRenttopButtonBinding
        setContainedBinding(areaButton)
        commuteTimeButton = os[14] as RentRenttopButtonBinding
        setContainedBinding(commuteTimeButton)
        (os[9] as LinearLayout).setTag(null)
        routeMapButton = os[16] as RentRenttopButtonBinding
        setContainedBinding(routeMapButton)
        // imageView (os[10]) and button (os[15]) are assigned by the superclass constructor,
        // not here.
        imageView.setTag(null)
        setContainedBinding(button)
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(view)
        // listeners
        mCallback7 = OnClickListener(this, 7)
        // Each callback carries the fixed id that onViewClicked switches on, so the order of
        // creation does not matter.
        mCallback3 = OnClickListener(this, 3)
        mCallback10 = OnClickListener(this, 10)
        mCallback4 = OnClickListener(this, 4)
        mCallback5 = OnClickListener(this, 5)
        mCallback1 = OnClickListener(this, 1)
        mCallback8 = OnClickListener(this, 8)
        mCallback6 = OnClickListener(this, 6)
        mCallback2 = OnClickListener(this, 2)
        mCallback9 = OnClickListener(this, 9)
        // Sets bit 0x80, which lies in every mask in executeBindings. The first pass therefore
        // binds everything, using null values if no view model is set yet.
        invalidateAll()
    }

    /**
     * mapBindings walks the view tree for 19 slots, using sIncludes and sViewsWithIds to place
     * included layouts and id-only views into the array.
     */
    constructor(view: View, component: DataBindingComponent?)
            : this(component, view, ViewDataBinding.mapBindings(component, view, 19, sIncludes, sViewsWithIds)) {
    }

    /**
     * Overwrites the flags rather than ORing them, since 0x80 already selects every block in
     * executeBindings. The included bindings are invalidated too, so their own values are rebound.
     */
    override fun invalidateAll() {
        // 0x80 requests a full rebind of all static values
        synchronized (this) {
            mDirtyFlags = 0x80L
        }
        stationButton.invalidateAll()
        areaButton.invalidateAll()
        commuteTimeButton.invalidateAll()
        button.invalidateAll()
        routeMapButton.invalidateAll()
        super.requestRebind()
    }

    /**
     * Reports pending work if this binding has any dirty bit or any of the five included bindings
     * has pending bindings. Its own flags are checked under the lock, the children's outside it.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (stationButton.hasPendingBindings()) {
            return true
        }
        if (areaButton.hasPendingBindings()) {
            return true
        }
        if (commuteTimeButton.hasPendingBindings()) {
            return true
        }
        if (button.hasPendingBindings()) {
            return true
        }
        if (routeMapButton.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Passes the owner to each included binding too, so their LiveData observation follows the
     * same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        stationButton.setLifecycleOwner(lifecycleOwner)
        areaButton.setLifecycleOwner(lifecycleOwner)
        commuteTimeButton.setLifecycleOwner(lifecycleOwner)
        button.setLifecycleOwner(lifecycleOwner)
        routeMapButton.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration (0, 1, 2, 3 or 5), or 4 for the
     * included button binding. Any other id returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelRetentionState(`object` as LiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeViewModelProgressLiveData(`object` as LiveData<*>?, fieldId)
            }
            2 -> {
                return onChangeViewModelMessageLiveData(`object` as LiveData<*>?, fieldId)
            }
            3 -> {
                return onChangeViewModelBannerLiveData(`object` as LiveData<*>?, fieldId)
            }
            4 -> {
                return onChangeButton(`object` as RentRenttopButtonBinding?, fieldId)
            }
            5 -> {
                return onChangeViewModelSearchHistoryItem(`object` as LiveData<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * Each onChange handler accepts only whole-object changes (BR._all), marks one dirty bit and
     * returns true so a rebind follows. Any other field id returns false and leaves the flags
     * alone.
     */
    private fun onChangeViewModelRetentionState(`object`: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized (this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangeViewModelProgressLiveData(`object`: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized (this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    private fun onChangeViewModelMessageLiveData(`object`: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized (this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
    }

    private fun onChangeViewModelBannerLiveData(`object`: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized (this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        return true
    }

    private fun onChangeButton(`object`: RentRenttopButtonBinding?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized (this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
    }

    private fun onChangeViewModelSearchHistoryItem(`object`: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized (this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        return true
    }

    /**
     * Example: a prefectureLabel update sets 0x4. 0x4 & 0xef is nonzero, but only the 0xc4 block
     * reads a value, so only mboundView1 gets new text. The five included bindings still get
     * executeBindingsOn.
     */
    override fun executeBindings() {
        // Taking and clearing the flags in one locked step means a change arriving during this
        // pass sets a fresh bit and leads to another pass instead of being lost.
        val dirtyFlags: Long = synchronized (this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = mViewModel
        var viewModelRetentionStateGone = false
        var viewModelRetentionStateEnabled = false
        var viewModelProgressLiveData: Boolean? = null
        var viewModelMessageLiveData: String? = null
        var viewModelBannerLiveData: Int? = null
        var viewModelSearchHistoryItemNull = false
        var viewModelSearchHistoryItemConditionText: String? = null
        var viewModelSearchHistoryItemCountTitle: String? = null

        // 0xef is every bit except 0x10, so a change reported only by the button binding reads no
        // LiveData.
        if ((dirtyFlags and 0xefL) != 0L) {
            if ((dirtyFlags and 0xc1L) != 0L) {
                val retentionStateData = viewModel?.retentionState
                // Registering on each read moves the observer to the current view model's
                // LiveData, or to null when no view model is set.
                updateLiveDataRegistration(0, retentionStateData)
                val retentionState = retentionStateData?.value
                // A null view model or null state makes both false, so mboundView3 stays shown but
                // neither it nor mboundView4 accepts clicks.
                viewModelRetentionStateGone = retentionState == RetentionState.GONE
                viewModelRetentionStateEnabled = retentionState == RetentionState.ENABLED
            }
            if ((dirtyFlags and 0xc2L) != 0L) {
                val progressData = viewModel?.railwayMapDisabled
                updateLiveDataRegistration(1, progressData)
                viewModelProgressLiveData = progressData?.value
            }
            if ((dirtyFlags and 0xc4L) != 0L) {
                val messageData = viewModel?.prefectureLabel
                updateLiveDataRegistration(2, messageData)
                viewModelMessageLiveData = messageData?.value
            }
            if ((dirtyFlags and 0xc8L) != 0L) {
                val bannerData = viewModel?.bannerLiveData
                updateLiveDataRegistration(3, bannerData)
                viewModelBannerLiveData = bannerData?.value
            }
            // 0xe0 combines the searchHistoryItem bit 0x20 with the view-model and full-rebind
            // bits.
            if ((dirtyFlags and 0xe0L) != 0L) {
                val searchHistoryItemData = viewModel?.searchHistoryItem
                updateLiveDataRegistration(5, searchHistoryItemData)
                val searchHistoryItem = searchHistoryItemData?.value
                // When the item is null the card is hidden and both text values stay null.
                viewModelSearchHistoryItemNull = searchHistoryItem == null
                if (searchHistoryItem != null) {
                    viewModelSearchHistoryItemConditionText = searchHistoryItem.conditionText
                    viewModelSearchHistoryItemCountTitle = searchHistoryItem.countTitle
                }
            }
        }

        if ((dirtyFlags and 0xc4L) != 0L) {
            TextViewBindingAdapter.setText(mboundView1, viewModelMessageLiveData)
        }
        // Listeners, icons, titles, ratings, orientations and subtitles never change, so they are
        // set only on a full rebind (0x80).
        if ((dirtyFlags and 0x80L) != 0L) {
            mboundView11.setOnClickListener(mCallback10)
            mboundView2.setOnClickListener(mCallback1)
            mboundView5.setOnClickListener(mCallback4)
            stationButton.setClickListener(mCallback5)
            // Icons are loaded from the root view's context through AppCompatResources.
            stationButton.setIcon(AppCompatResources.getDrawable(root.context, R.drawable.rent_lv_1_icon_normal_48_px_station))
            stationButton.setTitleText("\u99c5")
            stationButton.setRating(16.0f)
            stationButton.setOrientation(0)
            stationButton.setSubtitle("\u304b\u3089")
            areaButton.setClickListener(mCallback6)
            areaButton.setIcon(AppCompatResources.getDrawable(root.context, R.drawable.rent_lv_1_icon_normal_48_px_area))
            areaButton.setTitleText("\u30a8\u30ea\u30a2")
            areaButton.setRating(16.0f)
            areaButton.setOrientation(0)
            areaButton.setSubtitle("\u304b\u3089")
            commuteTimeButton.setClickListener(mCallback7)
            commuteTimeButton.setIcon(AppCompatResources.getDrawable(root.context, R.drawable.rent_lv_1_icon_normal_48_px_time))
            commuteTimeButton.setTitleText("\u901a\u52e4\u901a\u5b66\u6642\u9593")
            // commuteTimeButton alone gets rating 15 and orientation 1. The other four buttons use
            // 16 and 0.
            commuteTimeButton.setRating(15.0f)
            commuteTimeButton.setOrientation(1)
            commuteTimeButton.setSubtitle("\u304b\u3089")
            routeMapButton.setClickListener(mCallback9)
            routeMapButton.setIcon(AppCompatResources.getDrawable(root.context, R.drawable.rent_lv_1_icon_normal_48_px_route_map))
            routeMapButton.setTitleText("\u8def\u7dda\u56f3")
            routeMapButton.setRating(16.0f)
            routeMapButton.setOrientation(0)
            routeMapButton.setSubtitle("\u304b\u3089")
            button.setClickListener(mCallback8)
            button.setIcon(AppCompatResources.getDrawable(root.context, R.drawable.rent_lv_1_icon_normal_48_px_map_nazotte))
            button.setTitleText("\u306a\u305e\u3063\u3066")
            button.setRating(16.0f)
            button.setOrientation(0)
            // The superclass button gets an empty subtitle, while the other four get the same
            // non-empty one.
            button.setSubtitle("")
        }
        if ((dirtyFlags and 0xc1L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(mboundView3, viewModelRetentionStateGone)
            // Callbacks 2 and 3 are passed with the ENABLED flag, so both views accept clicks only
            // in that state.
            ViewBindingAdapter.setOnClick(mboundView3, mCallback2, viewModelRetentionStateEnabled)
            ViewBindingAdapter.setOnClick(mboundView4, mCallback3, viewModelRetentionStateEnabled)
        }
        if ((dirtyFlags and 0xe0L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(mboundView5, viewModelSearchHistoryItemNull)
            TextViewBindingAdapter.setText(mboundView6, viewModelSearchHistoryItemCountTitle)
            TextViewBindingAdapter.setText(mboundView7, viewModelSearchHistoryItemConditionText)
        }
        if ((dirtyFlags and 0xc2L) != 0L) {
            // routeMapButton is highlighted from railwayMapDisabled. A null value is passed on as
            // null.
            routeMapButton.setHighlighted(viewModelProgressLiveData)
        }
        if ((dirtyFlags and 0xc8L) != 0L) {
            // imageView gets the resource id from bannerLiveData through the binding component's
            // setImageRes.
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(imageView, viewModelBannerLiveData)
        }
        // Each included binding runs its own pending bindings after this pass has handed it its
        // values, including the static ones above.
        executeBindingsOn(stationButton)
        executeBindingsOn(areaButton)
        executeBindingsOn(commuteTimeButton)
        executeBindingsOn(button)
        executeBindingsOn(routeMapButton)
    }

    companion object {
        /**
         * Sized for the same 19 slots passed to mapBindings.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(19)
        val sViewsWithIds: SparseIntArray

        init {
            // Declares three rent_renttop_button includes inside the view at slot 8, placed in
            // slots 12, 13 and 14.
            sIncludes.setIncludes(
                8,
                arrayOf(
                    "rent_renttop_button",
                    "rent_renttop_button",
                    "rent_renttop_button"
                ),
                intArrayOf(12, 13, 14),
                intArrayOf(
                    R.layout.rent_renttop_button,
                    R.layout.rent_renttop_button,
                    R.layout.rent_renttop_button
                )
            )
            // Declares two more includes inside the view at slot 9, placed in slots 15 (button)
            // and 16 (routeMapButton).
            sIncludes.setIncludes(
                9,
                arrayOf(
                    "rent_renttop_button",
                    "rent_renttop_button"
                ),
                intArrayOf(15, 16),
                intArrayOf(
                    R.layout.rent_renttop_button,
                    R.layout.rent_renttop_button
                )
            )
            // Maps views found only by id: the toolbar goes to slot 17 and the keyword text view
            // to slot 18.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.toolbar, 17)
            sViewsWithIds.put(R.id.rent_renttop_from_keyword_textview, 18)
        }
    }

    /**
     * Returns false for every id, so any variable, the view model included, must be set through
     * setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No variable of this layout is set by id.
        return false
    }
}
