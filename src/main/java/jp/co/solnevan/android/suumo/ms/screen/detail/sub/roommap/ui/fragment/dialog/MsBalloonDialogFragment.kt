/*
 * Shows the balloon for one room-map piece as an AlertDialog built from a data-bound layout.
 * onCreate takes the BalloonInfo and room title from the arguments written by
 * RoomMapClickListener, and onCreateDialog fills the views from them. Whether a madoripath is
 * present decides which controls are clickable and whether the button row and title are shown.
 * Clicks go to BalloonDialogClickListener instances that hold this fragment, and cancellation is
 * reported to the host when it implements DialogListener.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsBalloonDialogFragmentBinding
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto

/**
 * 部屋マップ選択ダイアログ
 * 
 * 部屋マップの区画をタップすると表示される。
 */
class MsBalloonDialogFragment : DialogFragment() {
    /**
     * Set in onAttach only when the host context implements DialogListener; otherwise it stays
     * null and cancel events are dropped.
     */
    var listener: DialogListener? = null
    /**
     * Both are filled in onCreate and stay null when the arguments lack them, which the view code
     * tolerates through safe calls and orDash.
     */
    var balloonInfo: MsDetailResponseDto.BalloonInfo? = null
    var roomTitle: String? = null

    /**
     * 各種イベント通知を受信するリスナーです。
     */
    interface DialogListener {
        /**
         * 吹き出しを選択した際に通知される
         * 
         * @param balloonInfo 選択された吹き出し
         * @param roomTitle 部屋のタイトル
         */
        fun onBalloonSelected(
            balloonInfo: MsDetailResponseDto.BalloonInfo?,
            roomTitle: String?
        )

        /**
         * 吹き出し選択ダイアログをキャンセルした際に通知される
         */
        fun onBalloonCancelled()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DialogListener) {
            listener = context
        }
    }

    /**
     * Reached because the builder registers this fragment as the dialog's cancel listener, so both
     * back presses and outside touches call onBalloonCancelled.
     */
    override fun onCancel(dialog: DialogInterface) {
        tag
        listener?.onBalloonCancelled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // RoomMapClickListener stores the BalloonInfo under the class's canonical name, and
            // this lookup is given the same class, so both sides must stay in step.
            balloonInfo = it.getParcelableCompat(MsDetailResponseDto.BalloonInfo::class.java)
            roomTitle = it.getString(ARG_ROOM_TITLE)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent because the builder's setView attaches it; if binding fails,
        // the bare layout is still shown unfilled.
        val view: View = inflater.inflate(
            R.layout.fragment_buy_dialog_msballoondialog,
            null,
            false
        )
        val binding = DataBindingUtil.bind<MsBalloonDialogFragmentBinding>(
            view,
            DataBindingUtil.getDefaultComponent()
        )

        if (binding != null) {
            // Action 0 goes to the binding's balloon listener, and action 1 goes to the name text,
            // image and detail button, which all share one instance.
            binding.setBalloonListener(BalloonDialogClickListener(this, 0))
            val imageClickListener: View.OnClickListener =
                BalloonDialogClickListener(this, 1)
            binding.occupiedAreaText.text = balloonInfo?.madoriname.orDash()
            // Only a non-empty madoripath makes the name coloured and clickable; a null or empty
            // path leaves it plain.
            if (balloonInfo?.madoripath?.isNotEmpty() == true) {
                binding.occupiedAreaText.setTextColor(-16757558)
                binding.occupiedAreaText.setOnClickListener(imageClickListener)
            }
            SuumoViewUtil.loadImageWithAltPlaceholder(
                binding.selectableImageView,
                balloonInfo?.madoripath
            )
            if (balloonInfo?.madoripath?.isNotEmpty() == true) {
                binding.selectableImageView.setOnClickListener(imageClickListener)
            }
            binding.roomLayoutText.text = balloonInfo?.madori.orDash()
            binding.typeTextView.text = balloonInfo?.s.shortenSquareMeters().orDash()
            // When the filtered list is null or empty, the whole pict row is hidden; otherwise
            // each entry is added as a green pict.
            val pictList = ArrayUtil.filterNonEmpty(balloonInfo?.pict)
            if (pictList.isNullOrEmpty()) {
                binding.pictLayout.visibility = View.GONE
            } else {
                pictList?.forEach {
                    binding.pictsView.addPict(it, PictsView.Pict.GREEN)
                }
            }

            // 詳しくみる
            val imgUrl = balloonInfo?.madoripath
            val buttonsView = binding.buttonsView
            // Without a madoripath the detail button is never added, and the button row and the
            // title are hidden together.
            if (imgUrl?.isNotEmpty() == true) {
                buttonsView.addWeightedButton(
                    "価格など詳しく見る",
                    6,
                    ButtonsView.Tag.other1Tag,
                    imageClickListener
                )
            } else {
                buttonsView.visibility = View.GONE
                binding.titleView.visibility = View.GONE
            }
        }

        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(view)
        // Cancelable, with outside touches allowed, so both routes end in onCancel above.
        builder.setCancelable(true)
        builder.setOnCancelListener(this)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        // Set to full width and wrap-content height on the created dialog.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return dialog
    }

    companion object {
        // 引数key: 部屋のタイトル
        const val ARG_ROOM_TITLE = "roomTitle"
    }
}
