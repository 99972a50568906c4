/*
 * A dropdown popup that lists sort options and reports the chosen code back through Listener. The
 * constructor turns the code-to-label map into Sort rows, gives them to ListAdapter with the
 * current selection, and sets up size, background and touch handling. showAtAnchor places the
 * popup centred under an anchor view and shifts the tip when the popup would pass the visible
 * screen edges. Tapping a row calls the listener and then dismisses the popup.
 */
package jp.co.solnevan.android.suumo.rent.ui

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentSortpopupwindowBinding
import jp.co.solnevan.android.suumo.databinding.RentSortpopupwindowListitemBinding
import jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopLayoutListener
import calvizo.core.util.DisplayUtil

class RentSortPopupWindow(
    val context: Context,
    sortKeyValue: LinkedHashMap<String, String>,
    selectedSort: String,
    private val listener: Listener
) : PopupWindow(context) {
    val binding = DataBindingUtil.inflate<RentSortpopupwindowBinding>(LayoutInflater.from(context), R.layout.rent_sortpopupwindow, null, false)
    @JvmField var showing = false

    // Set once the bottom padding has been fitted to the screen, so the layout pass it causes
    // does not fit it again
    var isPaddingAdjusted = false

    init {
        binding.listView.let { listView ->
            val context = listView.context
            // LinkedHashMap keeps insertion order, so rows appear in the order the caller put
            // entries in.
            val data = ArrayList<Sort>(sortKeyValue.size)
            // Map の構造を RentSortPopupWindow.Sort に変換する
            // sortKeyValue は key が code、value が display となっているため付け替えて生成する
            for (sort in sortKeyValue) {
                data.add(Sort(code = sort.key, display = sort.value))
            }
            // A blank selection falls back to the code "19", so that row is marked as selected.
            listView.adapter = ListAdapter(
                context, data,
                if (selectedSort.isBlank()) "19" else selectedSort
            )
            listView.setOnItemClickListener { parent, _, position, _ ->
                val sort = parent?.getItemAtPosition(position) as? Sort ?: return@setOnItemClickListener
                listener.onSortSelected(sort.code)
                this.dismiss()
            }
        }
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(HistoryTopLayoutListener(this, 1))
        contentView = binding.root

        val resources = this@RentSortPopupWindow.context.resources
        // With a background set and outside touches allowed, a tap outside the popup dismisses it.
        val background = ResourcesCompat.getDrawable(resources, android.R.color.transparent, null)
        setBackgroundDrawable(background)
        // The width is 190dp converted to pixels for this device; showAtAnchor's centring maths
        // relies on it.
        width = DisplayUtil.dpToPx(190, context)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // タップ後の後始末を自動化
        isOutsideTouchable = true
        isFocusable = true
    }

    /**
     * 指定したアンカービューを基準にポップアップを表示する。
     */
    fun showAtAnchor(anchor: View) {
        val location = IntArray(2) { 0 }
        anchor.getLocationOnScreen(location)
        val displayFrame = Rect()
        anchor.getWindowVisibleDisplayFrame(displayFrame)
        // The anchor centre is location[0] + anchor.width / 2. For example, with the anchor at
        // x=20, 40px wide and a 380px popup, the left edge would be 40 - 190 = -150, which is left
        // of a frame starting at 0, so the tip is moved by -150.
        if (location[0] + anchor.width / 2 - width / 2 < displayFrame.left) {
            binding.tipView.translationX = (location[0] + anchor.width / 2 - width / 2).toFloat()
        } else if (location[0] + anchor.width / 2 + width / 2 > displayFrame.right) {
            // Same test for the right edge: when the centre plus half the width passes the frame's
            // right, the tip is moved by the centre minus (right - width / 2).
            binding.tipView.translationX = location[0] + anchor.width / 2 - (displayFrame.right - width / 2).toFloat()
        }
        // The x offset -(width - anchor.width) / 2 centres the popup under the anchor, for example
        // -(380 - 40) / 2 = -170.
        showAsDropDown(anchor, -(width - anchor.width) / 2, 0, Gravity.CENTER)
    }

    interface Listener {
        fun onSortSelected(sortCode: String)
    }

    data class Sort(
        val code: String,
        val display: String
    )

    /**
     * 並べ替え条件選択ポップアップ内の表示用
     */
    class ListAdapter(context: Context, items: ArrayList<Sort>, val selectedSort: String) : ArrayAdapter<Sort>(context, 0, items) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row keeps its binding in the root tag, so it is reused instead of
            // inflated again.
            val binding: RentSortpopupwindowListitemBinding = if (convertView == null) {
                DataBindingUtil.inflate<RentSortpopupwindowListitemBinding>(
                    LayoutInflater.from(context),
                    R.layout.rent_sortpopupwindow_listitem, null, false).apply {
                        root.tag = this
                    }
            } else {
                convertView.tag as RentSortpopupwindowListitemBinding
            }

            val item = getItem(position)
            binding.sortTextView.text = item?.display

            val isSelected = (item?.code == selectedSort)
            // アイテム選択のインジケーター
            val radioIcon = if (isSelected) {
                R.drawable.rent_lv_1_icon_on_off_24_px_radio_radio_active
            } else {
                R.drawable.rent_lv_1_icon_on_off_24_px_radio_radio_inactive
            }
            // アイテムの背景色は、選択したものは gl_green2、未選択は白
            val backgroundColor = if (isSelected) {
                R.color.gl_green2
            } else {
                R.color.white
            }

            binding.checkImageView.setImageDrawable(
                ResourcesCompat.getDrawable(context.resources, radioIcon, null)
            )
            binding.listItemLayout.setBackgroundResource(backgroundColor)

            return binding.root
        }
    }
}
