/*
 * Shows a titleless, transparent-backed dialog with two share buttons and a cancel text, and
 * reports the chosen share target to the host activity. onAttach binds the activity as the
 * DialogListener, and onCreateDialog inflates the layout and routes clicks on all three views to
 * onClick. Each share branch first tries an installed app and falls back to a browser share page
 * when no app handles the intent. Either way it reports the choice and dismisses the dialog, while
 * cancel only dismisses.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import jp.co.solnevan.android.suumo.R;

public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Filled in onCreateDialog; onClick compares the clicked view against these fields, so they
     * must be set before any click arrives.
     */
    public Button twitterButton;
    public Button facebookButton;
    public TextView cancelTextView;
    public DialogListener listener;
    
    /**
     * selectedApp is 1 for the twitterButton branch and 2 for the facebookButton branch, and is
     * sent with this fragment's tag.
     */
    public interface DialogListener {
        public void onShareSelected(int selectedApp, String tag);
    }
    
    @Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
        // Only the host activity can receive callbacks here; attaching to any other activity fails
        // at once with ClassCastException.
        if (activity instanceof DialogListener) {
            listener = (DialogListener) activity;
        } else {
            throw new ClassCastException(activity.toString()
                    + " must implement DialogListener");
		}
    }
    /**
     * 共有ボタンによって処理を分けている
     */
    @Override
    public final void onClick(View v) {
        if (v.equals(twitterButton)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            //ツイートする内容
            intent.setData(Uri.parse("twitter://post?message=SUUMOアプリで裏ワザを発見！%0ahttps://market.android.com/details?id=jp.co.solnevan.android.suumo"));
            
            // If no app handles the URI, startActivity throws before the callback and dismiss run,
            // and the catch block repeats both after opening the web share page.
            try {
                startActivity(intent);
                listener.onShareSelected(1, getTag());
                dismiss();
            } catch (ActivityNotFoundException e) {
                // twitterアプリがインストールされていなければ、ブラウザ経由で
                Uri.Builder b = new Uri.Builder();
                b.scheme("http");
                b.authority("twitter.com");
                b.path("share");
                //ツイートする内容
                b.appendQueryParameter("text", "SUUMOアプリで裏ワザを発見！\nhttps://market.android.com/details?id=jp.co.solnevan.android.suumo");
                startActivity(new Intent(Intent.ACTION_VIEW, b.build()));
                listener.onShareSelected(1, getTag());
                dismiss();
            }
        } else if (v.equals(facebookButton)) {
            Intent facebookIntent = new Intent();
            facebookIntent.setAction(Intent.ACTION_SEND);
            //投稿する内容の形式
            facebookIntent.setType("text/plain");
            //パッケージを指定
            facebookIntent.setPackage("com.facebook.katana");
            //投稿する内容
            facebookIntent.putExtra(Intent.EXTRA_TEXT, "https://market.android.com/details?id=jp.co.solnevan.android.suumo");
            try {
                startActivity(facebookIntent);
                listener.onShareSelected(2, getTag());
                dismiss();
            } catch (ActivityNotFoundException e) {
                // Facebookアプリがインストールされていなければ、ブラウザ経由で
                Uri.Builder b = new Uri.Builder();
                b.scheme("https");
                b.authority("m.facebook.com");
                b.path("sharer.php");
                //投稿する内容のURL
                b.appendQueryParameter("u", "https://market.android.com/details?id=jp.co.solnevan.android.suumo");
                b.appendQueryParameter("t", "");
                startActivity(new Intent(Intent.ACTION_VIEW, b.build()));
                listener.onShareSelected(2, getTag());
                dismiss();
            }
        } else if(v.equals(cancelTextView)) {
            dismiss();
        }
    }
    
    /**
     * キャンセルされたとき
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        // 何もしない
    }
    
    @Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        
        // 背景を透明にする
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window feature must be requested before setContentView below, or the platform
        // rejects the request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View rootView = inflater.inflate(R.layout.fragment_sharedialog, null, false);
        
        twitterButton = (Button) rootView.findViewById(R.id.fragment_sharedialog_twitter_button);
        twitterButton.setOnClickListener(this);
        facebookButton = (Button) rootView.findViewById(R.id.fragment_sharedialog_facebook_button);
        facebookButton.setOnClickListener(this);
        cancelTextView = (TextView) rootView.findViewById(R.id.fragment_sharedialog_cancel_textview);
        cancelTextView.setOnClickListener(this);
        
        dialog.setContentView(rootView);
        // 外側をタッチしても閉じないようにする
        dialog.setCanceledOnTouchOutside(false);
        
        return dialog;
	}
    
    
}
