package jp.co.solnevan.android.suumo.kr.screen.krinquiry.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ixrerio.listeners.PermissionConfirmClickListener
import app.ixrerio.listeners.PermissionConsentClickListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrIxreRioConfirmDialogFragmentBinding

/**
 * Asks before an inquiry whether the customer's details may be handed to the property's agent.
 * The answer goes back as the fragment result "krPermissionConfirmDialogFragmentRequestKey" with
 * the boolean "isConsent" (PermissionConsentClickListener); the inquiry screen sends the inquiry
 * with it.
 */
class KrPermissionConfirmDialogFragment : DialogFragment() {

    class Arguments {
        val bundle: Bundle = Bundle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<KrIxreRioConfirmDialogFragmentBinding>(
            inflater, R.layout.fragment_kr_dialog_krpermissionconfirmdialog, container, false)
        binding.setSendInfoListener(PermissionConfirmClickListener(binding, 0))
        binding.setContactListener(PermissionConfirmClickListener(binding, 1))
        binding.setCancelListener(PermissionConsentClickListener(this, 1))
        binding.setConfirmListener(PermissionConsentClickListener(this, 0))
        return binding.root
    }
}
