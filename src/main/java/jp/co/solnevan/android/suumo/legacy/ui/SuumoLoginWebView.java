/*
 * Hosts a WebView that shows a login page and turns its outcomes into two callbacks. A successful
 * login is reported by the page's script through the SuumoLogin bridge, and a failed main-frame
 * load is reported as a communication error. The WebView client keeps loadFinished in step with
 * page start and finish. Both paths read loginSuccessCallback when the event happens, so a
 * callback set after construction, or set to null, applies from the next event on.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * ログイン画面を表示するView
 * <pre>
 * 内部のWebViewでログインページを表示する。ログインページはログイン完了時に JavaScript の
 * {@code SuumoLogin.loginSuccess(resultCd, loginIdHash, isAutoLogin)} を呼び、
 * ページが読み込めない場合は通信エラーとして通知する。
 * </pre>
 */
public class SuumoLoginWebView extends FrameLayout {

    /**
     * ログイン結果の通知先
     */
    public interface LoginSuccessCallback {
        /**
         * ログイン完了時の処理
         *
         * @param resultCd    ログイン結果（アクセストークン）
         * @param loginIdHash ログインIDのハッシュ
         * @param isAutoLogin 自動ログインが選ばれたか
         */
        void onLoginSuccess(String resultCd, String loginIdHash, boolean isAutoLogin);

        /**
         * 通信エラー時の処理
         */
        void onCommunicationError();
    }

    /** 内部のWebView（破棄後は null） */
    public WebView webView;

    /** 表示中のページの読み込みが完了したか */
    public boolean loadFinished = false;

    public LoginSuccessCallback loginSuccessCallback;

    public SuumoLoginWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public SuumoLoginWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        // JavaScript must be on, or the page can never call loginSuccess on the bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new LoginWebViewClient(this));
        // The page's script calls the bridge by the name SuumoLogin, so changing it here cuts off
        // the login result.
        webView.addJavascriptInterface(new LoginBridge(this), "SuumoLogin");
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLoginSuccessCallback(LoginSuccessCallback callback) {
        this.loginSuccessCallback = callback;
    }

    /**
     * ログインページから呼ばれる JavaScript インタフェース。呼び出しはメインスレッドで通知する。
     */
    public static class LoginBridge {

        public final SuumoLoginWebView view;

        /**
         * JavaScript interface methods run on a WebView background thread, not the UI thread, so
         * the bridge posts each callback to the main looper.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());

        public LoginBridge(SuumoLoginWebView view) {
            this.view = view;
        }

        @JavascriptInterface
        public void loginSuccess(final String resultCd, final String loginIdHash, final boolean isAutoLogin) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The check runs inside the posted Runnable. A callback cleared between the
                    // script's call and the Runnable's turn is therefore not invoked.
                    if (view.loginSuccessCallback != null) {
                        view.loginSuccessCallback.onLoginSuccess(resultCd, loginIdHash, isAutoLogin);
                    }
                }
            });
        }
    }

    /**
     * 読み込み完了を記録し、メインフレームの読み込み失敗を通信エラーとして通知する。
     */
    public static class LoginWebViewClient extends WebViewClient {

        public final SuumoLoginWebView view;

        public LoginWebViewClient(SuumoLoginWebView view) {
            this.view = view;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            // Reset for every page, so a redirect or new navigation reads as not loaded until its
            // own onPageFinished.
            view.loadFinished = false;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            view.loadFinished = true;
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(webView, request, error);
            // Only the main frame counts, so a failed image or script on a loaded page is not a
            // communication error. With no callback set, the error is dropped.
            if (request.isForMainFrame() && view.loginSuccessCallback != null) {
                view.loginSuccessCallback.onCommunicationError();
            }
        }
    }
}
