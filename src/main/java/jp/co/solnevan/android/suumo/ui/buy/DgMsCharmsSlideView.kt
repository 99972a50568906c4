/*
 * Shows Charm items in a RecyclerView through a CharmsAdapter this view owns, with the view itself
 * as the adapter's click listener. Taps therefore pass through onItemClick to any
 * OnCharmClickListener that has been set. toCharms turns an MsDetailResponseDto's premium list
 * into the charms to display.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import z8.CharmsAdapter

class DgMsCharmsSlideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs), CharmsAdapter.CharmClickListener {

    private val charmsAdapter: CharmsAdapter = CharmsAdapter(context, emptyList<Charm>())

    private var charmClickListener: OnCharmClickListener? = null

    init {
        charmsAdapter.listener = this
        val layoutManager = LinearLayoutManager(context).apply {
            u1(LinearLayoutManager.HORIZONTAL)
        }
        setLayoutManager(layoutManager)
        setAdapter(charmsAdapter)
        setFocusable(false)
    }

    fun setItems(items: List<Charm>) {
        // Replaces the adapter's list; the adapter was created with an empty one.
        charmsAdapter.items = items
    }

    companion object {
        @JvmStatic
        fun toCharms(msDetail: MsDetailResponseDto): List<Charm> {
            val charms: MutableList<Charm> = mutableListOf()
            val premiumList = msDetail.premiumList
            // No charms are returned unless the premium list has entries and premiumTabSpDispFlg
            // is exactly "1".
            if (premiumList.isNullOrEmpty() || "1" != msDetail.premiumTabSpDispFlg) {
                return emptyList()
            }

            // Premiums whose premiumFreeContentKbn is "1" are dropped and the rest keep their
            // order, so kinds "1", "0" and null produce two charms.
            premiumList.forEach { premium ->
                if ("1" != premium.premiumFreeContentKbn) {
                    charms.add(
                        Charm(
                            premium.premiumTitle,
                            premium.maedashiSGazoUrl,
                            premium.kkkKoseiCd,
                            premium.premiumFreeContentKbn
                        )
                    )
                }
            }
            return charms
        }
    }

    fun setOnCharmClickListener(listener: OnCharmClickListener) {
        charmClickListener = listener
    }

    override fun onItemClick(charm: Charm) {
        // A tap made with no listener set is ignored.
        charmClickListener?.onCharmClick(charm)
    }

    interface OnCharmClickListener {
        fun onCharmClick(charm: Charm)
    }

    data class Charm(
        var text: String? = null,
        var imageUrl: String? = null,
        var planCd: String? = null,
        var contentKbn: String = ""
    )
}
