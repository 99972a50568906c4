/*
 * Builds a vertical stack of inquiry and phone buttons from a ViewData. The base layout is
 * inflated when the view is built. addButtons walks the variables in order and makes a
 * RentButtonView for each Inquiry, or inflates the wide tel button layout for each Tel. Each
 * button is added to buttonsLayout at a fixed height, and every button after the first gets a top
 * margin. Clicks report the ViewData tag to the ActionListener, along with the contentKey for
 * inquiries.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyDetailVerticalInquiryButtonsViewBinding
import jp.co.solnevan.android.suumo.databinding.RentPropertyWideTelButtonBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.rent.ui.RentButtonView

/**
 * 賃貸物件詳細エリアの縦並びのボタン表示用のView。
 * @see R.layout.uix_rentpropertydetailverticalinquirybuttonsview
 */
class RentPropertyDetailVerticalInquiryButtonsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val bindingComponent = SuumoBindingComponent()
    val binding: RentPropertyDetailVerticalInquiryButtonsViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.uix_rentpropertydetailverticalinquirybuttonsview, this, true, bindingComponent) as RentPropertyDetailVerticalInquiryButtonsViewBinding
    /**
     * The tag is passed back with every click, so the listener can tell which ViewData the button
     * came from.
     */
    data class ViewData(val variables: ArrayList<ButtonVariable>, val tag: String)

    sealed class ButtonVariable{
        /**
         * image is a drawable resource id, and style is a style resource id given to
         * RentButtonView as its fourth constructor argument.
         */
        data class Inquiry(val title: String, val image: Int, val style: Int, val contentKey: String) : ButtonVariable() {
            companion object {
                /**
                 * The two factories share the white-frame style and differ only in title, icon and
                 * contentKey.
                 */
                fun createConsultation(context: Application): Inquiry {
                    return Inquiry(title = context.resources.getString(R.string.label_activityx_rentpropertydetail_inquiry_consultation),
                            image = R.drawable.ic_activityx_rentpropertydetail_consul,
                            style = R.style.rent_buttonview_white_frame_gl,
                            contentKey = "502"
                    )
                }
                fun createResemble(context: Application): Inquiry {
                    return Inquiry(title = context.resources.getString(R.string.label_activityx_rentpropertydetail_inquiry_resemble),
                            image = R.drawable.ic_activityx_rentpropertydetail_resemble,
                            style = R.style.rent_buttonview_white_frame_gl,
                            contentKey = "602")
                }
            }
        }

        /**
         * isFree is passed to the tel layout's hidden variable.
         */
        data class Tel(val isFree: Boolean):ButtonVariable()
    }

    interface ActionListener{
        fun onInquiry(tag: String, contentKey: String)
        fun onTel(tag: String)
    }

    /**
     * Nothing is cleared first, so a second call appends more buttons after the existing ones.
     */
    fun addButtons(viewData: ViewData, listener: ActionListener){
        viewData.variables.forEach { variable ->
            val button = when(variable){
                is ButtonVariable.Inquiry -> {
                    // This passes null attrs and 0 as the third argument, so only variable.style
                    // sets the look.
                    RentButtonView(context, null, 0, variable.style).also { button ->
                        button.text = variable.title
                        button.icon = variable.image
                        button.setOnClickListener { listener.onInquiry(viewData.tag, variable.contentKey) }
                    }
                }
                is ButtonVariable.Tel -> {
                    // The layout is inflated with no parent and without attaching, so the view
                    // stays detached until it is added below.
                    val binding: RentPropertyWideTelButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.uix_rentproperty_wide_tel_button, null, false, bindingComponent) as RentPropertyWideTelButtonBinding
                    binding.apply {
                        setHidden(variable.isFree)
                        // Tel buttons are always set enabled.
                        setEnabled(true)
                    }
                    // buttonLayout is what the when returns, so it is the view that gets added.
                    binding.buttonLayout.also { button ->
                        button.setOnClickListener { listener.onTel(viewData.tag) }
                    }
                }
            }
            // The Tel branch's local binding has gone out of scope here, so this binding is the
            // view's own property.
            binding.buttonsLayout.also { linearlayout ->
                val height = context.resources.getDimensionPixelSize(R.dimen.rent_common_inquiry_buttons_height)
                // Every button fills the width, and its height comes from the shared inquiry
                // button dimension.
                linearlayout.addView(button, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height))
                // childCount is checked after the add, so a value above 1 means this button is not
                // the first. With three buttons, the second and third get the top margin.
                // LinearLayout.LayoutParams is a MarginLayoutParams, so the cast succeeds.
                if(linearlayout.childCount > 1) {
                    (button.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, context.resources.getDimensionPixelSize(R.dimen.rentpropertydetailverticalinquirybuttons_margin), 0,0)
                }

            }
        }
    }

    companion object {
        const val defaultValue = 0
    }

}
