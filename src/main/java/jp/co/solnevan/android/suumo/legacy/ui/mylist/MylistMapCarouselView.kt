/*
 * Shows the map screen's mylist properties as a swipeable ViewPager of cards inside a bottom
 * sheet, backed by a MylistMapCarouselViewModel scoped to the activity. setUp must run first,
 * because it inflates the binding, configures the bottom sheet, builds the pager adapter and
 * subscribes to the view model's LiveData and one-shot events. Item lists flow from itemsData into
 * handleItemsChanged, which refills the adapter, while page changes and checkbox toggles go out to
 * the host through ActionListener. currentPosition and currentPropertyCd track the visible card
 * across page selection, removals and refreshes. Events from the view model open delete-confirm
 * dialogs or start detail, inquiry and visit screens.
 */
package jp.co.solnevan.android.suumo.legacy.ui.mylist

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MylistMapCarouselViewBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistMapPagerAdapter
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.mylist.MylistMapDto
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistMapParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistMapCarouselViewModel
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity

/**
 * Listens to its own pager: setUp registers this view as the page-change listener, so
 * onPageSelected keeps the current card in step. The context passed in must be a FragmentActivity,
 * because init casts it.
 */
class MylistMapCarouselView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), ViewPager.OnPageChangeListener {

    /**
     * カルーセルの項目データ
     *
     * @property isChecked チェック状態
     * @property type 種別
     * @property typeName 種別名
     * @property propertyCd 物件コード
     * @property propertyName 物件名
     * @property propertyImageUrl 物件画像URL
     * @property deposit 敷金
     * @property keyMoney 礼金
     * @property price 物件価格
     * @property salePeriod 販売時期
     * @property occupiedArea 専有面積
     * @property roomLayoutAndOccupiedArea 間取り・面積
     * @property landArea 土地面積
     * @property buildingAge 築年月
     * @property buttonType ボタンタイプ
     * @property access アクセス
     * @property quickVisitUrl クイック内見URL
     * @property kissCd KISSコード
     * @property longitude 経度
     * @property latitude 緯度
     * @property isMs MSフラグ
     * @property isObi 帯フラグ
     * @property isConditionalLand 条件付き土地フラグ(true:条件付き)
     * @property isAccessGone アクセス非表示フラグ(true:アクセスなし)
     * @property isDeleteHidden 削除時非表示フラグ(true:非表示)
     */
    data class MylistMapItemVariable(
        var isChecked: Boolean = false,
        var type: String,
        var typeName: String,
        var propertyCd: String,
        var propertyName: String,
        var propertyImageUrl: String? = null,
        var deposit: String? = null,
        var keyMoney: String? = null,
        var price: SpannableStringBuilder? = null,
        var salePeriod: String? = null,
        var occupiedArea: String? = null,
        var roomLayoutAndOccupiedArea: String? = null,
        var landArea: String? = null,
        var buildingAge: String? = null,
        var buttonType: Int,
        var access: String? = null,
        var quickVisitUrl: String? = null,
        var kissCd: String? = null,
        var longitude: Double? = null,
        var latitude: Double? = null,
        var isMs: Boolean = false,
        var isObi: Boolean = false,
        var isConditionalLand: Boolean = false,
        var isAccessGone: Boolean = false,
        var isDeleteHidden: Boolean = false
    )

    companion object {
        /**
         * Index of the first page, used whenever currentPosition is reset.
         */
        const val DEFAULT_VALUE = 0
    }

    /** アクティビティ  */
    private val activity: FragmentActivity

    /** バインディングコンポーネント  */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    /** ViewDataBinding  */
    @VisibleForTesting
    lateinit var binding: MylistMapCarouselViewBinding

    /** ViewModel  */
    val viewModel: MylistMapCarouselViewModel by lazy {
        // ViewModelProvider is scoped to the activity, so every caller in that activity using this
        // factory gets the same instance. The first access happens in setUp, after init has
        // injected viewModelFactory.
        ViewModelProvider(activity, viewModelFactory).get(MylistMapCarouselViewModel::class.java)
    }

    /** ViewModelFactory  */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    /** アダプター  */
    lateinit var adapter: MylistMapPagerAdapter

    /** アクションリスナー  */
    lateinit var listener: ActionListener

    /** 現在のポジション  */
    private var currentPosition = DEFAULT_VALUE

    /** 現在の物件コード  */
    private var currentPropertyCd = ""

    /** 先頭戻しフラグ  */
    var revertFirst = false

