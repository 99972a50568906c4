/*
 * Feeds the my-list screen's RecyclerView with four kinds of row: rent properties, buy projects, a
 * publish header and a counter footer. Each ItemVariable subclass maps to a view type, that type
 * picks a layout inflated into a BindingViewHolder, and the generated binding class of that layout
 * then picks the branch that fills the row. Taps, checkbox toggles and impressions leave through
 * ActionListener, or through RentPropertyClickListener and BuyProjectClickListener, which carry
 * the adapter, the item and an action number. DiffCallback lets ListAdapter match rent and buy
 * rows by their codes when a new list is submitted. When a buy row is attached, a beacon may be
 * sent through the activity's view model, and rent and buy rows with a bound item report an
 * impression.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter

import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.R
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.databinding.MylistActivityBuyItemBinding
import jp.co.solnevan.android.suumo.databinding.MylistActivityPublishHeaderItemBinding
import jp.co.solnevan.android.suumo.databinding.MylistActivityRentItemBinding
import jp.co.solnevan.android.suumo.databinding.MylistCounterFooterBinding
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.util.InquiryHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.BuyDateFormatUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistSendImpLog
import calvizo.core.util.DisplayUtil

/**
 * The activity serves as the Context for inflating, theme lookups, string resources and dp
 * conversion. The binding component is handed to every view holder so that custom binding adapters
 * apply to each row.
 */
