/*
 * Feeds the buy-property list screen's RecyclerView from a list of ItemVariable rows of seven
 * kinds: condition, menu, repeat, bulk inquiry, border, property and footer. getItemViewType maps
 * each row's class to a ViewType constant, onCreateViewHolder inflates that type's layout into a
 * BindingViewHolder, and onBindViewHolder branches on the binding's class to push the row into its
 * binding and widgets. Widgets that appear once (repeat, condition, menu, bulk inquiry, read-more)
 * are kept in fields, so later binds and widget callbacks can reach them, as when the bulk-inquiry
 * margin depends on the repeat view's visibility. The adapter implements three widget listener
 * interfaces and relays their events to the ActionListener passed in, while DiffCallback decides
 * which rows submitList rebinds.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.adapter

import callbacks.LayoutStateRestorer
import listeners.CheckedChangeListener

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListItemBorderBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListItemBulkInquiryBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListItemConditionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListItemFooterBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListItemMenuBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListItemPropertyBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListItemRepeatBinding
import jp.co.solnevan.android.suumo.legacy.updateMargin
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListActivity.BorderItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListActivity.BulkInquiryItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListActivity.ConditionItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListActivity.FooterItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListActivity.ItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListActivity.MenuItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListActivity.PropertyItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListActivity.RepeatItemVariable
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsPropertyListMenuView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertylist.MsConditionTextView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertylist.MsListReadMoreView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertylist.MsPropertyListRepeatView
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsImageUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory

import calvizo.core.util.DisplayUtil

/**
 * 物件一覧画面用アダプター
 */
