/*
 * Shows a user-feedback prompt with "interested" and "not interested" actions, inflated through
 * data binding into this ConstraintLayout. setUp wires both click handlers to the given
 * ActionListener, and until it is called the binding's handlers are unset.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailUserFeedbackViewBinding

class KrPropertyDetailUserFeedbackView(
        context: Context,
        attrs: AttributeSet?
) : ConstraintLayout(
        context,
        attrs
) {
    private val binding: KrPropertyDetailUserFeedbackViewBinding

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout becomes a child of this view right away.
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_buy_krpropertydetail_krpropertydetailuserfeedbackview, this, true)
    }

    /**
     * Each call replaces both handlers, so only the most recent listener receives clicks.
     */
    fun setUp(
            listener: ActionListener
    ) {
        binding.interestedHandler = View.OnClickListener {
            listener.onInterested()
        }
        binding.noneInterestedHandler = View.OnClickListener {
            listener.onNotInterested()
        }
    }

    interface ActionListener {
        fun onInterested()
        fun onNotInterested()
    }

    enum class SelectButton {
        NoneInterested, Interested, None;
    }
}
