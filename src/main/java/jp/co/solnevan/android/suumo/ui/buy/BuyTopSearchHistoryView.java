/*
 * Shows one saved buy search condition as a summary line with its current hit count, and hands the
 * condition to a listener when tapped. The caller sets the public history field and then calls
 * bindHistory. That call builds the summary text, resets the count to "-" and starts a property
 * list request. SearchCallback fills in the count from totalhits when the reply arrives.
 * searchRequest is the request in flight and is cleared on success, failure and error alike.
 */
package jp.co.solnevan.android.suumo.ui.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import lang.StringUtils;

import api.ApiClient;
import api.ApiRequest;

import java.util.Locale;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto;

import util.BaibaiJokenHistoryBuilder;
import util.SearchHistoryTextUtil;

/**
 * 物件トップの検索履歴を表す Layout です。<br />
 */
public class BuyTopSearchHistoryView extends LinearLayout implements View.OnClickListener {
    /**
     * 条件クリックリスナ
     */
    public interface OnHistoryClickListener {
        /**
         * 検索履歴クリック時に発生します。<br />
         * @param history 物件検索条件
         */
        void onHistoryClick(BaibaiJokenHistoryDto history);
    }
    public LinearLayout layout;
    public TextView searchHistoryTextView;
    public TextView searchCountTextView;
    public Context context;
    public OnHistoryClickListener listener;
    public ApiRequest<PropertyListResponseDto> searchRequest;
    /**
     * Must be set before bindHistory. Null makes bindHistory hide the layout, and onClick passes
     * whatever is here.
     */
    public BaibaiJokenHistoryDto history;

    public BuyTopSearchHistoryView(@NonNull Context context) {
        this(context, null);
    }
    public BuyTopSearchHistoryView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflated with attachToRoot false and then added, so layout holds the inflated root
        // itself, and that root, not a child, gets the click listener.
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ui_buy_buytopsearchhistoryview, this, false);
        layout.setOnClickListener(this);
        addView(layout);
        searchCountTextView = (TextView)findViewById(R.id.ui_buy_buytopsearchhistory_search_count_textview);
        // The count starts as the label formatted with "-" until a reply arrives.
        searchCountTextView.setText(this.context.getString(R.string.label_ui_buy_buytopsearchhistoryview_text, "-"));
        searchHistoryTextView = (TextView)findViewById(R.id.ui_buy_buytopsearchhistory_search_history_textview);
    }
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // Only the inflated root has this listener, so this case fires when that root has the
            // id ui_buy_buytopsearchhistoryview_layout; any other id is ignored.
            case R.id.ui_buy_buytopsearchhistoryview_layout: // 条件をクリックした
                if(listener!=null) {
                    listener.onHistoryClick(history);
                }
                break;
        }
    }
    /**
     * クリックリスナを登録します。<br />
     * @param listener 通知先
     */
    public void setActionListner(OnHistoryClickListener listener) {
        this.listener = listener;
    }
    /**
     * 物件検索条件履歴を表示します。<br />
     */
    public final void bindHistory() {
        if(history==null) {
            layout.setVisibility(GONE);
            return;
        }
        // 履歴文字列作成
        BuyListParamDto param = BaibaiJokenHistoryBuilder.toBuyListParam(context, history);
        String areaCd = StringUtils.isNotEmpty(history.commutingAreaCd) ? history.commutingAreaCd : String.format(Locale.getDefault(), "%02d", history.todofukenCd);
        String text = SearchHistoryTextUtil.buildConditionText(context, param.propertyListRequestDto, areaCd, param.isBulkSearch, false);
        // UIにセット
        searchCountTextView.setText(this.context.getString(R.string.label_ui_buy_buytopsearchhistoryview_text, "-"));
        searchHistoryTextView.setText(text);
        layout.setVisibility(VISIBLE);
        // Web サービスに物件数をチェックさせます。
        PropertyListRequestDto request = param.propertyListRequestDto;
        // While a request is still pending, no new one is sent. The callbacks clear searchRequest
        // so the next bind can request again.
        if(searchRequest==null) {
            searchRequest = ApiClient.PropertyListApi.request(context, new SearchCallback(), request.toParam());
        }
    }
    /**
     * 検索件数取得コールバック
     */
    public final class SearchCallback implements ApiRequest.ApiCallback {
        @Override
        public final void onFailure() {
            searchRequest = null;
        }
        @Override
        public final void onSuccess(Object response) {
            searchRequest = null;
            PropertyListResponseDto response2 = (PropertyListResponseDto)response;
            // Writes the total hit count into the same label format that the placeholder used.
            searchCountTextView.setText(context.getString(R.string.label_ui_buy_buytopsearchhistoryview_text, StringUtils.defaultIfEmpty(Integer.toString(response2.totalhits), "-")));
        }
        @Override
        public final void onError(int errorType, int statusCode) {
            searchRequest = null;
        }
    }
}
