/*
 * Feeds a RecyclerView one photo item per URL in photoList, followed by one action item at the
 * end, but only when the list is not empty. getItemCount and getItemViewType together place the
 * action item at the last position, and onCreateViewHolder inflates the layout that matches each
 * view type. Photo taps come back through onClick, which needs the RecyclerView reference held
 * between attach and detach to turn a view into its position. Taps on the action item go through
 * CarouselActionClickListener instances built with the indices 0, 1 and 2.
 */
package jp.co.solnevan.android.suumo.rent.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyListPhotoCarouselViewActionItemBinding
import jp.co.solnevan.android.suumo.databinding.RentPropertyListPhotoCarouselViewPhotoItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.rent.ui.BindItemListener
import jp.co.solnevan.android.suumo.rent.ui.RentPropertyListPhotoCarouselView

class RentPropertyListPhotoCarouselAdapter(
        private val context: Context,
        private val photoList: List<String>,
        private val mylistAdded: Boolean,
        private val showNote: Boolean,
        val listener: BindItemListener)
    : RecyclerView.Adapter<BindingViewHolder<out ViewDataBinding>>(), View.OnClickListener {

    /**
     * rawValue is the int that getItemViewType returns and onCreateViewHolder matches on, so the
     * two values must stay distinct.
     */
    enum class ViewType(val rawValue: Int) {
        PHOTO(1),
        ACTION(2)
    }

    interface ActionListener

    /**
     * Created once from the constructor context and reused for every inflation.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Null until the adapter is attached and again after it is detached; onClick does nothing
     * while it is null.
     */
    private var recyclerView: RecyclerView? = null

    override fun getItemCount(): Int {
        // Example: three URLs give 3 + 1 = 4 items, while an empty list gives 0, so no action item
        // appears.
        return photoList.size + if (photoList.isEmpty()) { 0 } else { 1 }
    }

    override fun getItemViewType(position: Int): Int {
        // With 4 items, position 3 is ACTION and positions 0 to 2 are PHOTO, so
        // photoList[position] is only read for valid indices.
        return if(itemCount - 1 == position) { ViewType.ACTION.rawValue } else { ViewType.PHOTO.rawValue }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        val itemBinding = holder.binding
        // Dispatches on the binding's runtime type, which onCreateViewHolder fixed from the view
        // type.
        when (itemBinding) {
            is RentPropertyListPhotoCarouselViewPhotoItemBinding -> {
                // Set listener.
                holder.itemView.setOnClickListener(this)

                // A photo's position equals its index in photoList, because photos fill positions
                // 0 to size - 1.
                itemBinding.setImageUrl(photoList[position])
            }
            is RentPropertyListPhotoCarouselViewActionItemBinding -> {
                // The note span.
                val note = context.getString(R.string.label_uix_rentpropertylistphotocarouselview_actionitem_note2)
                val noteSpan = context.getString(R.string.label_uix_rentpropertylistphotocarouselview_actionitem_note2_span)
                // Both spans run from the first occurrence of the span text inside note to the end
                // of that substring.
                val noteSpanStart = note.indexOf(noteSpan)
                val noteSpanEnd = noteSpanStart + noteSpan.length
                val noteSpannable = SpannableString(note)
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from widening when text is inserted at
                // either of its edges.
                noteSpannable.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.gl_orange4)),
                        noteSpanStart,
                        noteSpanEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                noteSpannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        noteSpanStart,
                        noteSpanEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // Set data.
                itemBinding.setSelected(showNote)
                // The styled note goes to the second label, and showNote sets the selected state
                // of the binding.
                itemBinding.secondLabel.text = noteSpannable

                // Set listener.
                itemBinding.firstActionLayout.setOnClickListener(CarouselActionClickListener(this, 0))
                // The first layout, set just above, uses 0 for onCarouselClosed; 1 maps to
                // onPhotoClicked and 2 maps to onMoreClicked.
                itemBinding.secondActionLayout.setOnClickListener(CarouselActionClickListener(this, 1))
                itemBinding.thirdActionLayout.setOnClickListener(CarouselActionClickListener(this, 2))

                // Mylist
                val mylistColor = context.getColor(if (mylistAdded) { R.color.gl_gray5 } else { R.color.gl_black })
                // When the item is already in mylist, it shows gray text, the already-added label
                // and the active icon; otherwise it shows black text, the add label and the
                // inactive blue icon.
                itemBinding.firstLabel.setTextColor(mylistColor)
                itemBinding.firstLabel.text = context.getString(if(mylistAdded) {
                    R.string.label_uix_rentpropertylistphotocarouselview_actionitem_already_added_mylist
                } else {
                    R.string.label_uix_rentpropertylistphotocarouselview_actionitem_add_mylist
                })
                // The icon goes on the start edge only, and the zeros leave the top, end and
                // bottom drawables empty.
                itemBinding.firstLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(if(mylistAdded) {
                    R.drawable.rent_lv_1_icon_on_off_24_px_favorite_active
                } else {
                    R.drawable.rent_lv_1_icon_on_off_24_px_favorite_inactive_blue
                }, 0, 0, 0);

                // Execute processing.
                itemBinding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewDataBinding> {
        // A new binding component is created for each view holder.
        val bindingComponent = SuumoBindingComponent()
        return when (viewType) {
            ViewType.PHOTO.rawValue -> {
                val itemBinding = inflater.inflate(R.layout.uix_rentpropertylistphotocarouselview_photoitem, parent, false)
                BindingViewHolder<RentPropertyListPhotoCarouselViewPhotoItemBinding>(itemBinding, bindingComponent)
            }
            ViewType.ACTION.rawValue -> {
                val itemBinding = inflater.inflate(R.layout.uix_rentpropertylistphotocarouselview_actionitem, parent, false)
                BindingViewHolder<RentPropertyListPhotoCarouselViewActionItemBinding>(itemBinding, bindingComponent)
            }
            else -> {
                // Reached only if a view type other than the two ViewType values arrives.
                throw IllegalStateException()
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Dropping the reference makes onClick ignore taps after detach.
        this.recyclerView = null
    }

    override fun onClick(view: View) {
        val recyclerView = this.recyclerView
        if (null != recyclerView) {
            // Converts the tapped item view back into its adapter position.
            val position = recyclerView.getChildAdapterPosition(view)

            // Excludes the last position, which belongs to the action item, so only photo
            // positions are reported as photo indices.
            if (itemCount - 1 != position) {
                listener.view.listener.onPhotoSelected(position)
            }
        }
    }
}
