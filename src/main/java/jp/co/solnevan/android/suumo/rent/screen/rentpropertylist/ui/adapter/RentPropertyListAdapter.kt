/*
 * Drives a RecyclerView of rent listing rows: a ListAdapter over ItemVariable subtypes that diffs
 * each submitted list with DiffCallback, maps every subtype (and the PR and pickup sub-kinds) to a
 * ViewType code, and inflates one layout per code. Binding then dispatches on the generated
 * binding class rather than on the view type. Each property row fills an inner layout with up to
 * three juko cassettes, reusing the child views it already has. User actions go either to the
 * ActionListener or straight to methods on the hosting RentPropertyListActivity and its viewModel.
 * While binding, the adapter also records sortButton and highlightedLayout in public fields.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.ui.adapter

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
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.RentPropertyListActivity
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.constants.RentListPrType
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.constants.RentPropertyListOtherPickupType
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.data.RentPropertyListVariables
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.ui.RentConditionTextView
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.ui.RentListMenuView
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.ui.RentPropertyListInfeedView
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder

/**
 * The context is the activity itself, not a plain Context. It supplies the inflater, is handed to
 * every juko cassette holder, and receives sort, PR, pickup and unfold actions directly.
 * bindingComponent is passed to every BindingViewHolder and to each inflated juko binding.
 */
