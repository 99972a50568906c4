/*
 * Builds a vertical stack of inquiry buttons for a rent property detail screen from a list of
 * button descriptions. The view inflates its own data-bound layout once, at construction.
 * setInquiryButtons then turns each ButtonData into either a wide telephone button or a
 * RentButtonView and appends it to buttonsContainer at a fixed height. Clicks go to the supplied
 * InquiryListener with the ViewData tag, and inquiry buttons also pass their content key.
 */
package jp.co.solnevan.android.suumo.ui.rent.propertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import component.BindingComponent
import databinding.UixRentpropertyWideTelButtonBinding
import databinding.UixRentpropertydetailverticalinquirybuttonsviewBinding
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ui.rent.RentButtonView

class RentPropertyDetailVerticalInquiryButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Declared before binding so it is already initialised when binding's initializer passes it to
     * DataBindingUtil, because property initializers run in declaration order.
     */
    private val dataBindingComponent = BindingComponent()

    /**
     * Inflated with attachToRoot true, so the layout becomes a child of this LinearLayout and
     * buttonsContainer is reached through it.
     */
    private val binding: UixRentpropertydetailverticalinquirybuttonsviewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.uix_rentpropertydetailverticalinquirybuttonsview,
        this,
        true,
        dataBindingComponent
    )

    /**
     * Appends one button per entry in viewData.variables, in list order, to whatever
     * buttonsContainer already holds; an empty list adds nothing.
     */
    fun setInquiryButtons(viewData: ViewData, listener: InquiryListener) {
        viewData.variables.forEach { variable ->
            val button = when (variable) {
                is ButtonData.Tel -> {
                    // Inflated without a parent, so no layout params from the XML survive; the
                    // addView call below supplies them.
                    val binding = DataBindingUtil.inflate<UixRentpropertyWideTelButtonBinding>(
                        LayoutInflater.from(context),
                        R.layout.uix_rentproperty_wide_tel_button,
                        null,
                        false,
                        dataBindingComponent
                    )
                    binding.setIsFree(variable.isFree)
                    binding.setIsWide(true)
                    // The telephone click passes the ViewData tag as propertyId.
                    binding.root.setOnClickListener { listener.onTelClick(viewData.tag) }
                    binding.root
                }
                is ButtonData.Inquiry ->
                    RentButtonView(context, null, 0, variable.style).apply {
                        setText(variable.title)
                        setIcon(variable.image)
                        setOnClickListener {
                            listener.onInquiryClick(viewData.tag, variable.contentKey)
                        }
                    }
            }
            // Every button gets full width and the common inquiry-button height, whatever its own
            // layout declares.
            binding.buttonsContainer.addView(
                button,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.resources.getDimensionPixelSize(
                        R.dimen.rent_common_inquiry_buttons_height
                    )
                )
            )
            // The count is read after addView, so the first button in an empty container gets no
            // top margin and each later one gets the configured gap. The cast succeeds because
            // LinearLayout.LayoutParams is a MarginLayoutParams.
            if (binding.buttonsContainer.childCount > 1) {
                (button.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                    0,
                    context.resources.getDimensionPixelSize(
                        R.dimen.rentpropertydetailverticalinquirybuttons_margin
                    ),
                    0,
                    0
                )
            }
        }
    }

    data class ViewData(
        val variables: List<ButtonData>,
        val tag: String,
    )

    sealed class ButtonData {
        data class Inquiry(
            val title: String,
            val image: Int,
            val style: Int,
            val contentKey: String,
        ) : ButtonData() {

            /**
             * Fills style with the white-frame button style, so callers supply only title, icon
             * and content key.
             */
            constructor(
                title: String,
                image: Int,
                contentKey: String,
            ) : this(title, image, R.style.rent_buttonview_white_frame_gl, contentKey)

            /**
             * Inquiry を生成するFactory
             */
            companion object InquiryDataFactory {

                /**
                 * 相談 の Inquiry
                 */
                fun createConsultationInquiry(context: Context): Inquiry = Inquiry(
                    context.resources.getString(R.string.label_activityx_rentpropertydetail_inquiry_consultation),
                    R.drawable.ic_activityx_rentpropertydetail_consul,
                    "502"
                )


                /**
                 *  類似物件 の Inquiry
                 */
                fun createResembleInquiry(context: Context): Inquiry = Inquiry(
                    context.resources.getString(R.string.label_activityx_rentpropertydetail_inquiry_resemble),
                    R.drawable.ic_activityx_rentpropertydetail_resemble,
                    "602"
                )
            }
        }

        /**
         * Carries only whether the telephone button shows its free-call variant, passed to
         * setIsFree.
         */
        data class Tel(
            val isFree: Boolean,
        ) : ButtonData()
    }

    /**
     * Both callbacks receive the ViewData tag as propertyId; onInquiryClick also receives the
     * tapped Inquiry's contentKey.
     */
    interface InquiryListener {
        fun onInquiryClick(propertyId: String, contentKey: String)
        fun onTelClick(propertyId: String)
    }
}
