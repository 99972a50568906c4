/*
 * A LinearLayout that fetches a message list from the rent message API and, on success, shows the
 * first currently valid message aimed at its screen type. loadMessages starts one ApiTask and
 * keeps it in task. The callback clears task on finish, error or success, and onDetachedFromWindow
 * passes any pending task to TaskUtil.cancel. type must be set before a response arrives, because
 * setUpContent filters and renders by it.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentinquiryfinish.ui.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentMessageResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoDateUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.parser.RentMessageParser;

/**
 * 賃貸メッセージ取得APIのメッセージを表示するViewです。
 */
public class RentMessageTextView extends LinearLayout {

    public static class ScreenType {}

    /**
     * Screen key matched against each message's target list. Only the value "completion" leads to
     * a view being added.
     */
    public String type;
    /**
     * The request in flight, or null when none is pending. It also serves as the guard against
     * overlapping loads.
     */
    public ApiTask task;
    public final Context context;

    public RentMessageTextView(@NonNull Context context) {
        this(context, null);
    }

    public RentMessageTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public final void loadMessages() {
        // Ignores repeat calls while a request is pending, so only one fetch runs at a time.
        if (task != null) return;
        RentMessageCallback callback = new RentMessageCallback();
        // A GET to the URL in the rent_message_url string resource; RentMessageParser turns the
        // response into a RentMessageResponseDto.
        ApiTask apiTask = new ApiTask<>("get", context.getResources().getString(R.string.rent_message_url), null, new RentMessageParser());
        apiTask.enqueue(callback);
        task = apiTask;
    }

    public class RentMessageCallback implements ApiTask.Callback<RentMessageResponseDto> {

        @Override
        public void onFinish() {
            task = null;
        }

        @Override
        public void onError(int type, int code) {
            task = null;
        }

        @Override
        public void onSuccess(RentMessageResponseDto data) {
            // Clears task before rendering so that a later loadMessages call can fetch again.
            task = null;
            setUpContent(data);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TaskUtil.cancel(task);
    }

    private void setUpContent(RentMessageResponseDto data) {
        // A null or empty message list adds nothing.
        if (ArrayUtil.isNullOrEmpty(data.messages)) return;
        // Formats the current time with the same pattern that is passed to isWithinPeriod, so the
        // current time and each message's start and end dates are handled in one format.
        String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN).format(new Date());

        // Only the first message that is enabled, targets this screen and is currently in its period is shown
        for (RentMessageResponseDto.Message message : data.messages) {
            // A message is skipped if it is disabled, has no targets, does not list this type,
            // lacks any of start date, end date or phrase, or its period does not include the
            // current time.
            if (!message.isEnable || ArrayUtil.isNullOrEmpty(message.target) ||
                    !message.target.contains(type) ||
                    !SuumoStringUtil.isAllNotEmpty(message.startDate, message.endDate, message.phrase) ||
                    !SuumoDateUtil.isWithinPeriod(date, message.startDate, message.endDate, "yyyy/MM/dd HH:mm:ss")) {
                continue;
            }
            String phrase = message.phrase;

            // For any other type, the first match still ends the loop at the break, but nothing is
            // shown.
            if ("completion".equals(type)) {
                // Inflated without attaching, so layout params are resolved against this view; it
                // is then added explicitly below.
                LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ui_rent_rentmessagetextview_for_inquiry_finish, this, false);
                TextView text = view.findViewById(R.id.rentmessagetextview_for_inquiry_finish_message_textview);
                // The phrase is treated as HTML, and compact mode separates block elements with
                // single line breaks.
                text.setText(Html.fromHtml(phrase, Html.FROM_HTML_MODE_COMPACT));
                addView(view);
            }
            break;
        }
    }
}
