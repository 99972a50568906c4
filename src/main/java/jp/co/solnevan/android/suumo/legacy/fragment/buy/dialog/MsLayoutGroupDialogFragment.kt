/*
 * Shows a dialog that lists the layout groups passed in the arguments and lets the user pick one.
 * The chosen group goes back to the host through DialogListener. onCreate reads the image URL,
 * caption, group list and selected id from the arguments. onCreateDialog then builds one row per
 * group from that state and marks the row of the currently selected group. Selecting a row reports
 * that row's group and then dismisses. The close control dismisses without reporting anything.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog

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
import java.util.ArrayList
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsLayoutGroupDialogFragmentBinding
import jp.co.solnevan.android.suumo.databinding.MsLayoutGroupDialogItemBinding
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

/**
 * 物件詳細 - 間取りグループを選択させるダイアログのFragment
 */
class MsLayoutGroupDialogFragment : DialogFragment() {

  /** 画像URL */
  private var imgUrl: String? = null
  /** 画像の下に表示させる文字列 */
  private var caption: String? = null
  /** 選択可能な間取りグループリスト */
  private var layoutGroups: ArrayList<MsDetailResponseDto.LayoutGroup>? = null
  /** 現在選択されている間取りグループ */
  private var selectedLayoutGroup: MsDetailResponseDto.LayoutGroup? = null

  /**
   * Set only when the host context implements DialogListener; otherwise row taps just dismiss the
   * dialog.
   */
  private var listener: DialogListener? = null

  /**
   * 間取りグループを選択した時に呼ばれるCallback.
   */
  interface DialogListener {
    fun onLayoutGroupSelected(layoutGroup: MsDetailResponseDto.LayoutGroup?)
  }

  companion object

  /**
   * Must run before onCreateDialog so the row click handlers built there can reach the listener.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)

    if (context is DialogListener) {
      listener = context
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    arguments?.let {
      this.imgUrl = it.getString("imgUrl")
      this.caption = it.getString("caption")
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // On API 33 and above the typed overload is used; below it, the deprecated untyped call
        // returns the same list.
        this.layoutGroups = it.getParcelableArrayList("layoutGroups", MsDetailResponseDto.LayoutGroup::class.java)
      } else {
        @Suppress("DEPRECATION")
        this.layoutGroups = it.getParcelableArrayList("layoutGroups")
      }

      // 選択された間取りグループを取得し設定
      val selectedLayoutGroupId = it.getString("layoutGroupId")
      // TextUtils.equals treats two nulls as equal. When no group id matches, the first group in
      // the list is marked as selected. For example, ids [A, B] with argument C select A.
      this.selectedLayoutGroup = layoutGroups?.firstOrNull { layoutGroup ->
        TextUtils.equals(selectedLayoutGroupId, layoutGroup.layoutGroupId)
      } ?: layoutGroups?.get(0)
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val layoutInflater = LayoutInflater.from(context)
    val dialogView: View = layoutInflater.inflate(R.layout.fragment_buy_dialog_mslayoutgroupdialog, null, false)
    // If binding fails, the dialog still shows the inflated view, but without the promotion, list
    // or close wiring.
    val binding: MsLayoutGroupDialogFragmentBinding? = DataBindingUtil.bind(dialogView)

    if (binding != null) {
      // データ紐付け
      binding.listener = View.OnClickListener { dismiss() }

      // 説明文領域
      if (SuumoStringUtil.isNotEmptyAll(this.imgUrl, this.caption)) {
        SuumoViewUtil.loadImage(binding.mmimmsdPromotionImg, this.imgUrl)
        binding.mmimmsdPromotionText.text = this.caption
      } else {
        binding.mmimmsdPromotionArea.visibility = View.GONE
      }

      // 間取りグループリスト領域
      this.layoutGroups?.forEach { layoutGroup ->
        val itemView = layoutInflater.inflate(R.layout.fragment_buy_dialog_mslayoutgroupdialog_item, binding.mmimmsdListArea, false)
        // Each row is inflated with attachToRoot false so it takes the list area's layout params.
        // It is added explicitly after setup.
        val listBinding = DataBindingUtil.bind<MsLayoutGroupDialogItemBinding>(itemView)
        listBinding?.let {
          // リスト各項目
          val listItem = it.mmimmsdListItem
          // The group is stored on the view so the click handler reads back the exact group this
          // row was built from. The safe cast yields null if the tag is not a LayoutGroup.
          listItem.tag = layoutGroup
          listItem.setOnClickListener { v ->
            listener?.onLayoutGroupSelected(v.tag as? MsDetailResponseDto.LayoutGroup)
            dismiss()
          }
          // 間取りグループ名を表示
          listItem.text = toDisplayText(layoutGroup.layoutGroupName)

          // 表示している間取りグループと同じ場合はハイライト
          if (layoutGroup.layoutGroupId == this.selectedLayoutGroup?.layoutGroupId) {
            listItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_common_arrow_white_right, 0)
            itemView.setBackgroundColor(0xFF91C1CC.toInt())
          }
        }
        binding.mmimmsdListArea.addView(itemView)
      }
    }

    // The AlertDialog wraps the custom view. Back press and outside touch both close it without
    // notifying the listener.
    val builder = AlertDialog.Builder(requireActivity())
    builder.setView(dialogView)
    builder.setCancelable(true)

    val dialog = builder.create()
    dialog.setCanceledOnTouchOutside(true)

    val window = dialog.window
    // The width is set on the created dialog's window so it spans the screen width, while the
    // height follows the content.
    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    return dialog
  }
}
