/*
 * Shows shop thumbnails in a RecyclerView, loading each URL through ImageViewUtil. The selected
 * photo is marked with a visible icon and a green card stroke. Selection lives in each
 * ShopThumbnailPhoto's mutable isSelected flag, which onBindViewHolder reads, so whoever changes
 * the flag must notify the adapter for the marks to redraw. Each created view gets one
 * ClickDispatchListener, built from this adapter and the view. The adapter keeps the RecyclerView
 * it is attached to and drops it on detach.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.adapter

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.CalsaDexActivity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener

class CalsaDexThumbnailAdapter(private val context: Context, val photoList: ArrayList<ShopThumbnailPhoto>, val photoSelectListener: CalsaDexThumbnailAdapter.ActionListener?) : RecyclerView.Adapter<CalsaDexThumbnailAdapter.PhotoCarouselViewHolder>() {
    interface ActionListener {
        /** The screen whose view model selects the tapped photo (ClickDispatchListener kind 20). */
        val activity: CalsaDexActivity
    }

    /**
     * isSelected is a var so selection can be changed in place in photoList without replacing the
     * element.
     */
    data class ShopThumbnailPhoto(val url: String?, var isSelected: Boolean = false)

    class PhotoCarouselViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = itemView.findViewById(R.id.uix_rentshopthumbnail_listitem_imageview)!!
        val selectionIcon: ImageView = itemView.findViewById(R.id.uix_rentshopthumbnail_listitem_selection_icon)!!
        val cardView: MaterialCardView = itemView.findViewById(R.id.uix_rentshopthumbnail_listitem_cardview)!!
    }

    /**
     * Set only between attach and detach, and null otherwise, so readers must handle null.
     */
    var recyclerView: RecyclerView? = null
    private val inflater = LayoutInflater.from(context)
    private val imageViewUtil = ImageViewUtil()

    override fun getItemCount(): Int {
        return photoList.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: PhotoCarouselViewHolder, position: Int) {
        // A position outside photoList leaves the holder showing whatever it showed before.
        val photo = photoList.getOrNull(position) ?: return
        imageViewUtil.loadImage(holder.imageView, photo.url)

        // INVISIBLE rather than GONE keeps the icon's space, so the thumbnail does not shift when
        // selection changes.
        val imgViewVisibility = if (photo.isSelected) View.VISIBLE else View.INVISIBLE
        holder.selectionIcon.visibility = imgViewVisibility

        // Unselected cards keep their stroke but draw it transparent, so their size matches
        // selected cards.
        val color = if(photo.isSelected) R.color.gl_suumogreen else android.R.color.transparent
        holder.cardView.strokeColor = ContextCompat.getColor(context, color)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoCarouselViewHolder {
        val layout = R.layout.uix_rentshopthumbnail_listitem
        val view = inflater.inflate(layout, parent, false)
        // The listener is set once per created view rather than per bind. It is given the view
        // instead of a position because a recycled view later shows other positions.
        view.setOnClickListener(ClickDispatchListener(20, this, view))
        return PhotoCarouselViewHolder(view)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }
}
