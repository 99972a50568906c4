/*
 * Shows update entries inside a FrameLayout whose layout is inflated and attached in init.
 * setItems builds one row for the first entry in firstItemContainer and one row per entry in
 * itemsContainer, which starts hidden. With two or more entries it shows a "(N件)" count label and
 * sets a binding click listener built from the first entry. Each row colours its text and routes
 * clicks by the entry's linkType. The listener is read when a row is clicked, so it may be set
 * before or after setItems.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsUpdateInfoViewBinding
import jp.co.solnevan.android.suumo.databinding.MsUpdateInfoViewItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.orDash

/**
 * 新着更新情報の表示。最初のアイテムのみ表示し、2件以上ある場合は件数を表示する
 */
class MsUpdateInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Every field is nullable and mutable; a null title or text is shown through orDash.
     */
    data class UpdateInfo(
        var title: String? = null,
        var text: String? = null,
        var linkType: LinkType? = null,
        var detailUrl: String? = null,
        var caption: String? = null
    )

    interface OnUpdateInfoClickListener {
        fun onInfoClicked(model: UpdateInfo)
        fun onLinkClicked(url: String)
    }

    enum class LinkType {
        NONE,
        BUILDING_FEATURE,
        INTERIOR_SPACE,
        ENVIRONMENT,
        LOCATION,
        ROOM_LAYOUT_TAB,
        MODEL_ROOM_TAB,
        PREMIUM_TAB,
        PREMIUM,
        ROOM_MAP
    }

    private val inflater = LayoutInflater.from(context)
    private val bindingComponent = SuumoBindingComponent()
    val binding: MsUpdateInfoViewBinding
    val firstItemContainer: FrameLayout
    val itemsContainer: LinearLayout

    var updateInfoClickListener: OnUpdateInfoClickListener? = null

    init {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.ui_buy_msupdateinfoview,
            this,
            true,
            bindingComponent
        )
        firstItemContainer = binding.firstItemLayout
        itemsContainer = binding.itemsLayout
        // Nothing in this class makes the full list visible again, so only firstItemContainer
        // shows rows at first.
        itemsContainer.visibility = View.GONE
    }

    fun setItems(items: List<UpdateInfo>) {
        // An empty list changes no views, so the count label keeps whatever visibility the layout
        // gives it.
        if (items.isEmpty()) {
            return
        }
        // Rows are appended, not replaced, so a second call adds another set of rows to both
        // containers.
        items.forEachIndexed { i, item ->
            val isFirstItem = i == DEFAULT_INDEX
            if (isFirstItem) {
                // The first entry is inflated twice because one View cannot be added to two
                // parents.
                firstItemContainer.addView(createItemView(item, isFirstItem))
            }
            itemsContainer.addView(createItemView(item, isFirstItem))
        }

        // 件数表示と件数押下時のクリック設定
        if (items.size > 1) {
            binding.run {
                countLayout.visibility = View.VISIBLE
                val itemsStr = "(${items.size}件)"
                countTextView.text = itemsStr
                // The listener gets the first entry, whatever the list size; the count label is
                // only shown when there are two or more entries.
                setClickListener(ClickDispatchListener(4, this@MsUpdateInfoView, items[DEFAULT_INDEX]))
            }
        }
    }

    fun setOnUpdateInfoClickListener(listener: OnUpdateInfoClickListener?) {
        updateInfoClickListener = listener
    }

    private fun createItemView(item: UpdateInfo, isFirstItem: Boolean): View {
        // Passing itemsContainer with attach false gives the row its layout params without adding
        // it, because the caller picks the container.
        val itemBinding: MsUpdateInfoViewItemBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.ui_buy_msupdateinfoview_item,
            itemsContainer,
            false,
        bindingComponent)

        itemBinding.run {
            itemBorder.visibility = if (isFirstItem) View.GONE else View.VISIBLE    //最初のrowにborderは不要
            dateTextView.text = item.title.orDash()
            itemTextView.run {
                text = item.text.orDash()
                // linkTypeが設定されている場合はリンクあり文字色
                if (item.linkType == LinkType.NONE) {
                    setTextColor(ContextCompat.getColor(this@MsUpdateInfoView.context, R.color.gl_black))
                    // Only NONE rows have their foreground cleared; other rows keep the layout's
                    // foreground.
                    itemLayout.foreground = null
                } else {
                    // linkTypeが未定義の場合もリンクあり文字色
                    setTextColor(ContextCompat.getColor(this@MsUpdateInfoView.context, R.color.gl_deep_blue))
                }
            }
            // With no listener set, a click does nothing, whatever the linkType.
            clickListener = View.OnClickListener {
                updateInfoClickListener?.let {
                    if (item.linkType == LinkType.NONE) {
                        //NONEの場合は何もしない
                        return@OnClickListener
                    } else if (item.linkType == null) {
                        it.onInfoClicked(item)
                    } else {
                        // A link entry with a null detailUrl does nothing on click.
                        item.detailUrl?.let { url -> it.onLinkClicked(url) }
                    }
                }
            }
        }

        return itemBinding.root
    }

    companion object {
        /**
         * Index 0 marks the first entry, which gets the separate copy and no top border.
         */
        const val DEFAULT_INDEX = 0
    }
}
