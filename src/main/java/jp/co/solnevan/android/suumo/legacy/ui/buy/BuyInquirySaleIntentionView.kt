package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.screen.editapi.EditApiCheckedChangeListener
import jp.co.solnevan.android.suumo.databinding.BuyInquirySaleIntentionViewBinding

/**
 * 某物件の所有状況
 */
class BuyInquirySaleIntentionView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface ActionListener {
        /**
         * 所有状況が変化した
         */
        fun onSaleIntentionChanged()
    }

    /**
     * SaleIntentionからの所有状況登録の選択
     */
    enum class PrimarySelection(val statusCode: String, @IdRes val id: Int) {
        HAS_PROPERTY("1", R.id.has_property_radiobutton),
        HAS_NOT_PROPERTY("2", R.id.has_not_property_radiobutton);

        companion object {
            /**
             * 保有状況statusCodeから所有状況登録を解決する
             */
            @JvmStatic
            fun valueOfStatusCode(statusCode: String?): PrimarySelection? {
                // A null or unknown code gives null, and callers then leave the group unchecked.
                return PrimarySelection.values().firstOrNull { value -> value.statusCode == statusCode }
            }
        }
    }

    /**
     * PrimarySelectionで所有物件ありを選択したときの有無登録の選択内容
     */
    enum class SecondarySelection(val statusCode: String, @IdRes val id: Int) {
        HAS_NOT_SALE_INTENTION("1", R.id.has_not_sale_intention_radiobutton),
        HAS_SALE_INTENTION_OF_CURRENT_RESIDENCE("2", R.id.has_sale_intention_of_current_residence_radiobutton),
        HAS_SALE_INTENTION_OF_NOT_CURRENT_RESIDENCE("3", R.id.has_sale_intention_of_not_current_residence_radiobutton);

        companion object {
            /**
             * 所有状況statusCodeから売却意向を解決する
             */
            @JvmStatic
            fun valueOfStatusCode(statusCode: String?): SecondarySelection? {
                return SecondarySelection.values().firstOrNull { value -> value.statusCode == statusCode }
            }
        }
    }

    /**
     * These codes differ from SecondarySelection's: "no sale intention" is "1" there but "4" here.
     * Convert through saleIntention and never reuse a statusCode across the two enums.
     */
    enum class SaleIntention(val baikyakuIkoKbn: String,
                             @StringRes val baikyakuIkoTextId: Int) {

        HAS_NOT_PROPERTY(
                "1", R.string.label_ui_buy_buyinquirysaleintentionview_radiobutton_hasnotproperty),

        HAS_NOT_SALE_INTENTION(
                "4", R.string.label_ui_buy_buyinquirysaleintentionview_radiobutton_hasnotsaleintention),

        HAS_SALE_INTENTION_OF_CURRENT_RESIDENCE(
                "2", R.string.label_ui_buy_buyinquirysaleintentionview_radiobutton_hassaleintention_of_currentresidence),

        HAS_SALE_INTENTION_OF_NOT_CURRENT_RESIDENCE(
                "3", R.string.label_ui_buy_buyinquirysaleintentionview_radiobutton_hassaleintention_of_notcurrentresidence);
    }

    val binding = DataBindingUtil.inflate<BuyInquirySaleIntentionViewBinding>(
            LayoutInflater.from(context), R.layout.ui_buy_buyinquirysaleintentionview, this, true)

    /**
     * Restores both groups from stored codes. A secondary code is still checked when the primary
     * is not HAS_PROPERTY. It then stays hidden, and saleIntention ignores it.
     */
    fun applyStatusCodes(saleIntentionStatusCode: String?, baikyakuIchiIkouStatusCode: String?) {
        with(binding) {
            val primary = PrimarySelection.valueOfStatusCode(saleIntentionStatusCode)
            if (primary != null) {
                // Once setup has installed listeners, RadioGroup.check and clearCheck here fire
                // them.
                primaryRadioGroup.check(primary.id)
                // The icon shows "required" until a primary choice exists.
                primaryIcon.setImageResource(R.drawable.ic_common_edittext_ok)
            } else {
                primaryRadioGroup.clearCheck()
                primaryIcon.setImageResource(R.drawable.ic_common_edittext_required)
            }

            val secondary = SecondarySelection.valueOfStatusCode(baikyakuIchiIkouStatusCode)
            if (secondary != null) {
                secondaryRadioGroup.check(secondary.id)
            } else {
                secondaryRadioGroup.clearCheck()
            }

            // With HAS_PROPERTY but no valid secondary code, HAS_NOT_SALE_INTENTION becomes the
            // default. This keeps saleIntention non-null whenever a property is owned.
            val visibility = when (hasPropertySelected) {
                PrimarySelection.HAS_PROPERTY -> {
                    if (hasPropertySelected == PrimarySelection.HAS_PROPERTY && this@BuyInquirySaleIntentionView.saleIntentionSelected == null) {
                        secondaryRadioGroup.check(BuyInquirySaleIntentionView.SecondarySelection.HAS_NOT_SALE_INTENTION.id)
                    }
                    View.VISIBLE
                }

                else -> View.GONE
            }

            secondaryRadioGroup.visibility = visibility
            secondaryTitle.visibility = visibility
        }
    }

    /**
     * checkedRadioButtonId is -1 when nothing is checked. That matches no entry, so the result is
     * null.
     */
    val hasPropertySelected: PrimarySelection?
        get() = binding.primaryRadioGroup.let { radioGroup ->
            PrimarySelection.values().find { it.id == radioGroup.checkedRadioButtonId }
        }

    /**
     * Null means the input is incomplete: either the primary group is unchecked, or HAS_PROPERTY
     * is chosen without a secondary choice. HAS_NOT_PROPERTY ignores any secondary check.
     */
    val saleIntention: SaleIntention?
        get() {
            val primary = hasPropertySelected
            val secondary = saleIntentionSelected

            return when (primary) {
                PrimarySelection.HAS_PROPERTY ->
                    when (secondary) {
                        SecondarySelection.HAS_NOT_SALE_INTENTION -> SaleIntention.HAS_NOT_SALE_INTENTION

                        SecondarySelection.HAS_SALE_INTENTION_OF_CURRENT_RESIDENCE -> SaleIntention.HAS_SALE_INTENTION_OF_CURRENT_RESIDENCE

                        SecondarySelection.HAS_SALE_INTENTION_OF_NOT_CURRENT_RESIDENCE -> SaleIntention.HAS_SALE_INTENTION_OF_NOT_CURRENT_RESIDENCE

                        else -> null
                    }

                PrimarySelection.HAS_NOT_PROPERTY -> SaleIntention.HAS_NOT_PROPERTY

                else -> null
            }
        }

    val saleIntentionSelected: SecondarySelection? get() {
        return binding.secondaryRadioGroup.let { radioGroup ->
            SecondarySelection.values().find { it.id == radioGroup.checkedRadioButtonId }
        }
    }

    fun setup(actionListener: ActionListener? = null) {
        with(binding) {
            primaryRadioGroup.setOnCheckedChangeListener(SaleIntentionCheckedListener(this@BuyInquirySaleIntentionView, actionListener))
            // Listeners are installed before the default check below, so that check fires the
            // secondary listener.
            secondaryRadioGroup.setOnCheckedChangeListener(EditApiCheckedChangeListener(actionListener, 2))

            // This is the same default and visibility rule as in applyStatusCodes. The secondary
            // section is shown only for HAS_PROPERTY.
            val visibility = when (hasPropertySelected) {
                PrimarySelection.HAS_PROPERTY -> {
                    if (hasPropertySelected == PrimarySelection.HAS_PROPERTY && saleIntentionSelected == null) {
                        secondaryRadioGroup.check(SecondarySelection.HAS_NOT_SALE_INTENTION.id)
                    }
                    View.VISIBLE
                }

                else -> View.GONE
            }

            secondaryRadioGroup.visibility = visibility
            secondaryTitle.visibility = visibility
        }
    }

    companion object {
        const val UNSET = 0
    }
}
