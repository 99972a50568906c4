/*
 * Shows one image in a full-screen, title-less dialog with a transparent background; the image's
 * resource id comes from the fragment arguments under "img". onAttach runs before onCreateDialog
 * and stores the context and image id that onCreateDialog reads. The dialog compares the image's
 * height-to-width ratio with the screen's and takes 85% of the screen dimension the image would
 * overflow. A tap outside the dialog or on the close button dismisses it.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;

import calvizo.core.util.DisplayUtil;

public class MsRoomMapTutrialDialogFragment
  extends DialogFragment
{
  public Context mContext;
  /**
   * Image resource id from the "img" argument; it stays 0 when the fragment has no arguments.
   */
  public int mImgRes;
  
  public MsRoomMapTutrialDialogFragment() {}
  
  public void onAttach(Context context)
  {
    super.onAttach(context);
    mContext = context;
    Bundle args = getArguments();
    if (args != null) {
      mImgRes = args.getInt("img");
    }
  }
  
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    final Dialog dlg = new Dialog(mContext);
    
    // The no-title feature has to be requested before setContentView, because Android rejects
    // requestFeature once content has been added.
    dlg.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    dlg.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    
    dlg.setContentView(R.layout.fragment_dialog_tutrialdialog);
    
    // A fully transparent colour, so the default dialog frame does not show around the image.
    dlg.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    
    dlg.setCanceledOnTouchOutside(true);
    
    Drawable drawable = ContextCompat.getDrawable(getContext(), mImgRes);
    
    // Both ratios are height over width. For example, a 1000x2000 image gives 2.0 and a 1080x1920
    // screen gives about 1.78, so that image counts as taller than the screen.
    float drawableAspect = (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
    float screenAspect = (float) DisplayUtil.getScreenHeight(getContext()) / DisplayUtil.getScreenWidth(getContext());
    
    // Fit the image by height when it is taller than the screen, otherwise by width
    AspectImageView iv = dlg.findViewById(R.id.fragment_dialog_tutrialdialog_imageview);
    iv.setRatioBase(drawableAspect > screenAspect ? 2 : 1);
    iv.setImageResource(mImgRes);
    
    WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
    if (drawableAspect > screenAspect) {
      // The image is taller than the screen, so it takes 85% of the screen height and wraps its
      // width.
      lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
      lp.height = ((int)(DisplayUtil.getScreenHeight(getContext()) * 0.85F));
    } else {
      // Example: on a 1080-pixel-wide screen the dialog is 918 pixels wide and as tall as its
      // content.
      lp.width = ((int)(DisplayUtil.getScreenWidth(getContext()) * 0.85F));
      lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }
    // The changed width and height take effect only once the attributes are written back to the
    // window.
    dlg.getWindow().setAttributes(lp);
    
    dlg.findViewById(R.id.fragment_dialog_tutrialdialog_close_button).setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View v)
      {
        dlg.dismiss();
      }
    });
    
    return dlg;
  }
}
