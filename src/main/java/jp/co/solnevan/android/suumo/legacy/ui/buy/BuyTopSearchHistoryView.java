/*
 * Shows the stored buy search condition as a clickable card, with a count of matching properties.
 * refresh hides the card when there is no conditionHistory. Otherwise it builds the condition
 * title, resets the count to "-" and creates a property-list task for the condition. A callback
 * applies its result only if the condition it was created for is still requestedHistory, so
 * replies for an older condition are dropped. Clicking the card hands conditionHistory to the
 * ActionListener.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil;
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;

import org.apache.commons.lang3.StringUtils;

public class BuyTopSearchHistoryView extends LinearLayout implements View.OnClickListener {

    public interface ActionListener {
        void onHistoryClick(BaibaiJokenHistoryDto history);
    }

    public final TextView countView;
    public final TextView historyView;
    public final Context      context;
    public final LinearLayout container;


    public ActionListener listener;
    /**
     * Callers set this before calling refresh; null hides the card.
     */
    public BaibaiJokenHistoryDto conditionHistory;
    public ApiTask apiTask;
    /**
     * The condition for which the latest count request was created. Callbacks compare against it
     * by identity.
     */
    private BaibaiJokenHistoryDto requestedHistory;

    public BuyTopSearchHistoryView(@NonNull Context context) {
        this(context, null);
    }

    public BuyTopSearchHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ui_buy_buytopsearchhistoryview,this, false);
        container.setOnClickListener(this);
        this.addView(container);

        countView = (TextView) this.findViewById(R.id.ui_buy_buytopsearchhistory_search_count_textview);
        countView.setText(context.getString(R.string.label_ui_buy_buytopsearchhistoryview_text, "-"));
        historyView = (TextView) this.findViewById(R.id.ui_buy_buytopsearchhistory_search_history_textview);
    }

    public void setActionListner(ActionListener listener) {
        this.listener = listener;
    }


    public final void refresh() {
        if(conditionHistory==null) {
            container.setVisibility(GONE);
            return;
        }

        BuyListParamDto param = ConditionHistoryUtil.toBuyListParam(context, conditionHistory);

        // A non-empty commuting area code wins. Otherwise the prefecture code is zero-padded to
        // two digits, so 5 becomes "05".
        String todofukenCd = StringUtils.isNotEmpty(conditionHistory.commutingAreaCd)
            ? conditionHistory.commutingAreaCd
            : String.format(Locale.ROOT, "%02d", Integer.valueOf(conditionHistory.todofukenCd));

        String conditionText = ConditionTextUtil.buildConditionTitle(
            context,
            param.propertyListRequestDto,
            todofukenCd,
            param.isBulkSearch,
            false);


        // The count is reset to "-" on each refresh, so a count for an earlier condition is never
        // left showing.
        String countText = context.getString(R.string.label_ui_buy_buytopsearchhistoryview_text, "-");
        countView.setText(countText);
        historyView.setText(conditionText);
        container.setVisibility(View.VISIBLE);

        // API を呼び出し、該当の物件数を取得
        PropertyListRequestDto dto = param.propertyListRequestDto;
        // The texts refresh on every call, but while a count request for the same condition is
        // pending no second one is started.
        if (apiTask != null && requestedHistory == conditionHistory) {
            return;
        }
        // This is set before the callback is constructed, so the callback's history field captures
        // this very condition.
        requestedHistory = conditionHistory;
        apiTask = RentBuyApi.PropertyList.createPropertyListTask(context, new PropertyListTaskCallback(), dto.toParam());
    }

    @Override
    public final void onClick(View v) {
        // Only the container registers this listener. It passes the current conditionHistory,
        // which may have been replaced since the last refresh.
        if (v.getId() == R.id.ui_buy_buytopsearchhistoryview_layout) {
            if(listener!=null) {
                listener.onHistoryClick(conditionHistory);
            }
        }
    }

    // //////////////////////////////////////////////////////////////////////
    // API task callback
    // //////////////////////////////////////////////////////////////////////

    // ==========================================================
    // 物件一覧
    // ==========================================================
    public class PropertyListTaskCallback implements ApiTask.Callback<PropertyListResponseDto> {
        /**
         * This initializer runs when the callback is created in refresh, which freezes the
         * condition it belongs to.
         */
        private final BaibaiJokenHistoryDto history = requestedHistory;

        @Override
        public final void onSuccess(PropertyListResponseDto res) {
            // A newer request has replaced this one. Returning here leaves apiTask and the count
            // to the newer callback.
            if (history != requestedHistory) {
                return;
            }
            apiTask = null;
            // 該当物件数を表示
            String totalHits = StringUtils.defaultString(Integer.toString(res.totalhits), "-");
            String countText = context.getString(R.string.label_ui_buy_buytopsearchhistoryview_text, totalHits);
            countView.setText(countText);
        }

        @Override
        public final void onError(int code, int statusCode) {
            if (history != requestedHistory) {
                return;
            }
            apiTask = null;
        }

        @Override
        public final void onCancelled() {
            if (history != requestedHistory) {
                return;
            }
            apiTask = null;
        }
    }
}
