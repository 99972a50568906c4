/*
 * Binds a KrTopViewModel to a screen layout split into 57 mapped views, twelve of them included
 * button bindings, and turns clicks on those views into view-model calls. The view model arrives
 * through setViewModel; executeBindings then reads eight LiveData values, registers each under a
 * local index from 0 to 7, and writes text, visibility, icons and enabled state into the views. A
 * change in any registered LiveData comes back through onFieldChange, which sets one bit of
 * mDirtyFlags and asks for a rebind, so the next pass writes only the views that depend on that
 * bit. Every read and write of mDirtyFlags after construction happens under a lock on this object.
 * Clicks reach onViewClicked with the source id stored in each listener, and do nothing until a
 * view model has been set.
 */
package jp.co.solnevan.android.suumo.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import jp.co.solnevan.android.suumo.BR
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.generated.callback.OnClickListener
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrTopActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyHistorySlideView
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyRetentionView
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyTopBannerView
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyTopSearchHistoryView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.KrTopViewModel
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto

/**
 * 購入KRトップ
 */
public class BuyBuytopBindingImpl private constructor(view: View, component: DataBindingComponent, os: Array<out Any?>) : BuyBuytopBinding(component, view, os[46] as LinearLayout, os[53] as BuyHistorySlideView, os[44] as BuyRetentionView, os[54] as BuyTopBannerView, os[45] as BuyTopSearchHistoryView, os[52] as TextView, os[26] as LinearLayout, os[51] as TextView, os[2] as Button, os[1] as TextView, os[42] as TextView, os[43] as TextView, os[47] as ImageView, os[55] as LinearLayout, os[11] as LinearLayout, os[13] as ImageView, os[12] as TextView, os[25] as CardView, os[48] as ImageView, os[20] as TextView, os[24] as CardView, os[50] as View, os[43] as TextView, os[9] as LinearLayout, os[55] as LinearLayout, os[56] as LinearLayout, os[51] as TextView),
    OnClickListener.Listener {
    /**
     * Bit set of pending work for executeBindings. Bits 0x1 to 0x80 each stand for one registered
     * LiveData (local index n sets bit 1 shl n), 0x100 for a new view model and 0x200 for a full
     * rebind. Each mask in executeBindings is 0x300 plus the bits a view depends on, so a new view
     * model or a full rebind refreshes every view. The starting value of -1 marks everything dirty
     * until init ends with invalidateAll, which replaces it with 0x200.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Slot 10; its listener (source id 13) opens the keyword search.
     */
    @JvmField
    val mLayoutTop: LinearLayout

    /**
     * Slot 14; shown only while isMatchingVisible reads true, always the opposite of
     * contentLayout.
     */
    @JvmField
    val mLayoutSearchHistory: LinearLayout

    /**
     * Slot 15; a click (source id 15) loads the pre-set matching condition and starts that search.
     */
    @JvmField
    val mFrameAccordion: FrameLayout

    /**
     * Slot 16; shows the conditionSummary text, rebound whenever bit 0x4 is set.
     */
    @JvmField
    val mTextMatchingCondition: TextView

    /**
     * Slot 17; a click (source id 16) starts the matching search after overwriting the loaded
     * dto's sort field.
     */
    @JvmField
    val mFrameNewArrival: FrameLayout

    /**
     * Slot 18; hidden together with mRelativeBanner when the new-arrival count text is exactly
     * "0".
     */
    @JvmField
    val mDividerView: View

    /**
     * Slot 19; follows the same visibility rule as mDividerView.
     */
    @JvmField
    val mRelativeBanner: RelativeLayout

    /**
     * Slot 21; visible only when isMatchingVisible is true and matchingConditionLoaded is not
     * true.
     */
    @JvmField
    val mLayoutRetention: LinearLayout

    /**
     * Slot 22; a click (source id 17) calls onOnboardingClosed.
     */
    @JvmField
    val mCardSearch: CardView

    /**
     * Slot 23; visible only when both isMatchingVisible and matchingConditionLoaded are true.
     */
    @JvmField
    val mLayoutHistory: LinearLayout

    /**
     * Slot 27; a click (source id 20) calls onOnboardingClosed.
     */
    @JvmField
    val mLayoutCondition: LinearLayout

    /**
     * Included binding in slot 39, a child of row slot 28; a full rebind gives it the commute
     * icon, a 15f text size and orientation 0.
     */
    @JvmField
    val mCommuteTimeButton: BuyKrtopButtonBinding

    /**
     * Included binding in slot 40, also under row slot 28; a full rebind gives it the route-map
     * icon and labels.
     */
    @JvmField
    val mRouteMapButton: BuyKrtopButtonBinding

    /**
     * Slot 3; its visibility follows hasSavedCondition, handed to setVisible still nullable.
     */
    @JvmField
    val mLayoutPropertyType: LinearLayout

    /**
     * Slot 29, first of three buttons under row slot 4; clicks (source id 2) open the area search.
     */
    @JvmField
    val mAreaButton: BuyKrtopButtonBinding

    /**
     * Slot 30 under row slot 4; clicks (source id 3) open the station search.
     */
    @JvmField
    val mStationButton: BuyKrtopButtonBinding

    /**
     * Slot 31 under row slot 4; clicks (source id 4) open the commute search. Unlike its
     * neighbours it is laid out with orientation 1.
     */
    @JvmField
    val mCommuteTimeButton2: BuyKrtopButtonBinding

    /**
     * Slot 32 under row slot 5; clicks (source id 5) open the map.
     */
    @JvmField
    val mMapButton: BuyKrtopButtonBinding

    /**
     * Slot 33 under row slot 5; clicks (source id 6) open the railway map, and its enabled state
     * follows pageEvent.
     */
    @JvmField
    val mRouteMapButton2: BuyKrtopButtonBinding

    /**
     * Slot 6; a click (source id 7) opens the keyword search, the same call that mLayoutTop makes.
     */
    @JvmField
    val mLayoutSearchMenu: LinearLayout

    /**
     * Slot 7; visible whenever hasSavedCondition is not true, so it and mLayoutPropertyType take
     * turns.
     */
    @JvmField
    val mLayoutNewArrival: LinearLayout

    /**
     * Slot 34, first of three buttons under row slot 8; it repeats the area button of slot 29,
     * with source id 8.
     */
    @JvmField
    val mAreaButton2: BuyKrtopButtonBinding

    /**
     * Slot 35 under row slot 8; source id 9 leads to the same station search as slot 30.
     */
    @JvmField
    val mStationButton2: BuyKrtopButtonBinding

    /**
     * Slot 36 under row slot 8; source id 10 leads to the same map call as slot 32.
     */
    @JvmField
    val mMapButton2: BuyKrtopButtonBinding

    /**
     * Slot 37 under row slot 9; source id 11 leads to the commute search, with orientation 1 as in
     * slot 31.
     */
    @JvmField
    val mCommuteTimeButton3: BuyKrtopButtonBinding

    /**
     * Slot 38 under row slot 9; source id 12 leads to the railway map, and like slot 33 it is
     * enabled from pageEvent.
     */
    @JvmField
    val mRouteMapButton3: BuyKrtopButtonBinding

    /**
     * Each listener carries the source id that onViewClicked switches on. Several ids
     * lead to the same view-model call, one per duplicated button.
     */
    @JvmField
    val mCallback15: OnClickListener

    @JvmField
    val mCallback2: OnClickListener

    @JvmField
    val mCallback16: OnClickListener

    @JvmField
    val mCallback9: OnClickListener

    @JvmField
    val mCallback1: OnClickListener

    @JvmField
    val mCallback13: OnClickListener

    @JvmField
    val mCallback8: OnClickListener

    @JvmField
    val mCallback14: OnClickListener

    @JvmField
    val mCallback7: OnClickListener

    @JvmField
    val mCallback11: OnClickListener

    @JvmField
    val mCallback19: OnClickListener

    @JvmField
    val mCallback6: OnClickListener

    @JvmField
    val mCallback12: OnClickListener

    @JvmField
    val mCallback5: OnClickListener

    @JvmField
    val mCallback17: OnClickListener

    @JvmField
    val mCallback4: OnClickListener

    @JvmField
    val mCallback20: OnClickListener

    @JvmField
    val mCallback10: OnClickListener

    @JvmField
    val mCallback18: OnClickListener

    @JvmField
    val mCallback3: OnClickListener

    /**
     * 57 slots, indices 0 to 56 (56 is the matching-condition search row, found by its binding
     * tag). The layout indices in INCLUDES and sViewsWithIds, and every os[]
     * cast, must stay within this count.
     */
    constructor(view: View, component: DataBindingComponent):this(view, component, ViewDataBinding.mapBindings(component, view, 57, INCLUDES,
            sViewsWithIds)) {
    }

    /**
     * Runs after the super constructor has taken its views from os. It picks the remaining slots,
     * keeps the ones later code touches in fields, and builds the twenty click listeners. Every
     * val field gets its value here, because none has an initializer.
     */
    init {
        val toolbar = os[41] as Toolbar
        val newArrivalCountSubText = os[49] as TextView
        // Fails early when no binding component was supplied. executeBindings reaches
        // SuumoBindingAdapterImpl through mBindingComponent for setImageRes and setVisible.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl::class.java);
        // mapBindings found these views by their tags; clearing the tags here leaves them unset on
        // the live views.
        this.contentLayout.setTag(null);
        this.button.setTag(null);
        this.historyText.setTag(null);
        this.bottomLayout.setTag(null);
        this.arrowImage.setTag(null);
        this.scoreText.setTag(null);
        this.infoCard.setTag(null);
        // Slot 0 is the root view; it keeps no field, and only its tag is cleared.
        val rootLayout = os[0] as NonMultipleLinearLayout
        rootLayout.setTag(null)
        val layoutTop = os[10] as LinearLayout
        this.mLayoutTop = layoutTop
        this.mLayoutTop.setTag(null)
        val layoutSearchHistory = os[14] as LinearLayout
        this.mLayoutSearchHistory = layoutSearchHistory
        this.mLayoutSearchHistory.setTag(null)
        val frameAccordion = os[15] as FrameLayout
        this.mFrameAccordion = frameAccordion
        this.mFrameAccordion.setTag(null)
        val textMatchingCondition = os[16] as TextView
        this.mTextMatchingCondition = textMatchingCondition
        this.mTextMatchingCondition.setTag(null)
        val frameNewArrival = os[17] as FrameLayout
        this.mFrameNewArrival = frameNewArrival
        this.mFrameNewArrival.setTag(null)
        val dividerView = os[18] as View
        this.mDividerView = dividerView
        this.mDividerView.setTag(null)
        val relativeBanner = os[19] as RelativeLayout
        this.mRelativeBanner = relativeBanner
        this.mRelativeBanner.setTag(null)
        val layoutRetention = os[21] as LinearLayout
        this.mLayoutRetention = layoutRetention
        this.mLayoutRetention.setTag(null)
        val cardSearch = os[22] as CardView
        this.mCardSearch = cardSearch
        this.mCardSearch.setTag(null)
        val layoutHistory = os[23] as LinearLayout
        this.mLayoutHistory = layoutHistory
        this.mLayoutHistory.setTag(null)
        val layoutCondition = os[27] as LinearLayout
        this.mLayoutCondition = layoutCondition
        this.mLayoutCondition.setTag(null)
        // Row slot 28 holds the two included buttons of slots 39 and 40, as declared in INCLUDES.
        val layoutCommuteTime = os[28] as LinearLayout
        layoutCommuteTime.setTag(null)
        val commuteTimeButton = os[39] as BuyKrtopButtonBinding
        this.mCommuteTimeButton = commuteTimeButton
        // Registering each included binding as contained routes the child's rebind requests
        // through this binding. invalidateAll, setLifecycleOwner, hasPendingBindings and
        // executeBindings still walk all twelve children explicitly.
        setContainedBinding(mCommuteTimeButton)
        val routeMapButton = os[40] as BuyKrtopButtonBinding
        this.mRouteMapButton = routeMapButton
        setContainedBinding(mRouteMapButton)
        // Slot 3 and the rows in slots 4, 5, 8 and 9 form the search-button area; the row
        // containers themselves only lose their tags.
        val layoutPropertyType = os[3] as LinearLayout
        this.mLayoutPropertyType = layoutPropertyType
        this.mLayoutPropertyType.setTag(null)
        val layoutSearchButtons = os[4] as LinearLayout
        layoutSearchButtons.setTag(null)
        val areaButton = os[29] as BuyKrtopButtonBinding
        this.mAreaButton = areaButton
        setContainedBinding(mAreaButton)
        val stationButton = os[30] as BuyKrtopButtonBinding
        this.mStationButton = stationButton
        setContainedBinding(mStationButton)
        val commuteTimeButton2 = os[31] as BuyKrtopButtonBinding
        this.mCommuteTimeButton2 = commuteTimeButton2
        setContainedBinding(mCommuteTimeButton2)
        val layoutSearchButtons2 = os[5] as LinearLayout
        layoutSearchButtons2.setTag(null)
        val mapButton = os[32] as BuyKrtopButtonBinding
        this.mMapButton = mapButton
        setContainedBinding(mMapButton)
        val routeMapButton2 = os[33] as BuyKrtopButtonBinding
        this.mRouteMapButton2 = routeMapButton2
        setContainedBinding(mRouteMapButton2)
        val layoutSearchMenu = os[6] as LinearLayout
        this.mLayoutSearchMenu = layoutSearchMenu
        this.mLayoutSearchMenu.setTag(null)
        val layoutNewArrival = os[7] as LinearLayout
        this.mLayoutNewArrival = layoutNewArrival
        this.mLayoutNewArrival.setTag(null)
        val layoutSearchButtons3 = os[8] as LinearLayout
        layoutSearchButtons3.setTag(null)
        val areaButton2 = os[34] as BuyKrtopButtonBinding
        this.mAreaButton2 = areaButton2
        setContainedBinding(mAreaButton2)
        val stationButton2 = os[35] as BuyKrtopButtonBinding
        this.mStationButton2 = stationButton2
        setContainedBinding(mStationButton2)
        val mapButton2 = os[36] as BuyKrtopButtonBinding
        this.mMapButton2 = mapButton2
        setContainedBinding(mMapButton2)
        val layoutSearchButtons4 = os[9] as LinearLayout
        layoutSearchButtons4.setTag(null)
        val commuteTimeButton3 = os[37] as BuyKrtopButtonBinding
        this.mCommuteTimeButton3 = commuteTimeButton3
        setContainedBinding(mCommuteTimeButton3)
        val routeMapButton3 = os[38] as BuyKrtopButtonBinding
        this.mRouteMapButton3 = routeMapButton3
        setContainedBinding(mRouteMapButton3)
        this.searchText.setTag(null);
        this.bannerCard.setTag(null);
        // Links the root view to this binding, so the binding can later be found from the view.
        setRootTag(view);
        // listeners
        mCallback15 = OnClickListener(this, 15)
        mCallback2 = OnClickListener(this, 2)
        mCallback16 = OnClickListener(this, 16)
        mCallback9 = OnClickListener(this, 9)
        mCallback1 = OnClickListener(this, 1)
        mCallback13 = OnClickListener(this, 13)
        mCallback8 = OnClickListener(this, 8)
        mCallback14 = OnClickListener(this, 14)
        mCallback7 = OnClickListener(this, 7)
        mCallback11 = OnClickListener(this, 11)
        mCallback19 = OnClickListener(this, 19)
        mCallback6 = OnClickListener(this, 6)
        mCallback12 = OnClickListener(this, 12)
        mCallback5 = OnClickListener(this, 5)
        mCallback17 = OnClickListener(this, 17)
        mCallback4 = OnClickListener(this, 4)
        mCallback20 = OnClickListener(this, 20)
        mCallback10 = OnClickListener(this, 10)
        mCallback18 = OnClickListener(this, 18)
        mCallback3 = OnClickListener(this, 3)
        // Replaces the initial -1 with 0x200 and schedules the first pass, which wires every
        // listener and label.
        invalidateAll();
    }

    /**
     * Answers true when this binding or any of its twelve included button bindings still has work.
     * The binding's own flags are read under the lock; the children are asked outside it.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (mAreaButton.hasPendingBindings()) {
            return true
        }
        if (mStationButton.hasPendingBindings()) {
            return true
        }
        if (mCommuteTimeButton2.hasPendingBindings()) {
            return true
        }
        if (mMapButton.hasPendingBindings()) {
            return true
        }
        if (mRouteMapButton2.hasPendingBindings()) {
            return true
        }
        if (mAreaButton2.hasPendingBindings()) {
            return true
        }
        if (mStationButton2.hasPendingBindings()) {
            return true
        }
        if (mMapButton2.hasPendingBindings()) {
            return true
        }
        if (mCommuteTimeButton3.hasPendingBindings()) {
            return true
        }
        if (mRouteMapButton3.hasPendingBindings()) {
            return true
        }
        if (mCommuteTimeButton.hasPendingBindings()) {
            return true
        }
        if (mRouteMapButton.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Forces a full rebind, because 0x200 passes every mask test in executeBindings. The
     * assignment overwrites instead of or-ing, which drops any bits set earlier. Every mask
     * already includes 0x200, so those bits would add nothing.
     */
    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L
        }
        // Each included button is invalidated as well, so its own labels and icons are rebound in
        // the same pass.
        mAreaButton.invalidateAll();
        mStationButton.invalidateAll();
        mCommuteTimeButton2.invalidateAll();
        mMapButton.invalidateAll();
        mRouteMapButton2.invalidateAll();
        mAreaButton2.invalidateAll();
        mStationButton2.invalidateAll();
        mMapButton2.invalidateAll();
        mCommuteTimeButton3.invalidateAll();
        mRouteMapButton3.invalidateAll();
        mCommuteTimeButton.invalidateAll();
        mRouteMapButton.invalidateAll();
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    /**
     * Passes the owner on to each included button, so their LiveData bindings observe with the
     * same lifecycle as this binding.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner);
        mAreaButton.setLifecycleOwner(lifecycleOwner);
        mStationButton.setLifecycleOwner(lifecycleOwner);
        mCommuteTimeButton2.setLifecycleOwner(lifecycleOwner);
        mMapButton.setLifecycleOwner(lifecycleOwner);
        mRouteMapButton2.setLifecycleOwner(lifecycleOwner);
        mAreaButton2.setLifecycleOwner(lifecycleOwner);
        mStationButton2.setLifecycleOwner(lifecycleOwner);
        mMapButton2.setLifecycleOwner(lifecycleOwner);
        mCommuteTimeButton3.setLifecycleOwner(lifecycleOwner);
        mRouteMapButton3.setLifecycleOwner(lifecycleOwner);
        mCommuteTimeButton.setLifecycleOwner(lifecycleOwner);
        mRouteMapButton.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable changes. localFieldId is the index given to
     * updateLiveDataRegistration in executeBindings: 0 isMatchingVisible, 1 messageEvent, 2
     * conditionSummary, 3 hasSavedCondition, 4 pendingEvent, 5 pageEvent, 6
     * matchingConditionLoaded, 7 sessionEvent. Each handler sets bit 1 shl localFieldId and
     * returns true to ask for a rebind. An index outside 0 to 7 returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
        0 -> {
            return onChangeViewModelSearchHistoryVisible(`object` as LiveData<Boolean>, fieldId)
        }
        1 -> {
            return onChangeViewModelMessageEvent(`object` as LiveData<Boolean>, fieldId)
        }
        2 -> {
            return onChangeViewModelMatchingConditionText(`object` as LiveData<String>, fieldId)
        }
        3 -> {
            return onChangeViewModelPropertyTypeVisible(`object` as LiveData<Boolean>, fieldId)
        }
        4 -> {
            return onChangeViewModelNewArrivalCount(`object` as LiveData<String>, fieldId)
        }
        5 -> {
            return onChangeViewModelRouteMapHighlighted(`object` as LiveData<Boolean>, fieldId)
        }
        6 -> {
            return onChangeViewModelHistoryAvailable(`object` as LiveData<Boolean>, fieldId)
        }
        7 -> {
            return onChangeViewModelMapCount(`object` as LiveData<String>, fieldId)
        }
        }
        return false
    }
    /**
     * Only a whole-value change (BR._all) marks bit 0x1; any other field id is ignored and returns
     * false.
     */
    private fun onChangeViewModelSearchHistoryVisible(liveData: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    /**
     * Bit 0x2 drives the accordion label and arrow; it is set again after each tap on bottomLayout
     * toggles messageEvent.
     */
    private fun onChangeViewModelMessageEvent(liveData: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }
    /**
     * Bit 0x4 rewrites only mTextMatchingCondition.
     */
    private fun onChangeViewModelMatchingConditionText(liveData: LiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }
    /**
     * Bit 0x8 updates mLayoutPropertyType and mLayoutNewArrival together.
     */
    private fun onChangeViewModelPropertyTypeVisible(liveData: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }
    /**
     * Bit 0x10 updates the divider, the banner and searchText together.
     */
    private fun onChangeViewModelNewArrivalCount(liveData: LiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }
    /**
     * Bit 0x20 updates the enabled state of the two route-map buttons in slots 33 and 38.
     */
    private fun onChangeViewModelRouteMapHighlighted(liveData: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }
    /**
     * Bit 0x40 is tested only inside the 0x341 mask, so a change to matchingConditionLoaded also
     * re-reads isMatchingVisible before the history and retention rows are recomputed.
     */
    private fun onChangeViewModelHistoryAvailable(liveData: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }
    /**
     * Bit 0x80 rewrites only historyText.
     */
    private fun onChangeViewModelMapCount(liveData: LiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    /**
     * Stores the view model and marks bit 0x100, so every LiveData block of executeBindings
     * re-reads its value from the new instance and registers for its changes. Listeners and labels
     * stay as they were, since they depend on bit 0x200 only.
     */
    override fun setViewModel(ViewModel: KrTopViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        // property id of the viewModel variable
        notifyPropertyChanged(395)
        // Schedules the pass that reads the new view model.
        super.requestRebind()
    }

    /**
     * Reads the dirty bits, pulls each needed LiveData value from the view model and registers for
     * its changes. For the choices it makes it records branch bits above 0x3ff in the local copy,
     * then writes only the views whose mask matches. With no view model, each value keeps its
     * default (false, null or 0), and updateLiveDataRegistration receives null for the indices it
     * reaches.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Copy and clear under the lock. A change that lands while the views are being written
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Read once, so a single pass never mixes two view-model instances.
        val viewModel = mViewModel
        var searchHistoryVisible = false
        var saveLayoutVisibility = 0
        var searchHistoryLayoutVisibility = 0
        var accordionOpen = false
        var matchingConditionText: String? = null
        var propertyTypeVisible: Boolean? = null
        var newArrivalVisible = false
        var newArrivalCount: String? = null
        var newArrivalCountVisibility = 0
        var routeMapHighlighted: Boolean? = null
        var mapCount: String? = null
        // 0x3ff covers the eight LiveData bits plus 0x100 and 0x200. When none of them is set, no
        // value is re-read and the defaults above stay.
        if ((dirtyFlags and 0x3ffL) != 0L) {
            // 0x341 = 0x200 | 0x100 | 0x40 | 0x1. isMatchingVisible is re-read also when
            // matchingConditionLoaded changed, because both feed the history and retention rows.
            val searchHistoryFlags = dirtyFlags and 0x341L
            if (searchHistoryFlags != 0L) {
                val searchHistoryVisibleData = viewModel?.isMatchingVisible
                updateLiveDataRegistration(0, searchHistoryVisibleData)
                // safeUnbox turns a missing or null value into false.
                searchHistoryVisible = ViewDataBinding.safeUnbox(searchHistoryVisibleData?.value)
                if (searchHistoryFlags != 0L) {
                    // Records the branch for later in this pass. Example: true adds 0x8020000, so
                    // the block that reads matchingConditionLoaded runs and retentionVisible can
                    // become its inverse. False adds 0x4010000, so that block is skipped and
                    // historyAvailable stays false.
                    dirtyFlags = dirtyFlags or (if (searchHistoryVisible) 0x8020000L else 0x4010000L)
                }
                if ((dirtyFlags and 0x301L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (searchHistoryVisible) 0x2000000L else 0x1000000L)
                }
                // 0x301 leaves out bit 0x40, so a change to matchingConditionLoaded alone does not
                // touch these two layout visibilities.
                val visibilityFlags = dirtyFlags and 0x301L
                if (visibilityFlags != 0L) {
                    // contentLayout and mLayoutSearchHistory get opposite visibilities: true shows
                    // the history layout and hides contentLayout, and false does the reverse.
                    searchHistoryLayoutVisibility = if (searchHistoryVisible) View.VISIBLE else View.GONE
                    if (visibilityFlags != 0L) {
                        dirtyFlags = dirtyFlags or (if (!searchHistoryVisible) 0x80000L else 0x40000L)
                    }
                    saveLayoutVisibility = if (!searchHistoryVisible) View.VISIBLE else View.GONE
                }
            }
            // 0x302 covers messageEvent, whose value is the open state of the accordion.
            val accordionFlags = dirtyFlags and 0x302L
            if (accordionFlags != 0L) {
                val messageEventData = viewModel?.messageEvent
                updateLiveDataRegistration(1, messageEventData)
                accordionOpen = ViewDataBinding.safeUnbox(messageEventData?.value)
                if (accordionFlags != 0L) {
                    // Open adds 0x800000 (close label) and 0x2000 (up arrow); closed adds 0x400000
                    // (other-search label) and 0x1000 (down arrow). Only the chosen pair of
                    // resources is looked up below.
                    dirtyFlags = dirtyFlags or (if (accordionOpen) 0x802000L else 0x401000L)
                }
            }
            // The conditionSummary text goes to mTextMatchingCondition unchanged, null included.
            if ((dirtyFlags and 0x304L) != 0L) {
                val matchingConditionTextData = viewModel?.conditionSummary
                updateLiveDataRegistration(2, matchingConditionTextData)
                matchingConditionText = matchingConditionTextData?.value
            }
            if ((dirtyFlags and 0x308L) != 0L) {
                val propertyTypeVisibleData = viewModel?.hasSavedCondition
                updateLiveDataRegistration(3, propertyTypeVisibleData)
                propertyTypeVisible = propertyTypeVisibleData?.value
                // A null hasSavedCondition unboxes to false, so newArrivalVisible becomes true,
                // while propertyTypeVisible itself is passed on still nullable.
                newArrivalVisible = !ViewDataBinding.safeUnbox(propertyTypeVisible)
            }
            val newArrivalFlags = dirtyFlags and 0x310L
            if (newArrivalFlags != 0L) {
                val newArrivalCountData = viewModel?.pendingEvent
                updateLiveDataRegistration(4, newArrivalCountData)
                // pendingEvent carries the count request's Result (or the count as text).
                newArrivalCount = when (val count = newArrivalCountData?.value) {
                    is Result.Success<*> -> count.data?.toString()
                    else -> count as? String
                }
                // Only the exact text "0" hides the count views. Example: Result.Success holding 0
                // gives "0", so mDividerView and mRelativeBanner go GONE. "12", a null value, or a
                // value of another type (which yields null text) leaves them VISIBLE.
                val noNewArrival = newArrivalCount == "0"
                if (newArrivalFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (noNewArrival) 0x200000L else 0x100000L)
                }
                newArrivalCountVisibility = if (noNewArrival) View.GONE else View.VISIBLE
            }
            if ((dirtyFlags and 0x320L) != 0L) {
                val routeMapHighlightedData = viewModel?.pageEvent
                updateLiveDataRegistration(5, routeMapHighlightedData)
                // pageEvent is true when the prefecture lies outside the railway map, so the
                // route-map buttons are enabled when it is false.
                routeMapHighlighted = routeMapHighlightedData?.value?.not()
            }
            // The sessionEvent text is shown unchanged in historyText.
            if ((dirtyFlags and 0x380L) != 0L) {
                val mapCountData = viewModel?.sessionEvent
                updateLiveDataRegistration(7, mapCountData)
                mapCount = mapCountData?.value
            }
        }
        // Each label and icon id resolves only for the branch recorded above; the id for the
        // branch not taken stays 0.
        val closeLabel = if ((dirtyFlags and 0x800000L) != 0L) R.string.label_buy_krtop_close else 0
        val otherSearchLabel = if ((dirtyFlags and 0x400000L) != 0L) R.string.label_buy_krtop_other_search else 0
        var arrowIcon = if ((dirtyFlags and 0x2000L) != 0L) R.drawable.odan_icon_normal_14px_arrow_up_blue07 else 0
        var historyAvailable = false
        var retentionVisible = false
        // Runs only when isMatchingVisible read true in this pass. Otherwise
        // matchingConditionLoaded is not read, and historyAvailable stays false.
        if ((dirtyFlags and 0x8020000L) != 0L) {
            val historyAvailableData = viewModel?.matchingConditionLoaded
            updateLiveDataRegistration(6, historyAvailableData)
            historyAvailable = ViewDataBinding.safeUnbox(historyAvailableData?.value)
            // retentionVisible is the inverse of the loaded flag, so the retention row and the
            // history row are never both shown by one pass.
            if ((dirtyFlags and 0x8000000L) != 0L) {
                retentionVisible = !historyAvailable
            }
        }
        // Non-zero only when the accordion was read as closed in this pass.
        val arrowDownIcon = if ((dirtyFlags and 0x1000L) != 0L) R.drawable.odan_icon_normal_14px_arrow_down_blue07 else 0
        val labelText: Int
        // With the accordion bits set, a closed accordion replaces the up-arrow id with the down
        // arrow and picks the other-search label, and an open one keeps the up arrow and the close
        // label. Example: messageEvent false gives 0x401000, so arrowIcon becomes arrow_down and
        // labelText becomes label_buy_krtop_other_search.
        if ((dirtyFlags and 0x302L) != 0L) {
            if (!accordionOpen) {
                arrowIcon = arrowDownIcon
            }
            labelText = if (!accordionOpen) otherSearchLabel else closeLabel
        } else {
            // These zeros are never applied, because the arrow and label views are written only
            // under the same 0x302 mask.
            labelText = 0
            arrowIcon = 0
        }
        var historyVisibility = 0
        var retentionVisibility = 0
        // Same mask as the isMatchingVisible read, so searchHistoryVisible here was read in this
        // pass. Example: visible and loaded gives history VISIBLE and retention GONE; visible and
        // not loaded gives the reverse; not visible forces both GONE, whatever
        // matchingConditionLoaded holds.
        val historyFlags = dirtyFlags and 0x341L
        if (historyFlags != 0L) {
            if (!searchHistoryVisible) {
                historyAvailable = false
            }
            if (!searchHistoryVisible) {
                retentionVisible = false
            }
            if (historyFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (historyAvailable) 0x800L else 0x400L)
            }
            if ((dirtyFlags and 0x341L) != 0L) {
                dirtyFlags = dirtyFlags or (if (retentionVisible) 0x8000L else 0x4000L)
            }
            historyVisibility = if (historyAvailable) View.VISIBLE else View.GONE
            retentionVisibility = if (retentionVisible) View.VISIBLE else View.GONE
        }
        // Both visibilities come from the same isMatchingVisible read, so the two layouts flip
        // together.
        if ((dirtyFlags and 0x301L) != 0L) {
            this.contentLayout.setVisibility(saveLayoutVisibility)
            this.mLayoutSearchHistory.setVisibility(searchHistoryLayoutVisibility)
        }
        // Bit 0x200 comes from invalidateAll; setViewModel and the LiveData handlers never set it.
        // Listeners, icons, titles, text sizes and orientations are therefore applied on the first
        // pass and on later full rebinds only.
        if ((dirtyFlags and 0x200L) != 0L) {
            this.button.setOnClickListener(mCallback1)
            this.bottomLayout.setOnClickListener(mCallback14)
            this.infoCard.setOnClickListener(mCallback19)
            this.mLayoutTop.setOnClickListener(mCallback13)
            this.mFrameAccordion.setOnClickListener(mCallback15)
            this.mFrameNewArrival.setOnClickListener(mCallback16)
            this.mCardSearch.setOnClickListener(mCallback17)
            this.mLayoutCondition.setOnClickListener(mCallback20)
            // Icons are loaded through AppCompatResources with the root view's context on each
            // full rebind.
            mCommuteTimeButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_krtop_time))
            mCommuteTimeButton.setTitle("通勤通学時間")
            mCommuteTimeButton.setTextSize(15f)
            mCommuteTimeButton.setOrientation(0)
            mCommuteTimeButton.setSubtitle("から")
            mRouteMapButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_krtop_route_map))
            mRouteMapButton.setTitle("路線図")
            mRouteMapButton.setTextSize(16f)
            mRouteMapButton.setOrientation(0)
            mRouteMapButton.setSubtitle("から")
            mAreaButton.setClickListener(mCallback2)
            mAreaButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_krtop_area))
            mAreaButton.setTitle("エリア")
            mAreaButton.setTextSize(16f)
            mAreaButton.setOrientation(0)
            mAreaButton.setSubtitle("から")
            mStationButton.setClickListener(mCallback3)
            mStationButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_krtop_station))
            mStationButton.setTitle("駅")
            mStationButton.setTextSize(16f)
            mStationButton.setOrientation(0)
            mStationButton.setSubtitle("から")
            mCommuteTimeButton2.setClickListener(mCallback4)
            mCommuteTimeButton2.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_krtop_time))
            mCommuteTimeButton2.setTitle("通勤通学時間")
            mCommuteTimeButton2.setTextSize(15f)
            // Orientation 1 is used only by the commute buttons in slots 31 and 37; all three
            // commute buttons use a 15f text size against 16f elsewhere.
            mCommuteTimeButton2.setOrientation(1)
            mCommuteTimeButton2.setSubtitle("から")
            mMapButton.setClickListener(mCallback5)
            mMapButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_krtop_map))
            mMapButton.setTitle("地図")
            mMapButton.setTextSize(16f)
            mMapButton.setOrientation(0)
            mMapButton.setSubtitle("から")
            mRouteMapButton2.setClickListener(mCallback6)
            mRouteMapButton2.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_krtop_route_map))
            mRouteMapButton2.setTitle("路線図")
            mRouteMapButton2.setTextSize(16f)
            mRouteMapButton2.setOrientation(0)
            mRouteMapButton2.setSubtitle("から")
            this.mLayoutSearchMenu.setOnClickListener(mCallback7)
            mAreaButton2.setClickListener(mCallback8)
            mAreaButton2.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_krtop_area))
            mAreaButton2.setTitle("エリア")
            mAreaButton2.setTextSize(16f)
            mAreaButton2.setOrientation(0)
            mAreaButton2.setSubtitle("から")
            mStationButton2.setClickListener(mCallback9)
            mStationButton2.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_krtop_station))
            mStationButton2.setTitle("駅")
            mStationButton2.setTextSize(16f)
            mStationButton2.setOrientation(0)
            mStationButton2.setSubtitle("から")
            mMapButton2.setClickListener(mCallback10)
            mMapButton2.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_krtop_map))
            mMapButton2.setTitle("地図")
            mMapButton2.setTextSize(16f)
            mMapButton2.setOrientation(0)
            mMapButton2.setSubtitle("から")
            mCommuteTimeButton3.setClickListener(mCallback11)
            mCommuteTimeButton3.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_krtop_time))
            mCommuteTimeButton3.setTitle("通勤通学時間")
            mCommuteTimeButton3.setTextSize(15f)
            mCommuteTimeButton3.setOrientation(1)
            mCommuteTimeButton3.setSubtitle("から")
            mRouteMapButton3.setClickListener(mCallback12)
            mRouteMapButton3.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_krtop_route_map))
            mRouteMapButton3.setTitle("路線図")
            mRouteMapButton3.setTextSize(16f)
            mRouteMapButton3.setOrientation(0)
            mRouteMapButton3.setSubtitle("から")
            // bannerCard's click (source id 18) starts the search with the saved condition.
            bannerCard.setOnClickListener(mCallback18)
        }
        if ((dirtyFlags and 0x380L) != 0L) {
            TextViewBindingAdapter.setText(this.historyText, mapCount)
        }
        // arrowIcon and labelText are resource ids. The image goes through the component's
        // SuumoBindingAdapterImpl, while scoreText takes the string id directly.
        if ((dirtyFlags and 0x302L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.arrowImage, arrowIcon)
            this.scoreText.setText(labelText)
        }
        if ((dirtyFlags and 0x304L) != 0L) {
            TextViewBindingAdapter.setText(this.mTextMatchingCondition, matchingConditionText)
        }
        // The divider and the banner share one visibility, and searchText gets the count text even
        // when the banner row is GONE.
        if ((dirtyFlags and 0x310L) != 0L) {
            this.mDividerView.setVisibility(newArrivalCountVisibility)
            this.mRelativeBanner.setVisibility(newArrivalCountVisibility)
            TextViewBindingAdapter.setText(this.searchText, newArrivalCount)
        }
        if ((dirtyFlags and 0x341L) != 0L) {
            this.mLayoutRetention.setVisibility(retentionVisibility)
            this.mLayoutHistory.setVisibility(historyVisibility)
        }
        if ((dirtyFlags and 0x308L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mLayoutPropertyType, propertyTypeVisible)
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mLayoutNewArrival, newArrivalVisible)
        }
        // A null pageEvent reaches setEnabled as null on both buttons.
        if ((dirtyFlags and 0x320L) != 0L) {
            mRouteMapButton2.setEnabled(routeMapHighlighted)
            mRouteMapButton3.setEnabled(routeMapHighlighted)
        }
        // Each included binding runs its own pending pass after this binding's views are written,
        // in the same order as invalidateAll.
        executeBindingsOn(mAreaButton);
        executeBindingsOn(mStationButton);
        executeBindingsOn(mCommuteTimeButton2);
        executeBindingsOn(mMapButton);
        executeBindingsOn(mRouteMapButton2);
        executeBindingsOn(mAreaButton2);
        executeBindingsOn(mStationButton2);
        executeBindingsOn(mMapButton2);
        executeBindingsOn(mCommuteTimeButton3);
        executeBindingsOn(mRouteMapButton3);
        executeBindingsOn(mCommuteTimeButton);
        executeBindingsOn(mRouteMapButton);
    }
    // Listener Stub Implementations
    override fun onViewClicked(sourceId: Int) {
        // Dispatches a click by the source id stored in its listener; a null view model returns at
        // once. Ids come in pairs for the repeated button rows: 2/8 area, 3/9 station, 4/11
        // commute, 5/10 map, 6/12 railway map, 7/13 keyword. Ids 17, 19 and 20 all call
        // onOnboardingClosed.
        val viewModel = mViewModel ?: return
        when(sourceId) {
            // Source id 1, the button field, posts to loadingState an Event wrapping
            // TransitionData of paramDto and a new BeaconFlowData.
            1 -> {
                val loadingState = viewModel.loadingState
                val dto = viewModel.paramDto
                val beaconFlowData = BeaconFlowData().targetPrefecture("")
                loadingState.value = Event(TransitionData(dto, beaconFlowData))
            }
            13 -> {
                // viewModel.openKeywordSearch()
                viewModel.openKeywordSearch()
            }
            7 -> {
                // viewModel.openKeywordSearch()
                viewModel.openKeywordSearch()
            }
            8 -> {
                // viewModel.openAreaSearch()
                viewModel.openAreaSearch()
            }
            2 -> {
                // viewModel.openAreaSearch()
                viewModel.openAreaSearch()
            }
            12 -> {
                // viewModel.openRailwayMap()
                viewModel.openRailwayMap()
            }
            6 -> {
                // viewModel.openRailwayMap()
                viewModel.openRailwayMap()
            }
            11 -> {
                // viewModel.openCommuteSearch()
                viewModel.openCommuteSearch()
            }
            4 -> {
                // viewModel.openCommuteSearch()
                viewModel.openCommuteSearch()
            }
            10 -> {
                // viewModel.openMap()
                viewModel.openMap()
            }
            5 -> {
                // viewModel.openMap()
                viewModel.openMap()
            }
            9 -> {
                // viewModel.openStationSearch()
                viewModel.openStationSearch()
            }
            3 -> {
                // viewModel.openStationSearch()
                viewModel.openStationSearch()
            }
            17 -> {
                // viewModel.onOnboardingClosed()
                viewModel.onOnboardingClosed()
            }
            // Source id 18 (bannerCard) reads the saved condition instead of the pre-set one used
            // by ids 15 and 16, and logs the tap as MyCondition.
            18 -> {
                val conditionParam = viewModel.matchingPropertySaveConditionUtil.loadCondition()
                // A missing condition still posts Event(null), so whatever observes resultEvent
                // receives a null dto in that case.
                val dto = (if (conditionParam != null) conditionParam.matchingPropertyListRequestDto else null)
                viewModel.resultEvent.value = Event(dto)
                viewModel.logTapMatchingSearch("MyCondition")
            }
            19 -> {
                // viewModel.onOnboardingClosed()
                viewModel.onOnboardingClosed()
            }
            // Source id 14 (bottomLayout) toggles the accordion, and a null messageEvent counts as
            // closed, so the first tap opens it. The beacon is logged with the state being entered
            // before the new value is written. That write fires registration index 1, and the next
            // pass swaps the label and the arrow.
            14 -> {
                val messageEvent = viewModel.messageEvent
                val isOpen = messageEvent.value ?: false
                val toggled = !isOpen
                val bkRepository: BkRepository = viewModel.bkRepository
                if (!isOpen) {
                    val beaconData = BeaconData(KrTopActivity::class.java)
                    val flowData = viewModel.flowData
                    val screenId = flowData.pageType
                    beaconData.setPageIdSegment(screenId)
                    bkRepository.trackEventBeacon("OpenAccordion", beaconData)
                } else {
                    val beaconData = BeaconData(KrTopActivity::class.java)
                    val flowData = viewModel.flowData
                    val screenId = flowData.pageType
                    beaconData.setPageIdSegment(screenId)
                    bkRepository.trackEventBeacon("CloseAccordion", beaconData)
                }
                messageEvent.value = toggled
            }
            // Source id 15 (mFrameAccordion) loads the condition from
            // matchingPropertyConditionUtil and posts it unchanged, null included.
            15 -> {
                val conditionParam = viewModel.matchingPropertyConditionUtil.loadCondition()
                val dto = (if (conditionParam != null) conditionParam.matchingPropertyListRequestDto else null)
                viewModel.resultEvent.value = Event(dto)
                viewModel.logTapMatchingSearch("PreCondition")
            }
            // Source id 16 (mFrameNewArrival) uses the same condition source as id 15, but writes
            // the sort field into the dto that loadCondition returned before posting it.
            16 -> {
                val conditionParam = viewModel.matchingPropertyConditionUtil.loadCondition()
                var dto: MatchingPropertyListRequestDto? = null
                // A null condition, or a null dto inside it, leaves dto null, and Event(null) is
                // still posted.
                if (conditionParam != null) {
                    val matchingPropertyListRequestDto = conditionParam.matchingPropertyListRequestDto
                    if (matchingPropertyListRequestDto != null) {
                        // sort order for new arrivals
                        matchingPropertyListRequestDto.sort = "11"
                        dto = matchingPropertyListRequestDto
                    }
                }
                viewModel.resultEvent.value = Event(dto)
                viewModel.logTapMatchingSearch("PreCondition")
            }
            20 -> {
                // viewModel.onOnboardingClosed()
                viewModel.onOnboardingClosed()
            }
        }
    }
    /**
     * Tables that tell mapBindings how to split the layout into its 57 slots; they are built once
     * for the class.
     */
    companion object {
        private val INCLUDES: ViewDataBinding.IncludedLayouts
        @JvmField
        val sViewsWithIds: SparseIntArray
        init {
            INCLUDES = ViewDataBinding.IncludedLayouts(57);
            // Row slot 4 includes buy_krtop_button three times, filling slots 29 to 31. The other
            // calls do the same for rows 5, 8, 9 and 28. These slot numbers must match the os
            // casts in init.
            INCLUDES.setIncludes(4, arrayOf<String>("buy_krtop_button", "buy_krtop_button", "buy_krtop_button"),
                    intArrayOf(29, 30, 31), intArrayOf(R.layout.buy_krtop_button, R.layout.buy_krtop_button, R.layout.buy_krtop_button));
            INCLUDES.setIncludes(5, arrayOf<String>("buy_krtop_button", "buy_krtop_button"),
                    intArrayOf(32, 33), intArrayOf(R.layout.buy_krtop_button, R.layout.buy_krtop_button));
            INCLUDES.setIncludes(8, arrayOf<String>("buy_krtop_button", "buy_krtop_button", "buy_krtop_button"),
                    intArrayOf(34, 35, 36), intArrayOf(R.layout.buy_krtop_button, R.layout.buy_krtop_button, R.layout.buy_krtop_button));
            INCLUDES.setIncludes(9, arrayOf<String>("buy_krtop_button", "buy_krtop_button"),
                    intArrayOf(37, 38), intArrayOf(R.layout.buy_krtop_button, R.layout.buy_krtop_button));
            INCLUDES.setIncludes(28, arrayOf<String>("buy_krtop_button", "buy_krtop_button"),
                    intArrayOf(39, 40), intArrayOf(R.layout.buy_krtop_button, R.layout.buy_krtop_button));
            // Views that have an id but no binding expression are mapped from resource id to slots
            // 41 to 55.
            sViewsWithIds = SparseIntArray();
            sViewsWithIds.put(R.id.buy_buytop_toolbar, 41);
            sViewsWithIds.put(R.id.buy_buytop_property_name_textview, 42);
            sViewsWithIds.put(R.id.buy_buytop_type_description_textview, 43);
            sViewsWithIds.put(R.id.buy_buytop_buyretentionview, 44);
            sViewsWithIds.put(R.id.buy_buytop_buytopsearchhistoryview, 45);
            sViewsWithIds.put(R.id.accordion_layout, 46);
            sViewsWithIds.put(R.id.condition_arrow, 47);
            sViewsWithIds.put(R.id.newarrival_arrow, 48);
            sViewsWithIds.put(R.id.newarrival_count_sub_text, 49);
            sViewsWithIds.put(R.id.search_menu_divider, 50);
            sViewsWithIds.put(R.id.buy_buytop_matching_condition_textview, 51);
            sViewsWithIds.put(R.id.buy_buytop_history_slide_title_textview, 52);
            sViewsWithIds.put(R.id.buy_buytop_buyhistoryslideview, 53);
            sViewsWithIds.put(R.id.buy_buytop_buytopbannerview, 54);
            sViewsWithIds.put(R.id.dummy_accordion_layout, 55);
        }
    }

    /**
     * Returns false for every id, so no variable is accepted this way, and the view model can only
     * come in through setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No variable of this layout is set by id.
        return false
    }
}
