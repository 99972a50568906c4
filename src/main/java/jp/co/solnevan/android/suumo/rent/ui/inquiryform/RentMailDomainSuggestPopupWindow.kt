/*
 * Shows a popup whose content is inflated through data binding with a SuumoBindingComponent, and
 * sends taps on its six item TextViews to the OnSuggestClickListener passed in at construction.
 * All setup runs in init, so the popup is ready to show once it is constructed.
 */
package jp.co.solnevan.android.suumo.rent.ui.inquiryform

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentMailDomainSuggestPopupWindowBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class RentMailDomainSuggestPopupWindow(
    private val context: FragmentActivity,
    val listener: OnSuggestClickListener
) : PopupWindow(context) {

    init {
        val binding =
            DataBindingUtil.inflate<RentMailDomainSuggestPopupWindowBinding>(
                LayoutInflater.from(context),
                R.layout.rent_maildomainsuggestpopupwindow,
                null,
                true,
                SuumoBindingComponent()
            )
        // PopupWindow draws nothing until contentView is set, so the inflated root is assigned
        // before the rest of the setup.
        contentView = binding.root
        listOf(
            binding.item1TextView,
            binding.item2TextView,
            binding.item3TextView,
            binding.item4TextView,
            binding.item5TextView,
            binding.item6TextView
        ).forEach { view ->
            view.setOnClickListener {
                // The tapped TextView itself is passed on, so one listener method can tell which
                // of the six items was chosen.
                listener.selectDomain(view as TextView)
            }
        }
        // A transparent background means only the layout's own drawing is visible around the
        // items.
        setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.color.transparent))
        // Width and height follow the measured content instead of a fixed size.
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    interface OnSuggestClickListener {
        fun selectDomain(view: TextView)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
