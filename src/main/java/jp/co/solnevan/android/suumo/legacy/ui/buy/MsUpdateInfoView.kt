/*
 * Shows a list of update-info entries in two places: the first entry goes into its own layout and
 * every entry, the first included, goes into a second list that starts hidden. When there is more
 * than one entry, a "more" area shows the count and reports the first entry's title on tap. Each
 * entry view is built by createItemView, styled by its link type, and sends taps to the listener
 * registered through setOnUpdateInfoClickListener. setItems only adds views and never removes
 * views added before.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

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
import jp.co.solnevan.android.suumo.legacy.toDisplayText

class MsUpdateInfoView : FrameLayout {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * All fields are nullable and mutable; only title is dereferenced with !!, for the first entry
     * when the more area is tapped.
     */
    class UpdateInfo {
        /** タイトル */
        var title: String? = null
        /** 説明 */
        var description: String? = null
        /** リンクタイプ */
        var linkType: LinkType? = null
        /** リンクURL */
        var linkUrl: String? = null
        /** リンクパラメータ */
        var linkParam: String? = null
    }

    /**
     * 画面遷移種別
     */
    enum class LinkType {
        /** リンク無し */
        NONE,

        /** 建物特徴 */
        BUILDING_FEATURE,

        /** 室内空間 */
        INTERIOR_SPACE,

        /** 環境 */
        ENVIRONMENT,

        /** 立地 */
        LOCATION,

        /** 間取りタブ */
        ROOM_LAYOUT_TAB,
        /** モデルルームタブ */
        MODEL_ROOM_TAB,
        /** プレミアムタブ */
        PREMIUM_TAB,

        /** プレミアム */
        PREMIUM,

        /** 間取図 */
        ROOM_MAP,
    }

    /** 画面のデータバインディング */
    private val binding : MsUpdateInfoViewBinding
    /** LayoutInflater */
    private val inflater : LayoutInflater = LayoutInflater.from(context)
    /** BindingComponent */
    private val bindingComponent : SuumoBindingComponent = SuumoBindingComponent()
    /** 最初に表示するアイテムを表示するレイアウト */
    private val firstItemLayout : FrameLayout
    /** 全アイテムを表示するレイアウト */
    private val itemsLayout : LinearLayout


    /** 変動情報のクリックインタフェース */
    interface OnUpdateInfoClickListener {

        /**
         * 変動情報をタップ
         */
        fun onItemClick(updateInfo: UpdateInfo)

        /**
         * 変動情報の件数をタップ
         */
        fun onSearchClick(areaName: String)
    }

    /**
     * While this is null, taps on entries and on the more area do nothing.
     */
    private var clickListener: OnUpdateInfoClickListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Property initializers for inflater and bindingComponent run before this body, so both
        // are ready here; the layout is attached straight to this view.
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_buy_msupdateinfoview, this, true, bindingComponent)

        firstItemLayout = binding.firstitemLayout
        itemsLayout = binding.itemsLayout
        itemsLayout.setVisibility(View.GONE)
    }

    /**
     * 変動情報のレイアウト作成
     * @param item 1件の変動情報
     * @param isFirst 全変動情報のうち1件目か
     */
    private fun createItemView(item: UpdateInfo, isFirst: Boolean): View {
        // itemsLayout is used as parent only for layout params (attachToRoot false); the caller
        // picks the layout that actually holds the view.
        val itemBinding = DataBindingUtil.inflate<MsUpdateInfoViewItemBinding>(inflater, R.layout.ui_buy_msupdateinfoview_item, itemsLayout, false, bindingComponent)

        // 1件目のデザインを選択
        itemBinding.divider.setVisibility(if (isFirst) View.GONE else View.VISIBLE)

        // タイトルを設定
        val title_all = item.title
        val title = title_all.toDisplayText()
        itemBinding.titleText.setText(title)

        // 説明を設定
        val description_all = item.description
        val description = description_all.toDisplayText()
        itemBinding.descriptionText.setText(description)

        // リンクタイプによって装飾を切り替え
        if (item.linkType == LinkType.NONE) {
            // 説明の文字色
            itemBinding.descriptionText.setTextColor(ContextCompat.getColor(getContext(), R.color.gl_black))
            // タップでリップル効果を出さない。
            itemBinding.itemLayout.setForeground(null)
        } else {
            // 説明の文字色
            itemBinding.descriptionText.setTextColor(ContextCompat.getColor(getContext(), R.color.gl_deep_blue))
        }

        itemBinding.setOnItemClick(View.OnClickListener {
            // The listener is read at tap time, so one set after setItems still receives taps.
            clickListener?.onItemClick(item)
        })

        return itemBinding.getRoot()
    }

    /**
     * 変動情報の設定
     * @param items 変動情報のリスト
     */
    fun setItems(items: List<UpdateInfo>) {
        // An empty list leaves the view as it is, with no entries added and the more area
        // untouched.
        if (items.isEmpty()) {
            return
        }

        // 変動情報のレイアウトを作成
        for ((index, item) in items.withIndex()) {
            val isFirst = index == 0
            // 1件目は「最初に表示するアイテムを表示するレイアウト」を使う
            if (isFirst) {
                // A separate view is inflated for each container, since a view can have only one
                // parent; with 3 items, 4 item views are built in total, 1 here and 3 in
                // itemsLayout.
                firstItemLayout.addView(createItemView(item, isFirst))
            }
            // 「全てのアイテムを表示するレイアウト」に1件目を含む全アイテムを設定
            itemsLayout.addView(createItemView(item, isFirst))
        }

        // With exactly one item the more area keeps whatever visibility the layout gives it.
        if (items.size > 1) {
            binding.moreLayout.setVisibility(View.VISIBLE)
            // For 3 items this shows "(3件)".
            binding.countText.setText("(" + items.size + "件)")
            binding.setOnMoreClick(View.OnClickListener {
                // DEFAULT_VALUE (0) indexes the first item; a null title on that item throws
                // NullPointerException when tapped.
                clickListener?.onSearchClick(items[DEFAULT_VALUE].title!!)
            })
        }
    }

    /**
     * Passing null clears the listener, and later taps are then ignored.
     */
    fun setOnUpdateInfoClickListener(listener: OnUpdateInfoClickListener?) {
        clickListener = listener
    }
}
