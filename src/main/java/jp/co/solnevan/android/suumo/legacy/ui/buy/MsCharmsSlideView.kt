/*
 * A RecyclerView showing charm items that createCharmList builds from a detail response, using
 * MsCharmsSlideAdapter with a 10 dp space decoration. Taps go from the adapter to onItemClick and
 * then to the OnCharmClickListener, if one is set. onMeasure fixes the height from a dimension
 * resource whenever the width is exact.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.ui.FrameSpaceItemDecoration
import jp.co.solnevan.android.suumo.legacy.ui.buy.adapter.MsCharmsSlideAdapter
import calvizo.core.util.DisplayUtil

/**
 * 画像スライダー
 */
class MsCharmsSlideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs),
        MsCharmsSlideAdapter.OnItemClickListener {

    companion object {

        const val DEFAULT_INDEX = 0

        /**
         * アイテムの作成
         * フリー以外をリストに追加
         */
        fun createCharmList(propertyDetailDto: MsDetailResponseDto?): List<Charm> {
            // A null response, a null or empty premiumList, or a display flag other than "1" all
            // give an empty list, never null.
            propertyDetailDto?.let {
                if (!it.premiumList.isNullOrEmpty()
                        && "1" == it.premiumTabSpDispFlg) {
                    val charmList = ArrayList<Charm>()
                    it.premiumList.forEach {
                        // Items whose free-content code is "1" are left out; the rest keep their
                        // list order.
                        if("1" != it.premiumFreeContentKbn){
                            val charm = Charm()
                                .apply {
                                    contentKind = ""
                                    imageUrl = it.maedashiSGazoUrl
                                    title = it.premiumTitle
                                    contentKind = it.premiumFreeContentKbn
                                    koseiCode = it.kkkKoseiCd
                                }
                            charmList.add(charm)
                        }
                    }
                    return charmList
                }
            }
            return emptyList()
        }
    }

    /**
     * Charm
     */
    data class Charm(
        var imageUrl: String? = null,
        var title: String? = null,
        var koseiCode: String? = null,
        // フリーコンテンツ区分
        var contentKind: String = ""
    )

    /**
     * ItemClickListener
     */
    interface OnCharmClickListener {
        /**
         * Called item clicked.
         */
        fun onCharmClick(charm: Charm)
    }

    /**
     * クリックリスナー
     */
    private var charmClickListener: OnCharmClickListener? = null

    /**
     * Spacing in pixels, computed once in init and used both by the item decoration and by the
     * height in onMeasure.
     */
    val itemSpacing: Int

    private val slideAdapter: MsCharmsSlideAdapter

    init {
        setBackgroundColor(0xFFF2F2F2.toInt())
        itemSpacing = DisplayUtil.dpToPx(10, context)
        // The adapter starts with no items until setItems supplies them, and reports taps back to
        // this view.
        slideAdapter = MsCharmsSlideAdapter(context, emptyList())
        slideAdapter.itemClickListener = this
        // LinearLayoutManager(context) uses the default orientation; scrolling to DEFAULT_INDEX,
        // 0, starts at the first item.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.scrollToPosition(DEFAULT_INDEX)
        setLayoutManager(layoutManager)
        addItemDecoration(FrameSpaceItemDecoration(itemSpacing))
        setAdapter(slideAdapter)
        setFocusable(false)
    }

    /**
     * Set items
     */
    fun setItems(items: List<Charm>) {
        // Replaces the adapter's whole list rather than appending to it.
        slideAdapter.items = items
    }

    fun setOnCharmClickListener(listener: OnCharmClickListener) {
        charmClickListener = listener
    }

    /**
     * Forwards only when a listener is set; otherwise the tap is dropped.
     */
    override fun onItemClick(charm: Charm) {
        charmClickListener?.onCharmClick(charm)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // Only an exact, positive width fixes the height; other width modes pass the parent's
        // height spec through unchanged.
        if (widthMode == MeasureSpec.EXACTLY && widthSize > 0) {
            // Height is 0.7 of the dimension plus spacing above and below, truncated: with a 200
            // px dimension and 30 px spacing, 2 × 200 × 0.35 = 140, plus 60 gives 200 px.
            val size = (2 * context.resources.getDimensionPixelSize(R.dimen.ui_buy_mscharmsslideview_size) * 0.35f + itemSpacing * 2).toInt()
            val heightMeasure = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, heightMeasure)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
