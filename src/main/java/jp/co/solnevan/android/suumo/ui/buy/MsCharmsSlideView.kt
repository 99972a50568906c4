/*
 * Shows charm cards in a horizontal RecyclerView backed by CharmsAdapter2. The view registers
 * itself as the adapter's click listener and passes clicks on to an OnCharmClickListener. init
 * sets the background, spacing and layout manager once, and onMeasure forces a fixed height
 * whenever the width is exact. getCharms turns a detail response into Charms, keeping premium
 * entries whose free-content code is not "1" when the display flag is "1". setItems only hands the
 * list to the adapter.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import vb.DimensionUtil
import w8.CharmsItemDecoration
import z8.CharmsAdapter2

/**
 * チャーム
 */
class MsCharmsSlideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs), CharmsAdapter2.CharmItemClickListener {

    private var charmClickListener: OnCharmClickListener? = null
    private val adapter: CharmsAdapter2
    /**
     * The value is 10dp in pixels. It is used both as the item decoration's side margin and as the
     * top and bottom allowance in onMeasure.
     */
    private val margin: Int

    init {
        setBackgroundColor(0xfff2f2f2.toInt())

        margin = DimensionUtil.dpToPx(context, 10)
        val sideMargin = margin

        // The adapter starts empty; items arrive later through setItems.
        adapter = CharmsAdapter2(context, emptyList())
        adapter.setItemClickListener(this)

        val llm = LinearLayoutManager(context)
        llm.orientation = LinearLayoutManager.HORIZONTAL
        layoutManager = llm

        addItemDecoration(CharmsItemDecoration(sideMargin))
        setAdapter(adapter)

        isFocusable = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // The fixed height applies only to an exact, positive width; a wrap_content or unspecified
        // width keeps the caller's height spec.
        if (widthMode == MeasureSpec.EXACTLY && width > 0) {
            val itemSize = context.resources.getDimensionPixelSize(R.dimen.ui_buy_mscharmsslideview_size)
            // 高さ＝アイテムサイズ * 2 * 0.35 + 上下のマージン
            val height = itemSize * 2 * 0.35f + (margin * 2)
            // Example: with itemSize 200 px and margin 30 px, the height is 200*2*0.35 + 60 = 200
            // px; toInt drops any fractional part.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height.toInt(), MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setItems(items: List<Charm>) {
        adapter.setItems(items)
    }

    /**
     * チャームアイテムのクリックリスナー
     */
    interface OnCharmClickListener {
        fun onCharmClick(item: Charm)
    }

    /**
     * チャームアイテムのクリックイベント発火
     */
    override fun onItemClick(item: Charm) {
        if (charmClickListener != null) {
            charmClickListener?.onCharmClick(item)
        }
    }


    fun setOnCharmClickListener(charmClickListener: OnCharmClickListener) {
        this.charmClickListener = charmClickListener
    }

    /**
     * チャームアイテムの定義
     */
    class Charm {

        @JvmField
        var title: String? = null
        @JvmField
        var imageUrl: String? = null
        @JvmField
        var planCd: String? = null
        @JvmField
        var contentKbn: String = ""
    }


    companion object {
        @JvmStatic
        fun getCharms(dto: MsDetailResponseDto?): List<Charm> {
            // In the else branch premiumList is known to be non-null because isNullOrEmpty
            // returned false, so it can be iterated directly.
            return when {
                dto == null -> emptyList()
                dto.premiumList.isNullOrEmpty() -> emptyList()
                else -> {
                    if(dto.premiumTabSpDispFlg == "1"){
                        // mapNotNull drops the nulls returned for code "1" and keeps input order;
                        // entries with codes "1", "0" and "2" yield two Charms, in that order.
                        val list = dto.premiumList.mapNotNull { premiumItem ->
                            if(premiumItem.premiumFreeContentKbn == "1"){
                                return@mapNotNull null
                            }
                            return@mapNotNull Charm().apply {
                                imageUrl = premiumItem.maedashiSGazoUrl
                                title = premiumItem.premiumTitle
                                contentKbn = premiumItem.premiumFreeContentKbn
                                planCd = premiumItem.kkkKoseiCd
                            }
                        }
                        list
                    }else{
                        listOf<MsCharmsSlideView.Charm>()
                    }
                }
            }
        }
    }

}
