/*
 * Supplies RecyclerView item views for PhotoSlideViewX, one per entry in photos, each set to
 * itemWidth and showing a placeholder image and a page label. The owner must set photos, context,
 * layoutInflater and options before the RecyclerView binds, because these lateinit fields are read
 * without checks. The adapter is the click listener for every item view. onClick finds the clicked
 * photo and notifies photoSlideView's photoClickListener, except for a NoPhoto entry. recyclerView
 * is kept in step with the attach and detach callbacks.
 */
package jp.co.solnevan.android.suumo.legacy.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.ui.PhotoSlideViewX
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil

/**
 * {@link PhotoSlideViewX}用アダプタクラスです。
 * {@link RecyclerView}を利用しています。
 */
class PhotoSlideAdapterX
    : RecyclerView.Adapter<PhotoSlideAdapterX.ViewHolder>(), View.OnClickListener {

    lateinit var photos: List<PhotoSlideViewX.Photo>
    lateinit var context: Context
    lateinit var layoutInflater: LayoutInflater
    lateinit var options: PhotoSlideAdapterX.Options
    lateinit var imageViewUtil: ImageViewUtil

    // Non-null only between attach and detach, and onClick needs it to be non-null.
    var recyclerView: RecyclerView? = null
    // While this is null, onClick returns at once and forwards nothing.
    var photoSlideView: PhotoSlideViewX? = null
    // Read only in onCreateViewHolder, so views created before a change keep their old width.
    var itemWidth: Int = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int): PhotoSlideAdapterX.ViewHolder {
        val view = layoutInflater!!.inflate(R.layout.ui_photoslideviewx_listitem, parent, false)
        val layoutParams = view.layoutParams
        layoutParams.width = this.itemWidth
        view.layoutParams = layoutParams
        // One listener serves all items, so onClick must work out from the view which item was
        // clicked.
        view.setOnClickListener(this)
        val holder = ViewHolder(view).apply {
            imageView = view.findViewById(R.id.ui_photoslideviewx_listitem_imageview)
            newImageView = view.findViewById(R.id.ui_photoslideviewx_listitem_new_imageview)
            pageTextView =
                view.findViewById(R.id.ui_photoslideviewx_listitem_page_textview)
            pageLoupeTextView =
                view.findViewById(R.id.ui_photoslideviewx_listitem_page_loupe_textview)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position must lie within photos, which getItemCount ensures by returning its size.
        val photo = photos.get(position)

        // 最初に画像キャッシュを除去する
        val imageView = holder.imageView
        // A recycled holder still carries the previous binding's background and image, so both are
        // cleared before the placeholder is set.
        imageView.setBackgroundResource(0)
        imageView.setImageDrawable(null)

        // 「画像なし」画像で表示する
        imageView.setBackgroundResource(R.drawable.ic_common_no_image2)
        // Reset on every bind because holders are reused.
        holder.newImageView!!.visibility = View.GONE

        // ページ番号を表示
        if (options.pageStyle == PhotoSlideAdapterX.Options.PageStyle.Loupe) {
            holder.pageTextView!!.visibility = View.GONE
            holder.pageLoupeTextView!!.visibility = View.VISIBLE
            if (photo is PhotoSlideViewX.NoPhoto) {
                holder.pageLoupeTextView!!.text = "- / -"
                // Removes the label's compound drawables for a NoPhoto entry.
                holder.pageLoupeTextView!!.setCompoundDrawables(null, null, null, null)
            } else {
                // The page number is one-based: position 2 in a list of 5 formats the string with
                // 3 and 5.
                holder.pageLoupeTextView!!.text =
                    context.getString(
                        R.string.label_ui_photoslideviewx_page, position + 1, photos.size)
            }
        } else {
            holder.pageTextView!!.visibility = View.VISIBLE
            holder.pageLoupeTextView!!.visibility = View.GONE
            if (photo is PhotoSlideViewX.NoPhoto) {
                holder.pageTextView!!.text = "- / -"
            } else {
                holder.pageTextView!!.text =
                    context.getString(
                        R.string.label_ui_photoslideviewx_page, position + 1, photos.size)
            }
        }
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onClick(v: View) {
        val photoSlideView = this.photoSlideView ?: return
        // Only a view with this id is handled, and clicks from other views are ignored.
        if (v.id == R.id.ui_photoslideviewx_listitem_item_layout) {
            recyclerView!!
            val position = RecyclerView.O(v)
            // The position is used to index photos directly, so it must be within range.
            val photo = photos.get(position)
            if (photoSlideView.photoClickListener != null) {
                // NoPhoto placeholders never trigger the click callback.
                if (photo !is PhotoSlideViewX.NoPhoto) {
                    photoSlideView.photoClickListener!!.onPhotoClicked()
                }
            }
        }
    }

    // Display settings read on each bind. pageStyle is lateinit and must be assigned before the
    // first bind.
    class Options {

        enum class PageStyle {
            Default, Loupe
        }

        lateinit var pageStyle: PhotoSlideAdapterX.Options.PageStyle
    }

    // Holds the four views found once in onCreateViewHolder, so binding does not repeat
    // findViewById.
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var imageView: ImageView
        lateinit var newImageView: ImageView
        lateinit var pageTextView: TextView
        lateinit var pageLoupeTextView: TextView
    }

    interface OnItemClickListener {
    }

}
