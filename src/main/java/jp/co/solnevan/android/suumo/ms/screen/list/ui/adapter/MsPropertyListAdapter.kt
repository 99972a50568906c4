/*
 * Feeds one RecyclerView of the property list screen with twelve kinds of row, mapping each item
 * class to a ViewType constant and each constant to a layout. onBindViewHolder switches on the
 * generated binding class. The condition, menu, repeat and footer rows keep the first view bound
 * in an adapter field and wire their listeners and view-model observers only on that first bind.
 * The inquired-property row guards its setup with a flag on its own view. Property and recommend
 * rows are rebound in full on every bind. The horizontal scroll state of each property row's
 * room-layout list lives in scrollPositions: ScrollHandlingListener writes it and the property
 * branch reads it back. DiffCallback decides which rows DiffUtil treats as the same item and which
 * it rebinds.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter

import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsFlowPictsLineViewBinding
import jp.co.solnevan.android.suumo.databinding.MsFlowPictsTextViewBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListItemBorderBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListItemBulkInquiryBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListItemConditionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListItemFooterBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListItemInquiredPropertyBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListItemMenuBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListItemPropertyBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListItemRecommendBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListItemRecommendHeaderBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListItemRecommendLoadingBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListItemRepeatBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListItemZeorBinding
import jp.co.solnevan.android.suumo.legacy.DispatchObserver
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener
import jp.co.solnevan.android.suumo.ms.screen.list.ListResultHandler
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.BorderItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.BulkInquiryItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.ConditionItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.FooterItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.InquiredPropertyItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.MenuItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.PropertyItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.RecommendHeaderItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.RecommendItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.RecommendLoadingItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.RepeatItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.ZeroItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivityCallback
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListMenuCallback
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListClickHandler
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListConditionTextView
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListInquiredPropertyEventHandler
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListInquiredPropertyView
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListMenuView
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListReadMoreView
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListRepeatNavigator
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListRepeatView
import jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel.MsPropertyListInquiredPropertyViewModel
import jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel.MsPropertyListRepeatViewModel
import jp.co.solnevan.android.suumo.ms.ui.view.FlowPictsLayoutListener
import jp.co.solnevan.android.suumo.ms.ui.view.MsFlowPictsView
import jp.co.solnevan.android.suumo.ms.util.MsImageUtil
import calvizo.core.util.DisplayUtil
import checkedchange.CheckedChangeHandler
import app.touch.TouchDispatchListener

/**
 * Binds the activity's list items and forwards row actions to listener. It also acts as the action
 * listener for the repeat, condition-text, read-more and inquired-property views, so callbacks
 * from those views come back through this adapter.
 */
