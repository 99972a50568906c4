/*
 * Shows one tutorial image in a title-less dialog with a transparent background, and sizes its
 * window to 85% of the screen along whichever side the image would otherwise overflow. The
 * fragment lifecycle runs onAttach before onCreateDialog, so onAttach stores the host context and
 * reads the drawable id from the "img" argument for onCreateDialog to use. onCreateDialog compares
 * the image's height-to-width ratio with the screen's. It uses that single comparison both to tell
 * the AspectImageView which side to scale from and to size the window. The close button dismisses
 * the dialog, and a touch outside it cancels the dialog.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;

import calvizo.core.util.DisplayUtil;

public class TutrialDialogFragment extends DialogFragment {

    /**
     * Host context captured in onAttach; onCreateDialog builds the Dialog from it, so it is usable
     * only after the fragment is attached.
     */
    public Context context;

    public int imageResId;


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        Bundle extras = getArguments();
        if (extras != null) {
            // With no arguments, or no "img" entry, imageResId keeps its default of 0.
            imageResId = extras.getInt("img");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(context);
        // The window feature must be requested before setContentView below, because Android
        // rejects feature requests once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.fragment_dialog_tutrialdialog);
        // A fully transparent colour, so no window background shows around the layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);


        // Example: a 1000x2000 image gives srcRatio 2.0. With a screen height of 1920 and width of 1080,
        // displayRatio is about 1.78, so height becomes (int)(1920*0.85) = 1632.
        Drawable d = ContextCompat.getDrawable(getContext(), imageResId);
        //画像の元比
        float srcRatio = (float) d.getIntrinsicHeight() / d.getIntrinsicWidth();
        //画面比
        float displayRatio = (float) DisplayUtil.getScreenHeight(getContext()) / DisplayUtil.getScreenWidth(getContext());

        //画像表示
        AspectImageView imageView = dialog.findViewById(R.id.fragment_dialog_tutrialdialog_imageview);
        // 2: 高さ基準、1: 幅基準
        imageView.setRatioBase(srcRatio > displayRatio ? 2 : 1);
        imageView.setImageResource(imageResId);

        //ダイアログサイズ
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Same test as the ratio base above, so view and window agree. Example: a 1000x1000 image
        // has srcRatio 1.0, below 1.78, so width becomes (int)(1080*0.85) = 918 and height wraps.
        if (srcRatio > displayRatio) {
            //高さ優先
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = (int) (DisplayUtil.getScreenHeight(getContext()) * 0.85f);
        } else {
            //幅優先
            params.width = (int) (DisplayUtil.getScreenWidth(getContext()) * 0.85f);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The edited attributes take effect only once they are handed back to the window.
        dialog.getWindow().setAttributes(params);

        dialog.findViewById(R.id.fragment_dialog_tutrialdialog_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;

    }
}
