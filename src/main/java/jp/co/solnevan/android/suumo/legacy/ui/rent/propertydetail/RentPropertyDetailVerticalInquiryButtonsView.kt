/*
 * Builds a vertical column of inquiry buttons at runtime from a ViewData. bindButtons walks the
 * variables in list order and creates a RentButtonView for each Inquiry or inflates a wide tel
 * button for each Tel. Each button is added to binding.container at full width and a fixed height,
 * and every button after the first gets a top margin. Clicks report viewData.tag, plus the
 * contentKey for inquiries, to an ActionListener. The container is never cleared here, so calling
 * bindButtons twice appends a second set of buttons.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent.propertydetail

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyDetailVerticalInquiryButtonsViewBinding
import jp.co.solnevan.android.suumo.databinding.RentPropertyWideTelButtonBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentButtonView

class RentPropertyDetailVerticalInquiryButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val bindingComponent = SuumoBindingComponent()

    /**
     * Initialized after bindingComponent because property initializers run in declaration order.
     * attachToParent true adds the layout root to this LinearLayout.
     */
    val binding: RentPropertyDetailVerticalInquiryButtonsViewBinding =
        DataBindingUtil.inflate<RentPropertyDetailVerticalInquiryButtonsViewBinding>(
            LayoutInflater.from(context),
            R.layout.uix_rentpropertydetailverticalinquirybuttonsview,
            this,
            true,
            bindingComponent
        )

    /**
     * The margin check reads container.childCount, so if the container already holds children,
     * even the first new button gets the top margin.
     */
    fun bindButtons(viewData: ViewData, listener: ActionListener) {
        viewData.variables.forEach { variable ->
            val view = when (variable) {
                is ButtonVariable.Inquiry -> {
                    RentButtonView(
                        context = this.context,
                        styleRes = variable.style
                    ).apply {
                        setText(variable.title)
                        setIcon(variable.image)
                        setOnClickListener {
                            // viewData.tag is passed in the propertyCd slot of the callback.
                            listener.onInquiryClick(viewData.tag, variable.contentKey)
                        }
                    }
                }
                is ButtonVariable.Tel -> {
                    // Inflated with no parent and attach false, so the root stays detached until
                    // addView below gives it explicit LayoutParams.
                    DataBindingUtil.inflate<RentPropertyWideTelButtonBinding>(
                        LayoutInflater.from(context),
                        R.layout.uix_rentproperty_wide_tel_button,
                        null,
                        false,
                        bindingComponent
                    ).apply {
                        isFree = variable.isFree
                        // isFree and isVisible are binding variables of the tel layout, set before
                        // the root is returned.
                        isVisible = true
                    }.run {
                        root.setOnClickListener {
                            listener.onTelClick(viewData.tag)
                        }
                        // Makes the run block yield the root View, so both when branches produce a
                        // View for addView.
                        return@run root
                    }
                }
            }

            // ビューを追加する
            binding.container.addView(
                view,
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    context.resources.getDimensionPixelSize(R.dimen.rent_common_inquiry_buttons_height)
                )
            )
            // 2個以上ある場合は、2個目以降にmarginTopを設定する
            if (binding.container.childCount > 1) {
                (view.layoutParams as? MarginLayoutParams)?.run {
                    // Only the top margin is set. The cast to MarginLayoutParams succeeds because
                    // addView was given LinearLayout LayoutParams.
                    setMargins(0, context.resources.getDimensionPixelSize(R.dimen.rentpropertydetailverticalinquirybuttons_margin), 0, 0)
                }
            }
        }
    }

    /**
     * Sealed, so the when in bindButtons must cover Inquiry and Tel and needs no else branch.
     */
    sealed class ButtonVariable {
        data class Inquiry(
            val title: String,
            val image: Int,
            val style: Int,
            val contentKey: String
        ) : ButtonVariable() {

            companion object {
                /**
                 * contentKey is a fixed string that is only passed through to onInquiryClick when
                 * the button is tapped.
                 */
                fun createConsultation(context: Application) = Inquiry(
                    title = context.resources.getString(R.string.label_activityx_rentpropertydetail_inquiry_consultation),
                    image = R.drawable.ic_activityx_rentpropertydetail_consul,
                    style = R.style.rent_buttonview_white_frame_gl,
                    contentKey = "502"
                )

                fun createResemble(context: Application) = Inquiry(
                    title = context.resources.getString(R.string.label_activityx_rentpropertydetail_inquiry_resemble),
                    image = R.drawable.ic_activityx_rentpropertydetail_resemble,
                    style = R.style.rent_buttonview_white_frame_gl,
                    contentKey = "602"
                )
            }
        }

        data class Tel(
            val isFree: Boolean
        ) : ButtonVariable()
    }

    /**
     * tag is forwarded as propertyCd to both onInquiryClick and onTelClick.
     */
    data class ViewData(
        val variables: List<ButtonVariable>,
        val tag: String
    )

    interface ActionListener {
        fun onInquiryClick(propertyCd: String, contentKey: String)
        fun onTelClick(propertyCd: String)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
