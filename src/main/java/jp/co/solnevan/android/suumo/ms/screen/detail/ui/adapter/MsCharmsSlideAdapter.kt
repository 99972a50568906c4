/*
 * Backs the horizontal list of a MsCharmsSlideView: each Charm in items is bound to one card
 * showing its image and title. Each card gets a MultiClickListener carrying its position as the
 * charm listener. Card width is fixed once per view holder in onCreateViewHolder, while
 * onBindViewHolder only fills in content.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.listeners2.MultiClickListener
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsCharmSlideViewItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsCharmsSlideView

/**
 * 物件詳細きらり部分アダプタ。
 */
class MsCharmsSlideAdapter(
        context: Context,
        var items: List<MsCharmsSlideView.Charm>): RecyclerView.Adapter<BindingViewHolder<MsCharmSlideViewItemBinding>>() {

    interface OnItemClickListener {
    }

    var slideView: MsCharmsSlideView? = null
    private val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MsCharmSlideViewItemBinding>, position: Int) {
        // A holder without a binding is left as it is, so a recycled card keeps its previous
        // content.
        val binding = holder.binding ?: return
        val item = items[position]

        SuumoViewUtil.loadImageWithAltPlaceholder(binding.imageView, item.imageUrl)

        binding.textView.text = orDash(item.title)

        binding.setCharmListener(MultiClickListener(position, this, 8))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<MsCharmSlideViewItemBinding> {
        val view = inflater.inflate(R.layout.ui_buy_mscharmsslideview_listitem, parent, false)

        // 幅はサイズの2倍をコードで指定
        val minusblockWidth = parent.context.resources.getDimensionPixelSize(R.dimen.ui_buy_mscharmsslideview_size) * 2
        val layoutParams = view.layoutParams
        layoutParams.width = minusblockWidth
        view.layoutParams = layoutParams

        return BindingViewHolder<MsCharmSlideViewItemBinding>(view, SuumoBindingComponent())
    }
}
