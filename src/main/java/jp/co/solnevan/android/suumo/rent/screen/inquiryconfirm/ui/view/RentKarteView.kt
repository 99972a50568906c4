/*
 * Shows a data-bound section with a send checkbox and routes taps on its text and checkbox area to
 * KarteClickListener instances that are given this view. ActionListener declares submit and cancel
 * callbacks, and the host assigns listener and drives the checkbox through setSendKarteChecked.
 * KarteVariable is a mutable value holder with hand-written data-class-style equality.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentKarteViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.rent.api.karte.RentKarteResponseDto
import app.rent.inquiry.KarteClickListener

/**
 * new 賃貸 「物件」問い合わせ確認画面用
 * カルテ表示エリア
 */
@OpenForTesting
class RentKarteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    @VisibleForTesting
    lateinit var binding: RentKarteViewBinding

    /**
     * Declared before init, so it is already null when init registers the click handlers; it stays
     * null until the host assigns it.
     */
    var listener: ActionListener? = null

    interface ActionListener {
        fun onSubmitClick()

        fun onCancelClick()
    }

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.uix_rentkarteview,
            this,
            true,
            SuumoBindingComponent()
        )

        // Each handler receives this view plus a distinct index, 0 for the text and 1 for the
        // checkbox layout.
        binding.textView.setOnClickListener(KarteClickListener(this, 0))
        binding.karteCheckboxLayout.setOnClickListener(KarteClickListener(this, 1))
    }

    /**
     * 「カルテを送信する」チェックボックスの状態を設定する
     * @param value チェックボックスの状態
     */
    fun setSendKarteChecked(value: Boolean) {
        // Updates only the checkbox widget; listener is not called here.
        binding.checkBox.isChecked = value
    }

    class KarteVariable {
        /**
         * Always false and private, so it never distinguishes two instances, yet it still feeds
         * equals, hashCode and toString.
         */
        private val isGone = false
        var data: RentKarteResponseDto? = null
        var condition: String? = null
        var property: String? = null
        var propertyCds: ArrayList<String>? = null

        /**
         * Compares every field, with propertyCds compared element by element through
         * ArrayList.equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is KarteVariable)
                return false
            if (isGone != other.isGone ||
                data != other.data ||
                condition != other.condition ||
                property != other.property ||
                propertyCds != other.propertyCds)
                return false
            return true
        }

        /**
         * Combines the same fields as equals with a 31 multiplier so equal instances hash equally;
         * since the fields are vars, changing one after storing the object in a hash-based
         * collection changes its hash.
         */
        override fun hashCode(): Int {
            var result = isGone.hashCode()
            result = 31 * result + (data?.hashCode() ?: 0)
            result = 31 * result + (condition?.hashCode() ?: 0)
            result = 31 * result + (property?.hashCode() ?: 0)
            result = 31 * result + (propertyCds?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "KarteVariable(isGone=$isGone, " +
                "data=$data, " +
                "condition=$condition, " +
                "property=$property, " +
                "propertyCds=$propertyCds)"
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
