/*
 * Embeds an inquiry button, an optional visit button and a shop info table, and starts the inquiry
 * or visit screen when a button is pressed. bind must run with a DTO before any click, because the
 * click and table handlers read dto, visitFrom and listener. A button press first checks a stored
 * consent. Without consent, showConfirmDialog records a request code in pendingDialogAction, and
 * the dialog's positive button resumes the same start method. Screens are started through
 * targetFragment when one is set, otherwise through the context, which must then be a
 * BaseActivity.
 */
package jp.co.solnevan.android.suumo.ui.buy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i_2;
import androidx.fragment.app.FragmentManager;

import fragment.BaseFragment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyInquiryInputActivity;
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyVisitActivity;
import jp.co.solnevan.android.suumo.dto.app.buy.BuyEmbedActionDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto;
import jp.co.solnevan.android.suumo.ui.ButtonsView;
import jp.co.solnevan.android.suumo.ui.InfoTable;

import helper.DialogHelper;
import helper.NetworkUtil;

import text.StringUtils;

public class BuyEmbedActionView extends LinearLayout implements View.OnClickListener, InfoTable.OnTableRowActionListener, DialogInterface.OnClickListener {

    public static interface TelephoneListener {
        void onTelephoneRequested();
    }

    public final Context context;
    public final ButtonsView buttonsView;
    public BaseFragment targetFragment;
    public TelephoneListener listener;
    public BuyEmbedActionDto dto;
    /**
     * startVisit maps values 1 to 4 onto param.from; any other value leaves from at the param's
     * default.
     */
    public int visitFrom;
    /**
     * Request code of the last confirmation dialog shown, 2 for inquiry and 3 for visit; the
     * dialog click handler reads it.
     */
    public int pendingDialogAction;

    public BuyEmbedActionView(Context context) {
        this(context, null);
    }