    /**
     * Behavior of binding.carouselLayout. It is assigned in setUp, so touch handling before setUp
     * fails on the uninitialized lateinit.
     */
    private lateinit var bottomSheet: BottomSheetBehavior<*>

    /**
     * Set by handleBottomSheetTouch after it has already logged an open. The next STATE_EXPANDED
     * callback then skips logging and clears the flag.
     */
    private var bottomSheetMoved = false

    /**
     * Set true when the sheet is dragged, or when a tap's up position differs from its down
     * position. It is passed to logCassetteOpen and cleared on collapse.
     */
    private var carouselExpanded = false

    /** タッチ開始時のY座標  */
    private var touchStartY = 0f

    /**
     * Casting throws ClassCastException for any context that is not a FragmentActivity. If
     * appComponent is null, nothing is injected and the first viewModel access fails.
     */
    init {
        activity = context as FragmentActivity
        orientation = VERTICAL
        (activity.application as SuumoApplication).appComponent?.injectMylistMapCarouselView(this)
    }

    /**
     * Host callbacks. The instance is stored by setUp, and the toggle path, page selection and
     * removals call into it.
     */
    interface ActionListener {
        /**
         * 項目変更時アクション
         *
         * @param propertyCd 物件コード
         * @param isChecked チェック状態
         */
        fun onCurrentPropertyChanged(propertyCd: String, isChecked: Boolean)

        /**
         * チェック状態変更後アクション
         *
         * @param propertyCd 物件コード
         */
        fun onPropertySelected(propertyCd: String)

        /**
         * スクロール処理アクション
         *
         * @param propertyCd
         * @param isChecked
         */
        fun onPropertyScrolled(propertyCd: String, isChecked: Boolean)

        /**
         * マイリスト件数変更時アクション
         *
         * @param count マイリスト件数
         */
        fun onMylistCountChanged(count: Int)

        /**
         * チェックボタンON/OFF時アクション
         *
         * @param propertyCd
         * @param isChecked
         */
        fun onPropertyCheckedChanged(propertyCd: String, isChecked: Boolean)

        /**
         * カルーセル表示・非表示時アクション
         *
         * @param isVisible カルーセル表示状態
         */
        fun onCarouselVisibilityChanged(isVisible: Boolean)

        /**
         * ページ変更時アクション
         */
        fun onPageChanging()

        /**
         * カルーセル非表示時アクション
         */
        fun onCarouselHidden()

        /**
         * 一括アイテム更新アクション
         */
        fun onBulkItemsUpdated(selectedItemCount: Int, selectedPropertyCds: ArrayList<*>, zoomFlg: Boolean, showLabelFlg: Boolean)

        /**
         * マイリスト表示アイテムなし時アクション
         */
        fun onNoMylistItems()
    }