class MsPropertyListAdapter(context: Context, val viewModelFactory: SuumoViewModelFactory,
                            val listener: ActionListener, val bindingComponent: SuumoBindingComponent,
                            val paramDto: BuyListParamDto):
        ListAdapter<ItemVariable, BindingViewHolder<out ViewDataBinding>>(DiffCallback()),
        MsPropertyListRepeatView.ActionListener, MsConditionTextView.ActionListener, MsListReadMoreView.ActionListener {
    /**
     * Each of these holds the widget from the first holder of its type that gets bound, except
     * conditionTextView and readMoreView, which follow the latest bound widget. Later binds keep
     * that first instance (the ?: below), so init and listener setup run once per widget.
     */
    var repeatView: MsPropertyListRepeatView? = null
    var conditionTextView: MsConditionTextView? = null
    var readMoreView: MsListReadMoreView? = null
    /**
     * Stays null until the first menu row is bound, and that null is what triggers the one-time
     * init and onMenuShown call in onBindViewHolder.
     */
    var menuView: MsPropertyListMenuView? = null
    /**
     * Read only by updateBulkInquiryPadding, so any margin update before the first bulk-inquiry
     * bind does nothing.
     */
    var bulkInquiryTextView: TextView? = null
    var selectionPending = false
    /**
     * Kept for drawable lookups and dp-to-pixel conversions during binding.
     */
    val context: Context = context

    /**
     * inflaterインスタンス
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Any ItemVariable subclass not listed here throws IllegalStateException, so a new row kind
     * needs a branch here, a ViewType constant, a layout in onCreateViewHolder and a case in
     * onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is ConditionItemVariable -> {
                ViewType.CONDITION
            }
            item is MenuItemVariable -> {
                ViewType.MENU
            }
            item is RepeatItemVariable -> {
                ViewType.REPEAT
            }
            item is BulkInquiryItemVariable -> {
                ViewType.BULK_INQUIRY
            }
            item is BorderItemVariable -> {
                ViewType.BORDER
            }
            item is PropertyItemVariable -> {
                ViewType.PROPERTY
            }
            item is FooterItemVariable -> {
                ViewType.FOOTER
            }
            else -> throw IllegalStateException()
        }
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
     * onBindViewHolder dispatches on the binding's class, so each layout here must produce the
     * binding class named beside it. An unknown viewType throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): BindingViewHolder<out ViewDataBinding> {
        return when (viewType) {
            ViewType.CONDITION -> {
                val view = inflater.inflate(R.layout.activityx_buy_mspropertylist_condition_listitem,
                        parent, false)
                BindingViewHolder<MsPropertyListItemConditionBinding>(view, bindingComponent)
            }
            ViewType.MENU -> {
                val view = inflater.inflate(R.layout.activityx_buy_mspropertylist_menu_listitem,
                        parent, false)
                BindingViewHolder<MsPropertyListItemMenuBinding>(view, bindingComponent)
            }
            ViewType.REPEAT -> {
                val view = inflater.inflate(R.layout.activityx_buy_mspropertylist_repeat_listitem,
                        parent, false)
                BindingViewHolder<MsPropertyListItemRepeatBinding>(view, bindingComponent)
            }
            ViewType.BULK_INQUIRY -> {
                val view = inflater.inflate(R.layout.activityx_buy_mspropertylist_bulkinquiry_listitem,
                        parent, false)
                BindingViewHolder<MsPropertyListItemBulkInquiryBinding>(view, bindingComponent)
            }
            ViewType.BORDER -> {
                val view = inflater.inflate(R.layout.activityx_buy_mspropertylist_border_listitem,
                        parent, false)
                BindingViewHolder<MsPropertyListItemBorderBinding>(view, bindingComponent)
            }
            ViewType.PROPERTY -> {
                val view = inflater.inflate(R.layout.activityx_buy_mspropertylist_ms_listitem,
                        parent, false)
                BindingViewHolder<MsPropertyListItemPropertyBinding>(view, bindingComponent)
            }
            ViewType.FOOTER -> {
                val view = inflater.inflate(R.layout.activityx_buy_mspropertylist_listfooter,
                        parent, false)
                BindingViewHolder<MsPropertyListItemFooterBinding>(view, bindingComponent)
            }
            else -> throw IllegalStateException()
        }
    }

    /**
     * Each branch fetches the item at position and binds it only when its class matches the
     * binding. On a mismatch data is null and only the listener or widget setup runs.
     * executePendingBindings at the end applies all variables set in the branch.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>,
                                  position: Int) {
        val binding = holder.binding
        when (binding) {
            is MsPropertyListItemConditionBinding -> {
                val conditionBinding = binding
                // refresh is true only when a different widget is bound, so setActionListener is
                // not repeated on rebinds of the same widget.
                val refresh = (conditionTextView !== conditionBinding.widget)
                conditionTextView = conditionBinding.widget
                if (refresh) {
                    conditionTextView?.setActionListener(this)
                }
                // If the row at this position is not a ConditionItemVariable, the icon and data
                // are left as they were.
                val item = getItem(position)
                val data = when (item) {
                    is ConditionItemVariable -> {
                        item
                    }
                    else -> {
                        null
                    }
                }
                data?.let {
                    // The icon is set on the widget directly, alongside the data assigned to the
                    // binding.
                    conditionTextView?.setIcon(it.b)
                    conditionBinding.data = it
                }
            }
            is MsPropertyListItemMenuBinding -> {
                val menuBinding = binding
                // menuView keeps the first bound widget, so init and listener.onMenuShown run once
                // for the adapter's lifetime, and later binds call setSortTabVisible on that
                // stored widget.
                val isUpdate = (menuView == null)
                menuView = menuView ?: menuBinding.widget
                if (isUpdate) {
                    menuView?.init(
                        viewModelFactory,
                        paramDto,
                        MsPropertyListMenuView.MenuType.LISTMENU
                    )
                    listener.onMenuShown(menuView)
                }
                val item = getItem(position)
                val data = when (item) {
                    is MenuItemVariable -> {
                        item
                    }
                    else -> {
                        null
                    }
                }
                data?.let { item ->
                    menuView?.let {
                        it.setSortTabVisible(item.a)
                    }
                }
            }
            is MsPropertyListItemRepeatBinding -> {
                val repeatBinding = binding
                // The repeat widget is initialised once, with this adapter as its listener, and
                // its cassette view is refreshed at that point only.
                val refresh = (repeatView == null)
                repeatView = repeatView ?: repeatBinding.widget
                if (refresh) {
                    repeatView?.init(viewModelFactory, this)
                    repeatView?.updateCassetteView()
                }
                val item = getItem(position)
                val data = when (item) {
                    is RepeatItemVariable -> item
                    else -> null
                }
                data?.let { repeatBinding.data = it }
            }
            is MsPropertyListItemBulkInquiryBinding -> {
                val bulkBinding = binding
                // The first bulk-inquiry widget is kept so updateBulkInquiryPadding can adjust its
                // margin later, including from onListEmpty.
                bulkInquiryTextView = bulkInquiryTextView ?: bulkBinding.widget
                val item = getItem(position)
                val data = when (item) {
                    is BulkInquiryItemVariable -> item
                    else -> null
                }
                data?.let {
                    // The margin is recomputed on each bind because it depends on the repeat
                    // view's current content visibility (5dp if visible, else 12dp).
                    updateBulkInquiryPadding()
                    bulkBinding.data = it
                }
            }
            is MsPropertyListItemBorderBinding -> {
                val borderBinding = binding
                val item = getItem(position)
                val data = when (item) {
                    is BorderItemVariable -> item
                    else -> { null }
                }
                data?.let { borderBinding.data = it }
            }
            is MsPropertyListItemPropertyBinding -> {
                val msListitemBinding = binding
                val item = getItem(position)
                val data = when (item) {
                    is PropertyItemVariable -> item
                    else -> { null }
                }
                data?.let {
                    msListitemBinding.data = it
                    // The animated frame plays only when e and d are both true. Resetting e below
                    // makes a rebind of the same item, for example after scrolling, show the
                    // static on or off icon instead of replaying the animation.
                    if (it.e && it.d) {
                        // マイリスト済、またアニメーションが必要な場合はアニメーションを適用
                        msListitemBinding.mylistIconLayout.setBackgroundResource(R.drawable.anim_ms_list_mylist_frame)
                        val anim = msListitemBinding.mylistIconLayout.background as AnimationDrawable
                        anim.start()
                    } else {
                        // d alone selects the static on or off background.
                        msListitemBinding.mylistIconLayout.setBackgroundResource(if (it.d) R.drawable.btn_ms_list_mylist_on else R.drawable.btn_ms_list_mylist_off)
                    }
                    it.e = false

                    // 画像ローディング
                    MsImageUtil.loadImage(msListitemBinding.thumbnailImageView, it.j)

                    // The 3D badge needs both g and i to be true. Either flag being false hides
                    // it.
                    msListitemBinding.threeDBadge.visibility = if (it.g && it.i) View.VISIBLE else View.GONE
                    msListitemBinding.validView.visibility = if (it.z) View.VISIBLE else View.GONE

                    // When x is null, the media badge's image is left unchanged.
                    it.x?.let {
                        msListitemBinding.mediaBadge.setImageResource(it)
                    }

                    // The explicit GONE branch matters because holders are recycled, and a badge
                    // made visible for an earlier item would otherwise stay visible.
                    it.y?.let {
                        msListitemBinding.badge.apply {
                            visibility = View.VISIBLE
                            setImageResource(it)
                        }
                    } ?: msListitemBinding.badge.apply {
                        visibility = View.GONE
                    }

                    // A new ImageViewUtil is created on every property bind.
                    val imageViewUtil = ImageViewUtil()
                    imageViewUtil.loadImage(msListitemBinding.reportImagevView, it.u)

                    // マイリスト
                    msListitemBinding.mylistClickListener = CommuteConditionTouchListener(this, it, 0)

                    val cardView = msListitemBinding.cardview

                    // Requires f true and j non-null and non-empty (a null j compares as false).
                    // In that case the card becomes clickable with a selectable foreground, an 8dp
                    // corner radius, the viewed gallery badge and a web-list listener. Otherwise a
                    // LayoutStateRestorer is posted to the card's message queue, so it runs after
                    // the current layout pass and not during the bind.
                    if (it.f && it.j?.isNotEmpty() == true) {
                        cardView.isClickable = true
                        cardView.foreground = AppCompatResources.getDrawable(context, R.drawable.bg_ms_selectable_item_background)
                        cardView.radius = DisplayUtil.dpToPx(8, context).toFloat()
                        msListitemBinding.badgeWeb.setImageResource(R.drawable.ic_ms_gallery_badge_viewed)
                        msListitemBinding.webListClickListener = CommuteConditionTouchListener(this, it, 1)
                    } else {
                        cardView.post(LayoutStateRestorer(16, msListitemBinding, this))
                    }

                    // Both checkbox listeners are replaced on every bind, so a recycled holder
                    // does not keep listeners tied to its previous item.
                    msListitemBinding.checkBox.setOnTouchListener(
                        CommuteConditionClickListener(
                            this,
                            0
                        )
                    )
                    msListitemBinding.checkBox.setOnCheckedChangeListener(
                        CheckedChangeListener(
                            1,
                            this,
                            it
                        )
                    )

                    msListitemBinding.propertyNameClickListener = CommuteConditionTouchListener(this, it, 2)

                    msListitemBinding.commuteTimeClickListener = CommuteConditionTouchListener(this, it, 3)

                    msListitemBinding.videoClickListener = CommuteConditionTouchListener(this, it, 4)
                    msListitemBinding.imageClickListener = CommuteConditionTouchListener(this, it, 5)
                }
            }
            is MsPropertyListItemFooterBinding -> {
                val footerBinding = binding
                // As with the condition row, the read-more listener is attached only when a
                // different widget instance appears.
                val refresh = (readMoreView !== footerBinding.widget)
                readMoreView = footerBinding.widget
                if (refresh) {
                    readMoreView?.setActionListener(this)
                }
                val item = getItem(position)
                val data = when (item) {
                    is FooterItemVariable -> item
                    else -> null
                }
                // a chooses the footer mode: true shows the buttons and hides the footer, false
                // does the reverse. The 10dp bottom space is applied in both cases.
                data?.let { item ->
                    if (item.a) {
                        readMoreView?.binding?.apply {
                            hideButtons = false
                            hideFooter = true
                        }
                    } else {
                        readMoreView?.binding?.apply {
                            hideButtons = true
                            hideFooter = false
                        }
                    }
                    readMoreView?.setBottomSpace(DisplayUtil.dpToPx(10, context).toFloat())
                }
            }
        }
        // Applies pending variable changes now, not on the next frame, so the row is measured and
        // drawn with the new data.
        binding?.executePendingBindings()
    }

    /**
     * Widget callback relayed to the screen as a repeat click.
     */
    override fun onReadMoreClicked() {
        listener.onRepeatClick()
    }

    /**
     * Widget callback relayed to the screen as a repeat dismissal.
     */
    override fun onItemClick() {
        listener.onRepeatDismiss()
    }

    /**
     * Recomputes the bulk-inquiry margin before notifying the screen, since the repeat view's
     * content visibility may have changed.
     */
    override fun onListEmpty() {
        updateBulkInquiryPadding()
        listener.onBulkInquiryClick()
    }

    /**
     * The margin is 5dp if repeatView exists and its content layout is VISIBLE. It is 12dp if
     * repeatView is null or its content is INVISIBLE or GONE. The value is converted to pixels and
     * given to updateMargin for the stored bulk-inquiry TextView, and nothing happens if none has
     * been bound yet.
     */
    fun updateBulkInquiryPadding() {
        var hasRepeatView = false
        repeatView?.let {
            hasRepeatView = (it.binding.contentLayout.visibility == View.VISIBLE)
        }
        val bottomMargin = when {
            hasRepeatView -> 5
            else -> 12
        }
        this.bulkInquiryTextView?.let { textView ->
            updateMargin(textView, DisplayUtil.dpToPx(bottomMargin, context))
        }
    }

    /**
     * Condition-tap callback relayed to listener.onFooterClick.
     */
    override fun onConditionTapped() {
        listener.onFooterClick()
    }

    /**
     * Distinct view-type ids shared by getItemViewType and onCreateViewHolder. Changing one value
     * requires no other edit, but two kinds must never share a value.
     */
    class ViewType {
        companion object {
            const val CONDITION: Int = 1
            const val MENU: Int = 2
            const val REPEAT: Int = 3
            const val BULK_INQUIRY: Int = 4
            const val BORDER: Int = 5
            const val PROPERTY: Int = 6
            const val FOOTER: Int = 7
        }
    }

    /**
     * Repeat, condition and bulk-inquiry pairs are never equal in content, so every submitList
     * rebinds them. Border pairs use equals, and footer pairs compare only a. Property pairs
     * compare only c, d, i, w and x, so a change confined to other fields such as e or j does not
     * trigger a rebind. Menu pairs and mixed kinds fall through to false.
     */
    class DiffCallback : DiffUtil.ItemCallback<ItemVariable>() {
        override fun areContentsTheSame(oldItem: ItemVariable, newItem: ItemVariable): Boolean {
            if (oldItem is RepeatItemVariable && newItem is RepeatItemVariable
                    || oldItem is ConditionItemVariable && newItem is ConditionItemVariable
                    || oldItem is BulkInquiryItemVariable && newItem is BulkInquiryItemVariable) {
                return false
            }
            if (oldItem is BorderItemVariable && newItem is BorderItemVariable) {
                return oldItem == newItem
            }
            if (oldItem is PropertyItemVariable && newItem is PropertyItemVariable) {
                if (oldItem.c == newItem.c && oldItem.d == newItem.d &&
                        oldItem.i == newItem.i && oldItem.w == newItem.w && oldItem.x == newItem.x) {
                    return true
                }
            }
            if (oldItem is FooterItemVariable && newItem is FooterItemVariable) {
                return (oldItem.a == newItem.a)
            }
            return false
        }

        /**
         * Repeat, condition, bulk-inquiry, footer and menu rows each count as a single item, so
         * two of the same kind always match. Border rows match on a and property rows on b. For
         * example, two property items with the same b but different d match here and differ in
         * content, so the row is rebound in place and not removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: ItemVariable, newItem: ItemVariable): Boolean {
            when {
                oldItem is RepeatItemVariable && newItem is RepeatItemVariable -> {
                    return true
                }
                oldItem is ConditionItemVariable && newItem is ConditionItemVariable -> {
                    return true
                }
                oldItem is BulkInquiryItemVariable && newItem is BulkInquiryItemVariable -> {
                    return true
                }
                oldItem is BorderItemVariable && newItem is BorderItemVariable -> {
                    return (oldItem.a == newItem.a)
                }
                oldItem is PropertyItemVariable && newItem is PropertyItemVariable -> {
                    return (oldItem.b == newItem.b)
                }
                oldItem is FooterItemVariable && newItem is FooterItemVariable -> {
                    return true
                }
                oldItem is MenuItemVariable && newItem is MenuItemVariable -> {
                    return true
                }
                else -> return false
            }
        }
    }

    /**
     * Screen-side callbacks. Of these, the adapter's own methods call onMenuShown, onRepeatClick,
     * onRepeatDismiss, onFooterClick and onBulkInquiryClick.
     */
    interface ActionListener {
        fun onRepeatClick()
        fun onRepeatDismiss()
        fun onMenuShown(menuView: MsPropertyListMenuView?)
        fun onConditionClick(hyperlink: String)
        fun onFooterClick()
        fun onBulkInquiryClick()
        fun onTextSelected(text: String)
        fun onItemTagSelected(position: Int, tag: String): Boolean
        fun onUrlClick(url: String)
        fun onLinkClick(url: String)
        fun onMenuItemClick(hyperlink: String)
        fun shouldOpenUrl(url: String): Boolean
    }
}
