/*
 * Shows a popup list of sort choices under an anchor view and reports the key of the tapped
 * choice. show fills the list from an ordered key-to-label map and configures the window. It must
 * run before showAtAnchor, which reads the width and content view that show sets. The adapter
 * checks the row whose key matches the current selection, and onItemClick passes that row's key to
 * the listener and dismisses the popup.
 */
package jp.co.solnevan.android.suumo.legacy.ui.odan

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import jp.co.solnevan.android.suumo.R

class OdanSortPopupWindow(private val context: Context) : PopupWindow(context),
    AdapterView.OnItemClickListener {
    private var sortSelectedListener: OnSortSelectedListener? = null
    /**
     * Key of the current sort, read by the adapter to decide which row is checked.
     */
    private var selectedSort: String? = null

    fun show(
        sortKeyValue: LinkedHashMap<String, String>,
        selectedSort: String,
        listener: OnSortSelectedListener
    ) {
        this.selectedSort = selectedSort
        this.sortSelectedListener = listener
        // Each entry becomes a two-element array, with the key at index 0 and the label at index
        // 1, in the LinkedHashMap's insertion order.
        var list = ArrayList<Array<String>>()
        for (entry in sortKeyValue.entries) {
            val sortKeyValueArray = arrayOf(entry.key, entry.value)
            list.add(sortKeyValueArray)
        }
        val view = LayoutInflater.from(context).inflate(R.layout.ui_odan_odansortpopupwindow, null)
        val listView =
            view.findViewById<View>(R.id.ui_odan_odansortpopupwindow_listview) as ListView
        listView.adapter = OdanSortPopupWindowAdapter(listView.context, list)
        listView.onItemClickListener = this
        setContentView(view)
        // Setting a background drawable together with outside-touchable and focusable lets a touch
        // outside the popup close it.
        setBackgroundDrawable(ResourcesCompat.getDrawable(context.resources, android.R.color.transparent, null))
        width = context.resources.getDimensionPixelSize(R.dimen.ui_odan_odansortpopupwindow_width)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
    }

    fun showAtAnchor(anchor: View) {
        val array = IntArray(2)
        anchor.getLocationOnScreen(array)
        val rect = Rect()
        anchor.getWindowVisibleDisplayFrame(rect)
        var xoff: Int
        // When the popup, starting at the anchor's left edge, would run past the visible frame's
        // right edge, the tip image is padded by the popup width minus the anchor width.
        if (array[0] + width > rect.right) {
            xoff = width - anchor.width
            val imageView = contentView.findViewById<ImageView>(R.id.ui_odan_odansortpopupwindow_tip_imageview)
            imageView.setPadding(xoff, 0, 0, 0)
        }
        // Centers the popup on the anchor and places it just below; for example, anchor x 50,
        // anchor width 100 and popup width 300 give (100 - 300) / 2 + 50 = -50.
        xoff = (anchor.width - width) / 2 + array[0]
        showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, array[1] + anchor.height)
    }

    /**
     * Reports index 0, the key, rather than the label, and dismisses whether or not a listener is
     * set.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val item = parent.getItemAtPosition(position) as Array<String>
        if (sortSelectedListener != null) {
            sortSelectedListener!!.onSortSelected(item[0])
        }
        dismiss()
    }

    inner class OdanSortPopupWindowAdapter(
        context: Context,
        items: ArrayList<Array<String>>
    ) :
        ArrayAdapter<Array<String>>(
            context, 0, items
        ) {
        /**
         * Reuses the row view and its ViewHolder from the tag when convertView is given, and
         * inflates a new row only otherwise.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val holder: ViewHolder
            if (convertView == null) {
                holder = ViewHolder()
                convertView = LayoutInflater.from(context)
                    .inflate(R.layout.ui_odan_odansortpopupwindow_listitem, null)
                holder.checkLayout =
                    convertView.findViewById(R.id.ui_odan_odansortpopupwindow_listitem_check_layout)
                holder.sortTextView =
                    convertView.findViewById(R.id.ui_odan_odansortpopupwindow_listitem_sort_textview)
                holder.checkImageView =
                    convertView.findViewById(R.id.ui_odan_odansortpopupwindow_listitem_check_imageview)
                convertView!!.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            val item = getItem(position)
            holder.sortTextView.text = item?.get(1)

            // ソート未指定時はキー「19」の項目を選択済にする
            if (item?.get(0) == selectedSort ||
                (selectedSort.isNullOrBlank() && item?.get(0) == "19")) {
                // The else branch must reset both the icon and the background, because a recycled
                // row may still show a checked state.
                holder.checkImageView.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.ic_ui_odan_odansortpopupwindow_radio_active, null))
                holder.checkLayout.background = context.resources.getDrawable(R.drawable.shape_ui_odan_odansortpopupwindow_check_layout, null)
            } else {
                holder.checkImageView.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.ic_ui_odan_odansortpopupwindow_radio_inactive, null))
                holder.checkLayout.setBackgroundColor(Color.TRANSPARENT)
            }
            return convertView
        }

        inner class ViewHolder internal constructor() {
            internal lateinit var checkLayout: LinearLayout
            internal lateinit var checkImageView: ImageView
            internal lateinit var sortTextView: TextView
        }
    }

    interface OnSortSelectedListener {
        fun onSortSelected(sort: String?)
    }
}