    public BuyEmbedActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ui_buy_buyembedactionview, this);
        buttonsView = (ButtonsView) findViewById(R.id.ui_buy_buyembedactionview_buttonsview);
    }

    public final void bind(BuyEmbedActionDto dto, int visitFrom, TelephoneListener listener) {
        this.dto = dto;
        this.visitFrom = visitFrom;
        this.listener = listener;

        final ButtonsView buttons = this.buttonsView;
        final String inquiryTag = ButtonsView.ButtonTags.inquiryTag;
        // The inquiry button is always added and is then disabled unless shiryoSeikyuFlg is
        // exactly "1". The visit button is added only when raijoYoyakuFlg is "1". A null flag
        // counts as not set in both checks.
        buttons.addButtonFromResourceWithDefaultWeight(
                R.string.label_ui_buy_buyembedactionview_inquiry_button, 5, inquiryTag, this);

        if (!"1".equals(dto.shiryoSeikyuFlg)) {
            // 資料請求不可
            buttons.setButtonEnabled(inquiryTag, false);
        }
        if ("1".equals(dto.raijoYoyakuFlg)) {
            // 来場予約可能
            buttons.addButtonFromResourceWithDefaultWeight(
                    R.string.label_ui_buy_buyembedactionview_visit_button, 1, ButtonsView.ButtonTags.visitTag, this);
        }

        final InfoTable table = (InfoTable) findViewById(R.id.ui_buy_buyembedactionview_shop_infotable);
        table.addPlainRow(
                context.getString(R.string.label_ui_buy_buyembedactionview_shop_name),
                StringUtils.defaultIfEmpty(dto.tenpoNm, "-"));

        final String telDispTrimed = dto.getToiawaseTelDispTrimed();
        final boolean telEnabled = i_2.d(context);
        // The contact text is the trimmed number, or "-" when that is empty, followed by a
        // free-call label when toiawaseTelFreeBlock is non-empty. Example: an empty number with a
        // free block gives "-" followed by the label.
        final String contact = new StringBuilder().append(StringUtils.defaultIfEmpty(telDispTrimed, "-"))
                .append(StringUtils.isNotEmpty(dto.toiawaseTelFreeBlock)
                        ? context.getString(R.string.label_ui_buy_buyembedactionview_tel_free) : "")
                .toString();

        final String contactHead = context.getString(R.string.label_ui_buy_buyembedactionview_contact);
        // The head of the tel row is found by a tag string from resources, not by an id.
        final View telRow = table.addCustomRow(R.layout.ui_infotable_tel_row, "tel");
        ((TextView) telRow.findViewWithTag(table.context.getString(R.string.tag_ui_infotable_head))).setText(contactHead);
        final TextView telTextView = (TextView) telRow.findViewById(R.id.ui_infotable_tel_row_number_textview);
        telTextView.setText(contact);
        // 発信できる場合のみ番号をタップ可能にする
        if (telEnabled) {
            telTextView.setTag("actionPrefixtel");
            telTextView.setOnClickListener(table);
        } else {
            telTextView.setTextColor(-16777216);
        }

        table.addPlainRow(
                context.getString(R.string.label_ui_buy_buyembedactionview_business_hours_and_regular_holiday),
                StringUtils.defaultIfEmpty(dto.tenpoHosoku, "-"));

        // Registered last, so that row actions reach onTableRowAction on this view.
        table.setOnTableRowActionListener(this);
    }

    public void setTargetFragment(BaseFragment targetFragment) {
        this.targetFragment = targetFragment;
    }

    public void setActionButtonsVisible(boolean visible) {
        buttonsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onTableRowAction(String prefix) {

        // The listener is called without a null check, so bind must have received a non-null one.
        // The dialog then gets the same trimmed number that the row shows.
        if ("tel".equals(prefix)) {
            // 電話をかける
            listener.onTelephoneRequested();

            final FragmentManager fm = ((BaseActivity) context).getSupportFragmentManager();
            final String telDispTrimed = dto.getToiawaseTelDispTrimed();
            // Showing the dialog needs the context to be a BaseActivity to reach its fragment
            // manager.
            DialogHelper.showTelDialog(fm, null, "tel", telDispTrimed, dto.isFree, dto.tenpoNm, dto.tenpoHosoku, null, 2);
        }
    }

    @Override
    public final void onClick(View v) {
        // Buttons are matched by their String tag; any other tag falls through without an action.
        String tag = (String) v.getTag();

        if (ButtonsView.ButtonTags.inquiryTag.equals(tag)) {
            // Without a stored consent, a confirmation dialog is shown and the inquiry waits for
            // its positive button.
            if (!NetworkUtil.hasInquiryConsent(context)) {
                showConfirmDialog(2, context.getString(R.string.label_common_kenpin_shiryo_seikyu_title),
                        context.getString(R.string.msg_common_kenpin_shiryo_seikyu));
                return;
            }
            // 資料請求
            startInquiry();
        } else if (ButtonsView.ButtonTags.visitTag.equals(tag)) {
            if (!NetworkUtil.hasVisitConsent(context)) {
                showConfirmDialog(3, context.getString(R.string.label_common_kenpin_kengaku_yoyaku_title),
                        context.getString(R.string.msg_common_kenpin_kengaku_yoyaku));
                return;
            }
            // 来場予約
            startVisit();
        }
    }

    /**
     * Every dialog button routes to this view's dialog click handler. A tap outside closes the
     * dialog without starting anything.
     */
    public final void showConfirmDialog(int requestCode, String title, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(getContext().getString(R.string.label_common_ok_button), this);
        builder.setNegativeButton(getContext().getString(R.string.label_common_cancel_button), this);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Recorded so that the shared dialog click handler knows which action the positive button
        // confirms.
        pendingDialogAction = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The negative button, and any request code other than 2 or 3, do nothing.
        switch (pendingDialogAction) {
            case 2:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // 資料請求
                    startInquiry();
                }
                break;
            case 3:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // 来場予約
                    startVisit();
                }
                break;
        }
    }

    public final void startInquiry() {
        BuyInquiryInputParamDto param = new BuyInquiryInputParamDto();
        // The inquiry param carries the single project code of the bound DTO.
        param.projectCds.add(dto.projectCd);

        final Intent intent = i_2.C(context, BuyInquiryInputActivity.class, param);
        final BaseFragment fragment = targetFragment;
        // With no target fragment set, the context must be a BaseActivity, or the cast fails.
        if (fragment == null) {
            ((BaseActivity) context).startActivity(intent);
        } else {
            fragment.startActivity(intent);
        }
    }

    public final void startVisit() {
        BuyVisitParamDto param = new BuyVisitParamDto();

        final int visitFrom = this.visitFrom;
        // Example: visitFrom 2 becomes from 5, and visitFrom 4 stays 4.
        if (visitFrom == 1) {
            param.from = 1;
        } else if (visitFrom == 2) {
            param.from = 5;
        } else if (visitFrom == 3) {
            param.from = 6;
        } else if (visitFrom == 4) {
            param.from = 4;
        }
        param.projectCd = dto.projectCd;
        param.type = dto.type;

        final Intent intent = i_2.C(context, BuyVisitActivity.class, param);
        final BaseFragment fragment = targetFragment;
        if (fragment == null) {
            ((BaseActivity) context).startActivity(intent);
        } else {
            fragment.startActivity(intent);
        }
    }
}
