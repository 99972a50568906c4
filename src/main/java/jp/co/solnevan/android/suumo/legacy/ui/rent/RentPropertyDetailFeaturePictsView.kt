/*
 * Shows a fixed row of eight text labels, each styled as on or off. The init block inflates the
 * layout through data binding with a SuumoBindingComponent and attaches it to this LinearLayout,
 * so binding is ready once the view is constructed. Callers then pass a list to bindPicts, which
 * copies text and styling onto the labels by position.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent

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

    val binding: RentPropertyDetailFeaturePictsViewBinding

    data class Pict(
            val text: String,
            val isActive: Boolean
    )

    init {
        val inflator = LayoutInflater.from(context)
        /**
         * attachToRoot is true, so the inflated layout becomes a child of this view instead of
         * being returned for the caller to add.
         */
        binding = DataBindingUtil.inflate(
                inflator,
                R.layout.ui_rent_rentpropertydetailfeatureview,
                this,
                true,
                SuumoBindingComponent()
        )
    }

    /**
     * Entry i goes to the i-th label in the array order below. The list needs at least eight
     * entries, since items[index] throws IndexOutOfBoundsException on a shorter list, and entries
     * past the eighth are ignored.
     */
    fun bindPicts(items: List<Pict>) {
        arrayOf<TextView>(
                binding.x,
                binding.y,
                binding.z,
                binding.A,
                binding.B,
                binding.C,
                binding.D,
                binding.E
        ).forEachIndexed { index, item ->
            val pictsInfoData = items[index]
            item.text = pictsInfoData.text
            // Both branches set background, text color and typeface, so a label rebound from on to
            // off is fully reset.
            if (pictsInfoData.isActive) {
                item.background =
                        context.getDrawable(R.drawable.shape_activityx_rentpropertydetail_room_feature_pict_on_pictsview)
                item.setTextColor(context.getColor(R.color.gl_green7))
                item.setTypeface(Typeface.DEFAULT_BOLD)

            } else {
                item.background =
                        context.getDrawable(R.drawable.shape_activityx_rentpropertydetail_room_feature_pict_off_pictsview)
                item.setTextColor(context.getColor(R.color.gl_gray5))
                item.setTypeface(Typeface.DEFAULT)
            }
        }
    }

}
