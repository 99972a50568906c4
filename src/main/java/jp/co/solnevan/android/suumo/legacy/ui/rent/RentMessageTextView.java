/*
 * Fetches a message list from the URL in R.string.rent_message_url and, on success, shows the
 * first message that applies to the current target screen and period. loadMessage runs at most one
 * request at a time: apiTask is non-null while one is outstanding, and the callback clears it on
 * success, error and finish. target must be set before the response arrives, because the filtering
 * reads it then. Detaching from the window cancels any pending request.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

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

public class RentMessageTextView extends LinearLayout {

    public final Context context;
    @Nullable
    public ApiTask apiTask;
    /**
     * Screen key matched against each message's target list; a view is added only when it equals
     * "completion".
     */
    public String target;

    public RentMessageTextView(@NonNull Context context) {
        this(context, null);
    }

    public RentMessageTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public final void loadMessage() {
        if (apiTask != null) {
            // A request is already in flight, so no second fetch is started.
            return;
        }
        @NonNull final RentMessageCallback callback = new RentMessageCallback();
        final ApiTask task = new ApiTask<>(
                "get",
                context.getResources().getString(R.string.rent_message_url),
                null,
                new RentMessageParser()
        );
        //noinspection unchecked
        task.enqueue(callback);
        apiTask = task;
    }

    /**
     * Static entry point that forwards to setUpContent; the callback calls it to render a
     * response.
     */
    public static void updateContent(RentMessageTextView self, @NonNull RentMessageResponseDto response) {
        self.setUpContent(response);
    }

    private void setUpContent(@NonNull RentMessageResponseDto response) {
        // A null or empty message list adds nothing.
        if (ArrayUtil.isNullOrEmpty(response.messages)) {
            return;
        }
        // Now is formatted with the same pattern passed to isInPeriod below, so the current time
        // and the start and end dates are read in one format.
        @NonNull final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN);
        String nowDateStr = format.format(new Date());
        for (RentMessageResponseDto.Message message : response.messages) {
            // A message qualifies only if it is enabled, its target list contains this view's
            // target, its start date, end date and phrase are all non-empty, and now falls in its
            // period.
            if (
                    (message.isEnable) &&
                            !ArrayUtil.isNullOrEmpty(message.target) && message.target.contains(target) &&
                            SuumoStringUtil.isAllNotEmpty(
                                    message.startDate, message.endDate, message.phrase) &&
                            SuumoDateUtil.isInPeriod(
                                    nowDateStr,
                                    message.startDate,
                                    message.endDate,
                                    "yyyy/MM/dd HH:mm:ss"
                            )) {
                final String phrase = message.phrase;
                // For any other target the first qualifying message is still taken by the break
                // below, but no view is added.
                if ("completion".equals(target)) {
                    // With attachToRoot false the inflated layout itself is returned and then
                    // appended by addView; existing children are not removed, so each successful
                    // response can add one more.
                    final LinearLayout messageView = (LinearLayout)LayoutInflater.from(context).inflate(
                            R.layout.ui_rent_rentmessagetextview_for_inquiry_finish,
                            this,
                            false
                    );
                    ((TextView)messageView.findViewById(R.id.rentmessagetextview_for_inquiry_finish_message_textview))
                            .setText(HtmlCompat.fromHtml(phrase, HtmlCompat.FROM_HTML_MODE_LEGACY));
                    addView(messageView);
                }
                // Only the first qualifying message is used; later ones are skipped even if they
                // are in period too.
                break;
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // apiTask is not cleared here, so after reattaching, loadMessage returns early unless a
        // callback has set the field to null.
        TaskUtil.cancel(apiTask);
    }

    /**
     * メッセージ取得のコールバック
     */
    public class RentMessageCallback implements ApiTask.Callback<RentMessageResponseDto> {

        @Override
        public final void onSuccess(@NonNull RentMessageResponseDto response) {
            // Cleared before rendering so that loadMessage may start a new request from this point
            // on.
            apiTask = null;
            updateContent(RentMessageTextView.this, response);
        }

        @Override
        public final void onError(int status, int errorCode) {
            // An error shows nothing; clearing the field lets a later loadMessage try again.
            apiTask = null;
        }

        @Override
        public final void onFinished() {
            apiTask = null;
        }
    }

    /**
     * 画面種別
     */
    public static class ScreenType {
    }
}
