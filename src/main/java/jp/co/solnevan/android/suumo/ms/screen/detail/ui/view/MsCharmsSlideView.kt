/*
 * Shows a sideways-scrolling strip of premium "charm" cards built from a detail response.
 * buildCharms filters the response into Charm values, setItems hands them to the adapter, and the
 * adapter gets a reference back to this view so item clicks can reach it. charmClickListener holds
 * the outer callback. The view sets its own height while measuring when its width is exact.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.ui.FrameSpaceItemDecoration
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.MsCharmsSlideAdapter
import calvizo.core.util.DisplayUtil

class MsCharmsSlideView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null) : RecyclerView(context, attrs),
                                                                                 MsCharmsSlideAdapter.OnItemClickListener {
    companion object {
        const val DEFAULT_POSITION = 0
        /**
         * Returns an empty list when data is null, when premiumList is null or empty, or when
         * premiumTabSpDispFlg is anything but "1". Otherwise it keeps the list order and drops
         * entries whose premiumFreeContentKbn is "1".
         */
        fun buildCharms(data: MsDetailResponseDto?): List<Charm> {
            if (data?.premiumList.isNullOrEmpty() || "1" != data?.premiumTabSpDispFlg) {
                return emptyList()
            }
            val ret = mutableListOf<Charm>()
            data?.premiumList?.forEach {
                if ("1" == it.premiumFreeContentKbn) {
                    return@forEach
                }
                val item = Charm().apply {
                    freeContentKind = ""
                    imageUrl = it.maedashiSGazoUrl
                    title = it.premiumTitle
                    freeContentKind = it.premiumFreeContentKbn
                    code = it.kkkKoseiCd
                }
                ret.add(item)
            }
            return ret
        }
    }

    class Charm {
        var imageUrl: String? = null
        var title: String? = null
        var freeContentKind: String = ""
        var code: String? = null
    }

    interface OnCharmClickListener {
        fun onCharmClick(charm: Charm)
    }

    val frameSpace = DisplayUtil.dpToPx(10, context)
    private val adapter = MsCharmsSlideAdapter(context, listOf())
    var charmClickListener: OnCharmClickListener? = null

    init {
        setBackgroundColor(0xfff2f2f2.toInt())
        adapter.slideView = this
        val layoutManager = LinearLayoutManager(context)
        // DEFAULT_POSITION is 0, which LinearLayoutManager reads as HORIZONTAL, so the cards
        // scroll sideways.
        layoutManager.orientation = DEFAULT_POSITION

        setLayoutManager(layoutManager)
        // frameSpace (10dp in pixels) spaces the items through FrameSpaceItemDecoration and is
        // also part of the height worked out in onMeasure.
        addItemDecoration(FrameSpaceItemDecoration(frameSpace))
        setAdapter(adapter)
        setFocusable(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY && specWidth > 0) {
            // Height is 70% of twice the dimension, plus a frameSpace margin at top and bottom.
            // For example, a 200px dimension and 30px frameSpace give 200 * 2 * 0.35 + 60 = 200px.
            // Other width modes, or a zero width, fall back to the parent's height spec.
            val height = context.getResources().getDimensionPixelSize(R.dimen.ui_buy_mscharmsslideview_size) * 2 * 0.35f + frameSpace * 2
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height.toInt(), View.MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setItems(items: List<Charm>) {
        // Replaces the adapter's whole list in one assignment; any redraw is left to the adapter.
        adapter.items = items
    }

    fun setOnCharmClickListener(listener: OnCharmClickListener) {
        charmClickListener = listener
    }
}
