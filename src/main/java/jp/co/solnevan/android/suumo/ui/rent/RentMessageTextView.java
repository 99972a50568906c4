/*
 * Shows a notice in this LinearLayout once a RentMessageResponseDto arrives through
 * ResponseCallback. setUpContent walks the messages and stops at the first one that is enabled,
 * lists the current inquiryType among its targets, has a start date, end date and phrase, and
 * passes the c_2.e check against the current time. A layout showing that phrase as HTML is added
 * only when inquiryType is "completion". pendingRequest is cancelled when the view leaves the
 * window and is set to null by every callback outcome.
 */
package jp.co.solnevan.android.suumo.ui.rent;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.internal.c_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import api.ApiRequest;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.ws.response.RentMessageResponseDto;

import util.ArrayUtils;
import util.RequestCanceller;

import html.HtmlUtils;

import collection.ListUtils;

public class RentMessageTextView extends LinearLayout {
    public Context context;
    public ApiRequest<RentMessageResponseDto> pendingRequest;
    /**
     * This must be set before the response arrives, because it decides both which messages match
     * and whether anything is shown.
     */
    public String inquiryType;

    public RentMessageTextView(@NonNull Context context) {
        this(context, null);
    }

    public RentMessageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }




    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RequestCanceller.cancel(pendingRequest);
    }

    private void setUpContent(RentMessageResponseDto dto) {
        if(ListUtils.isEmpty(dto.messages)) {
            return;
        }
        // The current time is formatted with the Japanese locale in the same pattern that is
        // passed to c_2.e.
        final String today = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN).format(new Date());
        for(RentMessageResponseDto.Message message : dto.messages) {
            if( (!message.isEnable) ||
                    ListUtils.isEmpty(message.target) ||
                    !message.target.contains(inquiryType) ||
                    !ArrayUtils.allNotEmpty(message.startDate, message.endDate, message.phrase) ||
                    !c_2.e(today, message.startDate, message.endDate, "yyyy/MM/dd HH:mm:ss")) {
                // For example, a disabled message, or one whose target list lacks inquiryType, is
                // passed over and the next message is tried.
                continue;
            }

            if("completion".equals(inquiryType)) {
                final String phrase = message.phrase;

                final LayoutInflater inflater = LayoutInflater.from(context);
                // Inflating with attachToRoot false and then calling addView gives the inflated
                // view layout params generated by this LinearLayout.
                final LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.ui_rent_rentmessagetextview_for_inquiry_finish, this, false);
                ((TextView) layout.findViewById(R.id.rentmessagetextview_for_inquiry_finish_message_textview))
                        .setText(HtmlUtils.fromHtml(phrase, Html.FROM_HTML_MODE_COMPACT));
                addView(layout);
            }

            // The first message that passes every filter ends the loop even when nothing was
            // added, so at most one view is shown per call.
            break;
        }
    }

    public final class ResponseCallback implements ApiRequest.ApiCallback {
        @Override
        public void onSuccess(Object object) {
            // The cast expects the response type that pendingRequest is declared with.
            final RentMessageResponseDto dto = (RentMessageResponseDto)object;
            pendingRequest = null;
            setUpContent(dto);
        }

        @Override
        public void onFailure(int simpleResultType, int resultStatus) {
            pendingRequest = null;
        }

        @Override
        public void onCancel() {
            pendingRequest = null;
        }
    }
}
