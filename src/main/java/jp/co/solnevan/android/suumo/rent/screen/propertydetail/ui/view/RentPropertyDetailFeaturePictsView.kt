/*
 * Shows eight feature labels as TextViews from a data-binding layout and styles each as on or off.
 * setPicts pairs the views with list positions in order. Active items get the "on" background,
 * green text and bold type; inactive items get the "off" background, gray text and normal type.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyDetailFeaturePictsViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class RentPropertyDetailFeaturePictsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * The layout is inflated and attached to this view, with SuumoBindingComponent passed as the
     * binding component for its expressions.
     */
    private val binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_rent_rentpropertydetailfeatureview, this, true, SuumoBindingComponent())
            as RentPropertyDetailFeaturePictsViewBinding

    /**
     * The list must hold at least eight items: a shorter list makes pictList[i] throw
     * IndexOutOfBoundsException, possibly after some views are already styled. Items past the
     * eighth are ignored.
     */
    fun setPicts(pictList: ArrayList<Pict>) {
        listOf<TextView>(
            binding.pict1View,
            binding.pict2View,
            binding.pict3View,
            binding.pict4View,
            binding.pict5View,
            binding.pict6View,
            binding.pict7View,
            binding.pict8View
        ).forEachIndexed { i, view ->

            pictList[i].let {
                view.text = it.text
                if (it.isActive) {
                    view.background = context.getDrawable(R.drawable.shape_activityx_rentpropertydetail_room_feature_pict_on_pictsview)
                    view.setTextColor(context.getColor(R.color.gl_green7))
                    view.typeface = Typeface.DEFAULT_BOLD
                } else {
                    view.background = context.getDrawable(R.drawable.shape_activityx_rentpropertydetail_room_feature_pict_off_pictsview)
                    view.setTextColor(context.getColor(R.color.gl_gray5))
                    view.typeface = Typeface.DEFAULT
                }
            }
        }
    }

    data class Pict(
        val text: String,
        val isActive: Boolean
    )

}