class MylistAdapter(
    val context: MylistActivity,
    val listener: ActionListener,
    val bindingComponent: SuumoBindingComponent
) : ListAdapter<MylistActivity.ItemVariable, BindingViewHolder<out ViewDataBinding>>(
    DiffCallback()
) {
    /**
     * These view-type ids are returned by getItemViewType and switched on in onCreateViewHolder.
     * Both whens must list the same ids, because each throws IllegalStateException for any other
     * value.
     */
    object ViewType {
        val RENT = 1
        val BUY = 2
        val PUBLISH_HEADER = 3
        val COUNTER_FOOTER = 4
    }

    /**
     * The rows' taps and impressions, handed on to the screen.
     */
    interface ActionListener {
        /**
         * onViewAttachedToWindow reaches the activity's view model through this property when it
         * builds the impression beacon.
         */
        val activity: MylistActivity
        fun onPropertyChecked(propertyCd: String): Boolean
        fun onItemImpression(item: MylistActivity.ItemVariable)
        /**
         * Called from the checkbox click of rent and buy rows. A CompoundButton toggles before its
         * click listener runs, so by then the check-change listener has already copied the new
         * state into the item.
         */
        fun onCheckClick(item: MylistActivity.ItemVariable)
        /**
         * Called when the publish header is tapped, but only while that header does not hide
         * deletion.
         */
        fun onRemoveClick()
        /**
         * Wired to the counter footer's upper tap; onLowerClick is wired to its lower tap.
         */
        fun onUpperClick()
        fun onLowerClick()
    }
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    // Set when the user touches a checkbox, so only user-initiated check changes update the item
    var pendingFlag = false

    /**
     * Maps the item's subclass to a ViewType. Any other ItemVariable subclass throws, so a new row
     * kind needs a branch here, in onCreateViewHolder and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is MylistActivity.RentPropertyItemVariable -> ViewType.RENT
            is MylistActivity.BuyProjectItemVariable -> ViewType.BUY
            is MylistActivity.PublishHeaderItemVariable -> ViewType.PUBLISH_HEADER
            is MylistActivity.CounterFooterItemVariable -> ViewType.COUNTER_FOOTER
            else -> throw IllegalStateException()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<out ViewDataBinding> {
        // Each layout is inflated with attachToRoot false because the RecyclerView adds the view
        // itself. The binding class generated for that layout is what onBindViewHolder later
        // switches on.
        return when (viewType) {
            ViewType.RENT -> BindingViewHolder<ViewDataBinding>(
                inflater.inflate(
                jp.co.solnevan.android.suumo.R.layout.activityx_mylist_rent_listitem, parent, false
            ), bindingComponent)
            ViewType.BUY -> BindingViewHolder<ViewDataBinding>(
                inflater.inflate(
                jp.co.solnevan.android.suumo.R.layout.activityx_mylist_buy_listitem, parent, false
            ), bindingComponent)
            ViewType.PUBLISH_HEADER -> BindingViewHolder<ViewDataBinding>(
                inflater.inflate(
                jp.co.solnevan.android.suumo.R.layout.activityx_mylist_publishheader_listitem, parent, false
            ), bindingComponent)
            ViewType.COUNTER_FOOTER -> BindingViewHolder<ViewDataBinding>(
                inflater.inflate(
                    jp.co.solnevan.android.suumo.R.layout.activityx_mylist_counter_footer, parent, false
                ), bindingComponent)
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<out ViewDataBinding>,
        position: Int
    ) {
        // The branch is chosen by the binding's class, not by the view type. If the item at this
        // position is of a different kind, the safe cast in each branch returns early and the row
        // is left unfilled.
        val binding = holder.binding
        when (binding) {
            is MylistActivityRentItemBinding -> {
                val item =
                    getItem(position) as? MylistActivity.RentPropertyItemVariable
                        ?: return
                binding.setRentPropertyItemVariable(item)
                // A contractFlg of "0" marks an active row. Any other value, null included, hides
                // the checkbox, its placeholder and the title space.
                val isActive = item.contractFlg == "0"
                binding.checkBox.visibility =
                    (if (isActive) View.VISIBLE else View.GONE)
                // The placeholder is INVISIBLE rather than GONE while the real checkbox shows, so
                // it keeps its space in the layout; it collapses along with the checkbox on
                // inactive rows.
                binding.dummyCheckbox.visibility =
                    (if (isActive) View.INVISIBLE else View.GONE)
                binding.titleSpaceView.visibility =
                    (if (isActive) View.VISIBLE else View.GONE)
                // True for a null or empty image URL. Such a thumbnail gets a 4dp corner, no
                // ripple and is not clickable. A thumbnail with a photo gets an 8dp corner, the
                // theme's selectableItemBackground ripple and a click that runs action 0.
                val noImageFlg = item.propertyImageUrl.isNullOrEmpty()
                binding.thumbnailCardView.apply {
                    if (noImageFlg) {
                        foreground = null
                        isClickable = false
                        radius = DisplayUtil.dpToPx(4, this@MylistAdapter.context).toFloat()
                    } else {
                        isClickable = true
                        // タップエフェクトの追加
                        val outValue = TypedValue()
                        // Resolving the attribute to a resource id lets the ripple drawable follow
                        // the current theme.
                        this@MylistAdapter.context.theme.resolveAttribute(
                            R.attr.selectableItemBackground,
                            outValue, true
                        )
                        foreground =
                            AppCompatResources.getDrawable(this@MylistAdapter.context,
                                outValue.resourceId)
                        setOnClickListener(RentPropertyClickListener(this@MylistAdapter, item, 0))
                        radius = DisplayUtil.dpToPx(8, this@MylistAdapter.context).toFloat()
                    }
                }
                binding.zoomIconImageView.visibility =
                    (if (noImageFlg) View.GONE else View.VISIBLE)
                // Cleared first because a recycled holder still shows the previous row's icons.
                // The view is hidden when the new list adds none.
                binding.featurePictsView.apply {
                    clear()
                    addPicts(item.featurePicts)
                    visibility =
                        (if (count > 0) View.VISIBLE else View.GONE)
                }
                // The binding casts its listeners to RentPropertyClickListener: the card opens the
                // detail (1), the remove button removes or asks first (2), and the inquiry button
                // (active rows only, below) opens the inquiry (3).
                binding.setCardClickListener(RentPropertyClickListener(this, item, 1))
                binding.setCheckClickListener(RentPropertyClickListener(this, item, 2))
                binding.checkBox.setOnClickListener { listener.onCheckClick(item) }

                // Returning false leaves the touch to the checkbox, so it still toggles and fires
                // its click. The flag only marks that the next check change comes from the user.
                binding.checkBox.setOnTouchListener { _, _ ->
                    pendingFlag = true
                    false
                }
                // Check changes made while the item is being bound find pendingFlag false and
                // leave item.isChecked alone. A user toggle copies the new state into the item and
                // clears the flag. The flag is a single adapter field shared by every rent and buy
                // row.
                binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (pendingFlag) {
                        pendingFlag = false
                        item.isChecked = isChecked
                    }
                }

                if (isActive) {
                    binding.setFrameClickListener(RentPropertyClickListener(this, item, 3))
                }
            }
            is MylistActivityBuyItemBinding -> {
                val item =
                    getItem(position) as? MylistActivity.BuyProjectItemVariable
                        ?: return
                binding.setBuyProjectItem(item)

                // Same active rule as the rent row: a contractFlg of "0" shows the selection
                // checkbox and type view, while any other value hides them and the dim mask.
                val isActive = item.contractFlg == "0"
                binding.image1Selected.visibility =
                    if (isActive) View.VISIBLE else View.GONE // 選択CB
                binding.image1Mask.visibility =
                    if (isActive) View.INVISIBLE else View.GONE // Dim
                binding.buyTypeView.visibility =
                    if (isActive) View.VISIBLE else View.GONE

                // True when the item isObi or has no image URL. For example, isObi false with a
                // non-empty URL gives false, so the card becomes clickable with an 8dp corner and
                // the arrow shows.
                val noImageFlg =
                    !(!item.isObi && !item.projectImageUrl.isNullOrEmpty())
                val cornerRadius = if (noImageFlg) {
                    DisplayUtil.dpToPx(4, context).toFloat()
                } else {
                    DisplayUtil.dpToPx(8, context).toFloat()
                }
                binding.cardView.radius = cornerRadius
                if (noImageFlg) {
                    binding.cardView.foreground = null
                    binding.cardView.isClickable = false
                } else {
                    binding.cardView.isClickable = true
                    // タップエフェクトの追加
                    val outValue = TypedValue()
                    context.theme.resolveAttribute(
                        R.attr.selectableItemBackground,
                        outValue,
                        true
                    )
                    binding.cardView.foreground =
                        AppCompatResources.getDrawable(context, outValue.resourceId)
                    binding.cardView.setOnClickListener(BuyProjectClickListener(this, item, 0))
                }
                binding.arrowImageView.visibility =
                    if (noImageFlg) View.GONE else View.VISIBLE

                // isFrk swaps the status layout out for image2; otherwise the status layout shows
                // and image2 is hidden.
                if (item.isFrk) {
                    binding.statusLayout.visibility = View.GONE
                    binding.image2.visibility = View.VISIBLE
                } else {
                    binding.statusLayout.visibility = View.VISIBLE
                    binding.image2.visibility = View.GONE
                }

                // 初始化
                binding.buyTextArea.visibility = View.GONE
                // Each optional view is reset before the projectType branch because holders are
                // recycled and each branch turns on only the views it fills. An unlisted code,
                // null included, leaves all of them hidden except buttonTextView.
                binding.priceLayout.visibility = View.GONE
                binding.cardViewWrap.visibility = View.GONE
                binding.buyNumberLayout.visibility = View.GONE
                binding.buttonTextView.visibility = View.VISIBLE
                binding.bukkensyu.visibility = View.GONE
                binding.roomprice.visibility = View.GONE
                binding.buyInfoTextView.visibility = View.GONE

                val projectType = item.projectType
                val projectAge = item.buildingAge
                val projectArea = item.landArea
                val projectRoom = item.roomLayout
                val traffic = item.occupiedArea
                // occupiedArea (held in traffic) goes to buyInfoTextView for 010 and 011 and to
                // bukkensyu2 for 020 and 021. Codes 011 and 021 append BuyDateFormatUtil's
                // building age to the room layout after " / ", while 010 and 020 show the layout
                // alone.
                when (projectType) {
                    "010" -> {
                        binding.roomprice.visibility = View.VISIBLE
                        binding.roomprice.text = projectRoom
                        binding.priceLayout.visibility = View.VISIBLE
                        binding.secondPriceTextView.text = context.getString(jp.co.solnevan.android.suumo.R.string.label_common_buy_list_sale_period) // 販売期間
                        binding.memoTextView.text = item.salePeriod
                        binding.cardViewWrap.visibility = View.VISIBLE
                        val address = item.nyukyojiki
                        binding.bukkenNumTextView.text = address
                        binding.buyInfoTextView.visibility = View.VISIBLE
                        binding.buyInfoTextView.text = traffic
                    }
                    "011" -> {
                        binding.buyInfoTextView.visibility = View.VISIBLE
                        binding.buyInfoTextView.text = traffic
                        binding.roomprice.visibility = View.VISIBLE
                        binding.roomprice.text =
                            projectRoom + " / " + BuyDateFormatUtil.getBuildingAge(
                                projectAge
                            )
                    }
                    "020" -> {
                        binding.roomprice.visibility = View.VISIBLE
                        binding.roomprice.text = projectRoom
                        binding.buyNumberLayout.visibility = View.VISIBLE
                        binding.detailTextView.text = projectArea
                        binding.bukkensyu.visibility = View.VISIBLE
                        binding.bukkensyu2.text = traffic
                    }
                    "021" -> {
                        binding.buyNumberLayout.visibility = View.VISIBLE
                        binding.detailTextView.text = projectArea
                        binding.bukkensyu.visibility = View.VISIBLE
                        binding.bukkensyu2.text = traffic
                        binding.roomprice.visibility = View.VISIBLE
                        binding.roomprice.text =
                            projectRoom + " / " + BuyDateFormatUtil.getBuildingAge(
                                projectAge
                            )
                    }
                    "030" -> {
                        binding.buyTextArea.visibility = View.VISIBLE
                        binding.buyTextArea.text = projectArea
                    }
                }
                // buttonType 1, 2 and 3 each show exactly one of mapPictLayout, buttonLayout and
                // footerLayout; any other value hides all three. buttonType 3 also changes the
                // history label and the date layout below.
                val buttonType = item.buttonType
                binding.footerLayout.visibility =
                    if (buttonType == 3) View.VISIBLE else View.GONE
                binding.mapPictLayout.visibility =
                    if (buttonType == 1) View.VISIBLE else View.GONE
                binding.buttonLayout.visibility =
                    if (buttonType == 2) View.VISIBLE else View.GONE

                // Detail (1), remove (2), inquiry (3) and visit (4); the photo is action 0 above.
                binding.setPrimaryBuyProjectHolder(BuyProjectClickListener(this, item, 1))
                // BuyProjectClickListener takes the same adapter, item and action-number triple as
                // the rent row's listener.
                binding.setSecondaryBuyProjectHolder(BuyProjectClickListener(this, item, 2))
                binding.setTertiaryBuyProjectHolder(BuyProjectClickListener(this, item, 3))
                binding.setFourthBuyProjectHolder(BuyProjectClickListener(this, item, 4))
                binding.image1Selected.setOnClickListener { listener.onCheckClick(item) }

                binding.image1Selected.setOnTouchListener { _, _ ->
                    pendingFlag = true
                    false
                }
                // Same pendingFlag handshake as the rent checkbox: only a check change that
                // follows a touch is written to item.isChecked.
                binding.image1Selected.setOnCheckedChangeListener { _, isChecked ->
                    if (pendingFlag) {
                        pendingFlag = false
                        item.isChecked = isChecked
                    }
                }

                // 最新の履歴を表示
                val isNoSale = (projectType == "010") && !item.isMs
                val historyCount = item.historyCount
                // History shows only for a positive count on an active row that is not isObi and
                // is not a 010 project without isMs. A count of 5 or more uses the status text. A
                // count of 1 to 4 uses the count badge in image2Layout with an 8dp top padding
                // instead of 12dp.
                if (historyCount > 0 && !item.isObi && isActive && !isNoSale) {
                    if (historyCount > 4) {
                        binding.image2Layout.visibility = View.GONE
                        // 来場予約の表示制御
                        var isVisit = false
                        // The project counts as visited when the stored history for this
                        // projectType contains its projectCd. A visited project hides the date
                        // layout unless buttonType is 3, and with buttonType 3 it uses the visit
                        // label instead of the inquiry label.
                        val visitHistoryAry =
                            InquiryHistoryUtil.loadInquiryHistory(context, projectType)
                        if (visitHistoryAry.contains(item.projectCd)) {
                            isVisit = true
                        }
                        binding.myListDateLayout.visibility = if (isVisit && buttonType != 3) View.GONE else View.VISIBLE
                        var label: String
                        // Counts of 10 or more get a suffix after the number. For example, 7
                        // formats as 7 alone, while 12 formats as 12 followed by the suffix.
                        val suffix = if (historyCount < 10) "" else "以上"
                        label = if (isVisit && buttonType == 3) {
                            context.getString(jp.co.solnevan.android.suumo.R.string.label_history_historytop_history_count_visit)
                        } else {
                            context.getString(jp.co.solnevan.android.suumo.R.string.label_history_historytop_history_count_inquiry)
                        }
                        // The format string takes count, suffix and label in that order. The
                        // result is parsed as HTML in compact mode, so markup in the string
                        // resource is rendered.
                        val status = context.getString(jp.co.solnevan.android.suumo.R.string.label_history_historytop_history_appeal_format)
                            .format(historyCount, suffix,
                                label)
                        binding.statusTextView.text = Html.fromHtml(status, Html.FROM_HTML_MODE_COMPACT)
                        binding.cardViewLayout.setPadding(
                            DisplayUtil.dpToPx(12, context),
                            DisplayUtil.dpToPx(12, context),
                            DisplayUtil.dpToPx(12, context),
                            DisplayUtil.dpToPx(12, context)
                        )
                    } else {
                        binding.image2Layout.visibility = View.VISIBLE
                        // For a count of 1 to 4 the badge text is only the count formatted into
                        // its resource, and the date layout is hidden.
                        val countString = String.format(
                            context.getString(jp.co.solnevan.android.suumo.R.string.label_history_historytop_history_count_format),
                            historyCount
                        )
                        binding.managerNameTextView.text = countString
                        binding.myListDateLayout.visibility = View.GONE
                        binding.cardViewLayout.setPadding(
                            DisplayUtil.dpToPx(12, context),
                            DisplayUtil.dpToPx(8, context),
                            DisplayUtil.dpToPx(12, context),
                            DisplayUtil.dpToPx(12, context)
                        )
                    }
                } else {
                    // With no history shown, both history views are hidden and padding goes back
                    // to 12dp on every side, because a recycled holder may still carry the 8dp top
                    // from the badge case.
                    binding.image2Layout.visibility = View.GONE
                    binding.myListDateLayout.visibility = View.GONE
                    binding.cardViewLayout.setPadding(
                        DisplayUtil.dpToPx(12, context),
                        DisplayUtil.dpToPx(12, context),
                        DisplayUtil.dpToPx(12, context),
                        DisplayUtil.dpToPx(12, context)
                    )
                }
            }
            is MylistActivityPublishHeaderItemBinding -> {
                val item =
                    getItem(position) as? MylistActivity.PublishHeaderItemVariable
                        ?: return
                // A header that hides deletion also hides its status text and gets a null click
                // listener, so tapping it does nothing; otherwise the tap calls onRemoveClick.
                binding.endSpaceView.visibility =
                    if (item.hasSpace) View.VISIBLE else View.GONE
                binding.statusTextView.visibility =
                    if (item.isDeleteHidden) View.GONE else View.VISIBLE
                binding.setClickListener(
                    if (item.isDeleteHidden) null else View.OnClickListener { listener.onRemoveClick() })
            }
            is MylistCounterFooterBinding -> {
                val footer = binding as MylistCounterFooterBinding

                // The footer carries no item data; only its two taps are wired, to onUpperClick
                // and onLowerClick.
                footer.setUpperClickListener(View.OnClickListener { listener.onUpperClick() })
                footer.setLowerClickListener(View.OnClickListener { listener.onLowerClick() })
            }
        }
        // Runs the pending data-binding updates now, so the row shows the new item before it is
        // measured and drawn rather than a frame later.
        binding?.executePendingBindings()
    }

    /**
     * Runs each time a row is attached to the window, including again after it scrolls back into
     * view, not just once per item.
     */
    override fun onViewAttachedToWindow(holder: BindingViewHolder<out ViewDataBinding>) {
        val binding = holder.binding
        val isBuy = binding is MylistActivityBuyItemBinding
        if (isBuy) {
            val b = binding as MylistActivityBuyItemBinding?
            if (b != null) {
                // The beacon needs the bound item's projectCd. A holder with no bound item, or an
                // item with a null code, sends nothing.
                val vo = b.mBuyProjectItemVariable
                if (vo != null) {
                    val id = vo.projectCd
                    if (id != null) {
                        val model = listener
                            .activity.viewModel
                        // getKoshinjoho looks up a value for this project code in the activity's
                        // view model, and that value becomes the beacon's type parameter.
                        val `val` = model.getKoshinjoho(id)
                        // The beacon is sent only when getKoshinjoho returns a non-blank value
                        // for this code. It is also skipped when the code is already in
                        // sentImpLogs.
                        if (`val` != null && !`val`.isBlank()) {
                            val type = model.getKoshinjoho(id)
                            if (!MylistSendImpLog.sentImpLogs.contains(id)) {
                                // The beacon data is keyed to the view model's class, gets a
                                // koshinjoho_type parameter, and is tracked as an ImpCassette
                                // event through the view model's bkRepository.
                                val data = BeaconData(model::class.java)
                                SharedHelpers.addBeaconParam("koshinjoho_type", type, data)
                                BkRepository.trackEventBeacon(model.bkRepository, "ImpCassette", data)
                            }
                        }
                    }
                }
            }
        }
        // After the beacon step, rent and buy rows with a bound item are reported to the listener
        // as impressions; header and footer rows are not.
        when (binding) {
            is MylistActivityRentItemBinding -> {
                val item = binding.variable
                if (item != null) {
                    listener.onItemImpression(item)
                }
            }
            is MylistActivityBuyItemBinding -> {
                val item = binding.mBuyProjectItemVariable
                if (item != null) {
                    listener.onItemImpression(item)
                }
            }
        }
    }

    /**
     * ListAdapter calls this on a background thread to diff each submitted list against the
     * current one.
     */
    class DiffCallback : DiffUtil.ItemCallback<MylistActivity.ItemVariable>() {
        override fun areContentsTheSame(
            oldItem: MylistActivity.ItemVariable,
            newItem: MylistActivity.ItemVariable
        ): Boolean {
            // Only the listed fields count. For example, two rent items with equal isChecked,
            // contractFlg, presetText and isDeleteHidden compare equal even if their image URL
            // differs, so that row is not rebound. Pairs of mixed or other kinds, footers
            // included, return false.
            if (oldItem is MylistActivity.RentPropertyItemVariable && newItem is MylistActivity.RentPropertyItemVariable) {
                return (oldItem.isChecked == newItem.isChecked
                        && oldItem.contractFlg == newItem.contractFlg
                        && oldItem.presetText == newItem.presetText
                        && oldItem.isDeleteHidden == newItem.isDeleteHidden)
            } else if (oldItem is MylistActivity.BuyProjectItemVariable && newItem is MylistActivity.BuyProjectItemVariable) {
                return (oldItem.isChecked == newItem.isChecked
                        && oldItem.contractFlg == newItem.contractFlg
                        && oldItem.historyCount == newItem.historyCount
                        && oldItem.isDeleteHidden == newItem.isDeleteHidden)
            } else if (oldItem is MylistActivity.PublishHeaderItemVariable && newItem is MylistActivity.PublishHeaderItemVariable) {
                return (oldItem.hasSpace == newItem.hasSpace && oldItem.isDeleteHidden == newItem.isDeleteHidden)
            }
            return false
        }

        /**
         * Rent rows match by propertyCd and buy rows by projectCd. Headers and footers never
         * match, so a new list removes and reinserts them rather than updating them in place.
         */
        override fun areItemsTheSame(
            oldItem: MylistActivity.ItemVariable,
            newItem: MylistActivity.ItemVariable
        ): Boolean {
            if (oldItem is MylistActivity.RentPropertyItemVariable && newItem is MylistActivity.RentPropertyItemVariable) {
                return oldItem.propertyCd == newItem.propertyCd
            } else if (oldItem is MylistActivity.BuyProjectItemVariable && newItem is MylistActivity.BuyProjectItemVariable) {
                return oldItem.projectCd == newItem.projectCd
            }
            return false
        }
    }
}