class MsPropertyListAdapter(
    val context: MsPropertyListActivity,
    val viewModelFactory: SuumoViewModelFactory,
    val listener: ActionListener,
    val bindingComponent: SuumoBindingComponent,
    val paramDto: BuyListParamDto
) :
    ListAdapter<MsPropertyListActivity.ItemVariable, BindingViewHolder<out ViewDataBinding>>(DiffCallback()),
    MsPropertyListRepeatView.ActionListener,
    MsPropertyListConditionTextView.ActionListener,
    MsPropertyListReadMoreView.ActionListener,
    MsPropertyListInquiredPropertyView.ActionListener {

    /**
     * Host-side hooks that the adapter queries while binding and calls for user actions. The Has
     * getters and getInquiredIndex steer margins and divider visibility. Each nullable Boolean is
     * compared with true, so null counts as false.
     */
    interface ActionListener {
        val activity: MsPropertyListActivity
        /**
         * A null result is read as 0 by the recommend loading and header rows, so the row right
         * after it is taken to be index 1.
         */
        fun getInquiredIndex(): Int?
        fun getHasInquiredProperty(): Boolean?
        fun getHasRecommendHeaderItem(): Boolean?
        fun getHasRepeatItem(): Boolean?
        fun getHasZeroItem(): Boolean?
        fun doInquiry(position: Int, projectCd: String): Boolean
        /**
         * Called with the flag passed to setBulkInquiryEnabled.
         */
        fun doAfterInquiry(doBook: Boolean)
        fun doInquiryInput(projectCd: String, enableKiyaku: Boolean)
        fun doProjectDetail(projectCd: String, enableKiyaku: Boolean)
        fun doMylist(projectCd: String, enableKiyaku: Boolean): Boolean
        fun doGallery(projectCd: String, enableKiyaku: Boolean)
        /**
         * Called from onEmpty, after the bulk-inquiry margin has been updated.
         */
        fun doHiddenAdItem()
        fun doQuickVisit(projectCd: String, enableKiyaku: Boolean)
    }

    /**
     * Built from the activity and used to inflate every row layout in onCreateViewHolder.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Filled by the first repeat row bound. Later binds reuse this view, so its observers are
     * registered once; nothing in this adapter sets it back to null.
     */
    var repeatView: MsPropertyListRepeatView? = null

    /**
     * Filled by the first condition row bound. Later binds set the icon and item on this stored
     * view, not on the recycled holder's own conditionText.
     */
    var conditionTextView: MsPropertyListConditionTextView? = null

    /**
     * Filled by the first footer row bound. Its click handler is attached once, and each later
     * bind updates its expanded and has-more state.
     */
    var readMoreView: MsPropertyListReadMoreView? = null

    /**
     * Filled by the first menu row bound. Its initialize call and the LiveData observers run only
     * on that bind.
     */
    var menuView: MsPropertyListMenuView? = null

    /**
     * Saved layout-manager state of each property row's horizontal room-layout list, keyed by
     * projectCd. An entry is added with a null value on a project's first bind and is overwritten
     * as the list scrolls. Nothing here removes entries.
     */
    val scrollPositions = LinkedHashMap<String, Parcelable?>()

    /**
     * Produced by getItemViewType and consumed by onCreateViewHolder. The two whens must stay in
     * step, because either one throws IllegalStateException for a value it does not list.
     */
    object ViewType {
        const val CONDITION = 1
        const val MENU = 2
        const val REPEAT = 3
        const val BULK_INQUIRY = 4
        const val BORDER = 5
        const val PROPERTY = 6
        const val FOOTER = 7
        const val ZERO = 8
        const val INQUIRED_PROPERTY = 9
        const val RECOMMEND_LOADING = 10
        const val RECOMMEND_HEADER = 11
        const val RECOMMEND = 12
    }

    /**
     * Picks the type from the item's runtime class. An ItemVariable subclass with no branch here
     * throws as soon as the list asks for its type.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is ConditionItemVariable -> ViewType.CONDITION
            is MenuItemVariable -> ViewType.MENU
            is RepeatItemVariable -> ViewType.REPEAT
            is BulkInquiryItemVariable -> ViewType.BULK_INQUIRY
            is BorderItemVariable -> ViewType.BORDER
            is PropertyItemVariable -> ViewType.PROPERTY
            is FooterItemVariable -> ViewType.FOOTER
            is ZeroItemVariable -> ViewType.ZERO
            is InquiredPropertyItemVariable -> ViewType.INQUIRED_PROPERTY
            is RecommendLoadingItemVariable -> ViewType.RECOMMEND_LOADING
            is RecommendHeaderItemVariable -> ViewType.RECOMMEND_HEADER
            is RecommendItemVariable -> ViewType.RECOMMEND
            else -> throw IllegalStateException()
        }

    /**
     * Inflates the layout for the type and wraps it in a BindingViewHolder built with the shared
     * binding component. The binding type of that holder is what onBindViewHolder later switches
     * on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewDataBinding> {
        val layoutId = when (viewType) {
            ViewType.CONDITION -> R.layout.activityx_buy_mspropertylist_condition_listitem
            ViewType.MENU -> R.layout.activityx_buy_mspropertylist_menu_listitem
            ViewType.REPEAT -> R.layout.activityx_buy_mspropertylist_repeat_listitem
            ViewType.BULK_INQUIRY -> R.layout.activityx_buy_mspropertylist_bulkinquiry_listitem
            ViewType.BORDER -> R.layout.activityx_buy_mspropertylist_border_listitem
            ViewType.PROPERTY -> R.layout.activityx_buy_mspropertylist_ms_listitem
            ViewType.FOOTER -> R.layout.activityx_buy_mspropertylist_listfooter
            ViewType.ZERO -> R.layout.activityx_buy_mspropertylist_zero_layout
            ViewType.INQUIRED_PROPERTY -> R.layout.activityx_buy_mspropertylist_inquiredproperty_listitem
            ViewType.RECOMMEND_LOADING -> R.layout.activityx_buy_mspropertylist_recommendloading_listitem
            ViewType.RECOMMEND_HEADER -> R.layout.activityx_buy_mspropertylist_recommendheader_listitem
            ViewType.RECOMMEND -> R.layout.activityx_buy_mspropertylist_recommend_listitem
            else -> throw IllegalStateException()
        }
        // attachToRoot is false because RecyclerView adds the item view itself. Passing parent
        // still lets the layout params declared in the XML take effect.
        val view = inflater.inflate(layoutId, parent, false)
        return BindingViewHolder<ViewDataBinding>(view, bindingComponent)
    }

    /**
     * Dispatches on the binding's class, not on the view type. Each branch casts the item with
     * as?, so an item of an unexpected class leaves the row's data unset instead of crashing.
     * Every branch falls through to executePendingBindings.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        val binding = holder.binding
        when(binding) {
            is MsPropertyListItemConditionBinding -> {
                // isFirst is captured before the field is filled, so the click listener below is
                // attached only on the first condition bind.
                val isFirst = conditionTextView == null
                val conditionTextView = conditionTextView ?: binding.conditionText.also {
                    conditionTextView = it
                }
                if (isFirst) {
                    conditionTextView.binding.setClickListener(MsPropertyListClickHandler(this, 0))
                }
                // Per-bind update: the icon is set from searchType and the item is handed to the
                // layout's data binding.
                val conditionItem = getItem(position) as? ConditionItemVariable
                conditionItem?.let {
                    conditionTextView.setIcon(conditionItem.searchType)
                    binding.conditionItem = conditionItem
                }
            }
            is MsPropertyListItemMenuBinding -> {
                // On the first menu bind only, the view is initialized and seven observers are
                // registered. Registering again on each bind would add more observers to the same
                // LiveData, so one event would reach several of them.
                val isFirst = menuView == null
                val menuView = menuView ?: binding.menuView.also {
                    menuView = it
                }
                if (isFirst) {
                    // initialize runs before viewModel is read. If viewModel is still null
                    // afterwards, no observers are registered and the per-bind historyResult
                    // update below does nothing.
                    menuView.initialize(viewModelFactory, paramDto, MsPropertyListMenuView.MenuType.LISTMENU)
                    menuView.viewModel?.let { viewModel ->
                        val lifecycleOwner = context
                        // The activity is the lifecycle owner, so these observers are tied to the
                        // activity's lifecycle rather than to the row view, which may be recycled.
                        viewModel.navigationResult.observe(lifecycleOwner, EventObserver(MsPropertyListMenuCallback(lifecycleOwner, viewModel, 3)))
                        viewModel.loadingState.observe(lifecycleOwner, EventObserver(MsPropertyListActivityCallback(lifecycleOwner, 27)))
                        viewModel.shareResult.observe(lifecycleOwner, EventObserver(MsPropertyListMenuCallback(lifecycleOwner, viewModel, 4)))
                        viewModel.bookmarkResult.observe(lifecycleOwner, EventObserver(MsPropertyListActivityCallback(lifecycleOwner, 28)))
                        viewModel.dialogResult.observe(lifecycleOwner, EventObserver(MsPropertyListMenuCallback(lifecycleOwner, viewModel, 5)))
                        viewModel.errorResult.observe(lifecycleOwner, EventObserver(MsPropertyListActivityCallback(lifecycleOwner, 29)))
                        viewModel.transitionEvent.observe(lifecycleOwner, EventObserver(ListResultHandler(lifecycleOwner, 0)))
                    }
                }

                // Runs on every bind: sort-tab visibility follows isShowSortTab, and isMapEnable
                // is pushed into historyResult as a new Event each time.
                val item = getItem(position) as? MenuItemVariable
                item?.let {
                    menuView.updateSortTabVisibility(it.isShowSortTab)
                    menuView.viewModel?.historyResult?.value = Event(item.isMapEnable)
                }
            }
            is MsPropertyListItemRepeatBinding -> {
                // The first repeat bind connects the view to this adapter, creates its view model
                // and observers, and refreshes the cassette. Later binds only set repeatItem.
                val isFirst = repeatView == null
                val repeatView = repeatView ?: binding.repeatView.also {
                    repeatView = it
                }
                if (isFirst) {
                    val rooView = repeatView
                    rooView.actionListener = this
                    val lifecycleOwner = rooView.activity
                    // ViewModelProvider with the same owner and class returns the same
                    // MsPropertyListRepeatViewModel for the life of that activity.
                    rooView.viewModel = ViewModelProvider(lifecycleOwner, viewModelFactory)
                        .get(MsPropertyListRepeatViewModel::class.java)

                    val baseActivity = lifecycleOwner
                    // The view model is initialized only when the view's activity is a
                    // BaseActivity; otherwise this step is skipped.
                    if(baseActivity is BaseActivity)  rooView.viewModel.initialize(baseActivity, null)

                    rooView.viewModel.propertyList.observe(
                        lifecycleOwner,
                        DispatchObserver(1, this, rooView)
                    );
                    rooView.viewModel.quickVisitResult.observe(
                        lifecycleOwner,
                        EventObserver(MsPropertyListRepeatNavigator(rooView, 0))
                    );
                    rooView.viewModel.sokujiYoyakuResult.observe(
                        lifecycleOwner,
                        EventObserver(MsPropertyListRepeatNavigator(rooView, 1))
                    );
                    rooView.viewModel.errorState.observe(
                        lifecycleOwner,
                        EventObserver(MsPropertyListRepeatNavigator(rooView, 2))
                    );
                    rooView.viewModel.loadingState.observe(
                        lifecycleOwner,
                        EventObserver(MsPropertyListRepeatNavigator(rooView, 3))
                    );

                    // Called once, after all observers are in place, so results the refresh
                    // produces reach them.
                    repeatView.updateCassette()
                }

                // 読み込むべきitemを
                val repeatItem = getItem(position) as? RepeatItemVariable
                repeatItem?.let { binding.repeatItem = it }
            }
            is MsPropertyListItemBulkInquiryBinding -> {
                // リサイクルでもbindされることがあるため二重登録に注意
                if (bulkInquiryTextView == null){
                    // Kept so that updateBulkInquiryPadding, which onEmpty also calls, can reach
                    // the text view outside a bind.
                    bulkInquiryTextView = binding.bulkInquiryText
                }
                // Re-applied on every bind, because the margin depends on getHasRepeatItem at that
                // moment.
                updateBulkInquiryPadding()
            }
            is MsPropertyListItemBorderBinding -> {
                val item = getItem(position) as? BorderItemVariable
                item?.let { binding.borderItem = it }
            }
            is MsPropertyListItemPropertyBinding -> {
                val item = getItem(position) as? PropertyItemVariable
                item?.let {
                    // Full rebind of a property row: data, mylist button, thumbnail, divider,
                    // room-layout tags, balloons, card clickability and all click and check
                    // listeners.
                    binding.propertyItem = item

                    // isAnimMylist is read before it is cleared, so the mylist button animates
                    // only on the first bind after the flag was set. A rebind caused by scrolling
                    // shows the static state.
                    val isAnim = item.isAnimMylist
                    MylistUtil.setMylistButtonBackground(binding.mapIcon, item.isMylisted, isAnim)
                    if (item.isAnimMylist) {
                        item.isAnimMylist = false
                    }
                    MsImageUtil.loadImage(binding.thumbnailImageView, item.propertyImageUrl, ContextCompat.getColor(context, R.color.gl_gray2), 0)

                    // With totalHits of 11 or more, only the last row shows the divider, and only
                    // when no recommend header follows. With fewer hits, the last row also hides
                    // it when an inquired-property row exists. For example: 20 hits, last row,
                    // inquired row present, no header gives VISIBLE; 5 hits in the same case gives
                    // GONE.
                    val showSize = context.viewModel.totalHits
                    binding.divider.visibility = if (showSize >= 11) {
                        if (!item.isLast || listener.getHasRecommendHeaderItem() == true) GONE else VISIBLE
                    } else if (!item.isLast) GONE
                    else if (listener.getHasInquiredProperty() == true || listener.getHasRecommendHeaderItem() == true) GONE
                    else VISIBLE
                    // The tag list is shown only when the item has room-layout entries. Its setup
                    // below runs only in that case.
                    val roomLayoutList = item.roomLayoutItems
                    binding.tagList.let { list ->
                        list.visibility = if (roomLayoutList.isNotEmpty()) VISIBLE else GONE
                        if (list.visibility == VISIBLE){
                            list.apply {
                                // A fresh layout manager and room-layout adapter are made on each
                                // bind, so the list's earlier position is gone until the saved
                                // state is restored below.
                                layoutManager = LinearLayoutManager(context).apply {
                                    orientation = RecyclerView.HORIZONTAL
                                }
                                isHorizontalScrollBarEnabled = false
                                setOnTouchListener(TouchDispatchListener(list, 3))
                                adapter = MsPropertyListRoomLayoutAdapter(
                                    context,
                                    SuumoBindingComponent(),
                                    androidx.work.ChildViewCallback(10, this@MsPropertyListAdapter, item.projectCd)
                                ).apply { submitList(roomLayoutList) }
                            }
                            // putIfAbsent makes sure the key exists without overwriting state
                            // saved earlier. A project seen for the first time maps to null, so
                            // the restore leaves the new layout manager at its start.
                            scrollPositions.putIfAbsent(item.projectCd,null)
                            // The tag is null only before this list's first bind, so each list
                            // view gets one ScrollHandlingListener even when its holder is
                            // recycled.
                            if(list.tag == null) list.addOnScrollListener(ScrollHandlingListener(this@MsPropertyListAdapter,list))
                            // Restores the scroll offset last saved for this project, so a row
                            // scrolled off screen and back keeps its horizontal position.
                            list.layoutManager?.onRestoreInstanceState(scrollPositions[item.projectCd])
                            // The tag is also the key the ScrollHandlingListener saves under.
                            // Updating it on each bind makes a recycled list store its positions
                            // under the project it now shows.
                            list.tag = item.projectCd
                        }
                    }
                    // The balloon image is replaced only when an id is present.
                    val favoriteIcon: Int? = item.inquiryBalloonId
                    if (favoriteIcon != null) {
                        binding.favoriteIcon.setImageResource(favoriteIcon)
                    }
                    // A null quickVisitBalloonId hides photoImage. The card branch below may still
                    // set a gallery badge on the same view.
                    val shareIcon: Int? = item.quickVisitBalloonId
                    binding.photoImage.apply {
                        if (shareIcon != null) {
                            visibility = VISIBLE
                            setImageResource(shareIcon)
                        } else {
                            visibility = GONE
                        }
                    }

                    ImageViewUtil().loadImage(binding.reportImagevView, item.reportImageUrl)

                    // Each click listener is recreated per bind with the current item, so a click
                    // on a recycled row acts on the item it now shows.
                    binding.setShareClickListener(
                        PropertyItemClickListener(
                            this,
                            item,
                            0
                        )
                    )
                    val cardView = binding.cardView
                    // The card is not clickable when the item is not Ms or has no image URL. For
                    // example, isMs true with an empty URL disables it. Disabling is posted to run
                    // later, while enabling is applied at once.
                    if(!item.isMs || item.propertyImageUrl.isNullOrEmpty()){
                        cardView.post {
                            cardView.isClickable = false
                            cardView.foreground = null
                        }
                    }else{
                        cardView.isClickable = true
                        cardView.foreground = AppCompatResources.getDrawable(this.context, R.drawable.bg_ms_selectable_item_background)
                        // Corner radius of 8dp, converted to pixels for the current display.
                        cardView.radius = DisplayUtil.dpToPx(8, this.context).toFloat()
                        binding.photoImage.setImageResource(R.drawable.ic_ms_gallery_badge_viewed)
                        binding.setThumbnailClickListener(
                            PropertyItemClickListener(
                                this,
                                item,
                                1
                            )
                        )
                    }
                    // Each setter replaces the listener left by the previous item, so a toggle on
                    // a recycled holder goes to the current item.
                    binding.selectCheckBox.apply {
                        setOnTouchListener(MsPropertyListTouchListener(this@MsPropertyListAdapter, 1))
                        setOnCheckedChangeListener(CheckedChangeHandler(
                            5,
                            this@MsPropertyListAdapter,
                            item
                        ))
                    }

                    binding.setMapClickListener(
                        PropertyItemClickListener(
                            this,
                            item,
                            2
                        )
                    )
                    binding.setInquiryListener(
                        PropertyItemClickListener(
                            this,
                            item,
                            3
                        )
                    )
                    binding.setFavoriteClickListener(
                        PropertyItemClickListener(
                            this,
                            item,
                            4
                        )
                    )
                    binding.setCheckClickListener(
                        PropertyItemClickListener(
                            this,
                            item,
                            5
                        )
                    )
                }
            }
            is MsPropertyListItemFooterBinding -> {
                // The click handler is attached on the first footer bind only. Every bind then
                // sets the progress state and bottom space on the stored view.
                val isFirst = readMoreView == null
                val readMoreView = readMoreView ?: binding.readMoreView.also {
                    readMoreView = it
                }
                if (isFirst) {
                    readMoreView.binding.setClickListener(MsPropertyListClickHandler(this, 1))
                }
                // 読み込むべきitemを
                val footerItem = getItem(position) as? FooterItemVariable
                footerItem?.let {
                    // isProgress true shows the collapsed, has-more state; false shows expanded
                    // with nothing more. The two flags are always set as opposite values.
                    if (footerItem.isProgress) {

                        readMoreView.binding?.apply {
                            setExpanded(false)
                            setHasMore(true)
                        }
                    } else {
                        readMoreView.binding?.apply {
                            setExpanded(true)
                            setHasMore(false)
                        }
                    }
                    readMoreView.setBottomSpace(DisplayUtil.dpToPx(10, context))
                }
            }
            is MsPropertyListItemZeorBinding -> {
                val item = getItem(position) as? ZeroItemVariable
                item?.let {
                    binding.item = it
                    binding.handler = ClickDispatchListener(10, item, this)
                    // The top margin is 40dp when a repeat row exists and 47dp otherwise,
                    // converted to pixels.
                    val originPixelOffset = if (listener.getHasRepeatItem() == true) 40 else 47
                    binding.rootLayout.setViewMargins(top = DisplayUtil.dpToPx(originPixelOffset, context))
                }
            }
            is MsPropertyListItemInquiredPropertyBinding -> {
                // 読み込むべきitemをbinding
                val item = getItem(position) as? InquiredPropertyItemVariable
                item?.let {

                    // Setup is guarded by the view's own isInitialized flag, not by an adapter
                    // field, so each inquired-property view instance is wired once.
                    val governView = binding.inquiredPropertyView
                    val childBinding = governView.binding
                    if (!governView.isInitialized) {
                        governView.adapter = this
                        val baseActivity = governView.activity
                        // ViewModelProvider with the activity as owner yields one
                        // MsPropertyListInquiredPropertyViewModel per activity, so the view model
                        // outlives the recycled row view.
                        governView.viewModel = ViewModelProvider(baseActivity, viewModelFactory)
                            .get(MsPropertyListInquiredPropertyViewModel::class.java)

                        if(baseActivity is BaseActivity)  governView.viewModel.initialize(baseActivity, null)

                        val recyclerView = childBinding.inquiredRecyclerView
                        recyclerView.apply {
                            layoutManager = LinearLayoutManager(context).apply {
                                orientation = RecyclerView.HORIZONTAL
                            }
                            // With no item animator, updates to the horizontal list show without
                            // change animations.
                            itemAnimator = null
                            adapter = governView.inquiredPropertyAdapter
                            addOnScrollListener(MsPropertyListInquiredPropertyView.ScrollListener(governView))
                        }
                        governView.viewModel.resultLiveData.observeLiveData(baseActivity,
                            MsPropertyListInquiredPropertyEventHandler(governView, 0))
                        governView.viewModel.itemsLiveData.observe(baseActivity, EventObserver(
                            MsPropertyListInquiredPropertyEventHandler(governView, 1)))
                        governView.viewModel.balloonLiveData.observe(baseActivity, EventObserver(
                            MsPropertyListInquiredPropertyEventHandler(governView, 2)))
                        governView.viewModel.beaconLiveData.observe(baseActivity, EventObserver(
                            MsPropertyListInquiredPropertyEventHandler(governView, 3)))
                        // The flag is set only after the recycler and all four observers are
                        // wired.
                        governView.isInitialized = true
                    }
                    // isLoad is used once. The bind that sees it true sets the margins, shows the
                    // view, starts the load and clears the flag. Later binds of the same item only
                    // restore the scroll state kept in the view model. For example, a zero row
                    // present and an item at the bottom with no recommend header give a 48dp top
                    // and 16dp bottom margin.
                    if (it.isLoad) {
                        val hasZeroItem = listener.getHasZeroItem() == true
                        val isBottom = it.isBottom && listener.getHasRecommendHeaderItem() != true
                        childBinding.inquiredLayout.setViewMargins(
                            top = DisplayUtil.dpToPx(if(hasZeroItem)48 else 20,context),
                            bottom = DisplayUtil.dpToPx(if(isBottom)16 else 14,context)
                        )
                        governView.updateVisibility(true,it.isBottom);
                        governView.viewModel.load();
                        it.isLoad = false;
                    } else {
                        // Restores the horizontal position from viewModel.savedState, which
                        // survives recycling of the row view.
                        childBinding.inquiredRecyclerView
                            .layoutManager?.onRestoreInstanceState(governView.viewModel.savedState)
                    }
                }
            }
            is MsPropertyListItemRecommendLoadingBinding -> {
                // With a zero row and no inquired row, the top margin is 48dp. Otherwise it is 0
                // only when the loading row comes right after the inquired index, or else 13dp.
                // For example, inquired index 3 with the loading row at 4 gives 0. The position is
                // looked up in the view model's itemsLiveData, not in this adapter's current list.
                // A null list counts as index 0.
                val hasZeroItem = listener.getHasZeroItem() == true
                val hasInquiredProperty = listener.getHasInquiredProperty() == true
                val nextIndex = (listener.getInquiredIndex() ?: 0) + 1
                val loadingIndex = context.viewModel.itemsLiveData.value
                    ?.indexOfFirst { it is RecommendLoadingItemVariable }
                val topMargin = if (hasZeroItem && !hasInquiredProperty) 48
                    else if (nextIndex != (loadingIndex ?: 0)) 13 else 0
                binding.loadingLayout.setViewMargins(top = DisplayUtil.dpToPx(topMargin, context))
            }
            is MsPropertyListItemRecommendHeaderBinding -> {
                val hasZeroItem = listener.getHasZeroItem() == true
                val hasInquiredProperty = listener.getHasInquiredProperty() == true
                val nextIndex = (listener.getInquiredIndex() ?: 0) + 1
                // Same margin rule as the loading row, but the index compared is the recommend header index, with 0
                // used when it is null.
                val headerIndex = context.viewModel.recommendHeaderIndex ?: 0
                // For example, a null inquired index gives nextIndex 1, so a header at index 1
                // gets 0dp and a header at index 2 gets 13dp.
                val topMargin = if (hasZeroItem && !hasInquiredProperty) 48
                    else if (nextIndex != headerIndex) 13 else 0
                binding.rootLayout.setViewMargins(top = DisplayUtil.dpToPx(topMargin, context))
            }
            is MsPropertyListItemRecommendBinding -> {
                // Full rebind of a recommend row, following the property row's pattern plus a flow
                // of pict labels.
                val item = getItem(position) as? RecommendItemVariable
                item?.let {
                    binding.setRecommendItem(item)
                    // As in the property row, the animation flag is cleared after its first use,
                    // so a rebind does not replay it.
                    val isAnim = item.isAnimMylist
                    MylistUtil.setMylistButtonBackground(binding.mylistIcon, item.isMylisted, isAnim)
                    if (item.isAnimMylist) {
                        item.isAnimMylist = false
                    }
                    MsImageUtil.loadImage(binding.thumbnailView, item.propertyImageUrl, ContextCompat.getColor(context, R.color.gl_gray2), 0)
                    // The extra space is shown only under the last recommend row.
                    binding.spaceView.visibility = if(item.isLast) VISIBLE else GONE

                    val favoriteIcon: Int? = item.inquiryBalloonId
                    if (favoriteIcon != null) {
                        binding.inquiryBalloon.setImageResource(favoriteIcon)
                    }
                    val shareIcon: Int? = item.quickVisitBalloonId
                    binding.quickVisitBalloon.apply {
                        if (shareIcon != null) {
                            visibility = VISIBLE
                            setImageResource(shareIcon)
                        } else {
                            visibility = GONE
                        }
                    }
                    binding.setMainListener(RecommendItemClickListener(this@MsPropertyListAdapter,
                        item, 4))
                    // With an image URL, the card becomes clickable and favoriteIcon gets the
                    // gallery badge. Without one, disabling is posted to run later.
                    val isExistImage = !item.propertyImageUrl.isNullOrEmpty()
                    binding.recommendCard.apply {
                        if (isExistImage) {
                            isClickable = true
                            foreground = AppCompatResources.getDrawable(this@MsPropertyListAdapter.context, R.drawable.bg_ms_selectable_item_background)
                            radius = DisplayUtil.dpToPx(8, this@MsPropertyListAdapter.context).toFloat()
                            binding.favoriteIcon.setImageResource(R.drawable.ic_ms_gallery_badge_viewed)
                            binding.setCardListener(RecommendItemClickListener(this@MsPropertyListAdapter,
                                item, 0))
                        } else {
                            post {
                                isClickable = false
                                foreground = null
                            }
                        }
                    }

                    val rootLayout =  binding.pictsView.binding.rootLayout
                    val flow =  binding.pictsView.binding.flowView
                    // The pict labels are rebuilt from scratch: idToText is cleared, the old child
                    // views referenced by the flow are removed, then new views are inflated. Each
                    // pict gets a text view, and every pict after the first gets a divider line
                    // before it. For example, three picts give text, line, text, line, text, which
                    // is five referenced ids.
                    binding.pictsView.idToText.clear()
                    // A null picts list is stored as an empty list.
                    binding.pictsView.picts = item.picts ?: emptyList()
                    // The labels are children of a reused holder's rootLayout, so without this
                    // removal a recycled row would keep the previous item's labels next to the new
                    // ones.
                    if (flow.referencedIds.isNotEmpty()) {
                        flow.referencedIds.forEach {
                            rootLayout.findViewById<View>(it)?.let { v ->
                                rootLayout.removeView(v)
                            }
                        }
                        // Cleared so the flow no longer points at the views just removed.
                        flow.referencedIds = intArrayOf()
                    }
                    val picts = item.picts
                    if (!picts.isNullOrEmpty()) {
                        binding.pictsView.visibility = View.VISIBLE
                        val ids = mutableListOf<Int>()
                        picts.forEachIndexed { index, it ->
                            if (index > 0) { // 分割線
                                val line = DataBindingUtil.inflate<MsFlowPictsLineViewBinding>(
                                    binding.pictsView.inflater,
                                    R.layout.ui_buy_msflowpicts_lineview,
                                    rootLayout,
                                    false
                                ).root.apply {
                                    id = View.generateViewId()
                                    tag = "DIVIDER"
                                    val params = layoutParams
                                    // The height is written back only when it differs from
                                    // lineHeight, which avoids reassigning unchanged layout
                                    // params.
                                    if (params.height != binding.pictsView.lineHeight) {
                                        params.height = binding.pictsView.lineHeight
                                        layoutParams = params
                                    }
                                }
                                ids.add(line.id)
                                rootLayout.addView(line)
                            }
                            val textView = DataBindingUtil.inflate<MsFlowPictsTextViewBinding>(
                                binding.pictsView.inflater,
                                R.layout.ui_buy_msflowpicts_textview,
                                rootLayout,
                                false
                            )
                            textView.textView.apply {
                                text = it
                                // The size is given in raw pixels, taken from pictsView.textSize.
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.pictsView.textSize)
                            }

                            val textView2 = textView.root.apply {
                                id = View.generateViewId()
                            }
                            ids.add(textView2.id)
                            rootLayout.addView(textView2)
                            // Maps each generated id to its label text. The map is cleared at the
                            // start of each bind, so it covers only the current item.
                            binding.pictsView.idToText[textView2.id] = it
                        }

                        // Assigned once, after every label and divider has been added to
                        // rootLayout.
                        flow.referencedIds = ids.toIntArray()
                        // Layout runs only once the flow width is known to be positive. If
                        // rootLayout is already laid out with no layout pending, it updates at
                        // once; otherwise a layout-change listener does it later.
                        if (binding.pictsView.flowWidth > 0) {
                            if (rootLayout.isLaidOut && !rootLayout.isLayoutRequested) {
                                MsFlowPictsView.updateLayout(binding.pictsView)
                            } else {
                                rootLayout.addOnLayoutChangeListener(FlowPictsLayoutListener( binding.pictsView))
                            }
                        }
                    } else {
                        binding.pictsView.visibility = View.GONE
                    }

                    // As in the property row, these setters replace the previous item's listeners
                    // on each bind.
                    binding.checkBox.apply {
                        setOnTouchListener(MsPropertyListTouchListener(this@MsPropertyListAdapter, 0))
                        setOnCheckedChangeListener(CheckedChangeHandler(
                            4,
                            this@MsPropertyListAdapter,
                            item
                        ))
                    }
                    binding.setReportListener(RecommendItemClickListener(this@MsPropertyListAdapter,
                        item, 1))
                    binding.setQuickVisitListener(RecommendItemClickListener(this@MsPropertyListAdapter,
                        item, 2))
                    binding.setMylistListener(RecommendItemClickListener(this@MsPropertyListAdapter,
                        item, 3))

                }
            }
        }
        // Applies pending data-binding changes at once, so the row shows its new values before it
        // is drawn rather than on a later frame.
        binding?.executePendingBindings()
    }

    /**
     * DiffUtil calls areContentsTheSame only for pairs that areItemsTheSame has matched, so both
     * sides there are always the same row type. Returning false forces a rebind of that row on
     * every submitted list. The condition, menu, repeat, bulk-inquiry, zero, inquired, recommend
     * loading and recommend header rows rely on this to refresh.
     */
    class DiffCallback : DiffUtil.ItemCallback<MsPropertyListActivity.ItemVariable>() {
        override fun areContentsTheSame(
            oldItem: MsPropertyListActivity.ItemVariable,
            newItem: MsPropertyListActivity.ItemVariable
        ): Boolean {
            if(oldItem is RepeatItemVariable && newItem is RepeatItemVariable) return false
            if(oldItem is ConditionItemVariable && newItem is ConditionItemVariable) return false
            if(oldItem is BulkInquiryItemVariable && newItem is BulkInquiryItemVariable) return false
            // The border row is unchanged only when data-class equality holds.
            if(oldItem is BorderItemVariable && newItem is BorderItemVariable) {
                return oldItem == newItem
            }
            // Only these five fields count. A difference in any other field alone, such as the
            // image URL, leaves the row as it was.
            if(oldItem is PropertyItemVariable && newItem is PropertyItemVariable) {
                return (oldItem.isChecked == newItem.isChecked &&
                        oldItem.isMylisted == newItem.isMylisted &&
                        oldItem.isBrowsed == newItem.isBrowsed &&
                        oldItem.buttonType == newItem.buttonType &&
                        oldItem.inquiryBalloonId == newItem.inquiryBalloonId)
            }
            // The footer rebinds only when its progress state flips.
            if(oldItem is FooterItemVariable && newItem is FooterItemVariable) {
                return oldItem.isProgress == newItem.isProgress
            }
            if(oldItem is MenuItemVariable && newItem is MenuItemVariable) return false
            if(oldItem is ZeroItemVariable && newItem is ZeroItemVariable) return false
            if(oldItem is InquiredPropertyItemVariable && newItem is InquiredPropertyItemVariable) return false
            if(oldItem is RecommendLoadingItemVariable && newItem is RecommendLoadingItemVariable) return false
            if(oldItem is RecommendHeaderItemVariable && newItem is RecommendHeaderItemVariable) return false
            if(oldItem is RecommendItemVariable && newItem is RecommendItemVariable) {
                return ((oldItem).isChecked == newItem.isChecked &&
                        oldItem.isMylisted == newItem.isMylisted &&
                        oldItem.isBrowsed == newItem.isBrowsed &&
                        oldItem.buttonType == newItem.buttonType &&
                        oldItem.inquiryBalloonId == newItem.inquiryBalloonId)
            }
            // Reached only by a pair of different types, which DiffUtil does not pass here after a
            // false areItemsTheSame.
            return false
        }

        /*
        identifierの比較を行う。
        同じものを表す場合に、trueを。
         */
        override fun areItemsTheSame(
            oldItem: MsPropertyListActivity.ItemVariable,
            newItem: MsPropertyListActivity.ItemVariable
        ): Boolean {
            // Rows that appear once match by type alone. Border rows match by their count text,
            // property and recommend rows by projectCd. Rows of different types never match.
            if(oldItem is RepeatItemVariable && newItem is RepeatItemVariable) return true
            if(oldItem is ConditionItemVariable && newItem is ConditionItemVariable) return true
            if(oldItem is BulkInquiryItemVariable && newItem is BulkInquiryItemVariable) return true
            if(oldItem is BorderItemVariable && newItem is BorderItemVariable) {
                // When the count text changes, DiffUtil treats the border as a removal plus an
                // insertion rather than a change.
                return oldItem.itemCountText == newItem.itemCountText
            }
            if(oldItem is PropertyItemVariable && newItem is PropertyItemVariable) {
                return (oldItem.projectCd == newItem.projectCd)
            }
            if(oldItem is FooterItemVariable && newItem is FooterItemVariable) return true
            if(oldItem is MenuItemVariable && newItem is MenuItemVariable) return true
            if(oldItem is ZeroItemVariable && newItem is ZeroItemVariable) return true
            if(oldItem is InquiredPropertyItemVariable && newItem is InquiredPropertyItemVariable) return true
            if(oldItem is RecommendLoadingItemVariable && newItem is RecommendLoadingItemVariable) return true
            if(oldItem is RecommendHeaderItemVariable && newItem is RecommendHeaderItemVariable) return true
            if(oldItem is RecommendItemVariable && newItem is RecommendItemVariable) {
                return (oldItem.projectCd == newItem.projectCd)
            }
            return false
        }
    }

    /**
     * An empty or failed load drops the inquired-property row from the list.
     */
    override fun onInquiredPropertyLoaded(isEmpty: Boolean) {
        if (isEmpty) {
            // A non-empty result leaves the item list as it is.
            context.viewModel.rebuildItemList(inquiredPropertyItem = null)
        }
    }

    /**
     * Forwards the flag to the host's doAfterInquiry.
     */
    fun setBulkInquiryEnabled(v: Boolean) { listener.doAfterInquiry(v)}

    /**
     * Set by the first bulk-inquiry bind; null until then.
     */
    var bulkInquiryTextView: TextView? = null;

    /**
     * Re-applies the bulk-inquiry margin, then asks the host to hide the ad item.
     */
    override fun onEmpty() {
        updateBulkInquiryPadding()
        listener.doHiddenAdItem()
    }

    var bulkInquiryChecked = false

    /**
     * Sets a top margin of 5dp when a repeat row exists, else 12dp. It does nothing before a
     * bulk-inquiry row has been bound.
     */
    fun updateBulkInquiryPadding() {
        val dpMarginBuyPaddingTop = if (listener.getHasRepeatItem() == true) 5 else 12
        bulkInquiryTextView?.let { it.setViewMargins(top = DisplayUtil.dpToPx(dpMarginBuyPaddingTop, context)) }
    }
}
