/*
 * Shows a title-less dialog offering an inquiry and reports the outcome through DialogListener.
 * onAttach picks the listener, preferring the target fragment over the host activity.
 * onCreateDialog builds the window and wires the close image and an inquiry button to onClick.
 * Choosing inquiry calls onConfirmed and then dismisses, a cancel by back press or outside touch
 * calls onCancelled2, and the close image only dismisses.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;

public class BuyInquirySuggestDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Dialogの操作時のcallbackを実装するinterface
     */
    public interface DialogListener {

        void onCancelled2(String tag);

        void onConfirmed(String tag);
    }

    /**
     * Stays null when neither the target fragment nor the activity implements DialogListener;
     * every callback is then skipped.
     */
    public DialogListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment fragment = getTargetFragment();

        if (fragment instanceof DialogListener) {
            this.listener = (DialogListener) fragment;
            return;
        }

        FragmentActivity parent = getActivity();
        if (parent instanceof DialogListener) {
            this.listener = (DialogListener) parent;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.listener != null) {
            this.listener.onCancelled2(getTag());
        }
    }

    @Override
    public void onClick(View pView) {
        // 問合せボタン
        if (ButtonsView.Tag.inquiryTag.equals(pView.getTag())) {
            if (this.listener != null) {
                this.listener.onConfirmed(getTag());
            }
            // Dismissing does not go through onCancel, so onCancelled2 is not sent as well.
            dismiss();
        } else if (pView.getId() == R.id.fragment_buy_dialog_buyinquirysuggestdialog_close_imageview) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The feature request has to come before setContentView; Window rejects it once content is
        // set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Replaces the default dialog background, so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_buy_dialog_buyinquirysuggestdialog, null, false);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

        // 85% of the screen width; on a 1080 px wide screen that is 918 px.
        params.width = (int) (metrics.widthPixels * 0.85);

        view.findViewById(R.id.fragment_buy_dialog_buyinquirysuggestdialog_close_imageview).setOnClickListener(this);
        ButtonsView buttonsView = (ButtonsView) view.findViewById(R.id.fragment_buy_buyinquirysuggestdialog_buttonsview);
        buttonsView.addButtonFromResourceNoWeight(R.string.label_common_buy_inquiry_suggest, 5, ButtonsView.Tag.inquiryTag, this);

        return dialog;
    }
}
