/*
 * Builds the other-features table for a property from four independent blocks: a
 * housing-performance row with evaluation icons, a long-term quality housing row, a
 * payment-example row and a loan row. createViewData copies the raw response strings. setUp checks
 * each block's data and adds a row for each block that passes, always in this fixed order, into
 * the shared info-table layout inflated by the constructor. The performance and payment blocks
 * inflate their own row layouts and add them with addCustomRow; the other two blocks add plain
 * label-and-text rows.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.InfoTable;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;

import calvizo.core.util.StringUtil;

/**
 * その他特徴セクション.
 */
public class BuyPropertyDetailOtherPropertyFeatureSection extends LinearLayout {

  /**
   * Raw response strings. setUp compares the two flags against "1" and uses flat35Kind as a key
   * into BuyPropertyDetailActivity.loanNames.
   */
  public static class ViewData {

    /**
     * 性能評価.
     */
    public String performanceEvaluation;
    /**
     * 長期優良住宅フラグ.
     */
    public String longTermLoanFlag;
    /**
     * 長期優良住宅申請フラグ.
     */
    public String longTermLoanApplyFlag;
    /**
     * 長期優良住宅コメント.
     */
    public String longTermLoanComment;

    /**
     * Five payment-example fields, each shown in its own text view of the payment row layout when
     * the code below lets it through.
     */
    public String paymentExampleInfo;
    public String paymentExamplePayment;
    public String paymentExampleAmount;
    public String paymentExampleInterest;
    public String paymentExampleDetail;

    /**
     * Used only when flat35Comment is non-blank and flat35Kind is a key of the loan-name map.
     */
    public String flat35Comment;
    public String flat35Kind;
  }

  public static ViewData createViewData(KrDetailResponseDto dto) {
    ViewData d = new ViewData();
    d.performanceEvaluation = dto.seinoHyoka;
    d.longTermLoanFlag = dto.chokiYuryoFlg;
    d.longTermLoanApplyFlag = dto.chokiYuryoShinseiFlg;
    d.longTermLoanComment = dto.chokiYuryoComment;
    d.paymentExampleInfo = dto.shiharaiReiBukkenJoho;
    d.paymentExamplePayment = dto.shiharaiReiShiharaigaku;
    d.paymentExampleAmount = dto.shiharaiReiKingaku;
    d.paymentExampleInterest = dto.shiharaiReiKinri;
    d.paymentExampleDetail = dto.shiharaiReiShosai;
    d.flat35Comment = dto.flatComment;
    d.flat35Kind = dto.flatKbn;
    return d;
  }

  public BuyPropertyDetailOtherPropertyFeatureSection(Context context) {
    this(context, null);
  }

