/*
 * Supplies the horizontal card list for a DgMsCharmsSlideView: each Charm in items becomes one
 * card whose image is loaded from its imageUrl and whose text comes from its text. Each card's
 * binding gets a MultiClickListener carrying that card's position as its handler. Views are
 * inflated once per holder and rebound on every scroll, so all per-position layout is recomputed
 * in onBindViewHolder.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.listeners2.MultiClickListener
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsDgCharmSlideViewItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsSlideView
import calvizo.core.util.DisplayUtil

/**
 * 物件トップきらり部分アダプタ。
 */
internal class DgMsCharmsSlideAdapter(
        val context: Context,
        var items: List<DgMsCharmsSlideView.Charm>): RecyclerView.Adapter<BindingViewHolder<MsDgCharmSlideViewItemBinding>>() {

    var slideView: DgMsCharmsSlideView? = null
    private val inflater = LayoutInflater.from(context)

    interface OnItemClickListener {
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MsDgCharmSlideViewItemBinding>, position: Int) {
        val binding = holder.binding ?: return
        val item = items[position]

        // 左右adapterviewmargin設定
        val params = binding.cardView.layoutParams as ViewGroup.MarginLayoutParams
        // Only the outer edges get 16dp and inner edges get 4dp, so neighbouring cards sit 8dp
        // apart. With three items, position 0 gets 16/4, position 1 gets 4/4 and position 2 gets
        // 4/16; a single item gets 16 on both sides. Both margins are written on every bind
        // because a recycled card still holds the margins of its previous position.
        params.leftMargin = when (position) {
            0 -> DisplayUtil.dpToPx(16, context)
            else -> DisplayUtil.dpToPx(4, context)
        }
        params.rightMargin = when (position) {
            items.size - 1 -> DisplayUtil.dpToPx(16, context)
            else -> DisplayUtil.dpToPx(4, context)
        }
        // Reassigning the params makes the card request a layout so the new margins take effect.
        binding.cardView.layoutParams = params

        // 画像設定
        ImageViewUtil().loadImage(binding.imageView, item.imageUrl)

        // きらり設定
        binding.textView.text = orDash(item.text)


        binding.setHandler(MultiClickListener(position, this, 7))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<MsDgCharmSlideViewItemBinding> {
        val view = inflater.inflate(R.layout.ui_buy_dg_mscharmsslideview_listitem, parent, false)
        return BindingViewHolder<MsDgCharmSlideViewItemBinding>(view, SuumoBindingComponent())
    }
}
