/*
 * Shows a banner for property codes stored in preferences per property type, and lets the user
 * open or dismiss it. loadRetainedProperties reads the stored codes, shows the banner unclickable
 * and starts one list request; its callback either keeps the response and makes the banner
 * clickable, or hides the banner, clearing the stored codes when nothing came back. A tap on the
 * banner hands the codes of the fetched items to ActionListener, and the close image clears the
 * stored codes and hides the banner. propertyType and apiTask are shared by the loader and the
 * callback so a type change during a request can be handled.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.constants.SuumoConstants;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;

public class BuyRetentionView extends FrameLayout implements View.OnClickListener {

    public final LinearLayout layout;

    /**
     * Null until a request succeeds with items; the banner click reads it.
     */
    public PropertyListResponseDto retainedProperties;
    /**
     * Non-null only while a request is running, which is how a second load is held back.
     */
    public ApiTask apiTask;
    public ActionListener actionListener;
    public final Context context;
    /**
     * Type of the latest load; the callback compares it with the type it was created for.
     */
    public String propertyType;

    public BuyRetentionView(Context context) {
        this(context, null);
    }

    public BuyRetentionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.ui_buy_buyretentionview, this);
        layout = (LinearLayout) view.findViewById(R.id.ui_buy_buyretentionview_layout);
        // The banner and its image both route to onClick, which tells them apart by id.
        layout.setOnClickListener(this);
        view.findViewById(R.id.ui_buy_buyretentionview_imageview).setOnClickListener(this);
    }

    public final void loadRetainedProperties(String propertyType) {
        this.propertyType = propertyType;
        View view = this.layout;
        // The banner stays hidden, and old results are dropped, until the stored codes have been
        // checked.
        view.setVisibility(View.GONE);
        retainedProperties = null;

        String key = SuumoConstants.Preference.InquiryRetention.getInquiryRetentionKey(this.propertyType);
        Context context = this.context;
        List propertyCodeList = PreferenceUtil.getList(context, key, null);

        // No stored codes means no banner and no request.
        if (ArrayUtil.isNullOrEmpty(propertyCodeList)) {
            return;
        }

        // Shown at once but not clickable until the response arrives, so a tap cannot act on
        // results that are not there yet.
        view.setClickable(false);
        view.setVisibility(View.VISIBLE);

        // A request already in flight is not started again; if it was for another type, its callback
        // reloads for the current type. Every callback path sets apiTask back to null.
        if (apiTask == null) {
            PropertyListRequestDto request = new PropertyListRequestDto();
            request.type.add(this.propertyType);
            request.includeLand = true;
            request.propertyCd = propertyCodeList;
            apiTask = RentBuyApi.PropertyList.createPropertyListTask(context, new PropertyListTaskCallback(), request.toParam());
        }
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.ui_buy_buyretentionview_layout) {
            if (actionListener == null) {
                return;
            }
            ArrayList<String> itemCodes = new ArrayList<>();
            // Codes are passed in the order of the response items.
            for (PropertyListResponseDto.Item item : retainedProperties.item) {
                itemCodes.add(item.projectCd);
            }
            ActionListener listener = actionListener;
            listener.onRetainedProjectsSelected(itemCodes);
        } else if (viewId == R.id.ui_buy_buyretentionview_imageview) {
            String key = SuumoConstants.Preference.InquiryRetention.getInquiryRetentionKey(propertyType);
            // Storing null under the key clears the codes, so the next load shows nothing.
            PreferenceUtil.putList(this.context, key, null);
            this.layout.setVisibility(View.GONE);
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public class PropertyListTaskCallback implements ApiTask.Callback {
        /**
         * Captured when the callback is built, which is when loadRetainedProperties starts the
         * request, so it holds the type that request was for.
         */
        private final String requestedType = propertyType;

        @Override
        public final void onCancelled() {
            // A cancelled request leaves the banner as it is and starts no reload.
            BuyRetentionView.this.apiTask = null;
        }

        @Override
        public final void onError(int httpStatusCode, int errorCode) {
            apiTask = null;
            // If the type changed while this request ran, its result is dropped and a load for the
            // new type starts; apiTask is already null, so that load is allowed to send.
            if (!TextUtils.equals(requestedType, propertyType)) {
                loadRetainedProperties(propertyType);
                return;
            }
            // A failure for the current type hides the banner but keeps the stored codes for the
            // next load.
            layout.setVisibility(View.GONE);
        }

        @Override
        public final void onSuccess(Object result) {
            PropertyListResponseDto response = (PropertyListResponseDto) result;
            apiTask = null;
            if (!TextUtils.equals(requestedType, propertyType)) {
                loadRetainedProperties(propertyType);
                return;
            }

            // An empty or missing result means the stored codes matched nothing, so they are
            // cleared along with the banner.
            if (ArrayUtil.isNullOrEmpty(response.item)) {
                String key = SuumoConstants.Preference.InquiryRetention.getInquiryRetentionKey(propertyType);
                Context context = BuyRetentionView.this.context;
                PreferenceUtil.putList(context, key, null);
                layout.setVisibility(View.GONE);
            } else {
                retainedProperties = response;
                layout.setClickable(true);
            }
        }
    }

    public interface ActionListener {

        void onRetainedProjectsSelected(ArrayList<String> itemCodes);
    }

}
