/*
 * Shows one floor-plan balloon entry in a cancelable AlertDialog and reports the user's choice to
 * the host Activity. onAttach keeps the Activity as DialogListener when it implements that
 * interface, and onCreate reads the BalloonInfo object and room title from the fragment arguments.
 * onCreateDialog then fills the inflated layout from those fields. Taps on the name text, image or
 * detail button go through BalloonClickListener, which passes the stored balloonInfo and roomTitle
 * to onBalloonChosen and dismisses. Back or an outside touch cancels instead and calls
 * onDialogCancel. The fields must be filled in onCreate before onCreateDialog runs, because the
 * dialog content is built from them.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsBalloonDialogFragmentBinding
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.formatArea
import jp.co.solnevan.android.suumo.legacy.getObjectArg
import jp.co.solnevan.android.suumo.legacy.nullToEmpty
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

/**
 * バルーン情報（間取り名・画像・間取り・面積・ピクト）を表示するダイアログ
 * fragment_buy_dialog_msballoondialog.xmlのレイアウトをバインドしている
 */
class MsBalloonDialogFragment : DialogFragment() {

    companion object {
        /**
         * Argument key for the room title string; the BalloonInfo object is read with getObjectArg
         * by class, not by this key.
         */
        private const val EXTRA_KEY_ROOM_TITLE = "roomTitle"
    }

    /** 親Activity(DialogListenerを実装しないとListenerがnullになることに注意) */
    interface DialogListener {
        /**
         * Receives the same stored balloonInfo and roomTitle whichever view was tapped; either
         * value is null when the arguments lacked it.
         */
        fun onBalloonChosen(balloonInfo: MsDetailResponseDto.BalloonInfo?, roomTitle: String?)

        fun onDialogCancel()

    }

    /**
     * Set only when the attached context implements DialogListener, so it stays null otherwise.
     */
    private var listener: DialogListener? = null
    private var balloonInfo: MsDetailResponseDto.BalloonInfo? = null
    private var roomTitle: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DialogListener) {
            this.listener = context
        }
    }

    /**
     * Reached on back press or outside touch, because the builder registers this fragment as its
     * cancel listener; with no listener it does nothing.
     */
    override fun onCancel(dialog: DialogInterface) {
        val listener = this.listener
        if (listener != null) {
            listener.onDialogCancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        if (args != null) {
            balloonInfo = getObjectArg(args, MsDetailResponseDto.BalloonInfo::class.java)
            roomTitle = args.getString(EXTRA_KEY_ROOM_TITLE)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent; the AlertDialog becomes its container through setView.
        val root = inflater.inflate(R.layout.fragment_buy_dialog_msballoondialog, null, false)

        // bind returns null when the view has no binding, and then the dialog shows the bare
        // layout with nothing filled in or clickable.
        val binding = DataBindingUtil.bind<MsBalloonDialogFragmentBinding>(root)
        if (binding != null) {
            val balloonClickListener = BalloonClickListener()
            binding.setBalloonClickListener(balloonClickListener)

            // Used for the name text, image and detail button; every instance acts the same, since
            // onClick reads only fragment fields and the view id.
            val buttonClickListener = BalloonClickListener()

            val balloonInfo = this.balloonInfo
            // 間取り名
            val madoriname = nullToEmpty(balloonInfo?.madoriname)
            binding.madoriNameText.setText(madoriname)
            var detailUrl = balloonInfo?.madoripath
            // The name becomes a tappable link only when madoripath is non-empty; otherwise it
            // stays plain text.
            if (!detailUrl.isNullOrEmpty()) {
                binding.madoriNameText.setTextColor(0xFF004CCA.toInt())    // リンク色に変更
                binding.madoriNameText.setOnClickListener(buttonClickListener)
            }
            // 画像
            val picpath = balloonInfo?.madoripath
            SuumoViewUtil.loadImage(binding.pictureImage, picpath)
            if (!detailUrl.isNullOrEmpty()) {
                binding.pictureImage.setOnClickListener(buttonClickListener)
            }

            // 間取り
            val madori = nullToEmpty(balloonInfo?.madori)
            binding.madoriText.setText(madori)
            // 面積
            val menseki = nullToEmpty(formatArea(balloonInfo?.s))
            binding.areaText.setText(menseki)
            // ピクト
            val pictListStr = ArrayUtil.parseList(balloonInfo?.pict)
            // Each parsed entry is added with the default pict style; a null or empty list hides
            // the whole pict container instead.
            if (pictListStr != null && !pictListStr.isEmpty()) {
                for (pictItem in pictListStr) {
                    val pict = PictsView.Pict.defaultPict
                    binding.pictsView.addPict(pictItem, pict)
                }
            } else {
                binding.pictsContainer.visibility = View.GONE
            }

            // 詳しく見るボタン
            detailUrl = balloonInfo?.madoripath
            val buttonsView = binding.buttonsView
            // With an empty madoripath no view gets the click listener, so the dialog can only be
            // cancelled, which reports onDialogCancel rather than a choice.
            if (detailUrl.isNullOrEmpty()) {
                buttonsView.visibility = View.GONE
                binding.dividerView.visibility = View.GONE
            } else {
                buttonsView.addButton("価格など詳しく見る", 6,
                        ButtonsView.Tag.DETAIL, buttonClickListener)
            }
        }

        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(root)
        builder.setCancelable(true)
        // Passing this works because DialogFragment is a cancel listener, which routes cancels to
        // onCancel above.
        builder.setOnCancelListener(this)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        //横幅の設定
        val window = dialog.window
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    private inner class BalloonClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Any other view id skips the callback but still reaches dismiss.
            when (v.id) {
                R.id.pictureImage, R.id.madoriNameText -> listener!!.onBalloonChosen(balloonInfo, roomTitle)
                R.id.detailButton -> listener!!.onBalloonChosen(balloonInfo, roomTitle)
                else -> {}
            }
            dismiss()
        }

    }
}
