/*
 * Wraps a WebView that shows inside the app only URLs matching a prefix whitelist and sends every
 * other link it is asked to follow to an external app through ACTION_VIEW. The client tracks
 * loadFinished, tells onPageFinishedListener when a page finishes, and on a main-frame load
 * failure records ERROR_NETWORK in errorParam and shows an error dialog. JavaScript and DOM
 * storage stay off until setup and setDomStorageEnabled turn them on. release destroys the final
 * webView without replacing it, so any later call reaches a destroyed WebView.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import jp.co.solnevan.android.suumo.R;

/**
 * アプリ内でWebページを表示するView
 * <pre>
 * 内部のWebViewでページを表示する。ホワイトリストにないURLへの遷移は外部ブラウザで開き、
 * 通信エラー時はエラーダイアログを表示する。
 * </pre>
 */
public class SuumoWebView extends FrameLayout {

    /** errorParam: the page could not be loaded over the network. */
    public static final int ERROR_NETWORK = 1;

    /**
     * ページ読み込み完了リスナー
     */
    public interface OnPageFinishedListener {
        void onPageFinished(String url);
    }

    /**
     * 通信エラーダイアログのOKボタン押下リスナー
     */
    public interface OnNetWorkErrorOkClickListener {
        /**
         * @param which the error that the dialog reported ({@link #ERROR_NETWORK})
         */
        void onDialogButtonClick(int which);
    }

    /** 内部のWebView */
    public final WebView webView;

    /** 表示中のページの読み込みが完了したか */
    public boolean loadFinished = false;

    /** 最後に起きたエラー（エラーダイアログのリスナーへ渡す） */
    public int errorParam = 0;

    public OnNetWorkErrorOkClickListener onNetWorkErrorOkClickListener;

    public OnPageFinishedListener onPageFinishedListener;

    /** 内部で表示してよいURLの前方一致リスト。空なら制限しない */
    public String[] whiteLists = new String[0];

    /** ホワイトリストによるURLチェックを行うか */
    public boolean urlCheckEnabled = true;

    public SuumoWebView(Context context) {
        this(context, null);
    }

    public SuumoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.setWebViewClient(new SuumoWebViewClient(this));
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * WebViewの設定を行う（JavaScript有効）
     */
    public void setup() {
        webView.getSettings().setJavaScriptEnabled(true);
    }

    public void setDomStorageEnabled(boolean enabled) {
        webView.getSettings().setDomStorageEnabled(enabled);
    }

    public void setWhiteLists(String[] whiteLists) {
        // Null is stored as an empty array, which isAllowed treats as no restriction, so its loop
        // never sees null.
        this.whiteLists = whiteLists != null ? whiteLists : new String[0];
    }

    public void setOnPageFinishedListener(OnPageFinishedListener listener) {
        this.onPageFinishedListener = listener;
    }

    public void setOnNetWorkErrorOkClickListener(OnNetWorkErrorOkClickListener listener) {
        this.onNetWorkErrorOkClickListener = listener;
    }

    /**
     * ホワイトリストによるURLチェックをやめる（検証環境など、本番と異なるURLを表示する場合）
     */
    public void disableUrlCheck() {
        urlCheckEnabled = false;
    }

    /**
     * ページを読み込む
     */
    public void loadPage(String url) {
        // Reset before loading, so a caller polling loadFinished does not see the previous page's
        // true; onPageStarted resets it again.
        loadFinished = false;
        webView.loadUrl(url);
    }

    /**
     * 内部のWebViewを破棄する
     */
    public void release() {
        // Loading stops, the WebView leaves this layout, then it is destroyed; webView keeps
        // pointing at the destroyed instance.
        webView.stopLoading();
        removeView(webView);
        webView.destroy();
    }

    /**
     * 内部で表示してよいURLか
     */
    public boolean isAllowed(String url) {
        // A URL is allowed when it starts with any listed string, so an entry that ends before a
        // path allows every path under it. An empty list or a disabled check allows every URL.
        if (!urlCheckEnabled || whiteLists.length == 0) return true;
        for (String prefix : whiteLists) {
            if (url.startsWith(prefix)) return true;
        }
        return false;
    }

    /**
     * SuumoWebView用のWebViewClient
     */
    public static class SuumoWebViewClient extends WebViewClient {

        public final SuumoWebView suumoWebView;

        public SuumoWebViewClient(SuumoWebView suumoWebView) {
            this.suumoWebView = suumoWebView;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Returning false lets the WebView load the URL itself.
            if (suumoWebView.isAllowed(url)) return false;
            // ホワイトリスト外は外部ブラウザで開く
            try {
                // NEW_TASK is required when the view's context is not an activity, since starting
                // an activity from such a context otherwise throws.
                suumoWebView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                // no browser: the page stays as it is
            }
            // True stops the WebView from loading the URL, whether or not an external app opened
            // it.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            suumoWebView.loadFinished = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            suumoWebView.loadFinished = true;
            // Called after loadFinished is set, so the listener sees true.
            if (suumoWebView.onPageFinishedListener != null) {
                suumoWebView.onPageFinishedListener.onPageFinished(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failed sub-resources such as images are ignored; only a failed main page shows the
            // dialog.
            if (!request.isForMainFrame()) return;
            // errorParam is set before the dialog appears, and no later load or page start resets
            // it.
            suumoWebView.errorParam = ERROR_NETWORK;
            // The dialog cannot be cancelled, so back does not dismiss it; it closes only through
            // OK.
            new AlertDialog.Builder(suumoWebView.getContext())
                    .setMessage(R.string.msg_common_network_error_dialog_body)
                    .setPositiveButton("OK", new NetworkErrorDialogClickListener(this))
                    .setCancelable(false)
                    .show();
        }
    }
}
