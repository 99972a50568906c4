/*
 * Shows eight room-feature labels from a data-bound layout and styles each one as on or off.
 * setItems pairs the binding's pict1 to pict8 text views with the list entries by index. Active
 * entries get the on background, green text and bold type, and inactive ones get the off
 * background, gray text and normal type.
 */
package jp.co.solnevan.android.suumo.ui.rent

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import component.BindingComponent
import jp.co.solnevan.android.suumo.R
import databinding.FeatureViewBinding

class RentPropertyDetailFeaturePictsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Inflated once at construction with a fresh BindingComponent and attached to this view.
     */
    private val binding: FeatureViewBinding = run {
        val component = BindingComponent()

        DataBindingUtil.inflate<FeatureViewBinding>(LayoutInflater.from(context),
                R.layout.ui_rent_rentpropertydetailfeatureview, this, true, component)
    }

    /**
     * データ
     */
    data class Pict(val text: String, val isActive: Boolean)

    /**
     * PictsViewへデータ設定
     */
    fun setItems(items: List<Pict>) = with(binding) {
        /**
         * items must hold at least eight entries, since items[index] throws
         * IndexOutOfBoundsException on a shorter list. Entries past the eighth are ignored.
         */
        val list = arrayOf(pict1, pict2, pict3, pict4, pict5, pict6, pict7, pict8)

        // 設定内容
        list.forEachIndexed { index, textView ->
            val item = items[index]
            textView.text = item.text
            // Both branches set background, color and typeface, so a repeat call fully restyles a
            // label whose state changed.
            if (item.isActive) {
                textView.background = context.getDrawable(R.drawable.shape_activityx_rentpropertydetail_room_feature_pict_on_pictsview)
                textView.setTextColor(context.getColor(R.color.gl_green7))
                textView.setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                textView.background = context.getDrawable(R.drawable.shape_activityx_rentpropertydetail_room_feature_pict_off_pictsview)
                textView.setTextColor(context.getColor(R.color.gl_gray5))
                textView.setTypeface(Typeface.DEFAULT)
            }
        }
    }
}
