/*
 * Shows a picker dialog that lists layout groups, with an optional image and caption above them.
 * onCreate reads the image URL, caption, group list and a group id from the arguments, and settles
 * which group counts as selected. onCreateDialog then builds one row per group and highlights the
 * selected one. A row tap hands that row's group to the host through
 * DialogListener.onLayoutGroupSelected, when the host implements it, and dismisses the dialog.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsLayoutGroupDialogFragmentBinding
import jp.co.solnevan.android.suumo.databinding.MsLayoutGroupDialogItemBinding
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto.LayoutGroup

/**
 * 配置図選択ダイアログ
 */
class MsLayoutGroupDialogFragment : DialogFragment() {
    /**
     * Assigned in onAttach only when the host implements DialogListener; while it is null, taps
     * still dismiss the dialog but report nothing.
     */
    var listener: DialogListener? = null
    private var imageUrl: String? = null
    private var caption: String? = null
    private var layoutGroups: ArrayList<LayoutGroup>? = null
    /**
     * Derived in onCreate from the list and the passed id; used both to highlight a row and as the
     * value sent for action 0.
     */
    private var selectedLayoutGroup: LayoutGroup? = null

    /**
     * 各種イベント通知を受信するリスナーです。
     */
    interface DialogListener {
        /**
         * ダイアログで配置図を選択した際に通知される
         * 
         * @param layoutGroup 選択された配置図
         */
        fun onLayoutGroupSelected(layoutGroup: LayoutGroup?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DialogListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            imageUrl = it.getString(ARG_IMG_URL)
            caption = it.getString(ARG_CAPTION)
            // API 33 and later use the typed getParcelableArrayList overload; older versions fall
            // back to the untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                layoutGroups = it.getParcelableArrayList(ARG_LAYOUT_GROUPS, LayoutGroup::class.java)
            } else {
                layoutGroups =
                    it.getParcelableArrayList<LayoutGroup>(ARG_LAYOUT_GROUPS)
            }

            // 渡された配置図IDが指す配置図を選択済みとして記録
            val selectedId = it.getString(ARG_LAYOUT_GROUP_ID)
            // Picks the first group whose layoutGroupId equals the passed id, and otherwise the
            // first group. With groups "A" and "B", id "B" selects B and an unknown id selects A.
            // A null id can match a group whose id is null, and with no list the selection stays
            // null.
            selectedLayoutGroup = layoutGroups?.firstNotNullOfOrNull {
                if (TextUtils.equals(
                        selectedId,
                        it.layoutGroupId
                    )
                ) it else null
            } ?: layoutGroups?.get(0)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.fragment_buy_dialog_mslayoutgroupdialog, null, false)
        val binding = DataBindingUtil.bind<MsLayoutGroupDialogFragmentBinding>(
            view,
            DataBindingUtil.getDefaultComponent()
        )

        if (binding != null) {
            // The binding takes the package's LayoutGroupClickListener: action 0 closes the dialog.
            // The rows use the nested one with action 1, which sends that row's group.
            binding.setClickListener(jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog.LayoutGroupClickListener(this, 0))
            // 配置図画像
            if (SuumoStringUtil.allNotBlank(
                    imageUrl, caption
                )
            ) {
                // The image and caption appear only when allNotBlank accepts both values;
                // otherwise the whole image block is hidden.
                SuumoViewUtil.loadImageWithDefaultPlaceholder(binding.imageView, imageUrl)
                binding.textView.text = caption
            } else {
                binding.imageLayout.visibility = View.GONE
            }
            // 番号選択
            layoutGroups?.let { layoutGroups ->
                for (item in layoutGroups) {
                    // Inflated against itemsLayout for its layout params but not attached, so
                    // addView below adds each row once, including rows whose binding failed.
                    val view: View = inflater.inflate(
                        R.layout.fragment_buy_dialog_mslayoutgroupdialog_item,
                        binding.itemsLayout,
                        false
                    )
                    val itemBinding = DataBindingUtil.bind<MsLayoutGroupDialogItemBinding>(
                        view,
                        DataBindingUtil.getDefaultComponent()
                    )

                    if (itemBinding != null) {
                        val textView = itemBinding.textView
                        // The row's group is carried on the TextView tag, and the nested listener
                        // casts it back when the row is tapped.
                        textView.tag = item
                        textView.setOnClickListener(LayoutGroupClickListener(this, 1))
                        textView.text = item.layoutGroupName.orDash()
                        // Rows are matched by layoutGroupId, so every row that shares the selected
                        // id gets the highlight background and the right arrow.
                        if (item.layoutGroupId == selectedLayoutGroup?.layoutGroupId) {
                            view.setBackgroundColor(
                                -7224884
                            )
                            textView.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_common_arrow_white_right,
                                0
                            )
                        }
                    }

                    binding.itemsLayout.addView(view)
                }
            }
        }

        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(view)
        // No cancel listener is set here, unlike the balloon dialog, so closing by back or an
        // outside touch sends nothing and only a click reaches onLayoutGroupSelected.
        builder.setCancelable(true)
        val dialog: AlertDialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return dialog
    }

    /**
     * Action 0 sends the preselected group, and any other action sends the group from the clicked
     * view's tag; either way the dialog is dismissed after the callback, even when listener is
     * null.
     */
    internal class LayoutGroupClickListener(private val fragment: MsLayoutGroupDialogFragment, private val action: Int) :
        View.OnClickListener {
        override fun onClick(v: View) {
            fragment.listener?.onLayoutGroupSelected(
                if (0 == action) {
                    fragment.selectedLayoutGroup
                } else {
                    v.tag as LayoutGroup
                }
            )
            fragment.dismiss()
        }
    }

    /**
     * RoomMapClickListener fills all four keys when it opens this dialog.
     */
    companion object {
        // 引数key: 配置図画像URL
        const val ARG_IMG_URL: String = "imgUrl"

        // 引数key: 配置図キャプション
        const val ARG_CAPTION: String = "caption"

        // 引数key: 配置図のリスト
        const val ARG_LAYOUT_GROUPS: String = "layoutGroups"

        // 引数key: 配置図ID
        const val ARG_LAYOUT_GROUP_ID: String = "layoutGroupId"
    }
}