class RentPropertyListAdapter(
    private val context: RentPropertyListActivity,
    private val listener: ActionListener,
    private val bindingComponent: SuumoBindingComponent
) : ListAdapter<RentPropertyListVariables.ItemVariable, BindingViewHolder<*>>(DiffCallback()) {

    /**
     * Callbacks that property, juko, infeed, condition and menu rows forward to. The juko
     * callbacks carry the juko's propertyCd, and some also carry its kissCd, so the receiver can
     * tell which cassette raised the event.
     */
    interface ActionListener {
        fun openCondition()
        fun openSavedConditions()
        fun onPropertyClick(propertyCd: String)
        fun onJukoFavoriteChanged(propertyCd: String, kissCd: String, option: String?, isFavorite: Boolean)
        fun onJukoMylistChanged(index: Int, propertyCd: String, isFavorite: Boolean)
        fun updateJukoPhotoSize(propertyCd: String, width: Int, height: Int)
        fun openJukoPhoto(propertyCd: String, photoNo: Int)
        fun onJukoPhotoListLastShown(propertyCd: String)
        fun onJukoKushitsuListShown(propertyCd: String, kissCd: String)
        fun onJukoMylistShown(propertyCd: String)
        fun onJukoPhotoShown(propertyCd: String, kissCd: String)
        fun updateJukoInfeedSize(width: Int, height: Int)
        fun onInfeedPropertyClick(propertyCd: String)
        fun closeInfeed()
    }

    /**
     * Codes returned by getItemViewType and switched on in onCreateViewHolder, so they must stay
     * distinct. SMAPIC and OSUSUME share one layout, and the three pickup codes share another.
     * Keeping them as separate codes still gives them separate recycled pools.
     */
    object ViewType {
        const val PROPERTY = 1
        const val FOOTER = 2
        const val CONDITION = 3
        const val MENU = 4
        const val COUNT = 5
        const val SMAPIC = 6
        const val OSUSUME = 7
        const val OTHER_PICKUP_RETENTION = 8
        const val OTHER_PICKUP_MYLIST = 9
        const val OTHER_PICKUP_THREE_VISIT = 10
        const val NO1_HEADER = 11
        const val NO1_BANNER = 12
    }

    /**
     * areItemsTheSame decides whether two entries are the same row, which governs moves and
     * animations. areContentsTheSame, asked only for matched rows, decides whether that row is
     * rebound. Entries of different subclasses never match in either method.
     */
    class DiffCallback : DiffUtil.ItemCallback<RentPropertyListVariables.ItemVariable>() {

        override fun areContentsTheSame(
            oldItem: RentPropertyListVariables.ItemVariable,
            newItem: RentPropertyListVariables.ItemVariable
        ): Boolean {
            return when {
                oldItem is RentPropertyListVariables.PropertyItemVariable &&
                        newItem is RentPropertyListVariables.PropertyItemVariable -> {
                    // Uses the class's equals, so a change in any property that equals compares
                    // causes a rebind.
                    oldItem == newItem
                }
                oldItem is RentPropertyListVariables.FooterItemVariable &&
                        newItem is RentPropertyListVariables.FooterItemVariable -> {
                    // A footer is rebound only when its state changes.
                    oldItem.state == newItem.state
                }
                oldItem is RentPropertyListVariables.ConditionItemVariable &&
                        newItem is RentPropertyListVariables.ConditionItemVariable -> {
                    // Condition headers always report changed, so every submitted list rebinds the
                    // condition text and number, even when they are the same.
                    false
                }
                oldItem is RentPropertyListVariables.MenuItemVariable &&
                        newItem is RentPropertyListVariables.MenuItemVariable -> {
                    // Compared through the button variable's equals. A menu row rebinds only when
                    // the save button data differs.
                    oldItem.conditionSaveButton == newItem.conditionSaveButton
                }
                oldItem is RentPropertyListVariables.CountSortItemVariable &&
                        newItem is RentPropertyListVariables.CountSortItemVariable -> {
                    // countText is compared as strings, so two distinct text objects with the same
                    // characters count as equal. The sort label is compared directly.
                    oldItem.countText.toString() == newItem.countText.toString() &&
                            oldItem.sortText == newItem.sortText
                }
                oldItem is RentPropertyListVariables.PrItemVariable &&
                        newItem is RentPropertyListVariables.PrItemVariable -> {
                    // Only the expanded flag is compared. A PR row with the same id but other
                    // changed fields keeps its old binding until it is rebound for another reason.
                    oldItem.isExpanded == newItem.isExpanded
                }
                oldItem is RentPropertyListVariables.OtherPickupItemVariable &&
                        newItem is RentPropertyListVariables.OtherPickupItemVariable -> {
                    // Same rule as PR rows: only a change in isExpanded triggers a rebind.
                    oldItem.isExpanded == newItem.isExpanded
                }
                oldItem is RentPropertyListVariables.No1HeaderItemVariable &&
                        newItem is RentPropertyListVariables.No1HeaderItemVariable -> {
                    // The header has no compared content, so once bound it is not rebound because
                    // of a diff.
                    true
                }
                oldItem is RentPropertyListVariables.No1BannerItemVariable &&
                        newItem is RentPropertyListVariables.No1BannerItemVariable -> {
                    oldItem.id == newItem.id
                }
                else -> {
                    // Reached for entries of different subclasses.
                    false
                }
            }
        }

        override fun areItemsTheSame(
            oldItem: RentPropertyListVariables.ItemVariable,
            newItem: RentPropertyListVariables.ItemVariable
        ): Boolean {
            // Footer, condition, menu, count and No1 header entries match any instance of the same
            // class. If a list held two footers, every footer would be treated as the same row.
            return when {
                oldItem is RentPropertyListVariables.PropertyItemVariable &&
                        newItem is RentPropertyListVariables.PropertyItemVariable -> {
                    oldItem.id == newItem.id
                }
                oldItem is RentPropertyListVariables.FooterItemVariable &&
                        newItem is RentPropertyListVariables.FooterItemVariable -> {
                    true
                }
                oldItem is RentPropertyListVariables.ConditionItemVariable &&
                        newItem is RentPropertyListVariables.ConditionItemVariable -> {
                    true
                }
                oldItem is RentPropertyListVariables.MenuItemVariable &&
                        newItem is RentPropertyListVariables.MenuItemVariable -> {
                    true
                }
                oldItem is RentPropertyListVariables.CountSortItemVariable &&
                        newItem is RentPropertyListVariables.CountSortItemVariable -> {
                    true
                }
                oldItem is RentPropertyListVariables.PrItemVariable &&
                        newItem is RentPropertyListVariables.PrItemVariable -> {
                    // PR rows are identified by id alone, so the same id with a new prType is
                    // still treated as one row.
                    oldItem.id == newItem.id
                }
                oldItem is RentPropertyListVariables.OtherPickupItemVariable &&
                        newItem is RentPropertyListVariables.OtherPickupItemVariable -> {
                    // Pickup rows need both id and subId to match. For example, id 5 with subId 1
                    // and id 5 with subId 2 are different rows.
                    oldItem.id == newItem.id && oldItem.subId == newItem.subId
                }
                oldItem is RentPropertyListVariables.No1HeaderItemVariable &&
                        newItem is RentPropertyListVariables.No1HeaderItemVariable -> {
                    true
                }
                oldItem is RentPropertyListVariables.No1BannerItemVariable &&
                        newItem is RentPropertyListVariables.No1BannerItemVariable -> {
                    oldItem.id == newItem.id
                }
                else -> {
                    // Entries of different subclasses are never the same row, so a type change at
                    // a position is treated as a removal plus an insertion.
                    false
                }
            }
        }
    }

    /**
     * Created once from the activity and reused both for row layouts and for juko cassettes
     * inflated during binding.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    // 件数ヘッダーのソートボタン（最初にバインドされたもの）
    var sortButton: TextView? = null

    // isTarget の物件のレイアウト
    var highlightedLayout: LinearLayout? = null

    /**
     * Maps each entry to its ViewType code. PR and pickup entries are split further by their enum.
     * Because those inner whens are expressions over enums, they must cover every enum value to
     * compile.
     */
    override fun getItemViewType(position: Int): Int {
        val item: RentPropertyListVariables.ItemVariable = getItem(position)
        return when (item) {
            is RentPropertyListVariables.PropertyItemVariable -> {
                ViewType.PROPERTY
            }
            is RentPropertyListVariables.FooterItemVariable -> {
                ViewType.FOOTER
            }
            is RentPropertyListVariables.ConditionItemVariable -> {
                ViewType.CONDITION
            }
            is RentPropertyListVariables.MenuItemVariable -> {
                ViewType.MENU
            }
            is RentPropertyListVariables.CountSortItemVariable -> {
                ViewType.COUNT
            }
            is RentPropertyListVariables.PrItemVariable -> {
                when (item.prType) {
                    RentListPrType.SMAPIC -> {
                        ViewType.SMAPIC
                    }
                    RentListPrType.OSUSUME_TENPO -> {
                        ViewType.OSUSUME
                    }
                }
            }
            is RentPropertyListVariables.OtherPickupItemVariable -> {
                when (item.pickupType) {
                    RentPropertyListOtherPickupType.RETENTION -> ViewType.OTHER_PICKUP_RETENTION
                    RentPropertyListOtherPickupType.MYLIST -> ViewType.OTHER_PICKUP_MYLIST
                    RentPropertyListOtherPickupType.THREE_VISIT -> ViewType.OTHER_PICKUP_THREE_VISIT
                }
            }
            is RentPropertyListVariables.No1HeaderItemVariable -> {
                ViewType.NO1_HEADER
            }
            is RentPropertyListVariables.No1BannerItemVariable -> {
                ViewType.NO1_BANNER
            }
            else -> {
                // Any other ItemVariable subtype fails here, before a holder is ever created.
                throw IllegalStateException()
            }
        }
    }

    /**
     * Dispatches on the generated binding class that the inflated layout produced. SMAPIC and
     * OSUSUME rows both arrive as PrBinding, and all three pickup rows arrive as
     * OtherPickupBinding. A binding whose class matches no branch only gets
     * executePendingBindings.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val binding: ViewDataBinding? = holder.binding

        when (binding) {
            is RentPropertyListActivityItemBinding -> {

                // The cast is a safe cast. If the entry does not match the binding, the method
                // returns early and also skips executePendingBindings at the end.
                val item = getItem(position) as? RentPropertyListVariables.PropertyItemVariable
                item ?: return

                binding.setItem(item)

                if (item.isTarget) {
                    // Only assigned, never reset here, so it keeps the layout of the most recently
                    // bound target row.
                    highlightedLayout = binding.itemLayout
                }

                // 住戸は最大3件まで表示する
                val cassetteList = item.jukoList.take(3)

                val cassetteLayout = binding.jukoLayout
                // Trims extra cassettes left from an earlier bind. For example, 5 existing
                // children and 2 juko gives a difference of 3, so 3 views are removed starting at
                // index 2.
                val layoutDiff = cassetteLayout.childCount - cassetteList.size
                if (layoutDiff > 0) {
                    cassetteLayout.removeViews(
                        cassetteList.size,
                        cassetteLayout.childCount - cassetteList.size
                    )
                }
                // When the index is past the existing children, no binding is found and a new
                // cassette is inflated with attachToParent true, so it is appended at the end. For
                // example, 1 child and 3 juko reuses index 0 and appends two, so the child count
                // always equals cassetteList.size after the loop.
                cassetteList.forEachIndexed { index, jukoVariable ->
                    // 既存の住戸ビューを再利用し、なければ追加する
                    val jukoBinding: RentPropertyListActivityJukoItemBinding? =
                        DataBindingUtil.getBinding(
                            cassetteLayout.getChildAt(index)
                        )
                    // A new holder object wraps the reused or newly inflated binding on every
                    // bind. Only the views persist between binds.
                    val viewHolder = RentJukoCassetteViewHolder(
                        context,
                        jukoBinding ?: DataBindingUtil.inflate<RentPropertyListActivityJukoItemBinding>(
                            inflater,
                            R.layout.activityx_rentpropertylist_juko_listitem,
                            cassetteLayout,
                            true,
                            bindingComponent
                        )
                    )

                    // Bridges the infeed view's events to the adapter listener. A shown event is
                    // forwarded as closeInfeed.
                    val infeedListener = object : RentPropertyListInfeedView.ActionListener {

                        override fun onInfeedListShown() {
                            listener.closeInfeed()
                        }

                        override fun onInfeedSizeChanged(width: Int, height: Int) {
                            listener.updateJukoInfeedSize(width, height)
                        }

                        override fun onInfeedPropertyClick(propertyCd: String) {
                            listener.onInfeedPropertyClick(propertyCd)
                        }
                    }

                    // Each listener captures this pass's jukoVariable, so events report the juko
                    // bound at this index when the row was last bound.
                    viewHolder.bind(jukoVariable, object : RentJukoCassetteViewHolder.ActionListener {

                        override fun onPhotoSizeChanged(width: Int, height: Int) {
                            // The photo size and photo open callbacks take the code from
                            // jukoVariable.photo.propertyCd, while the other callbacks use
                            // jukoVariable.propertyCd.
                            val jukoId: String = jukoVariable.photo.propertyCd

                            listener.updateJukoPhotoSize(
                                jukoId,
                                width,
                                height
                            )
                        }

                        override fun onPhotoSelected(photoNo: Int) {
                            val jukoId: String = jukoVariable.photo.propertyCd

                            listener.openJukoPhoto(
                                jukoId,
                                photoNo
                            )
                        }

                        override fun onPhotoListLastShown() {
                            val jukoId: String = jukoVariable.propertyCd

                            listener.onJukoPhotoListLastShown(
                                jukoId
                            )
                        }

                        override fun onDetailClick() {
                            listener.onPropertyClick(
                                jukoVariable.propertyCd
                            )
                        }

                        override fun onMylistChanged(isAdded: Int, isFavorite: Boolean) {
                            // The Int received as isAdded is passed on as the listener's index
                            // argument.
                            listener.onJukoMylistChanged(isAdded, jukoVariable.propertyCd, isFavorite)
                        }

                        override fun onFavoriteChanged(isFavorite: Boolean) {
                            // The option argument is always null from this adapter.
                            listener.onJukoFavoriteChanged(
                                jukoVariable.propertyCd,
                                jukoVariable.kissCd,
                                null,
                                isFavorite
                            )
                        }

                        override fun onPhotoListShown() {
                            val jukoId: String = jukoVariable.propertyCd
                            val rentCd: String = jukoVariable.kissCd

                            listener.onJukoPhotoShown(
                                jukoId,
                                rentCd
                            )
                        }

                        override fun onMylistListShown() {
                            val jukoId: String = jukoVariable.propertyCd

                            listener.onJukoMylistShown(
                                jukoId
                            )
                        }

                        override fun onKushitsuPhotoListShown() {
                            val jukoId: String = jukoVariable.propertyCd
                            val rentCd: String = jukoVariable.kissCd

                            listener.onJukoKushitsuListShown(
                                jukoId,
                                rentCd
                            )
                        }
                    }, infeedListener)
                }

                // Unfold clicks bypass the listener and go to the activity's viewModel with the
                // property item's id.
                binding.unfoldButton.setOnClickListener {
                    context.viewModel.onJukoUnfoldClick(item.id)
                }
            }
            is RentPropertyListActivityFooterBinding -> {

                val item = getItem(position) as? RentPropertyListVariables.FooterItemVariable
                item ?: return

                binding.setState(item.state)
            }
            is RentPropertyListActivityConditionBinding -> {

                val item = getItem(position) as? RentPropertyListVariables.ConditionItemVariable
                item ?: return

                val conditionView = binding.conditionTextView
                // The click listener is set again on every bind, so a recycled header always
                // points at the current adapter listener.
                conditionView.setOnConditionClickListener(
                    object : RentConditionTextView.OnConditionClickListener {
                        override fun onConditionClick() {
                            listener.openCondition()
                        }
                    }
                )
                conditionView.setConditionText(
                    item.mainText,
                    item.subText,
                    item.number
                )
            }
            is RentPropertyListActivityMenuBinding -> {

                val item = getItem(position) as? RentPropertyListVariables.MenuItemVariable
                item ?: return

                val menuView = binding.menuView
                val actionVariable: RentPropertyListVariables.ConditionSaveButtonVariable = item.conditionSaveButton
                // The enabled state comes from isEnabled, and the button label is chosen by
                // isSaved between the saved and save strings.
                menuView.setConditionSaveEnabled(actionVariable.isEnabled)
                menuView.binding.saveButton.setText(
                    if (actionVariable.isSaved) {
                        menuView.context.getString(R.string.label_ui_rent_rentlistmenuview_condition_saved_button)
                    } else {
                        menuView.context.getString(R.string.label_ui_rent_rentlistmenuview_condition_save_button)
                    }
                )
                menuView.setActionListener(
                    object : RentListMenuView.ActionListener {

                        override fun onSaveConditionClick() {
                            listener.openCondition()
                        }

                        override fun onOpenConditionClick() {
                            listener.openSavedConditions()
                        }

                    }
                )
            }
            is RentPropertyListActivityCountBinding -> {

                // The elvis keeps the first button ever bound. Later count rows, including
                // recycled ones on other holders, do not replace it.
                sortButton = sortButton ?: binding.sortButton

                val item = getItem(position) as? RentPropertyListVariables.CountSortItemVariable
                item ?: return

                binding.setItem(item)

                // Sort opens through the activity directly, not through the ActionListener.
                binding.sortButton.setOnClickListener {
                    context.openSort()
                }
            }
            is RentPropertyListActivityPrBinding -> {

                val item = getItem(position) as? RentPropertyListVariables.PrItemVariable
                item ?: return

                binding.setItem(item)

                // The id is captured once so the click lambdas pass the id that was bound,
                // together with the same item.
                val prId = item.id

                binding.contentLayout.setOnClickListener {
                    context.onPrClick(prId, item)
                }

                // The image list is set here, outside the data binding, on every bind.
                binding.imageListView.setImageList(item.imageList)

                binding.linkButton.setOnClickListener {
                    context.onPrLinkClick(prId, item)
                }

                binding.closeButton.setOnClickListener {
                    context.onPrCloseClick(prId)
                }
            }
            is RentPropertyListActivityOtherPickupBinding -> {

                val item = getItem(position) as? RentPropertyListVariables.OtherPickupItemVariable
                item ?: return

                binding.setItem(item)

                binding.imageListView.setImageList(item.imageList)

                // All three pickup actions hand the whole item to the activity, which can tell
                // RETENTION, MYLIST and THREE_VISIT apart from it.
                binding.contentLayout.setOnClickListener {
                    context.onOtherPickupClick(item)
                }
                binding.linkButton.setOnClickListener {
                    context.onOtherPickupLinkClick(item)
                }
                binding.closeButton.setOnClickListener {
                    context.onOtherPickupCloseClick(item)
                }
            }
        }

        // Applies pending data binding changes now rather than on the next frame, so the row's
        // views hold the new values before RecyclerView measures and lays them out.
        binding?.executePendingBindings()
    }

    /**
     * Inflates a layout for each view type with attachToRoot false, since RecyclerView attaches
     * the view itself. It wraps the view in a BindingViewHolder with the shared binding component,
     * and the layout chosen here fixes the binding class that onBindViewHolder later dispatches
     * on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        val bindingComponent = this.bindingComponent
        val inflater = this.inflater

        return when (viewType) {
            ViewType.PROPERTY -> {
                val view = inflater.inflate(
                    R.layout.activityx_rentpropertylist_listitem,
                    parent,
                    false
                )
                BindingViewHolder<ViewDataBinding>(view, bindingComponent)
            }
            ViewType.FOOTER -> {
                val view = inflater.inflate(
                    R.layout.ui_rentlistfooter,
                    parent,
                    false
                )
                BindingViewHolder<ViewDataBinding>(view, bindingComponent)
            }
            ViewType.CONDITION -> {
                val view = inflater.inflate(
                    R.layout.activityx_rentpropertylist_condition_listheader,
                    parent,
                    false
                )
                BindingViewHolder<ViewDataBinding>(view, bindingComponent)
            }
            ViewType.MENU -> {
                val view = inflater.inflate(
                    R.layout.activityx_rentpropertylist_menu_listheader,
                    parent,
                    false
                )
                BindingViewHolder<ViewDataBinding>(view, bindingComponent)
            }
            ViewType.COUNT -> {
                val view = inflater.inflate(
                    R.layout.activityx_rentpropertylist_count_listheader,
                    parent,
                    false
                )
                BindingViewHolder<ViewDataBinding>(view, bindingComponent)
            }
            // Both PR kinds use one layout and therefore one binding class, and only their item
            // data tells them apart.
            ViewType.SMAPIC,
            ViewType.OSUSUME -> {
                val view = inflater.inflate(
                    R.layout.activityx_rentpropertylist_pr_listitem,
                    parent,
                    false
                )
                BindingViewHolder<ViewDataBinding>(view, bindingComponent)
            }
            // The three pickup codes inflate the same layout. Their distinct codes only keep their
            // holders in separate recycled pools.
            ViewType.OTHER_PICKUP_RETENTION -> {
                val view = inflater.inflate(
                    R.layout.activityx_rentpropertylist_other_pickup_listitem,
                    parent,
                    false
                )
                BindingViewHolder<ViewDataBinding>(view, bindingComponent)
            }
            ViewType.OTHER_PICKUP_MYLIST -> {
                val view = inflater.inflate(
                    R.layout.activityx_rentpropertylist_other_pickup_listitem,
                    parent,
                    false
                )
                BindingViewHolder<ViewDataBinding>(view, bindingComponent)
            }
            ViewType.OTHER_PICKUP_THREE_VISIT -> {
                val view = inflater.inflate(
                    R.layout.activityx_rentpropertylist_other_pickup_listitem,
                    parent,
                    false
                )
                BindingViewHolder<ViewDataBinding>(view, bindingComponent)
            }
            ViewType.NO1_HEADER -> {
                val view = inflater.inflate(
                    R.layout.activityx_rentpropertylist_listheader,
                    parent,
                    false
                )
                BindingViewHolder<ViewDataBinding>(view, bindingComponent)
            }
            ViewType.NO1_BANNER -> {
                val view = inflater.inflate(
                    R.layout.activityx_rentpropertylist_no1_listitem,
                    parent,
                    false
                )
                BindingViewHolder<ViewDataBinding>(view, bindingComponent)
            }
            else -> {
                // Unreachable for codes produced by getItemViewType. Any other code fails here.
                throw IllegalStateException()
            }
        }
    }
}
