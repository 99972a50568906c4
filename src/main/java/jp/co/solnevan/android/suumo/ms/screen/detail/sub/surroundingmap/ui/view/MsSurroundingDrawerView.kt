package jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Drawer of the surrounding map: one check box per facility category and a close button.
 * Every change of the check boxes is reported to the listener with the checked codes.
 */
class MsSurroundingDrawerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface SurroundingDrawerListener {
        fun onCategoriesChecked(checkedCategoryCds: ArrayList<*>)
        fun openDrawer()
        fun closeDrawer()
    }

    private var listener: SurroundingDrawerListener? = null

    val closeImageView: ImageView = ImageView(context)

    val itemsLayout: LinearLayout = LinearLayout(context).apply { orientation = VERTICAL }

    private val checkBoxes = LinkedHashMap<String, CheckBox>()

    init {
        orientation = VERTICAL
        addView(closeImageView)
        addView(itemsLayout)
        closeImageView.setOnClickListener { listener?.closeDrawer() }
        for (info in MsSurroundingMarkerHandler.ICON_INFOS) {
            val checkBox = CheckBox(context).apply {
                text = info.label
                setOnCheckedChangeListener { _, _ -> listener?.onCategoriesChecked(getCheckedCategoryCds()) }
            }
            checkBoxes[info.categoryCd] = checkBox
            itemsLayout.addView(checkBox)
        }
    }

    fun setOnCloseClickListener(listener: SurroundingDrawerListener?) {
        this.listener = listener
    }

    /** Codes of every category in the drawer, in display order; used for the points request. */
    fun getAllCategoryCds(): ArrayList<String> = ArrayList(checkBoxes.keys)

    /** Codes of the checked categories, in display order. */
    fun getCheckedCategoryCds(): ArrayList<String> =
        ArrayList(checkBoxes.filterValues { it.isChecked }.keys)
}
