/*
 * Shows a two-button question and, only while its has-property button is checked, a second
 * three-button question that is otherwise hidden. The checked radio button ids are the only state:
 * the getters map them back through the enums' id fields, and saleIntention folds both groups into
 * one SaleIntention. setup attaches the listeners and applyStatusCodes restores both groups from
 * status-code strings; both end in updateVisibility, which also fills in a default second answer.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.databinding.BuyInquirySaleIntentionViewBinding
import jp.co.solnevan.android.suumo.R

class BuyInquirySaleIntentionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    companion object {
        val DEFAULT_CODE = 0
    }

    // 所有物件
    val hasPropertySelected: PrimarySelection?
        get() {
            // Maps the checked primary button back to its enum by view id. It returns null when
            // nothing is checked, because the checked id then matches no id.
            for (selection in PrimarySelection.values()) {
                if (selection.id == binding.primaryRadioGroup.checkedRadioButtonId) {
                    return selection
                }
            }
            return null
        }

    // 所有物件と売却意向の組み合わせ
    val saleIntention: SaleIntention?
        get() {
            // Yields a value only for a complete answer: the has-not-property button is enough on
            // its own, but the has-property button also needs one of the three secondary buttons,
            // otherwise null. For example, has-property plus has_not_sale_intention gives
            // HAS_NOT_SALE_INTENTION with code "4", although SecondarySelection uses "1" for that
            // button.
            val id = binding.primaryRadioGroup.checkedRadioButtonId
            var _result: SaleIntention? = null
            when (id) {
                R.id.has_not_property_radiobutton -> _result = SaleIntention.HAS_NOT_PROPERTY
                // A secondary choice left checked while the group is hidden is ignored, because
                // this branch is reached only for the has-property button.
                R.id.has_property_radiobutton -> when (binding.secondaryRadioGroup.checkedRadioButtonId) {
                    R.id.has_not_sale_intention_radiobutton -> _result =
                        SaleIntention.HAS_NOT_SALE_INTENTION
                    R.id.has_sale_intention_of_current_residence_radiobutton -> _result =
                        SaleIntention.HAS_SALE_INTENTION_OF_CURRENT_RESIDENCE
                    R.id.has_sale_intention_of_not_current_residence_radiobutton -> _result =
                        SaleIntention.HAS_SALE_INTENTION_OF_NOT_CURRENT_RESIDENCE
                    else -> { }
                }
                else -> { }
            }
            return _result
        }

    // 売却意向
    val saleIntentionSelected: SecondarySelection?
        get() {
            // The secondary group keeps its checked button while hidden, so this can be non-null
            // even when the primary answer is HAS_NOT_PROPERTY.
            for (selection in SecondarySelection.values()) {
                if (selection.id == binding.secondaryRadioGroup.checkedRadioButtonId) {
                    return selection
                }
            }
            return null
        }

    @JvmField
    val binding: BuyInquirySaleIntentionViewBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_buyinquirysaleintentionview, this, true)

    /**
     * Only the primary group gets a listener built from actionListener; the final updateVisibility
     * makes the secondary section match whatever is already checked.
     */
    fun setup(actionListener: ActionListener? = null) {
        // 一次ラジオ変化時イベント
        binding.primaryRadioGroup.setOnCheckedChangeListener(SaleIntentionCheckedListener(this, actionListener))
        // 二次ラジオ変化時イベント
        binding.secondaryRadioGroup.setOnCheckedChangeListener { _, _ -> }
        updateVisibility()
    }

    /**
     * 画面制御
     */
    fun updateVisibility() {
        val hasProperty = hasPropertySelected
        val visibility: Int
        // The default is applied before the group is made visible, so it does not appear here with
        // nothing checked.
        if (hasProperty == PrimarySelection.HAS_PROPERTY) {
            checkDefaultSaleIntention()
            visibility = View.VISIBLE
        } else {
            // The secondary group's checked button is kept, not cleared, when it is hidden.
            visibility = View.GONE
        }
        binding.secondaryRadioGroup.visibility = visibility
        binding.secondaryTitle.visibility = visibility
    }

    /**
     * 画面復元
     */
    fun applyStatusCodes(hasProperty: String?, saleIntentionSelection: String?) {
        // Matches by statusCode, so "1" restores HAS_PROPERTY and "2" HAS_NOT_PROPERTY; null or
        // any other string clears the group and shows the required icon instead of the ok icon.
        val topSelection = PrimarySelection.values().firstOrNull { it.statusCode == hasProperty }
        if (topSelection != null) {
            // RadioGroup.check notifies a change listener attached in setup, if there is one.
            binding.primaryRadioGroup.check(topSelection.id)
            binding.primaryIcon.setImageResource(R.drawable.ic_common_edittext_ok)
        } else {
            binding.primaryRadioGroup.clearCheck()
            binding.primaryIcon.setImageResource(R.drawable.ic_common_edittext_required)
        }

        // Uses SecondarySelection codes, not SaleIntention codes: "1" restores the
        // has_not_sale_intention button.
        val saleSelection = SecondarySelection.values().firstOrNull { it.statusCode == saleIntentionSelection }
        if (saleSelection != null) {
            binding.secondaryRadioGroup.check(saleSelection.id)
        } else {
            binding.secondaryRadioGroup.clearCheck()
        }
        // If the restored primary is HAS_PROPERTY and no secondary code matched, this checks the
        // default button.
        updateVisibility()
    }

    /**
     * 画面デフォルト選択
     */
    fun checkDefaultSaleIntention() {
        // Does nothing unless the has-property button is checked, and never overwrites an existing
        // secondary choice.
        if (hasPropertySelected == PrimarySelection.HAS_PROPERTY && saleIntentionSelected == null) {
            binding.secondaryRadioGroup.check(R.id.has_not_sale_intention_radiobutton)
        }
    }

    interface ActionListener {
        fun onSaleIntentionChanged()
    }

    /**
     * baikyakuIkoKbn codes "1" to "4" are separate from the statusCode values below, where the
     * same digits stand for different buttons.
     */
    enum class SaleIntention private constructor(val baikyakuIkoKbn: String, val baikyakuIkoTextId: Int) {
        HAS_NOT_PROPERTY("1", R.string.label_ui_buy_buyinquirysaleintentionview_radiobutton_hasnotproperty),
        HAS_NOT_SALE_INTENTION("4", R.string.label_ui_buy_buyinquirysaleintentionview_radiobutton_hasnotsaleintention),
        HAS_SALE_INTENTION_OF_CURRENT_RESIDENCE(
            "2",
            R.string.label_ui_buy_buyinquirysaleintentionview_radiobutton_hassaleintention_of_currentresidence
        ),
        HAS_SALE_INTENTION_OF_NOT_CURRENT_RESIDENCE(
            "3",
            R.string.label_ui_buy_buyinquirysaleintentionview_radiobutton_hassaleintention_of_notcurrentresidence
        )
    }

    enum class PrimarySelection private constructor(val statusCode: String, val id: Int) {
        HAS_PROPERTY("1", R.id.has_property_radiobutton),
        HAS_NOT_PROPERTY("2", R.id.has_not_property_radiobutton)
    }

    enum class SecondarySelection private constructor(val statusCode: String, val id: Int) {
        HAS_NOT_SALE_INTENTION(
            "1",
            R.id.has_not_sale_intention_radiobutton
        ),
        HAS_SALE_INTENTION_OF_CURRENT_RESIDENCE(
            "2",
            R.id.has_sale_intention_of_current_residence_radiobutton
        ),
        HAS_SALE_INTENTION_OF_NOT_CURRENT_RESIDENCE(
            "3",
            R.id.has_sale_intention_of_not_current_residence_radiobutton
        )
    }
}
