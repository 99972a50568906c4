/*
 * Shows a vertical list of paid premium-content headlines taken from a detail response, each with
 * an image, a title, up to three column titles and an optional theme label. buildCharms filters
 * the response's premium list and converts it into Charm values. setItems then inflates one item
 * row per Charm into the inflated container and sends row taps to listener. The listener is read
 * at tap time, so it can be assigned before or after setItems.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.DgMsCharmsArticleHeadlineViewBinding
import jp.co.solnevan.android.suumo.databinding.DgMsCharmsArticleHeadlineViewItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil

/**
 * charm の見出し一覧エリア
 *
 * 以下のレイアウトによるエリアとする
 * ui_buy_dg_mscharmsarticleheadlineview, ui_buy_dg_mscharmsarticleheadlineview_item
 *
 * @property listener Callback for item click.
 *
 */
class DgMsCharmsArticleHeadlineView : FrameLayout {

    /**
     * Value built by buildCharms and handed back unchanged through onCharmClick; setItems shows
     * columnTitleList in at most three text views.
     */
    data class Charm @JvmOverloads constructor(
        var text: String? = null,
        var imageUrl: String? = null,
        var planCd: String? = null,
        var contentKbn: String,
        var themePictName: String? = null,
        var columnTitleList: List<String>
    )

    /**
     * Callback for charm item click.
     */
    interface OnCharmClickListener {
        /**
         * Called when a charm item was clicked.
         *
         * @param charm The charm for the clicked item.
         */
        fun onCharmClick(charm: Charm)
    }

    companion object {

        const val DEFAULT_INDEX = 0

        /**
         * 特集データを元に、charmリストを生成します
         *
         * @param response 特集詳細Dto
         * @param iciCd 絞り込む maedashiIchiCd。null または空なら絞り込まない
         * @return charmリスト
         */
        fun buildCharms(
            response: MsDetailResponseDto?,
            iciCd: String?
        ): List<Charm> {
            // Returns an empty list when the response is null or has no premium list, or when
            // premiumTabSpDispFlg is anything but "1", including null, so that flag gates the
            // whole area.
            val list = response?.premiumList
            if (list.isNullOrEmpty() || "1" != response?.premiumTabSpDispFlg) {
                return listOf()
            }

            // 有料コンテンツのみ生成
            return list.filter {
                // Keeps entries whose premiumFreeContentKbn is not "1"; when iciCd is given, an
                // entry's maedashiIchiCd must also match it exactly, e.g. iciCd "02" keeps only
                // entries with "02".
                it.premiumFreeContentKbn != "1" &&
                (iciCd.isNullOrEmpty() || iciCd == it.maedashiIchiCd)
            }.map {
                // Caps column titles at three to match the three column text views in setItems; an
                // entry with five columns yields the titles of the first three.
                val columnTitleList = it.columnList.take(3).map { it.cassetteTitle }
                Charm(
                    text = it.premiumTitle,
                    imageUrl = it.maedashiSGazoUrl,
                    planCd = it.kkkKoseiCd,
                    contentKbn = it.premiumFreeContentKbn!!,
                    themePictName = it.premiumShtThemePictNm,
                    columnTitleList = columnTitleList
                )
            }
        }
    }

    /**
     * Declared before binding because property initializers run in declaration order and binding's
     * inflate call uses it.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * Wrapped in lazy because binding is declared further down and is not yet set when this
     * initializer runs; the first access happens in setItems, after construction.
     */
    private val itemsLayoutLazy = lazy { binding.itemsLayout }

    private val itemsLayout: LinearLayout
        get() {
            return itemsLayoutLazy.value
        }

    // 共通のBindingAdapterを適用
    private val bindingComponent = SuumoBindingComponent()

    /**
     * Read at each tap rather than captured, so replacing it also changes the target for rows
     * already added.
     */
    var listener: OnCharmClickListener? = null

    /**
     * Inflates the container layout and attaches it to this view; bindingComponent and inflater
     * must already be initialized above it.
     */
    private val binding = DataBindingUtil.inflate<DgMsCharmsArticleHeadlineViewBinding>(
        inflater,
        R.layout.ui_buy_dg_mscharmsarticleheadlineview,
        this,
        true,
        bindingComponent
    )

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?)
        : super(context, attrs)

    /**
     * Set charm items.
     *
     * @param items 取得した charmのリスト.
     *
     */
    fun setItems(items: List<Charm>) {
        // Appends one row per charm to itemsLayout; rows added by earlier calls are not removed.
        for (charm in items) {
            // Uses itemsLayout as the parent for layout params without attaching; the row is
            // attached by the addView at the end of each pass.
            val itemBinding = DataBindingUtil.inflate<DgMsCharmsArticleHeadlineViewItemBinding>(
                inflater,
                R.layout.ui_buy_dg_mscharmsarticleheadlineview_item,
                itemsLayout,
                false,
                bindingComponent
            )
            tag = charm
            itemBinding.setOnClick { listener?.onCharmClick(charm) }

            // 画像をセット
            ImageViewUtil().loadImage(itemBinding.imageView, charm.imageUrl)

            itemBinding.titleText.text = charm.text.toDisplayText()
            val columnList = charm.columnTitleList
            // Requires at most three entries, one per column text view; only the first
            // columnList.size views are filled and made visible, and the rest keep their layout
            // state.
            if (columnList.isNotEmpty()) {
                itemBinding.columnLayout.visibility = View.VISIBLE
                val cassetteViewList = listOf(itemBinding.columnText1, itemBinding.columnText2, itemBinding.columnText3)
                columnList.forEachIndexed { index, text ->
                    cassetteViewList[index].text = text
                    cassetteViewList[index].visibility = View.VISIBLE
                }
            } else {
                itemBinding.columnLayout.visibility = View.GONE
            }

            val themeName = charm.themePictName
            // A blank name hides the label just as null does, e.g. "  " sets it to GONE.
            if (themeName.isNullOrBlank()) {
                itemBinding.themePict.visibility = View.GONE
            } else {
                itemBinding.themePict.text = themeName
                itemBinding.themePict.visibility = View.VISIBLE
            }

            itemsLayout.addView(itemBinding.root)
        }
    }

    /**
     * Set callback for charm item click.
     *
     * @param listener The instance of OnCharmClickListener.
     *
     */
    fun setOnCharmClickListener(listener: OnCharmClickListener) {
        this.listener = listener
    }
}
