/*
 * Shows a popup that suggests a visit or inquiry; the buttons it shows depend on the VisitType and
 * InquiryType passed through newInstance. onCreateDialog reads these arguments into fields, picks
 * a banner image, decides which buttons and the "don't show again" area are visible, and wires
 * each button to notify the host and dismiss. The checkbox state is kept in suggestionClosed and
 * reported from onDismiss. Building the dialog also stores false under the popup-hidden preference
 * key.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RalvoVelSuggestPopupDialogFragmentBinding
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

/**
 * 物件詳細 - 問い合わせ促しポップアップダイアログ
 */
class RalvoVelSuggestPopupDialogFragment : DialogFragment() {

  /**
   * 現地訪問の種別
   */
  enum class VisitType {
    /** クイック現地訪問 */
    QUICK_VISIT,
    /** 現地訪問 */
    VISIT,
    /** 現地訪問しない */
    NOT_VISIT,
  }

  /**
   * 問い合わせの種別
   */
  enum class InquiryType {
    /** 問い合わせ */
    INQUIRY,
    /** 問い合わせしない */
    NOT_INQUIRY,
  }

  // 今回の問い合わせ促しで「今後表示しない」を押下したか。
  private var suggestionClosed: Boolean = false

  /**
   * Assigned in onAttach only when the host implements DialogListener. All callbacks are skipped
   * when it is null.
   */
  private var listener: DialogListener? = null

  /**
   * These four fields are filled from arguments in onCreateDialog. They stay null or 0 until then.
   */
  private var visitType: VisitType? = null
  private var inquiryType: InquiryType? = null
  private var quickVisitBalloonResourceId: Int = 0
  private var inquiryBalloonResourceId: Int = 0

