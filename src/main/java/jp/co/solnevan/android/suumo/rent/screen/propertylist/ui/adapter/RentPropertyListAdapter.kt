/*
 * Turns a list of ItemVariable rows into a mixed RecyclerView for the rent property list. The list
 * holds property rows with up to three photo cassettes, condition, menu and count/sort headers, a
 * footer, PR and pickup cards, and No1 header and banner rows. getItemViewType maps each row
 * class, and for PR and pickup rows their enum subtype, to a ViewType id. onCreateViewHolder maps
 * that id to a layout, and onBindViewHolder picks its branch by the holder's generated binding
 * class. User actions go to the ActionListener or straight to the activity and its view model,
 * while carousel scroll states are kept in adapter fields so they outlast view recycling.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityConditionBinding
import jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityCountBinding
import jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityFooterBinding
import jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityItemBinding
import jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityJukoItemBinding
import jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityMenuBinding
import jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityOtherPickupBinding
import jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityPrBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListAnalytics
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentPropertyListOtherPickupType
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables.ConditionItemVariable
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables.CountSortItemVariable
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables.FooterItemVariable
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables.ItemVariable
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables.MenuItemVariable
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables.No1BannerItemVariable
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables.No1HeaderItemVariable
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables.OtherPickupItemVariable
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables.PrItemVariable
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables.PropertyItemVariable
import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentConditionTextView
import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentListMenuView
import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentPropertyListInfeedView
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder

/**
 * ListAdapter diffs each list passed to submitList with DiffCallback, so a row changes on screen
 * only when a new item object replaces it. An item mutated in place compares equal to itself and
 * is not rebound.
 */
