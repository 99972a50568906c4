/*
 * Click handler for a KrPermissionConfirmDialogFragment. It posts a Bundle with an isConsent flag
 * to the parent fragment manager under the key krPermissionConfirmDialogFragmentRequestKey, then
 * dismisses the dialog. Kind 0 sends true and any other kind sends false. The result reaches
 * whatever listener is registered on that parent manager under the same key.
 */
package app.ixrerio.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import jp.co.solnevan.android.suumo.kr.screen.krinquiry.ui.dialog.KrPermissionConfirmDialogFragment;

import kotlin.Unit;

public final class PermissionConsentClickListener implements View.OnClickListener {
    /**
     * 0 selects the consenting branch; every other value takes the refusing branch.
     */
    public final int kind;
    public final KrPermissionConfirmDialogFragment fragment;

    public PermissionConsentClickListener(KrPermissionConfirmDialogFragment krPermissionConfirmDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = krPermissionConfirmDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        KrPermissionConfirmDialogFragment krPermissionConfirmDialogFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                FragmentManager parentFragmentManager = krPermissionConfirmDialogFragment.getParentFragmentManager();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isConsent", true);
                Unit unit = Unit.INSTANCE;
                // The key string must match the one the receiver listens for exactly, or the
                // result is not delivered to it.
                parentFragmentManager.setFragmentResult("krPermissionConfirmDialogFragmentRequestKey", bundle);
                krPermissionConfirmDialogFragment.dismiss();
                return;
            }
            default: {
                FragmentManager parentFragmentManager = krPermissionConfirmDialogFragment.getParentFragmentManager();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isConsent", false);
                Unit unit = Unit.INSTANCE;
                parentFragmentManager.setFragmentResult("krPermissionConfirmDialogFragmentRequestKey", bundle);
                krPermissionConfirmDialogFragment.dismiss();
                return;
            }
        }
    }
}
