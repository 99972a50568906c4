/*
 * Builds a table of further property features from four independent groups: the housing
 * performance evaluation, the high-quality housing text, a payment example, and a flat-35 loan
 * line. Each group adds a row only when its inputs are present, so the table gets zero to four
 * rows in this fixed order. Housing performance and payment use inflated custom row views whose
 * optional parts are switched to VISIBLE only when their field has text. The other two groups are
 * plain label and value rows.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.a_2;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ui.InfoTable;

import helper.ArrayUtils;

import util.StringUtils;

public class BuyPropertyDetailOtherPropertyFeatureSection extends LinearLayout {

    /**
     * Every field is a String. The two high-quality flags and flat35Type are compared with string
     * codes such as "1" and "2" and are never parsed as numbers.
     */
    public static final class OtherPropertyData {
        public String housingPerformance;
        public String highQualityHousingFlag;
        public String highQualityHousingPendingFlag;
        public String highQualityHousingText;
        public String propertyInfo;
        public String paymentOfPayment;
        public String paymentAmount;
        public String paymentInterest;
        public String paymentDetail;
        public String flat35Amount;
        public String flat35Type;
    }

    public BuyPropertyDetailOtherPropertyFeatureSection(Context context) {
        this(context, null);
    }

    public BuyPropertyDetailOtherPropertyFeatureSection(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_buypropertydetail_common_table_section, this);
    }

    /**
     * Call after construction. The table lives in the layout the constructor inflated, and nothing
     * here removes earlier rows before adding new ones.
     */
    public void setUp(OtherPropertyData data) {
        InfoTable table = (InfoTable) findViewById(R.id.ui_buy_buypropertydetail_common_table_section_infotable);

        // 新築住宅の性能評価情報
        if (StringUtils.isNotEmpty(data.housingPerformance)) {
            final String label = getContext().getString(
                    R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_housing_performance_evaluation);
            final View performanceView = View.inflate(getContext(),
                    R.layout.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_housing_performance, null);

            // フォーマットする
            final String designPerformance = getContext().getString(
                    R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_design_performance_evaluation);
            final String constructionPerformance = getContext().getString(
                    R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_construction_performance_evaluation);
            // Both tests run on the raw housingPerformance text, which still contains the labels.
            // The body below comes from replaceAll, which returns a new string and leaves this
            // text unchanged.
            final boolean hasDesign = data.housingPerformance.contains(designPerformance);
            final boolean hasConstruction = data.housingPerformance.contains(constructionPerformance);
            // replaceAll treats its first argument as a regular expression and replaces every
            // match with an empty string. The pattern pieces include the two localized labels and
            // \s*, which matches any run of whitespace after them.
            final String body = data.housingPerformance.replaceAll(
                    a_2.e("(", designPerformance, "\\s*|", constructionPerformance, "\\s*)"), "");

            // 本文
            final TextView bodyView = (TextView) performanceView.findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_housing_performance_body_textview);
            bodyView.setText(body);

            // 設計性能、施工性能の評価アイコン表示
            if (hasDesign || hasConstruction) {
                // The icon container is shown if either label occurs, and each icon is then set on
                // its own. For example, text with only the design label shows the design icon and
                // hides the construction icon.
                final ViewGroup iconsLayout = (ViewGroup) performanceView.findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_housing_performance_icons_layout);
                iconsLayout.setVisibility(View.VISIBLE);
                performanceView.findViewById(
                        R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_housing_performance_design_imageview).setVisibility(
                        hasDesign ? View.VISIBLE : View.GONE);
                performanceView.findViewById(
                        R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_housing_performance_construction_imageview).setVisibility(
                        hasConstruction ? View.VISIBLE : View.GONE);
            }
            // The row is added whenever housingPerformance has text, with or without icons.
            table.addCustomRow(label, performanceView, null);
        }

        // 高品質住宅の文言
        final boolean hasHighQuality = ("1".equals(data.highQualityHousingFlag) || "1".equals(data.highQualityHousingPendingFlag))
                && StringUtils.isNotEmpty(data.highQualityHousingText);
        // A row is shown when either flag equals "1" exactly and the text is non-empty. For
        // example, the flags "0" and "1" with the text "x" give a row with the pending label.
        if (hasHighQuality) {
            final String label;
            // The pending flag decides the label, so when both flags are "1" the pending label is
            // used.
            if ("1".equals(data.highQualityHousingPendingFlag)) {
                label = getContext().getString(
                        R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_high_quality_housing_pending);
            } else {
                label = getContext().getString(
                        R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_high_quality_housing);
            }
            table.addPlainRow(label, data.highQualityHousingText);
        }

        // 支払い情報
        final boolean hasPayment = !ArrayUtils.allEmpty(data.propertyInfo, data.paymentOfPayment,
                data.paymentAmount, data.paymentInterest, data.paymentDetail);
        // The payment row's view has three parts that are filled independently: property info, the
        // amount block and the detail. Each part has its own border view.
        if (hasPayment) {
            final String label = getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_payment_cases);
            final View paymentView = View.inflate(getContext(), R.layout.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_payment, null);
            if (StringUtils.isNotEmpty(data.propertyInfo)) {
                final TextView propertyInfoText = (TextView) paymentView.findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_payment_property_info_textview);
                final View propertyInfoBorder = paymentView.findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_payment_property_info_border_view);
                propertyInfoText.setText(data.propertyInfo);
                propertyInfoText.setVisibility(View.VISIBLE);
                propertyInfoBorder.setVisibility(View.VISIBLE);
            }
            // The amount block's single border is shown when any of its three fields has text,
            // even if only one of the three text views becomes visible.
            final boolean hasPaymentAmount = !ArrayUtils.allEmpty(data.paymentOfPayment, data.paymentAmount, data.paymentInterest);
            if (hasPaymentAmount) {
                if (StringUtils.isNotEmpty(data.paymentOfPayment)) {
                    final TextView paymentOfPaymentText = (TextView) paymentView.findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_payment_amount_of_payment_textview);
                    paymentOfPaymentText.setText(data.paymentOfPayment);
                    paymentOfPaymentText.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isNotEmpty(data.paymentAmount)) {
                    final TextView paymentAmountText = (TextView) paymentView.findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_payment_amount_textview);
                    paymentAmountText.setText(data.paymentAmount);
                    paymentAmountText.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isNotEmpty(data.paymentInterest)) {
                    final TextView paymentInterestText = (TextView) paymentView.findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_payment_interest_textview);
                    paymentInterestText.setText(data.paymentInterest);
                    paymentInterestText.setVisibility(View.VISIBLE);
                }
                final View paymentAmountOfPaymentBorder = paymentView.findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_payment_amount_of_payment_border_view);
                paymentAmountOfPaymentBorder.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isNotEmpty(data.paymentDetail)) {
                final TextView paymentDetailText = (TextView) paymentView.findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_payment_detail_textview);
                final View paymentDetailBorder = paymentView.findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_payment_detail_border_view);
                paymentDetailText.setText(data.paymentDetail);
                paymentDetailText.setVisibility(View.VISIBLE);
                paymentDetailBorder.setVisibility(View.VISIBLE);
            }
            // The row is added only after every part of paymentView has been filled.
            table.addCustomRow(label, paymentView, null);
        }

        // フラット35の情報
        final boolean hasBridgeLoan = StringUtils.isNotEmpty(data.flat35Amount)
                && BuyPropertyDetailActivity.flatTypeLabels.containsKey(data.flat35Type);
        // The row needs both an amount and a label in flatTypeLabels for flat35Type. An unknown
        // type drops the row even when an amount is present.
        if (hasBridgeLoan) {
            final String label = BuyPropertyDetailActivity.flatTypeLabels.get(data.flat35Type);
            final int commentId;
            // Type "2" gets its own comment string, and every other type that has a label shares
            // the other comment string.
            if ("2".equals(data.flat35Type)) {
                commentId = R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_flat35s_comment;
            } else {
                commentId = R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_flat35_or_50_comment;
            }
            // flat35Amount is passed as a format argument to getString, so the chosen string
            // resource must contain a matching placeholder.
            table.addPlainRow(label, getContext().getString(commentId, data.flat35Amount));
        }
    }
}
