package jp.co.solnevan.android.suumo.rent.screen.propertylist.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Row of the popular-condition labels of a juko cassette. With no labels the row is gone.
 */
class RentPropertyListPopularConditionPictsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    fun setPicts(picts: List<String>) {
        removeAllViews()
        picts.forEach { pict ->
            addView(TextView(context).apply {
                text = pict
                setPadding(8, 4, 8, 4)
            })
        }
        visibility = if (picts.isEmpty()) View.GONE else View.VISIBLE
    }
}
