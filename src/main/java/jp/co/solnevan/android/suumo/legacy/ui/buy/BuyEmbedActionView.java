/*
 * Shows a property's inquiry and visit-reservation buttons plus a shop table with name, phone and
 * hours, and opens the matching screens. bind stores the dto, screen type and activity, adds the
 * buttons with this view as their listener and fills the shop table. The click handlers read those
 * fields, so bind must run before any tap. A button tap either starts the target activity directly
 * or, when the URL check fails, shows a confirmation dialog. That dialog's kind is kept in
 * dialogId so the dialog callback knows what to start. Activities launch through targetFragment
 * when it is set, otherwise through the context as a BaseActivity.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity;
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.BuyEmbedActionDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto;
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.InfoTable;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil;

import calvizo.core.util.StringUtil;

/**
 * 物件の問い合わせ/来場予約 これらのアクション系Viewを纏める。<br>
 * 予約/問い合わせボタン、店舗名、店舗電話番号、営業時間、定休日を表示する。
 *
 */
public class BuyEmbedActionView extends LinearLayout implements View.OnClickListener, DialogInterface.OnClickListener,
        InfoTable.OnTableRowActionListner {

    /**
     * 画面種別。
     */
    public static class ScreenType {
        /** 一覧 */
        public static final int LIST = 1;
        /** 物件詳細 */
        public static final int DETAIL = 2;
        /** 来場予約専用画面 */
        public static final int RAIJO = 3;
        /** 地図詳細 */
        public static final int MAP_DETAIL = 4;
    }

    /**
     * 行に埋め込まれているタグ。
     */
    public static class RowTag {
        /** 電話番号行 */
        public static final String TEL = "tel";
    }


    /**
     * ダイアログ種別。
     */
    public static class DialogId {
        /** なし */
        public static final int NONE = 0;
        /** 問合せ */
        public static final int INQUIRY = 2;
        /** 来場予約 */
        public static final int VISIT = 3;
    }

    /**
     * ボタン等Viewを纏めるView
     */
    public final ButtonsView buttonsView;

    /**
     * 物件詳細画面Dto。
     */
    public BuyEmbedActionDto dto;

    /**
     * アクティビティコンテキスト。
     */
    public final Context context;

    /**
     * 開いているダイアログタイプ。
     */
    public int dialogId;

    /**
     * 画面種別。
     */
    public int screenType;

    /**
     * 問い合わせ・来場予約用アクティビティ起動元Fragment。
     *
     */
    public BaseFragment targetFragment;

    /**
     * 電話ボタン押下を通知するアクティビティ。
     *
     */
    public BaseActivity activity;


    /**
     * コンストラクタ。
     *
     * @param context コンテキスト。
     */
    public BuyEmbedActionView(Context context) {
        // Delegates with null attributes, so views created in code and views inflated from XML
        // share one setup.
        this(context, null);
    }

    /**
     * コンストラクタ。
     *
     * @param context コンテキスト。
     * @param attrs AttributeSet。
     */
    public BuyEmbedActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated straight into this view, so the button bar and shop table become
        // its children and can be found with findViewById.
        inflater.inflate(R.layout.ui_buy_buyembedactionview, this);

        // The inflated layout must contain this ButtonsView, because the field is final and is
        // looked up only here.
        buttonsView = (ButtonsView) findViewById(R.id.ui_buy_buyembedactionview_buttonsview);
    }

    /**
     * 画面種別、物件詳細画面Dtoから情報を設定する。
     *
     * @param dto 物件詳細画面Dto。
     * @param screenType 画面種別
     * @param activity 電話ボタン押下の通知先アクティビティ。
     */
    public void bind(BuyEmbedActionDto dto, int screenType, ActionListener activity) {
        this.dto = dto;
        this.screenType = screenType;
        // The listener is stored as a BaseActivity, so the argument must be an activity subclass
        // that also implements ActionListener; onRowAction casts it back.
        this.activity = (BaseActivity) activity;

        // 問い合わせボタン
        buttonsView.addButtonFromResourceNoWeight(R.string.label_ui_buy_buyembedactionview_inquiry_button,
            5, ButtonsView.Tag.inquiryTag, this);
        // The inquiry button is always added but is disabled unless shiryoSeikyuFlg is exactly
        // "1". The visit button below is added only when raijoYoyakuFlg is "1", and a null flag
        // counts as not "1".
        if (!"1".equals(dto.shiryoSeikyuFlg)) {
            buttonsView.setButtonEnabled(ButtonsView.Tag.inquiryTag, false);
        }

        // 来場予約ボタン(raijoYoyakuFlgが1以外であれば表示しない。)
        if ("1".equals(dto.raijoYoyakuFlg)) {
            buttonsView.addButtonFromResourceNoWeight(R.string.label_ui_buy_buyembedactionview_visit_button,
                    1, ButtonsView.Tag.visitTag, this);
        }

        // 店舗情報
        InfoTable infoTable = (InfoTable) findViewById(R.id.ui_buy_buyembedactionview_shop_infotable);

        // 店舗名
        infoTable.addRow(context.getString(R.string.label_ui_buy_buyembedactionview_shop_name),
            StringUtil.defaultIfEmpty(dto.tenpoNm, "-"), false);

        // 電話番号 空白除去
        String toiawaseTel = dto.getToiawaseTelDispTrimed();

        // 電話発信可否
        boolean isTel = IntentUtil.hasTelephonyFeature(context);

        // 表示文字
        String toiawaseTelVal = StringUtil.defaultIfEmpty(toiawaseTel,"-");

        // フリーダイヤル（通話可・不可共通文字）
        String toiawaseTelFree = StringUtil.isNotBlank(dto.toiawaseTelFreeBlock)
                        ? context.getString(R.string.label_ui_buy_buyembedactionview_tel_free) : "";
        String contactLabel = context.getString(R.string.label_ui_buy_buyembedactionview_contact);

        // 電話番号行
        View telRow = infoTable.createRow(R.layout.ui_infotable_tel_row, RowTag.TEL);
        ((TextView) telRow.findViewWithTag(infoTable.context.getString(R.string.tag_ui_infotable_head))).setText(contactLabel);
        // The number view is found by id within the row, while the heading above was found by its
        // tag string.
        TextView telTextView = (TextView) telRow.findViewById(R.id.ui_infotable_tel_row_number_textview);
        // The free-dial label is appended to the shown text, so an empty number with a free block
        // set reads "-" followed by the label.
        telTextView.setText(toiawaseTelVal + toiawaseTelFree);
        // Only devices with telephony get a tappable number: the tag and the shop table as
        // listener hand the tap to the table, whose row action listener is this view. Otherwise
        // the text is turned black.
        if (isTel) {
            telTextView.setTag("actionPrefixtel");
            telTextView.setOnClickListener(infoTable);
        } else {
            telTextView.setTextColor(Color.BLACK);
        }

        // 営業時間
        infoTable.addRow(context.getString(R.string.label_ui_buy_buyembedactionview_business_hours_and_regular_holiday),
                StringUtil.defaultIfEmpty(dto.tenpoHosoku, "-"), false);

        // イベントリスナ設定
        infoTable.setOnTableRowActionListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View view) {
        // Buttons are told apart by the String tag given in bind; any other tag is ignored.
        String tag = (String) view.getTag();

        // 問い合わせボタン
        if (ButtonsView.Tag.inquiryTag.equals(tag)) {
            // URLチェック
            if (UrlCheckUtil.isInquiryUrlSame(context)) {

                // DTO生成
                BuyInquiryInputParamDto paramDto = new BuyInquiryInputParamDto();
                // The inquiry screen takes a list of project codes, which here holds only this
                // property's code.
                paramDto.projectCds.add(dto.projectCd);

                // アクティビティ起動
                Intent intent = IntentUtil.createParcelableIntent(context, BuyInquiryInputActivity.class, paramDto);
                // With no target fragment the context itself must be a BaseActivity, or the cast
                // fails.
                if (targetFragment == null) {
                    ((BaseActivity) context).startActivity(intent);
                } else {
                    targetFragment.startActivity(intent);
                }
            } else {
                // アラート
                showConfirmDialog(
                        DialogId.INQUIRY,
                        context.getString(R.string.label_common_kenpin_shiryo_seikyu_title),
                        context.getString(R.string.msg_common_kenpin_shiryo_seikyu));
            }
        }
        // 来場予約ボタン
        else if (ButtonsView.Tag.visitTag.equals(tag)) {
            // URLチェック
            if (UrlCheckUtil.isBuyKrVisitUrlSame(context)) {
                startVisitActivity();
            } else {
                // アラート
                showConfirmDialog(
                        DialogId.VISIT,
                        context.getString(R.string.label_common_kenpin_kengaku_yoyaku_title),
                        context.getString(R.string.msg_common_kenpin_kengaku_yoyaku));
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // 問い合わせダイアログ
        if (dialogId == DialogId.INQUIRY) {
            // Only the OK button acts. Cancel reaches here but does nothing, and a touch outside
            // dismisses the dialog without calling this method.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // DTO生成
                BuyInquiryInputParamDto paramDto = new BuyInquiryInputParamDto();
                // This builds the same launch as the direct path in onClick(View).
                paramDto.projectCds.add(dto.projectCd);

                // アクティビティ起動
                Intent intent = IntentUtil.createParcelableIntent(context, BuyInquiryInputActivity.class, paramDto);
                if (targetFragment == null) {
                    ((BaseActivity) context).startActivity(intent);
                } else {
                    targetFragment.startActivity(intent);
                }
            }
        }
        // 来場予約ダイアログ
        else if (dialogId == DialogId.VISIT) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                startVisitActivity();
            }
        }
    }

    /**
     * 確認ダイアログを表示する。
     *
     * @param dialogId ダイアログ種別
     * @param title タイトル
     * @param message メッセージ
     */
    public void showConfirmDialog(int dialogId, String title, String message) {
        // ダイアログ生成
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(getContext().getString(R.string.label_common_ok_button), this);
        builder.setNegativeButton(getContext().getString(R.string.label_common_cancel_button), this);
        Dialog dialog = builder.create();

        // ダイアログ表示
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // dialogId is set after show(), but the button callbacks run later on the main thread, so
        // they still see the new value.
        this.dialogId = dialogId;
    }

    /**
     * 来場予約画面を起動する。
     */
    public void startVisitActivity() {
        BuyVisitParamDto paramDto = new BuyVisitParamDto();
        // The screen type is mapped to the visit screen's from code: LIST gives 1, DETAIL 5, RAIJO
        // 6 and MAP_DETAIL 4. Any other type leaves from at its default.
        if (screenType == ScreenType.LIST) {
            paramDto.from = 1;
        } else if (screenType == ScreenType.DETAIL) {
            paramDto.from = 5;
        } else if (screenType == ScreenType.RAIJO) {
            paramDto.from = 6;
        } else if (screenType == ScreenType.MAP_DETAIL) {
            paramDto.from = 4;
        }
        paramDto.projectCd = dto.projectCd;
        paramDto.type = dto.type;
        // Both the direct tap and the dialog's OK reach this single launch path for the visit
        // screen.
        Intent intent = IntentUtil.createParcelableIntent(context, BuyVisitActivity.class, paramDto);
        if (targetFragment == null) {
            ((BaseActivity) context).startActivity(intent);
        } else {
            targetFragment.startActivity(intent);
        }
    }

    @Override
    public void onRowAction(String tag) {
        // Only the phone row reacts. The listener activity is told first, then the phone dialog
        // opens with the trimmed number, free flag, shop name and hours, which needs the context
        // to be a BaseActivity.
        if (RowTag.TEL.equals(tag)) {
            // 電話ボタン押下を通知する
            ((ActionListener) activity).onTelRequested();
            DialogUtil.showTelDialog(((BaseActivity) context).getSupportFragmentManager(),
                    null, RowTag.TEL, dto.getToiawaseTelDispTrimed(), dto.isFree, dto.tenpoNm, dto.tenpoHosoku, null,
                    2);
        }
    }


    /**
     * アクション系ボタンを纏めるViewの表示有無を選択する。
     *
     * @param visible true:表示する false:表示しない
     */
    public void setActionButtonsVisible(boolean visible) {
        // GONE is used rather than INVISIBLE, so hidden buttons give up their space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        buttonsView.setVisibility(visibility);
    }

    /**
     * 問い合わせ・来場予約用アクティビティ起動元Fragmentを設定する。
     *
     * @param fragment 起動元Fragment
     */
    public void setTargetFragment(BaseFragment fragment) {
        // The fragment must be set before any tap for the inquiry and visit screens to be started
        // from it.
        this.targetFragment = fragment;
    }

    /**
     * 店舗電話番号をタップ時のコールバック
     *
     */
    public interface ActionListener {

        /**
         * 電話ボタンをタップ時のコールバック
         */
        public void onTelRequested();
    }
}
