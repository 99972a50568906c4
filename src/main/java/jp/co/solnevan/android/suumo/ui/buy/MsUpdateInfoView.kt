/*
 * Shows label/value update items in two layouts that can be expanded. The first item is shown
 * alone at first, while the full list stays hidden. When there is more than one item, a "more" row
 * with the count is shown, and tapping it switches to the full list for good. Each row click is
 * passed to the listener, which is looked up at click time, so it can be set before or after
 * setItems.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import compat.ColorCompat
import component.BindingComponent
import databinding.MsUpdateInfoViewBinding
import databinding.MsUpdateInfoViewItemBinding
import jp.co.solnevan.android.suumo.R
import util.DialogUtils

/*
*
* 物件情報／更新情報View
*/
internal class MsUpdateInfoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding: MsUpdateInfoViewBinding
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The same component is passed to every inflate in this view, both the container and each item
     * row.
     */
    private var dataBindingComponent: BindingComponent =
            BindingComponent()
    /**
     *
     * listener
     */
    private var updateInfoClickListener: UpdateInfoClickListener? = null

    private val firstItemLayout: FrameLayout
    private val itemsLayout: LinearLayout

    init {
        binding = DataBindingUtil.inflate(
                layoutInflater, R.layout.ui_buy_msupdateinfoview, this, true, dataBindingComponent)
        firstItemLayout = binding.firstitemLayout
        itemsLayout = binding.itemsLayout
        // The full list stays hidden until showItemsLayout runs.
        itemsLayout.visibility = View.GONE
    }

    companion object {
    }

    /**
     * リンクタイプ
     */
    enum class LinkType {
        /**
         * リンクなし
         */
        NONE,

        /**
         * 建物の特徴タブ
         */
        BUILDING_FEATURE,

        /**
         * 室内空間タブ
         */
        INTERIOR_SPACE,

        /**
         * 周辺環境タブ
         */
        ENVIRONMENT,

        /**
         * 所在地タブ
         */
        LOCATION,

        /**
         * 間取りタブ
         */
        ROOM_LAYOUT_TAB,

        /**
         *  モデルルームタブ
         */
        MODEL_ROOM_TAB,

        /**
         *  プレミアム物件タブ
         */
        PREMIUM_TAB,

        /**
         * プレミアム物件画面への外部遷移
         */
        PREMIUM,

        /**
         * 間取り図拡大画面への外部遷移
         */
        ROOM_MAP
    }

    /**
     *
     * UpdateInfoItem
     */
    class UpdateInfoItem {
        // 項目名
        var label: String? = null

        // 表示名
        var value: String? = null

        // リンクタイプ
        var linkType: LinkType? = null

        // リンク先
        var link: String? = null

        var description: String = ""
    }

    /**
     *
     * UpdateInfoClickListener
     */
    interface UpdateInfoClickListener {
        /**
         * Called with the row's item when that row is clicked, whether the row is in the
         * single-item layout or the full list.
         */
        fun onItemClick(ui: UpdateInfoItem)
        fun onLinkClick(link: String)
    }

    /**
     *
     * 項目VIEWを生成
     */
    fun createItemView(ui: UpdateInfoItem, isFirst: Boolean): View {
        // itemsLayout is passed only for layout params and is not attached, so the caller adds the
        // returned view.
        val binding: MsUpdateInfoViewItemBinding = DataBindingUtil.inflate(
                layoutInflater, R.layout.ui_buy_msupdateinfoview_item, itemsLayout, false,
                dataBindingComponent)
        binding.apply {
            // The first row hides its divider so that no separator sits above the top item.
            divider.visibility = if (isFirst) View.GONE else View.VISIBLE
            label.text = DialogUtils.formatText(ui.label)
            value.text = DialogUtils.formatText(ui.value)
            // Only an explicit NONE gets black text and loses the link foreground, while a null
            // linkType falls into the blue branch.
            if (ui.linkType == LinkType.NONE) {
                value.setTextColor(ColorCompat.getColor(context, R.color.gl_black))
                link.foreground = null
            } else {
                value.setTextColor(ColorCompat.getColor(context, R.color.gl_deep_blue))
            }
            // The listener field is read when the click happens, so a listener that is null at
            // that moment means nothing happens.
            setItemClickListener {
                updateInfoClickListener?.onItemClick(ui)
            }
        }
        return binding.root
    }

    /**
     *
     * 項目リストを表示
     */
    fun showItemsLayout() {
        // Nothing in this view shows the single item or the more row again after this.
        firstItemLayout.visibility = View.GONE
        itemsLayout.visibility = View.VISIBLE
        binding.moreLayout.visibility = View.GONE
    }

    /**
     *
     * 各項目の設定
     */
    fun setItems(items: List<UpdateInfoItem>) {
        // An empty list adds no rows, and the more row is not made visible here.
        if (items.isNotEmpty()) {
            items.forEachIndexed { index, info ->
                val isFirst = index == 0
                // The first item is built twice, because a view can have only one parent: one copy
                // goes in firstItemLayout and one in the full list.
                if (isFirst) {
                    firstItemLayout.addView(
                            createItemView(info, isFirst))
                }
                // Rows are appended without clearing, so calling setItems again adds to the
                // existing rows.
                itemsLayout.addView(
                        createItemView(info, isFirst))
            }
            // Example: with 3 items, firstItemLayout holds 1 row, itemsLayout holds 3, and the
            // more row reads "(3件)". With 1 item, no more row is shown.
            if (items.size > 1) {
                binding.moreLayout.visibility = View.VISIBLE
                binding.moreCount.text = "(${items.size}件)"
                binding.setMoreClickListener {
                    showItemsLayout()
                }
            }
        }
    }

    /**
     *
     * UpdateInfoClickListenerの設定
     */
    fun setOnUpdateInfoClickListener(listener: UpdateInfoClickListener?) {
        this.updateInfoClickListener = listener
    }
}