    /**
     * Order matters here. The listener must be stored before toggleMylist or any observer can call
     * it, and the adapter must be attached before the observers are added, since
     * handleItemsChanged writes into the adapter and pager. The context must also be a
     * BaseActivity for the initialize call.
     */
    fun setUp(paramDto: MylistMapParamDto, listener: ActionListener) {
        viewModel.initialize(context as BaseActivity, paramDto)
        this.listener = listener
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.ui_mylistmap_carousel,
            this,
            true,
            dataBindingComponent
        )
        // The sheet starts expanded, and the callback below handles logging when its state
        // changes.
        bottomSheet = BottomSheetBehavior.from(binding.carouselLayout).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Logs the open only when the expansion did not come from a tap that
                        // handleBottomSheetTouch already logged.
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            if (!bottomSheetMoved) viewModel.logCassetteOpen(carouselExpanded)
                            bottomSheetMoved = false
                        }
                        BottomSheetBehavior.STATE_DRAGGING -> carouselExpanded = true
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            viewModel.logCloseCassetteArea()
                            carouselExpanded = false
                        }
                    }
                }
            })
        }
        // handleBottomSheetTouch returns false, so the event is not consumed here.
        binding.carouselLayout.setOnTouchListener { _, event ->
            handleBottomSheetTouch(event)
        }
        // The adapter starts with an empty list; handleItemsChanged fills it whenever itemsData
        // emits.
        adapter = MylistMapPagerAdapter(
            context,
            ArrayList<MylistMapItemVariable>(), object : MylistMapPagerAdapter.ActionListener {
                override val carouselView = this@MylistMapCarouselView

                // toggleSelection returns the resulting checked state. The host then hears, in
                // order: current property changed, property selected, checked changed. After that
                // the matching check-on or check-off log is sent, and the state is returned to the
                // adapter.
                override fun toggleMylist(propertyCd: String): Boolean {
                    val isChecked = viewModel.toggleSelection(propertyCd, true, true)
                    listener.onCurrentPropertyChanged(propertyCd, isChecked)
                    listener.onPropertySelected(propertyCd)
                    listener.onPropertyCheckedChanged(propertyCd, isChecked)
                    if (isChecked) viewModel.logCheckBoxOn() else viewModel.logCheckBoxOff()
                    return isChecked
                }
            })
        // Registering the listener and then the adapter lets later setCurrentItem calls reach
        // onPageSelected.
        binding.carouselViewPager.addOnPageChangeListener(this)
        binding.carouselViewPager.adapter = adapter
        // itemsData refills the pager, hasSelection is forwarded to the host as carousel
        // visibility, and a true loadingState hides this whole view.
        viewModel.itemsData.observeLiveData(activity, ::handleItemsChanged)
        viewModel.hasSelection.observeLiveData(activity, listener::onCarouselVisibilityChanged)
        viewModel.loadingState.observeLiveData(activity) { isGone ->
            visibility = if (isGone) View.GONE else View.VISIBLE
        }
        // EventObserver delivers each event once, so configuration changes do not replay dialogs
        // or transitions.
        viewModel.selectionLimitEvent.observe(activity, EventObserver { showSelectionLimitDialog() })
        // A cassette's remove button asks first: rent (sent with its beacon) and buy bookmarks.
        viewModel.cassetteEvent.observe(activity, EventObserver {
            // Each confirm dialog uses its own tag, and its OK runs the matching remover: the
            // beacon-logging one for this event, the plain one for errorMessage below.
            showDeleteConfirmDialog("RentDeleteConfirmMap") { removeCurrentMylistItemWithBeacon() }
        })
        viewModel.errorMessage.observe(activity, EventObserver {
            showDeleteConfirmDialog("BuyDeleteConfirmMap") { removeCurrentMylistItem() }
        })
        // The cassettes' transitions: details by kind, inquiries and visits.
        viewModel.selectedItemPosition.observe(activity, EventObserver { startTransition(RentPropertyDetailActivity::class.java, it) })
        // Each of these events carries a TransitionData whose paramDto and flow are passed to
        // startTransition together with the target activity class.
        viewModel.mapCenter.observe(activity, EventObserver { startTransition(MsPropertyDetailActivity::class.java, it) })
        viewModel.zoomLevel.observe(activity, EventObserver { startTransition(BuyPropertyDetailActivity::class.java, it) })
        viewModel.cameraMoveEvent.observe(activity, EventObserver { startTransition(KrPropertyDetailActivity::class.java, it) })
        viewModel.detailNavigationEvent.observe(activity, EventObserver { startTransition(RentInquiryInputActivity::class.java, it) })
        viewModel.inquiryEvent.observe(activity, EventObserver { startTransition(RalvoVelInputActivity::class.java, it) })
        viewModel.visitEvent.observe(activity, EventObserver { startTransition(BuyInquiryInputActivity::class.java, it) })
        viewModel.toastEvent.observe(activity, EventObserver { startTransition(BuyVisitActivity::class.java, it) })
        viewModel.bookmarkState.observe(activity, EventObserver { startTransition(MsQuickVisitActivity::class.java, it) })
        // The view model gets the activity's lifecycle callbacks until this view is detached. Only
        // setUp adds it.
        activity.lifecycle.addObserver(viewModel)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activity.lifecycle.removeObserver(viewModel)
    }

    /**
     * 物件データ変更処理を行う
     */
    fun setMylistItems(mylist: List<MylistMapDto>) {
        // Replaces the view model's data, publishes with both flags true, then redraws the
        // adapter's pages.
        viewModel.clearAndSetMylistMapData(mylist)
        viewModel.publishItems(true, true)
        adapter.notifyDataSetChanged()
    }

    /**
     * 一括選択された項目をチェック済みに追加する
     */
    fun addBulkCheckedItems(bulkItems: List<MylistActivity.ItemVariable>) {
        // Only adds the items to the view model's selection; nothing is published or redrawn here.
        viewModel.addInitialSelectedItems(bulkItems)
    }

    /**
     * カルーセル表示処理を行う
     */
    fun refreshCarousel(isRegisted: Boolean, isBookmarkOff: Boolean) {
        // Publishes with the first flag fixed to true and isBookmarkOff as the second flag.
        viewModel.publishItems(true, isBookmarkOff)
    }

    /**
     * お気に入り状態更新処理を行う
     */
    fun updatePropertyChecked(propertyCd: String, isChecked: Boolean) {
        // Passes isChecked straight through to toggleSelection, then publishes with both flags
        // false and redraws.
        viewModel.toggleSelection(propertyCd, isChecked, true)
        viewModel.publishItems(false, false)
        adapter.notifyDataSetChanged()
    }

    /**
     * 物件をカルーセルから削除する
     *
     * @param deleteCode 削除する物件コード
     */
    fun removeProperty(deleteCode: String) {
        // The view model's data is filtered and the code deselected only when the code is found.
        val mylistMapData = viewModel.paramDto.mylistMapData
        val removeIndex = mylistMapData.indexOfFirst {
            TextUtils.equals(it.propertyCd, deleteCode)
        }
        if (removeIndex >= 0) {
            viewModel.paramDto.mylistMapData = mylistMapData.filterIndexed { i, _ -> i != removeIndex }
            viewModel.toggleSelection(deleteCode, false, true)
        }
        // isLast is taken before the item is removed, and the page at that index is instantiated
        // and destroyed on the pager before the list shrinks.
        val index = adapter.indexOfPropertyCd(deleteCode)
        val isLast = index == adapter.items.size - 1
        val page = adapter.instantiateItem(binding.carouselViewPager, index)
        adapter.destroyItem(binding.carouselViewPager, index, page)
        val itemIndex = adapter.items.indexOfFirst {
            TextUtils.equals(it.propertyCd, deleteCode)
        }
        if (itemIndex >= 0) {
            adapter.items.removeAt(itemIndex)
        }
        // Example with items A,B,C and current B (index 1): B is neither first nor last, so
        // getItem(1) on the shrunk list A,C gives C at position 1. Deleting C (last, index 2)
        // gives getItem(1) = B at position 1. Deleting A gives B at position 0.
        if (TextUtils.equals(deleteCode, currentPropertyCd)) {
            currentPropertyCd = when {
                adapter.items.isEmpty() -> ""
                index == 0 -> adapter.getItem(0).propertyCd
                isLast -> adapter.getItem(index - 1).propertyCd
                else -> adapter.getItem(index).propertyCd
            }
            currentPosition = when {
                index == 0 -> DEFAULT_VALUE
                isLast -> index - 1
                else -> index
            }
        }
        // When the published ItemsData has isSelectedPage false, handleItemsChanged moves the
        // pager to the new currentPropertyCd.
        viewModel.publishItems(true, false)
    }

    /**
     * The checked state comes only from the view model's selectedPropertyCds.
     */
    fun isPropertyChecked(propertyCd: String): Boolean = viewModel.selectedPropertyCds.contains(propertyCd)

    /**
     * カルーセル非表示状態をLiveDataに設定する
     */
    fun setCarouselGoneLive(carouselGone: Boolean) = viewModel.loadingState.setValue(carouselGone)

    fun showBookmarkInquiry() = viewModel.showBookmarkInquiry()

    fun showChintaiInquiry() = viewModel.showChintaiInquiry()

    /**
     * carouselをスクロールするメソッド
     */
    fun scrollToProperties(propertyCds: List<String>) {
        // Example: codes X,Y,Z with X at adapter index 4. If the current card is Y (resultIndex
        // 1), the target is 4+2 = 6. If it is Z, the last one, the target wraps back to 4, and if
        // it is none of them, the target is 4. The result is Z's page only when the codes sit
        // consecutively in adapter order. An empty list throws at propertyCds[0].
        val index = if (propertyCds.size == 1) {
            adapter.indexOfPropertyCd(propertyCds[0])
        } else {
            val tempIndex = adapter.indexOfPropertyCd(propertyCds[0])
            val selectedPropertyCds = propertyCds
            val currentCd = currentPropertyCd
            if (!selectedPropertyCds.contains(currentCd))
                tempIndex
            else {
                val resultIndex = selectedPropertyCds.indexOfFirst { TextUtils.equals(it, currentCd) }
                if (selectedPropertyCds.size - 1 == resultIndex) tempIndex
                else tempIndex + (resultIndex + 1)
            }
        }
        // Moving to a different page makes the pager call onPageSelected.
        binding.carouselViewPager.setCurrentItem(index)
    }

    /**
     * チェックボタンの状態及びマイリストをリセットします。
     */
    fun setCheckedAndMylist(checkedPropertyCds: List<String>, mylist: List<MylistMapDto>, isAdjustLevel: Boolean, isMoveCenter: Boolean) {
        // Clearing empties the old list object itself, then a fresh copy of checkedPropertyCds
        // replaces it.
        viewModel.selectedPropertyCds.clear()
        viewModel.selectedPropertyCds = checkedPropertyCds.toMutableList()
        viewModel.clearAndSetMylistMapData(mylist)
        viewModel.publishItems(isAdjustLevel, isMoveCenter)
        adapter.notifyDataSetChanged()
    }

    /**
     * 物件選択時アクション
     *
     * @param position ポジション
     */
    override fun onPageSelected(position: Int) {
        // The current position, code and checked state update right away, and the host hears
        // onPageChanging before onCurrentPropertyChanged.
        val item = adapter.getItem(position)
        currentPosition = position
        currentPropertyCd = item.propertyCd
        listener.onPageChanging()
        val isChecked = viewModel.selectedPropertyCds.contains(item.propertyCd)
        listener.onCurrentPropertyChanged(item.propertyCd, isChecked)

        // Centers the map 500 ms later on the main thread, using the item captured at selection.
        // Fast swiping posts one request per selected page, and an item missing either coordinate
        // sends none.
        Handler(Looper.getMainLooper()).postDelayed({
            val latitude = item.latitude
            val longitude = item.longitude
            if (latitude != null && longitude != null) {
                viewModel.centerPropertyRequest(item.propertyCd, LatLng(latitude, longitude))
            }
        }, 500L)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * アダプターにアイテムデータを設定する。
     */
    private fun handleItemsChanged(scroll: MylistMapCarouselViewModel.ItemsData) {
        // The parameter named scroll is the ItemsData emitted by itemsData; its list replaces the
        // adapter's items wholesale.
        val viewPager = binding.carouselViewPager
        adapter.apply {
            this.items.clear()
            this.items.addAll(scroll.list)
            this.notifyDataSetChanged()
        }
        // When isSelectedPage is true, tracking resets to the first page without moving the pager.
        // Otherwise the pager returns to the card matching currentPropertyCd, so the same property
        // stays visible after the list changes.
        when (scroll.isSelectedPage) {
            true -> {
                currentPropertyCd = ""
                currentPosition = DEFAULT_VALUE
            }
            false -> {
                viewPager.setCurrentItem(adapter.indexOfPropertyCd(currentPropertyCd))
            }
        }
    }

    /**
     * ページングの可否を切り替える関数。
     * @param isEnable
     */
    fun setPagingEnable(isEnable: Boolean) = binding.carouselViewPager.setPagingEnable(isEnable)

    /**
     * エラーダイアログを表示
     */
    private fun showErrorDialog(@StringRes resId: Int) {
        // The OK button republishes through refreshCarousel(true, false).
        val alert = AlertDialogFragmentX.Manager("OneButtonSimpleDialog", "", context.getString(resId), false)
        alert.setPositiveButton("OK") {
            refreshCarousel(true, false)
        }
        alert.show(activity)
    }

    /**
     * 選択上限ダイアログを表示
     */
    private fun showSelectionLimitDialog() {
        val message = context.getString(R.string.msg_mylist_limit)
        // The DialogTag class name serves as the fragment tag for the limit dialog.
        val alert = AlertDialogFragmentX.Manager(DialogTag::class.java.name, "", message, false)
        alert.setPositiveButton("OK") { }
        alert.show(activity)
    }

    /**
     * ダイアログタグ
     */
    class DialogTag

    /**
     * 削除後の選択項目を定義するメソッド。
     * @param cd 削除された物件コード
     */
    fun selectPropertyAfterRemoval(cd: String) {
        // Callers have already removed cd from mylistMapData, so its size is the remaining count.
        // The adapter still holds the old list, so index and isLast refer to positions before
        // removal.
        val index = adapter.indexOfPropertyCd(cd)
        val isLast = index == adapter.items.size - 1
        listener.onMylistCountChanged(viewModel.paramDto.mylistMapData.size)
        when (viewModel.paramDto.mylistMapData.size) {
            // With nothing left, tracking resets, the carousel is hidden, the host is told there
            // are no items, and the dialog's OK reports cd as scrolled with false.
            0 -> {
                currentPropertyCd = ""
                currentPosition = DEFAULT_VALUE
                setCarouselGoneLive(true)
                listener.onNoMylistItems()
                val message = context.getString(R.string.label_mylist_map_no_mylist)
                val dialog = AlertDialogFragmentX.Manager("NoMyListMap", "", message, true)
                dialog.setPositiveButton("OK") { listener.onPropertyScrolled(cd, false) }
                dialog.show(activity)
            }
            else -> {
                // The choice is made against the old adapter list. Example with A,B,C and B
                // removed from position 1: B is neither first nor last, so getItem(2) gives C and
                // currentPosition becomes 2. When currentPosition is 0, the next card (index 1) is
                // chosen instead, and when the removed card was last, the one before it.
                currentPropertyCd = when {
                    currentPosition == DEFAULT_VALUE -> adapter.getItem(currentPosition + 1).propertyCd
                    isLast -> adapter.getItem(currentPosition - 1).propertyCd
                    else -> adapter.getItem(index + 1).propertyCd
                }
                currentPosition = when {
                    index == 0 -> DEFAULT_VALUE
                    isLast -> currentPosition - 1
                    else -> index + 1
                }
                // The publish lets handleItemsChanged move the pager to the new currentPropertyCd
                // by code.
                refreshCarousel(true, false)
                listener.onPropertyScrolled(cd, true)
            }
        }
    }

    /**
     * Confirms removing the current cassette's property from the mylist; OK runs remove.
     */
    private fun showDeleteConfirmDialog(tag: String, remove: () -> Unit) {
        // Cancel does nothing; only OK runs remove.
        val message = context.getString(R.string.label_mylist_mylist_delete_property_dialog)
        AlertDialogFragmentX.Manager(tag, "", message, true).apply {
            setPositiveButton("OK") { remove() }
            setNegativeButton("キャンセル") { }
        }.show(activity)
    }

    /**
     * Builds a parcelable intent from the transition's paramDto, attaches its flow through
     * BeaconFlowManager, then starts the activity.
     */
    private fun startTransition(activityClass: Class<*>, transitionData: TransitionData<*>) {
        val intent = IntentUtil.createParcelableIntent(activity, activityClass, transitionData.paramDto)
        BeaconFlowManager.putClearData(intent, transitionData.flow)
        activity.startActivity(intent)
    }

    /**
     * ACTION_DOWN records the start Y position. On ACTION_UP, an expanded sheet collapses; any
     * other state expands, marks the carousel expanded if Y changed, logs the open and sets
     * bottomSheetMoved so the state callback does not log it again. Returning false leaves the
     * event unconsumed.
     */
    fun handleBottomSheetTouch(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val touchY = event.y
                if (bottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
                } else {
                    bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
                    if (touchStartY != touchY) carouselExpanded = true
                    viewModel.logCassetteOpen(carouselExpanded)
                    bottomSheetMoved = true
                }
            }
            else -> {
            }
        }
        return false
    }

    /**
     * Returns true only if the sheet is already expanded. Otherwise it requests expansion and
     * returns false.
     */
    fun ensureBottomSheetExpanded(): Boolean {
        if (bottomSheet.state != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
            return false
        }
        return true
    }

    private fun removeCurrentMylistItem() {
        // The code comes from viewModel.sortOrder and is removed through buyMylistRepository. It
        // must be present in mylistMapData, since removeAt(-1) throws IndexOutOfBoundsException.
        val cd = viewModel.sortOrder
        viewModel.buyMylistRepository.removeMylist(cd)
        val mylistMapData = viewModel.paramDto.mylistMapData
        val removeIndex = mylistMapData.indexOfFirst {
            TextUtils.equals(it.propertyCd, cd)
        }
        viewModel.paramDto.mylistMapData = mylistMapData.toMutableList().apply { removeAt(removeIndex) }
        viewModel.clearDeleteHiddenFlags()
        viewModel.toggleSelection(cd, false, false)
        selectPropertyAfterRemoval(cd)
    }

    private fun removeCurrentMylistItemWithBeacon() {
        // Same steps, with the code from searchKeyword removed as a bookmark, plus logRemoveMylist
        // before the next card is chosen.
        val cd = viewModel.searchKeyword
        viewModel.mylistPropertyRepository.removeBookmark(cd)
        val mylistMapData = viewModel.paramDto.mylistMapData
        val removeIndex = mylistMapData.indexOfFirst {
            TextUtils.equals(it.propertyCd, cd)
        }
        viewModel.paramDto.mylistMapData = mylistMapData.toMutableList().apply { removeAt(removeIndex) }
        viewModel.clearDeleteHiddenFlags()
        viewModel.toggleSelection(cd, false, false)
        viewModel.logRemoveMylist(cd)
        selectPropertyAfterRemoval(cd)
    }
}