  /**
   * Attach listener
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)

    if (context is RalvoVelSuggestPopupDialogFragment.DialogListener) {
      listener = context
    }
  }

  /**
   * ダイアログ作成
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // requestFeature has to happen before setContentView below, because Android rejects feature
    // requests once content has been added.
    dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
    dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
    // A transparent window background lets only the inflated layout's own drawing show.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // Outside touches do not close the popup, so it closes through its buttons or back press.
    dialog.setCanceledOnTouchOutside(false)

    val layoutInflater = LayoutInflater.from(activity)
    val view = layoutInflater.inflate(R.layout.fragment_buy_dialog_msinquirysuggestpopupdialog, null, false)
    if (view != null) {
      dialog.setContentView(view)

      val binding = DataBindingUtil.bind<ViewDataBinding>(view)
      // 現地訪問種別をargumentsから取得
      visitType = arguments?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          // newInstance writes the value under the same "VisitType" key, so the two sides must
          // change together.
          it.getSerializable("VisitType", VisitType::class.java)
        } else {
          @Suppress("DEPRECATION")
          it.getSerializable("VisitType") as? VisitType
        }
      }
      // 問い合わせ種別をargumentsから取得
      inquiryType = arguments?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          // The key is built from the same expression that newInstance uses, so both sides produce
          // the identical string.
          it.getSerializable(InquiryType::name.toString(), InquiryType::class.java)
        } else {
          @Suppress("DEPRECATION")
          it.getSerializable(InquiryType::name.toString()) as? InquiryType
        }
      }
      // Bundle.getInt returns 0 for a missing key, so the drawable fallback applies only when
      // arguments itself is null.
      quickVisitBalloonResourceId = arguments?.getInt(KEY_QUICK_VISIT_BALLOON_IMAGE_RESID) ?: R.drawable.ic_buy_ms_quickvisit_balloon
      inquiryBalloonResourceId = arguments?.getInt(KEY_INQUIRY_BALLOON_IMAGE_RESID) ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon
      (binding as RalvoVelSuggestPopupDialogFragmentBinding).let {
        // 閉じるボタン 押下時の処理
        it.setFreeCloseButtonClickListener(View.OnClickListener { dismiss() })

        val inquirySuggest = it.mmidmssInquirySuggest
        // Example traces: QUICK_VISIT or VISIT with INQUIRY shows the visit-and-inquiry banner.
        // NOT_VISIT with INQUIRY shows the inquiry-only banner. Any NOT_INQUIRY case ends in else,
        // where the banner is INVISIBLE and still takes up space. A null visitType counts as "not
        // NOT_VISIT" in the first branch.
        when {
          // 現地訪問あり、問い合わせあり --> 現地訪問あり、問い合わせあり用画像を表示
          visitType != VisitType.NOT_VISIT &&
            inquiryType == InquiryType.INQUIRY -> {
            inquirySuggest.setImageResource(R.drawable.bnr_fragment_buy_dialog_msinquirysuggestpopupdialog_inquiry_visit)
          }
          // 現地訪問なし、問い合わせあり --> 現地訪問なし、問い合わせあり用画像を表示
          visitType == VisitType.NOT_VISIT &&
            inquiryType == InquiryType.INQUIRY -> {
            inquirySuggest.setImageResource(R.drawable.bnr_fragment_buy_dialog_msinquirysuggestpopupdialog_inquiry)
          }
          // その他 --> 画像を設定したうえで非表示
          else -> {
            inquirySuggest.setImageResource(R.drawable.bnr_fragment_buy_dialog_msinquirysuggestpopupdialog_inquiry_visit)
            inquirySuggest.visibility = View.INVISIBLE
          }
        }
        // クイック現地訪問 ボタンの文言を編集
        val builder = SpannableStringBuilder()
        // One styled label is built here and assigned to both the quick visit button and the visit
        // button below.
        SuumoViewUtil.appendText(builder, getString(R.string.label_common_buy_visit_button))
        SuumoViewUtil.appendTextAppearance(
          context,
          builder,
          getString(R.string.label_buy_mspropertydetail_common_dialog_free_button),
          R.style.ui_mspropertydetail_common_dialog_free_textview
        )
        // クイック現地訪問の表示制御
        it.mmidmssQuickVisitDesc.visibility = if (visitType == VisitType.QUICK_VISIT) View.VISIBLE else View.GONE
        it.mmidmssQuickVisitBtn.text = builder
        // 吹き出しのResourceID設定
        it.mmidmssQuickVisitBalloonImg.setImageResource(quickVisitBalloonResourceId)
        // クイック現地訪問 ボタン リスナ設定
        it.setQuickVisitButtonClickListener(View.OnClickListener {
          // The host is notified before dismiss, so onSuggestionClosed from onDismiss arrives
          // after this callback.
          listener?.onQuickVisitRequested()
          dismiss()
        })
        // 現地訪問 ボタンの非表示制御
        val buttonAreaVisibility = if (visitType == VisitType.VISIT) View.VISIBLE else View.GONE
        // The visit button shows only for VISIT, and the quick visit description only for
        // QUICK_VISIT. So each visit type shows at most one of the two.
        it.mmidmssVisitBtn.visibility = buttonAreaVisibility
        it.mmidmssVisitBtn.text = builder
        // 現地訪問 ボタン リスナ設定
        it.setVisitButtonClickListener(View.OnClickListener {
          listener?.onVisitRequested()
          dismiss()
        })
        // 問合せボタンの非表示制御
        val inquiryButtonVisibility = if (inquiryType == InquiryType.INQUIRY) View.VISIBLE else View.GONE
        // The whole inquiry area, button and balloon together, appears only for INQUIRY.
        it.mmidmssInquiryBtnArea.visibility = inquiryButtonVisibility
        // 問い合わせボタン 文言設定
        val inquiryBuilder = SpannableStringBuilder()
        SuumoViewUtil.appendText(inquiryBuilder, getString(R.string.label_common_buy_inquiry_button))
        SuumoViewUtil.appendTextAppearance(
          context,
          inquiryBuilder,
          getString(R.string.label_buy_mspropertydetail_common_dialog_free_button),
          R.style.ui_mspropertydetail_common_dialog_free_textview
        )
        it.mmidmssInquiryBtn.text = inquiryBuilder
        // 問い合わせ ボタン リスナ設定
        it.setInquiryButtonClickListener(View.OnClickListener {
          listener?.onInquiryRequested()
          dismiss()
        })
        // 吹き出しのResourceID設定
        it.mmidmssInquiryBalloonImg.setImageResource(inquiryBalloonResourceId)
        // 今後表示しない チェックボックス
        val suggestHiddenVisibility = if (visitType != VisitType.NOT_VISIT ||
          inquiryType != InquiryType.INQUIRY) View.VISIBLE else View.GONE
        // The checkbox is hidden only when visitType is NOT_VISIT and inquiryType is INQUIRY
        // together. Example: NOT_VISIT with NOT_INQUIRY still shows it.
        it.mmidmssHiddenCheckArea.visibility = suggestHiddenVisibility
        // 今後表示しないチェックボックスのリスナ設定
        val checkBox = it.mmviidmssSuggestionClosed
        // The checkbox state is mirrored into suggestionClosed on every change, so onDismiss
        // reports the last checked state.
        checkBox.setOnCheckedChangeListener { _, _ -> suggestionClosed = checkBox.isChecked }
      }
      // ポップアップ非表示フラグをfalseで保存する。
      PreferenceUtil.putBoolean(context, "ms_inquiry_suggest_popup_hidden", false)
    }

    // The content view is already set on this dialog, so no separate onCreateView layout is used.
    return dialog
  }

  /**
   * ダイアログが閉じられた時にリスナへ通知する。
   */
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Runs on every dismissal, including those triggered by the button handlers, so the host
    // always receives the checkbox state once per close.
    listener?.onSuggestionClosed(suggestionClosed)
  }

  companion object {
    /**
     * Private keys that are shared with the getInt reads in onCreateDialog.
     */
    private const val KEY_QUICK_VISIT_BALLOON_IMAGE_RESID = "QuickVisitBalloonResourceId"
    private const val KEY_INQUIRY_BALLOON_IMAGE_RESID = "InquiryBalloonResourceId"

    /**
     * インスタンス生成
     *
     * @param visitType VisitType
     * @param inquiryType InquiryType
     * @param quickVisitBalloonResourceId 吹き出し画像のResourceID
     * @param inquiryBalloonResourceId 吹き出し画像のResourceID
     */
    fun newInstance(visitType: VisitType, inquiryType: InquiryType, quickVisitBalloonResourceId: Int, inquiryBalloonResourceId: Int): RalvoVelSuggestPopupDialogFragment {
      // Every value goes into the arguments Bundle, so the fragment can rebuild the same popup
      // after the system recreates it.
      val fragment = RalvoVelSuggestPopupDialogFragment()
      val bundle = Bundle()
      bundle.putSerializable("VisitType", visitType)
      bundle.putSerializable(InquiryType::name.toString(), inquiryType)
      bundle.putInt(KEY_QUICK_VISIT_BALLOON_IMAGE_RESID, quickVisitBalloonResourceId)
      bundle.putInt(KEY_INQUIRY_BALLOON_IMAGE_RESID, inquiryBalloonResourceId)
      fragment.arguments = bundle
      return fragment
    }
  }

  /**
   * DialogFragment Listener
   */
  interface DialogListener {
    /** クイック現地訪問ボタン押下*/
    fun onQuickVisitRequested()
    /** 現地訪問ボタン押下*/
    fun onVisitRequested()
    /** 問い合わせボタン押下*/
    fun onInquiryRequested()
    /** 今後表示しない 押下時 */
    fun onSuggestionClosed(suggestionClosed: Boolean)
  }
}
