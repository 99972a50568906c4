/*
 * Passes a press on any network error dialog button to the web view's registered OK listener,
 * along with the error parameter held on that web view.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.DialogInterface;

/**
 * ネットワークエラーダイアログがクリックされた時のリスナー。
 *
 */
public final class NetworkErrorDialogClickListener implements DialogInterface.OnClickListener {

    /** リスナーの呼び出し元WebViewClient */
    public final SuumoWebView.SuumoWebViewClient webViewClient;

    /**
     * コンストラクタ。
     *
     * @param webViewClient リスナーの呼び出し元WebViewClient
     */
    public NetworkErrorDialogClickListener(SuumoWebView.SuumoWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listener is read at click time rather than at construction, so one registered later
        // still gets the press. Which button was pressed is ignored, and with no listener the
        // click does nothing.
        SuumoWebView.OnNetWorkErrorOkClickListener listener = webViewClient.suumoWebView.onNetWorkErrorOkClickListener;
        if (listener != null) {
            listener.onDialogButtonClick(webViewClient.suumoWebView.errorParam);
        }
    }
}