class RentPropertyListAdapter(
    private val context: RentPropertyListActivity,
    val listener: ActionListener,
    private val bindingComponent: SuumoBindingComponent
) : ListAdapter<ItemVariable, BindingViewHolder<out ViewDataBinding>>(DiffCallback()) {

    /** The list activity (row click listeners reach its view model through it). */
    val activity: RentPropertyListActivity
        get() = context

    /**
     * Row actions the list activity handles (it builds the object in onCreate).
     */
    interface ActionListener {
        fun showSortPopup()

        /**
         * Reached from a cassette's checkbox: onCheckedChanged passes that cassette's propertyCd
         * and kissCd, a null listPrType and the checked state as isBalloon.
         */
        fun onPropertyClick(propertyCd: String, kissCd: String, listPrType: RentListPrType?, isBalloon: Boolean)

        /**
         * Reached when a cassette's photo area is tapped, with that cassette's propertyCd.
         */
        fun onDetailClick(propertyCd: String)

        /**
         * Fed by the cassette's onItemStateChanged: its reason arrives as bottomSpace, the
         * cassette's propertyCd as jukoCd and isLongPush as expand.
         */
        fun onCassetteToggle(bottomSpace: Int, jukoCd: String, expand: Boolean)
    }

    /**
     * Ids shared by getItemViewType and onCreateViewHolder. A new id needs a branch in both, or
     * onCreateViewHolder throws IllegalStateException for it.
     */
    class ViewType {
        companion object {
            const val PROPERTY = 1
            const val FOOTER = 2
            const val CONDITION = 3
            const val MENU = 4
            const val COUNT_SORT = 5

            /**
             * PR and pickup subtypes get their own ids even though each group shares one layout,
             * so RecyclerView keeps a separate recycle pool for each subtype.
             */
            const val PR_SMAPIC = 6
            const val PR_OSUSUME_TENPO = 7
            const val OTHER_PICKUP_RETENTION = 8
            const val OTHER_PICKUP_MYLIST = 9
            const val OTHER_PICKUP_THREE_VISIT = 10
            const val OTHER_PICKUP_POPULAR_HISTORY = 11
            const val NO1_HEADER = 12
            const val NO1_BANNER = 13
        }
    }

    /**
     * Built from the activity, so inflated rows and cassettes use its theme. Used both in
     * onCreateViewHolder and when adding juko cassettes during binding.
     */
    private val inflater = LayoutInflater.from(context)

    // 状態管理
    val scrollStates = mutableMapOf<String, Parcelable>()
    /**
     * Holds only the latest state reported through onScrollStateSaved, paired with the propertyCd
     * of the cassette that saved it, unlike scrollStates, which keeps one entry per propertyCd. A
     * bind hands this state only to the cassette whose propertyCd matches the first element.
     */
    var lastScrollState: Pair<String, Parcelable?>? = null
    /**
     * Null until a count row has been bound.
     */
    var sortButton: TextView? = null
    /**
     * Points at the coach mark layout of the most recently bound property row whose item has
     * isFirstBuilding set. It is null until such a row binds and is not cleared here when that row
     * is recycled.
     */
    var highlightContainer: LinearLayout? = null

    /**
     * アイテムのViewType Integer定数を返す.
     */
    override fun getItemViewType(position: Int): Int {
        // Any ItemVariable subclass not listed here throws IllegalStateException. A new row class
        // needs a case here, a layout in onCreateViewHolder and, if it shows data, a branch in
        // onBindViewHolder.
        return when (val item = getItem(position)) {
            is PropertyItemVariable -> ViewType.PROPERTY
            is FooterItemVariable -> ViewType.FOOTER
            is ConditionItemVariable -> ViewType.CONDITION
            is MenuItemVariable -> ViewType.MENU
            is CountSortItemVariable -> ViewType.COUNT_SORT
            is PrItemVariable -> when (item.prType) {
                // This inner when is used as a value over an enum with no else, so adding a
                // RentListPrType value stops compilation until it is mapped here.
                RentListPrType.SMAPIC -> ViewType.PR_SMAPIC
                RentListPrType.OSUSUME_TENPO -> ViewType.PR_OSUSUME_TENPO
            }
            is OtherPickupItemVariable -> when (item.type) {
                // Same rule as for PR types: a new RentPropertyListOtherPickupType value must be
                // mapped here before the code compiles.
                RentPropertyListOtherPickupType.RETENTION -> ViewType.OTHER_PICKUP_RETENTION
                RentPropertyListOtherPickupType.MYLIST -> ViewType.OTHER_PICKUP_MYLIST
                RentPropertyListOtherPickupType.THREE_VISIT -> ViewType.OTHER_PICKUP_THREE_VISIT
                RentPropertyListOtherPickupType.POPULAR_HISTORY -> ViewType.OTHER_PICKUP_POPULAR_HISTORY
            }
            is No1HeaderItemVariable -> ViewType.NO1_HEADER
            is No1BannerItemVariable -> ViewType.NO1_BANNER
            else -> throw IllegalStateException()
        }
    }

    /**
     * アイテムをバインド.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<out ViewDataBinding>,
        position: Int
    ) {
        // The branch follows the holder's binding class, fixed at creation by the layout chosen
        // for its view type. Each branch re-reads the item with a safe cast and returns early on a
        // mismatch, which also skips executePendingBindings at the end.
        when (val binding = holder.binding) {
            is RentPropertyListActivityItemBinding -> {
                val item = getItem(position) as? PropertyItemVariable ?: return

                binding.setVariable(item)
                if (item.isFirstBuilding) highlightContainer = binding.coachMarkLayout

                // Caps the cassettes per row at three; an item with five jukos shows only its
                // first three.
                val jukos = item.jukos.take(3)

                val parent = binding.jukosLayout
                // A recycled row can still hold cassettes from its previous item. With three
                // children and one juko, extraViews is 2 and the children at indexes 1 and 2 are
                // removed. When there are fewer children than jukos the value is zero or negative
                // and nothing is removed.
                val extraViews = parent.childCount - jukos.size
                if (extraViews > 0) {
                    parent.removeViews(jukos.size, extraViews)
                }

                // Child i is reused when it already carries a juko binding. getChildAt returns
                // null past the last child, so a new cassette is inflated with attachToParent
                // true, which appends it to jukosLayout and keeps child order aligned with juko
                // order.
                jukos.forEachIndexed { i, juko ->
                    val child = parent.getChildAt(i)
                    val cb = DataBindingUtil.getBinding<RentPropertyListActivityJukoItemBinding>(child)
                        ?: DataBindingUtil.inflate<RentPropertyListActivityJukoItemBinding>(
                            inflater, R.layout.activityx_rentpropertylist_juko_listitem, parent, true, bindingComponent
                        )
                    // A new RentJukoCassetteViewHolder wraps the binding on each bind. The
                    // listeners below capture this juko, so callbacks from a recycled cassette
                    // report the juko it was last bound to.
                    RentJukoCassetteViewHolder(context, cb).apply {
                        // Passes this propertyCd's entry from scrollStates, or null if there is
                        // none, and lastScrollState's state only when that state was saved by the
                        // same propertyCd. After bind, when a saved state exists, the carousel is
                        // bound again with the photo URLs (an empty list if null), that state and
                        // the mylist flags.
                        bind(juko,
                            scrollStates[juko.propertyCd],
                            lastScrollState?.takeIf {
                                it.first == juko.propertyCd
                            }?.second,
                            object : RentJukoCassetteViewHolder.ActionListener {

                                override fun onItemStateChanged(
                                    reason: Int,
                                    isLongPush: Boolean
                                ) {
                                    listener.onCassetteToggle(
                                        reason,
                                        juko.propertyCd,
                                        isLongPush
                                    )
                                }

                                override fun onScrollStateChanged(
                                    scrollState: Parcelable
                                ) {
                                    // Saves the state under the cassette's propertyCd, overwriting
                                    // any earlier entry. A later bind of any row showing that
                                    // property restores it.
                                    scrollStates[juko.propertyCd] = scrollState
                                }

                                override fun onPhotoAreaClick() {
                                    listener.onDetailClick(juko.propertyCd)
                                }

                                // Toggles this juko's mylist state through the activity's view
                                // model, passing "photo_list_last".
                                override fun onDetailClick() {
                                    val activity = this@RentPropertyListAdapter.context
                                    val propertyCd = juko.propertyCd

                                    val viewModel = activity.viewModel
                                    viewModel.toggleMylist(propertyCd, "photo_list_last")
                                }

                                override fun onCheckedChanged(isChecked: Boolean) {
                                    listener.onPropertyClick(
                                        juko.propertyCd,
                                        juko.kissCd,
                                        null,
                                        isChecked
                                    )
                                }

                                // Reports the carousel's new photo position together with the
                                // propertyCd taken from juko.photo, not juko.propertyCd.
                                override fun onPhotoPositionChanged(position: Int) {
                                    val propertyCd = juko.photo.propertyCd
                                    this@RentPropertyListAdapter.context.viewModel.trackJukoClick(position, propertyCd)
                                }

                                // Tracks the action with the view model's analytics first, then
                                // asks the view model for the inquiry transition for this juko. It
                                // uses the same action index and adds a corporateInfo pair.
                                override fun onVisitRequested() {
                                    val activity = this@RentPropertyListAdapter.context
                                    val propertyCd = juko.propertyCd
                                    val kushitsuCd = juko.kissCd

                                    val viewModel = activity.viewModel
                                    val actionIndex = "hankyo_photo_list_last_photo"
                                    viewModel.analytics.trackHankyo(propertyCd, kushitsuCd, actionIndex, false)

                                    val nestedTrackParam = "02" to "写真をもっと見たい"
                                    viewModel.postInquiryTransition(
                                        propertyCd,
                                        kushitsuCd,
                                        actionIndex,
                                        corporateInfo = nestedTrackParam
                                    )
                                }

                                // Same mylist toggle as onDetailClick, passing "mylist_list"
                                // instead.
                                override fun onPropertyDetailClick() {
                                    val activity = this@RentPropertyListAdapter.context
                                    val propertyCd = juko.propertyCd

                                    val viewModel = activity.viewModel
                                    viewModel.toggleMylist(
                                        propertyCd,
                                        "mylist_list"
                                    )
                                }

                                // Same tracking and inquiry transition as onVisitRequested, but
                                // with its own action index and no corporateInfo.
                                override fun onInfeedScrolled() {
                                    val activity = this@RentPropertyListAdapter.context
                                    val propertyCd = juko.propertyCd
                                    val kushitsuCd = juko.kissCd

                                    val viewModel = activity.viewModel
                                    val actionIndex = "hankyo_photo_list_last_kushitsu"
                                    activity.viewModel.analytics
                                        .trackHankyo(propertyCd, kushitsuCd, actionIndex, false)
                                    viewModel.postInquiryTransition(
                                        propertyCd,
                                        kushitsuCd,
                                        actionIndex
                                    )
                                }
                            }, object : RentPropertyListInfeedView.ActionListener {
                                // Overwrites lastScrollState, so only the newest save from any
                                // cassette is kept.
                                override fun onScrollStateSaved(scrollState: Parcelable) {
                                    lastScrollState = Pair(juko.propertyCd, scrollState)
                                }

                                // Sends a "TapInfeedRecommendCassette" beacon carrying prefecture
                                // params for the current flow's search type and a "bc" param with
                                // the tapped propertyCd. flowData may be null. It then posts a
                                // detail-screen request for that property.
                                override fun onPropertyClick(propertyCd: String) {
                                    val viewModel = this@RentPropertyListAdapter.context.viewModel
                                    val data = RentPropertyListAnalytics.createBeaconData().apply {
                                        params.addAll(BeaconUtil.prefectureParams(viewModel.analytics.flowData?.searchType))
                                        params.add(Param("bc", propertyCd))
                                    }
                                    BkRepository.trackEventBeacon(
                                        viewModel.analytics.repository,
                                        "TapInfeedRecommendCassette",
                                        data
                                    )
                                    // When the view model holds no infeed, ruleId resolves to null
                                    // and the detail request carries no recommendRuleId.
                                    val mainInfeed = viewModel.infeed

                                    viewModel.nextPageRequest.postValue(
                                        Event(
                                            TransitionData(
                                                RentDetailParamDto(
                                                    propertyCd = propertyCd,
                                                    recommendRuleId = mainInfeed?.ruleId
                                                ),
                                                flow = BeaconFlowData()
                                            )
                                        )
                                    )
                                }

                                // Stores false under the infeed show flag in preferences, then has
                                // the view model close the infeed with true.
                                override fun onLoadMore() {
                                    val viewModel = this@RentPropertyListAdapter.context.viewModel
                                    viewModel.preferenceConfig.putBoolean(
                                        "rent_infeed_rent_list_show_flag",
                                        false
                                    )
                                    viewModel.closeInfeed(true)
                                }
                            }
                        )

                        // バインド時にスクロールステートが保存されていたら復元する
                        scrollStates[juko.propertyCd]?.let { state ->
                            cb.photoCarouselView.bindItem(
                                juko.photo.photoUrlList ?: emptyList(),
                                state,
                                juko.isMylisted,
                                juko.photo.isMylistGone
                            )
                        }
                    }
                }

                // A whole-row tap goes through ClickDispatchListener with this adapter, the code
                // 17 and the property item.
                binding.containerLayout.setOnClickListener(
                    ClickDispatchListener(17, this, item)
                )
            }

            is RentPropertyListActivityFooterBinding -> {
                val item = getItem(position) as? FooterItemVariable ?: return
                // The footer's visibility follows isProgress, so a new item with a changed flag is
                // needed to show or hide it.
                binding.setFooterVisible(item.isProgress)
            }

            is RentPropertyListActivityConditionBinding -> {
                val item = getItem(position) as? ConditionItemVariable ?: return
                // A fresh condition click listener is set on each bind; taps call the activity's
                // openConditions.
                binding.conditionView.apply {
                    setOnConditionClickListener(object : RentConditionTextView.OnConditionClickListener {
                        override fun onConditionClick() {
                            this@RentPropertyListAdapter.context.openConditions()
                        }
                    })
                    // 検索条件のテキストを設定する
                    setConditionText(item.requestDto, item.prefectureCd, item.searchType)
                }
            }
            is RentPropertyListActivityMenuBinding -> {
                val item = getItem(position) as? MenuItemVariable ?: return
                binding.menuView.apply {
                    // Inside run the receiver is the save button variable, so the menu view and
                    // its context are reached through the this@apply label.
                    item.conditionSaveButtonVariable.run {
                        setConditionSaveEnabled(isSaveEnable)
                        // Picks the saved label when isSaved is true and the save label otherwise,
                        // independent of isSaveEnable.
                        this@apply.binding.saveConditionTextView.text = if (isSaved)
                            this@apply.context.getString(R.string.label_ui_rent_rentlistmenuview_condition_saved_button)
                        else
                            this@apply.context.getString(R.string.label_ui_rent_rentlistmenuview_condition_save_button)
                    }
                    setActionListener(object : RentListMenuView.ActionListener {
                        override fun onSaveClick() {
                            // A save tap reloads the list through the activity rather than through
                            // the ActionListener.
                            this@RentPropertyListAdapter.context.reloadRentList()
                        }

                        override fun onSearchClick() {
                            this@RentPropertyListAdapter.context.openConditions()
                        }
                    })
                }
            }
            is RentPropertyListActivityCountBinding -> {
                // Keeps the first count header's sort button it sees. Later binds never replace
                // it, even if a different holder is bound.
                // The count row's text view is the sort anchor (the binding has no other view).
                sortButton = sortButton ?: binding.countTextView
                // sortButton is assigned before this cast, so a count holder's text view becomes
                // the anchor even when the item fails the cast.
                val item = getItem(position) as? CountSortItemVariable ?: return

                binding.setCountSortItem(item)
                // Taps on the count text go to InquiryConfirmClickListener with this adapter and
                // the code 8.
                binding.countTextView.setOnClickListener(InquiryConfirmClickListener(this, 8))
            }

            is RentPropertyListActivityPrBinding -> {
                val item = getItem(position) as? PrItemVariable ?: return

                binding.setPrItem(item)
                // The card and the inquiry button share RentPropertyListItemClickListener and
                // differ only in the last argument: 0 for the card, 1 for the button.
                binding.cardView.setOnClickListener(
                    RentPropertyListItemClickListener(this, item.propertyCd, item, 0)
                )
                // Null picts are dropped before being handed to the view.
                binding.popularConditionPictsView.setPicts(item.popularConditionPicts.filterNotNull())
                binding.inquiryButton.setOnClickListener(
                    RentPropertyListItemClickListener(this, item.propertyCd, item, 1)
                )
                // The mylist button gets ClickDispatchListener with the code 18 and only the
                // propertyCd, not the whole item.
                binding.mylistButton.setOnClickListener(
                    ClickDispatchListener(18, this, item.propertyCd)
                )
            }

            is RentPropertyListActivityOtherPickupBinding -> {
                val item = getItem(position) as? OtherPickupItemVariable ?: return

                binding.setOtherPickupVariable(item)
                binding.pickupTags.setPicts(item.popularConditionPicts.filterNotNull())
                // Three tap targets on the pickup card each get their own listener, told apart by
                // 0, 1 and 2.
                binding.overlappingButton.setOnClickListener(
                    RentPropertyListOtherPickupClickListener(this, item, 0)
                )
                binding.pickup.setOnClickListener(
                    RentPropertyListOtherPickupClickListener(this, item, 1)
                )
                binding.pickupThumbnail.setOnClickListener(
                    RentPropertyListOtherPickupClickListener(this, item, 2)
                )
            }
            else -> Unit
        }
        // Applies pending binding changes now rather than on the next frame, so a recycled row
        // shows its new data when measured. The safe call allows a holder whose binding is null.
        holder.binding?.executePendingBindings()
    }

    /**
     * ViewTypeごとに対応するBindingViewHolderを生成する.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<out ViewDataBinding> {
        // 担当すべきViewTypeの場合にBindingViewHolderを生成する
        val layoutId = when (viewType) {
            // Each view type id maps to one layout, and any id not listed throws
            // IllegalStateException.
            ViewType.PROPERTY -> R.layout.activityx_rentpropertylist_listitem
            ViewType.FOOTER -> R.layout.ui_rentlistfooter
            ViewType.CONDITION -> R.layout.activityx_rentpropertylist_condition_listheader
            ViewType.MENU -> R.layout.activityx_rentpropertylist_menu_listheader
            ViewType.COUNT_SORT -> R.layout.activityx_rentpropertylist_count_listheader
            // Both PR ids inflate the same layout, so their rows differ only through the bound
            // PrItemVariable.
            ViewType.PR_SMAPIC,
            ViewType.PR_OSUSUME_TENPO -> R.layout.activityx_rentpropertylist_pr_listitem
            ViewType.OTHER_PICKUP_RETENTION,
            ViewType.OTHER_PICKUP_MYLIST,
            ViewType.OTHER_PICKUP_THREE_VISIT,
            ViewType.OTHER_PICKUP_POPULAR_HISTORY -> R.layout.activityx_rentpropertylist_other_pickup_listitem
            ViewType.NO1_HEADER -> R.layout.activityx_rentpropertylist_listheader
            ViewType.NO1_BANNER -> R.layout.activityx_rentpropertylist_no1_listitem
            else -> throw IllegalStateException()
        }

        // attachToParent is false because RecyclerView attaches the row view itself.
        val view = inflater.inflate(layoutId, parent, false)
        return BindingViewHolder(view, bindingComponent)
    }

    /**
     * DiffUtil calls areItemsTheSame first and calls areContentsTheSame only for pairs judged to
     * be the same item. A false contents result rebinds that row.
     */
    class DiffCallback : DiffUtil.ItemCallback<ItemVariable>() {

        /**
         * Items of different classes fall to else and never match. Counts are compared by their
         * string forms, so two counts that both print 120 count as equal.
         */
        override fun areContentsTheSame(
            oldItem: ItemVariable,
            newItem: ItemVariable
        ): Boolean = when {
            // 物件アイテムの場合、全項目が同じ場合のみ同じ内容と見なす
            oldItem is PropertyItemVariable
                    && newItem is PropertyItemVariable -> oldItem == newItem
            // フッターアイテムの場合、読み込み中状態が同じ場合のみ同じ内容と見なす
            oldItem is FooterItemVariable
                    && newItem is FooterItemVariable -> oldItem.isProgress == newItem.isProgress
            // コンディションアイテムの場合、常に異なる内容と見なす
            oldItem is ConditionItemVariable
                    && newItem is ConditionItemVariable -> false
            // メニューアイテムの場合、条件保存ボタンの状態が同じ場合のみ同じ内容と見なす
            oldItem is MenuItemVariable
                    && newItem is MenuItemVariable ->
                oldItem.conditionSaveButtonVariable == newItem.conditionSaveButtonVariable
            // 件数・ソートアイテムの場合、件数とソートが同じ場合のみ同じ内容と見なす
            oldItem is CountSortItemVariable
                    && newItem is CountSortItemVariable -> oldItem.count.toString() == newItem.count.toString()
                            && oldItem.sort == newItem.sort
            // PR content compares only mylistResourceId, so other changed fields on an item with
            // the same propertyCd do not trigger a rebind.
            oldItem is PrItemVariable
                    && newItem is PrItemVariable -> oldItem.mylistResourceId == newItem.mylistResourceId
            // Pickup content follows the same rule: only a change in mylistResourceId rebinds an
            // existing pickup row.
            oldItem is OtherPickupItemVariable
                    && newItem is OtherPickupItemVariable -> oldItem.mylistResourceId == newItem.mylistResourceId
            // Two No1 headers always match in both checks, so once shown the header is not rebound
            // by later lists.
            oldItem is No1HeaderItemVariable
                    && newItem is No1HeaderItemVariable -> true
            // A banner's index serves as both its identity and its content.
            oldItem is No1BannerItemVariable
                    && newItem is No1BannerItemVariable -> oldItem.index == newItem.index
            else -> false
        }

        /**
         * Footer and header classes match any other instance of the same class. A changed header
         * is therefore rebound in place rather than removed and reinserted.
         */
        override fun areItemsTheSame(
            oldItem: ItemVariable,
            newItem: ItemVariable
        ): Boolean = when {
            // 家賃アイテムの場合、物件コードが同じ場合は同じアイテムと見なす
            oldItem is PropertyItemVariable
                    && newItem is PropertyItemVariable -> oldItem.propertyCd == newItem.propertyCd
            // フッター・ヘッダーアイテムの場合、常に同じアイテムと見なす
            (oldItem is FooterItemVariable && newItem is FooterItemVariable)
                    || (oldItem is ConditionItemVariable && newItem is ConditionItemVariable)
                    || (oldItem is MenuItemVariable && newItem is MenuItemVariable)
                    || (oldItem is CountSortItemVariable && newItem is CountSortItemVariable) -> true
            // A PR card's identity is its propertyCd.
            oldItem is PrItemVariable
                    && newItem is PrItemVariable -> oldItem.propertyCd == newItem.propertyCd

            // A pickup is the same item only when both propertyCd and label match. The same
            // property under a new label is removed and reinserted.
            oldItem is OtherPickupItemVariable
                    && newItem is OtherPickupItemVariable -> oldItem.propertyCd == newItem.propertyCd
                    && oldItem.label == newItem.label
            oldItem is No1HeaderItemVariable
                    && newItem is No1HeaderItemVariable -> true
            oldItem is No1BannerItemVariable
                    && newItem is No1BannerItemVariable -> oldItem.index == newItem.index
            else -> false
        }
    }
}