  public BuyPropertyDetailOtherPropertyFeatureSection(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.ui_buy_buypropertydetail_common_table_section, this);
  }

  public void setUp(ViewData viewData) {
    InfoTable table = (InfoTable) findViewById(R.id.ui_buy_buypropertydetail_common_table_section_infotable);
    if (StringUtil.isNotBlank(viewData.performanceEvaluation)) {
      String label = getContext().getString(
          R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_housing_performance_evaluation);
      // The row view is inflated with no parent so that addCustomRow can place it. Its body text
      // and icon views are then looked up inside that detached view, not in this section.
      View content = View.inflate(getContext(),
          R.layout.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_housing_performance, null);
      String designPerformanceEvaluationCheckboxString = getContext()
          .getString(
              R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_design_performance_evaluation);
      String constructionPerformanceEvaluationCheckboxString = getContext()
          .getString(
              R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_construction_performance_evaluation);

      // Each check looks for its label text anywhere in the evaluation body, and each hit turns on
      // the matching icon below. Both labels, each with any whitespace that follows it, are then
      // stripped from the body: with labels D and C, "D C rest" becomes "rest".
      boolean isChecked1 = viewData.performanceEvaluation.contains(designPerformanceEvaluationCheckboxString);
      boolean isChecked2 = viewData.performanceEvaluation.contains(constructionPerformanceEvaluationCheckboxString);

      // 設計・建設性能評価の文言は本文から除き、アイコンで表示する
      String performanceEvaluationString = viewData.performanceEvaluation.replaceAll(
          "(" + designPerformanceEvaluationCheckboxString + "\\s*|" + constructionPerformanceEvaluationCheckboxString
              + "\\s*)", "");

      ((TextView) content
          .findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_housing_performance_body_textview))
          .setText(performanceEvaluationString);
      // The icon block is made visible only when at least one label was found, and each icon is
      // toggled on its own. When neither label is found, the block keeps the visibility set in the
      // row layout.
      if (isChecked1 || isChecked2) {
        ViewGroup imagesLayout = (ViewGroup) content
            .findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_housing_performance_icons_layout);
        imagesLayout.setVisibility(View.VISIBLE);

        View image = content
            .findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_housing_performance_design_imageview);
        image.setVisibility(isChecked1 ? View.VISIBLE : View.GONE);

        image = content
            .findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_housing_performance_construction_imageview);
        image.setVisibility(isChecked2 ? View.VISIBLE : View.GONE);
      }
      // The row is added under the housing-performance label even when stripping leaves the body
      // empty.
      table.addCustomRow(content, label);
    }
    // A row needs at least one flag equal to "1" and a non-blank comment. A comment with no flag,
    // or a flag with no comment, adds nothing.
    if (("1".equals(viewData.longTermLoanFlag) || "1".equals(viewData.longTermLoanApplyFlag))
        && StringUtil.isNotBlank(viewData.longTermLoanComment)) {
      String label;
      // The apply flag decides the label: when both flags are "1", the pending label is used.
      if ("1".equals(viewData.longTermLoanApplyFlag)) {
        label = getContext().getString(
            R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_high_quality_housing_pending);
      } else {
        label = getContext().getString(
            R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_high_quality_housing);
      }

      table.addRow(label, viewData.longTermLoanComment, false);
    }
    // The payment row is built when SuumoStringUtil.allNotEmpty returns false for all five fields.
    // Inside the row, the info, detail and amount-group views are switched on selectively, and any
    // view not switched on keeps its visibility from the inflated layout.
    if (!SuumoStringUtil.allNotEmpty(viewData.paymentExampleInfo, viewData.paymentExamplePayment,
        viewData.paymentExampleAmount, viewData.paymentExampleInterest, viewData.paymentExampleDetail)) {
      String label = getContext().getString(
          R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_payment_cases);
      View content = View.inflate(getContext(),
          R.layout.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_payment, null);
      if (StringUtil.isNotBlank(viewData.paymentExampleInfo)) {
        TextView textView = (TextView) content
            .findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_payment_property_info_textview);
        View borderView = content
            .findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_payment_property_info_border_view);
        textView.setText(viewData.paymentExampleInfo);
        textView.setVisibility(View.VISIBLE);
        borderView.setVisibility(View.VISIBLE);
      }
      // Payment, amount and interest form one group, gated by the same helper over just those
      // three fields. Each text appears only if it is non-blank, but the group's border is shown
      // whenever this block runs, whichever texts appear.
      if (!SuumoStringUtil.allNotEmpty(viewData.paymentExamplePayment, viewData.paymentExampleAmount,
          viewData.paymentExampleInterest)) {
        if (StringUtil.isNotBlank(viewData.paymentExamplePayment)) {
          TextView textView = (TextView) content
              .findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_payment_amount_of_payment_textview);
          textView.setText(viewData.paymentExamplePayment);
          textView.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotBlank(viewData.paymentExampleAmount)) {
          TextView textView = (TextView) content
              .findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_payment_amount_textview);
          textView.setText(viewData.paymentExampleAmount);
          textView.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotBlank(viewData.paymentExampleInterest)) {
          TextView textView = (TextView) content
              .findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_payment_interest_textview);
          textView.setText(viewData.paymentExampleInterest);
          textView.setVisibility(View.VISIBLE);
        }
        View borderView = content
            .findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_payment_amount_of_payment_border_view);
        borderView.setVisibility(View.VISIBLE);
      }
      // The detail text and its border appear together, and only when the detail is non-blank.
      if (StringUtil.isNotBlank(viewData.paymentExampleDetail)) {
        TextView textView = (TextView) content
            .findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_payment_detail_textview);
        View borderView = content
            .findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_payment_detail_border_view);
        textView.setText(viewData.paymentExampleDetail);
        textView.setVisibility(View.VISIBLE);
        borderView.setVisibility(View.VISIBLE);
      }
      table.addCustomRow(content, label);
    }
    // The loan row requires both a non-blank comment and a kind that is a key in
    // BuyPropertyDetailActivity.loanNames. The map's value becomes the row label, and a kind
    // missing from the map adds no row.
    if (StringUtil.isNotBlank(viewData.flat35Comment)) {
      Map<String, String> loanNames = BuyPropertyDetailActivity.loanNames;
      if (loanNames.containsKey(viewData.flat35Kind)) {
        String label = loanNames.get(viewData.flat35Kind);
        String comment;
        // Kind "2" formats the comment with the FLAT35S resource. Every other kind in the map uses
        // the shared FLAT35/FLAT50 resource. Both pass flat35Comment as the format argument.
        if ("2".equals(viewData.flat35Kind)) {
          // FLAT35Sの場合
          comment = getContext()
              .getString(
                  R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_flat35s_comment,
                  viewData.flat35Comment);
        } else {
          // FLAT35およびFLAT50の場合
          comment = getContext()
              .getString(
                  R.string.label_ui_buy_buypropertydetail_buypropertydetailotherpropertyfeaturesection_flat35_or_50_comment,
                  viewData.flat35Comment);
        }
        table.addRow(label, comment, false);
      }
    }
  }

}
