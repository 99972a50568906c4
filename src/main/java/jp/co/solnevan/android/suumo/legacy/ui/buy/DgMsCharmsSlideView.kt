package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.ui.buy.adapter.DgMsCharmsSlideAdapter

/**
 * charm のスライダー
 *
 * @property listener Callback for item click.
 *
 */
class DgMsCharmsSlideView : RecyclerView,
    DgMsCharmsSlideAdapter.OnItemClickListener {

    data class Charm @JvmOverloads constructor(
        var text: String? = null,
        var imageUrl: String? = null,
        var planCd: String? = null,
        var contentKbn: String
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

        const val DEFAULT_FLAG = 0

        /**
         * 特集データを元に、charmリストを生成します
         *
         * @param response 特集詳細Dto
         * @return charmリスト
         */
        fun buildCharms(
            response: MsDetailResponseDto
        ): List<Charm> {
            val list = response.premiumList
            // Empty unless premiumTabSpDispFlg is exactly "1" and the premium list has entries.
            if (list.isNullOrEmpty() || "1" != response.premiumTabSpDispFlg) {
                return emptyList()
            }

            // 有料コンテンツのみ生成
            val charms = mutableListOf<Charm>()
            list.map {
                // Only entries whose premiumFreeContentKbn is not "1" become charms, in their
                // original order.
                if (it.premiumFreeContentKbn != "1") {
                    val charm = Charm(
                        text = it.premiumTitle,
                        imageUrl = it.maedashiSGazoUrl,
                        planCd = it.kkkKoseiCd,
                        contentKbn = it.premiumFreeContentKbn!!)
                    charms.add(charm)
                }
            }
            return charms
        }
    }

    private val adapter: DgMsCharmsSlideAdapter

    /**
     * Can be set directly or through setOnCharmClickListener. Both assign this same property.
     */
    var listener: OnCharmClickListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?)
        : super(context, attrs) {

        // Starts empty, and setItems hands later lists to the adapter. This view receives the
        // adapter's item clicks.
        adapter = DgMsCharmsSlideAdapter(context, emptyList<Charm>())
        adapter.setOnItemClickListener(this)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.scrollToPosition(0)

        this.layoutManager = layoutManager
        setAdapter(adapter)
        isFocusable = false
    }

    /**
     * Click callback for charm item in list.
     *
     * @param item クリックされたcharm
     *
     */
    override fun onItemClick(item: Charm) {
        // Forwards the adapter click. The click is dropped while no listener is set.
        listener?.onCharmClick(item)
    }

    /**
     * Set charm items.
     *
     * @param items charmのリスト.
     *
     */
    fun setItems(items: List<Charm>) {
        adapter.setItems(items)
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
