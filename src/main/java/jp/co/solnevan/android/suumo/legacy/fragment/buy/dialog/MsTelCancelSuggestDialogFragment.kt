/*
 * Shows a full-screen dialog on a transparent background offering quick-visit, visit and inquiry
 * actions, with buttons and balloons shown or hidden according to the VisitType and InquiryType
 * passed in. newInstance packs the two types and two balloon drawable ids into the arguments, and
 * onCreateDialog reads them back before binding the views. Each action button sends the fragment's
 * own tag as the room number to the host's DialogListener and then dismisses. onDismiss then sends
 * onDialogDismissed, so the host sees the specific callback followed by the dismissal one. A host
 * that does not implement DialogListener gets no callbacks.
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
import androidx.fragment.app.DialogFragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsTelCancelSuggestDialogFragmentBinding
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

/**
 * 電話予約 キャンセル時 仲介会社促進ダイアログ
 */
class MsTelCancelSuggestDialogFragment : DialogFragment() {

    companion object {

        /**
         * ビジットタイプとお問い合わせタイプに応じたダイアログのインスタンス生成
         */
        internal fun newInstance(visitType: VisitType, inquiryType: InquiryType, quickVisitBalloonResourceId: Int, inquiryBalloonResourceId: Int): MsTelCancelSuggestDialogFragment {
            // onCreateDialog reads every key by the same literal, so both sides must change
            // together.
            return MsTelCancelSuggestDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("VisitType", visitType)
                    putSerializable("InquiryType", inquiryType)
                    putInt("QuickVisitBalloonResourceId", quickVisitBalloonResourceId)
                    putInt("InquiryBalloonResourceId", inquiryBalloonResourceId)
                }
            }
        }
    }

    // ビジットタイプ
    internal enum class VisitType {
        // クイックビジット可能
        QUICK_VISIT,
        // ビジット可能
        VISIT,
        // ビジット不可能
        NOT_VISIT
    }

    // 問い合わせタイプ
    internal enum class InquiryType {
        // 問い合わせ可能
        INQUIRY,
        // 問い合わせ不可能
        NOT_INQUIRY
    }

    interface DialogListener {
        /**
         * クイックビジットメールを予約した時
         */
        fun onQuickVisitClicked(roomNumber: String)

        /**
         * 来社予約 メールを予約した時
         */
        fun onVisitClicked(roomNumber: String)

        /**
         * 問い合わせ メールを予約した時
         */
        fun onInquiryClicked(roomNumber: String)

        /**
         * ダイアログが閉じられた時
         */
        fun onDialogDismissed()
    }

    /**
     * Both types stay null if the arguments lack them; the checks below treat a null VisitType as
     * anything but NOT_VISIT, so it shows the visit balloon and the inquiry_visit image.
     */
    private var visitType: VisitType? = null
    private var inquiryType: InquiryType? = null
    private var listener: DialogListener? = null
    private var quickVisitBalloonResourceId: Int = 0
    private var inquiryBalloonResourceId: Int = 0


    /**
     * アタッチイベント
     *
     * @param context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host context implementing DialogListener receives callbacks; without one, the
        // buttons just dismiss.
        if (context is DialogListener) {
            listener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds on the plain Dialog from DialogFragment rather than a builder, so the no-title
        // feature has to be requested here, before setContentView adds content.
        val dialog = super.onCreateDialog(savedInstanceState)

        // ダイアログFragmentの体裁を整える
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // The full-screen flag and transparent background let the layout draw its own frame; an
        // outside touch does not dismiss the dialog.
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)

        // 画面要素を処理する
        val view: View? = LayoutInflater.from(activity).inflate(R.layout.fragment_buy_dialog_mstelcancelsuggestdialog, null, false)

        view?.let {

            dialog.setContentView(it)

            // 画面要素をデータバインドする
            val binding = DataBindingUtil.bind<MsTelCancelSuggestDialogFragmentBinding>(it)!!

            // 引数からタイプを取得する
            visitType = arguments?.let { arg ->
                val key = "VisitType"
                // On API 33 and up the typed getSerializable is used; older versions use the
                // untyped call with a safe cast, so a missing key or a value of another type gives
                // null either way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arg.getSerializable(key, VisitType::class.java)
                } else {
                    arg.getSerializable(key) as? VisitType
                }
            }

            inquiryType = arguments?.let { arg ->
                val key = "InquiryType"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arg.getSerializable(key, InquiryType::class.java)
                } else {
                    arg.getSerializable(key) as? InquiryType
                }
            }
            // Bundle.getInt returns 0 for a missing key, so the drawable fallback applies only
            // when arguments is null; newInstance always writes both keys.
            quickVisitBalloonResourceId = arguments?.getInt("QuickVisitBalloonResourceId")
                ?: R.drawable.ic_buy_ms_quickvisit_balloon
            inquiryBalloonResourceId = arguments?.getInt("InquiryBalloonResourceId")
                ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon

            // ボタンイベントのリスナーを設定する
            binding.listener = MsTelCancelSuggestClickListener(this)

            // イメージを設定する
            if (visitType != VisitType.NOT_VISIT && inquiryType == InquiryType.INQUIRY)
                // With inquiry allowed, QUICK_VISIT, VISIT or a null visit type gets the combined
                // banner, and NOT_VISIT gets the inquiry-only banner.
                binding.closeImageView.setImageResource(R.drawable.bnr_fragment_buy_dialog_mstelcancelsuggestdialog_inquiry_visit)
            else if (visitType == VisitType.NOT_VISIT && inquiryType == InquiryType.INQUIRY)
                binding.closeImageView.setImageResource(R.drawable.bnr_fragment_buy_dialog_mstelcancelsuggestdialog_inquiry)
            else {
                binding.closeImageView.setImageResource(R.drawable.bnr_fragment_buy_dialog_mstelcancelsuggestdialog_inquiry_visit)
                // Without inquiry the banner is hidden but keeps its space, so the layout does not
                // shift.
                binding.closeImageView.visibility = View.INVISIBLE
            }

            // クイックビジット吹き出し表示非表示を設定する
            binding.quickVisitBillboonImageView.visibility = if (visitType == VisitType.QUICK_VISIT) View.VISIBLE else View.GONE

            // クイックビジットボタンにテキスト装飾を施す
            binding.quickVisitButtonView.tag = tag
            // The fragment's tag, stored on the button just above, is the string the click
            // listener passes as roomNumber; a null tag becomes an empty string there.
            val quickvisitBuilder = SpannableStringBuilder()
            binding.quickVisitButtonView.let {
                // The button label is followed by a second string in the free-button text
                // appearance, both joined in one SpannableStringBuilder.
                SuumoViewUtil.appendText(quickvisitBuilder, getString(R.string.label_common_buy_visit_button))
                SuumoViewUtil.appendTextAppearance(it.context, quickvisitBuilder, getString(R.string.label_buy_mspropertydetail_common_dialog_free_button) , R.style.ui_mspropertydetail_common_dialog_free_textview)
                binding.quickVisitButtonView.text = quickvisitBuilder
            }
            // クイックビジットボタンのリスナーを設定する
            binding.quickVisitListener = MsTelCancelSuggestClickListener(this)
            //クイックビジットボタンイメージ設定
            binding.quickvisitBallonImageView.setImageResource(quickVisitBalloonResourceId)

            // 来社予約ボタンの可視状態を設定する
            binding.visitButtonView.visibility = if (visitType == VisitType.VISIT) View.VISIBLE else View.GONE

            // 来社予約ボタンにテキスト装飾を施す
            binding.visitButtonView.tag = tag
            val visitBuilder = SpannableStringBuilder()
            binding.visitButtonView.let {
                SuumoViewUtil.appendText(visitBuilder, getString(R.string.label_common_buy_visit_button) )
                SuumoViewUtil.appendTextAppearance(it.context, visitBuilder, getString(R.string.label_buy_mspropertydetail_common_dialog_free_button) , R.style.ui_mspropertydetail_common_dialog_free_textview)
                binding.visitButtonView.text = visitBuilder
            }
            // 来社予約ボタンのリスナーを設定する
            binding.visitListener = MsTelCancelSuggestClickListener(this)


            // ビジット吹き出しの表示/非表示を設定する
            binding.visitBillboonImageView.visibility = if (visitType != VisitType.NOT_VISIT) View.VISIBLE else View.GONE

            // 問い合わせ吹き出しの表示/非表示を設定する
            binding.inquiryBillboonImageView.visibility = if(inquiryType == InquiryType.INQUIRY) View.VISIBLE else View.GONE

            // 問い合わせボタンにテキスト装飾を施す
            binding.inquiryButtonView.tag = tag
            val inquiryBuilder = SpannableStringBuilder()
            binding.inquiryButtonView.let {
                SuumoViewUtil.appendText(inquiryBuilder, getString(R.string.label_common_buy_inquiry_button) )
                SuumoViewUtil.appendTextAppearance(it.context, inquiryBuilder, getString(R.string.label_buy_mspropertydetail_common_dialog_free_button) , R.style.ui_mspropertydetail_common_dialog_free_textview)
                binding.inquiryButtonView.text = inquiryBuilder
            }
            // 問い合わせボタンのリスナーを設定する
            binding.inquiryListener = MsTelCancelSuggestClickListener(this)
            //問い合わせボタンイメージ設定
            binding.inquiryBallonImageView.setImageResource(inquiryBalloonResourceId)
        }

        return dialog
    }

    /**
     * Runs on every dismissal, including after each action callback and after a cancel, so
     * onDialogDismissed always comes after any specific callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDialogDismissed()
    }

    /**
     * ダイアログ上のクリックイベントリスナー
     * @param instance
     */
    class MsTelCancelSuggestClickListener(
        private val instance: MsTelCancelSuggestDialogFragment

    ) : (View) -> Unit {

        /**
         * クリックイベント
         *
         * @param view
         */
        override fun invoke(view: View) {
            // Every matched id dismisses: the three action ids first notify the listener if one
            // exists, and the close button only dismisses. Unknown ids do nothing.
            when(view.id) {
                R.id.close_button -> {
                    instance.dismiss()
                }
                R.id.quickvisit_button_view -> {
                    // クイックビジットでリスナーコールする
                    instance.listener?.onQuickVisitClicked(view.tag?.toString() ?: "")
                    instance.dismiss()
                }
                R.id.visit_button_view -> {
                    // ビジットでリスナーコールする
                    instance.listener?.onVisitClicked(view.tag?.toString() ?: "")
                    instance.dismiss()
                }
                R.id.inquiry_button_view -> {
                    // 問い合わせでリスナーコールする
                    instance.listener?.onInquiryClicked(view.tag?.toString() ?: "")
                    instance.dismiss()
                }
                else -> {}
            }
        }
    }

}
