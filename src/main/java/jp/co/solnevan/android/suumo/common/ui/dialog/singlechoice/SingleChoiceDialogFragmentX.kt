/*
 * Shows a titled single-choice list in a dialog sized to the screen and reports the chosen index
 * back through the fragment result API. show packs the title, labels and starting index into the
 * fragment's arguments, and onCreateDialog reads them, builds the adapter and wires the set and
 * close buttons. The set button posts the adapter's index under the dialog's tag plus RESULT_KEY.
 * listenForSelection rebuilds that key from the parent tag, so the two match only when the
 * dialog's tag equals that parent tag. The selection survives recreation through
 * onSaveInstanceState.
 */
package jp.co.solnevan.android.suumo.common.ui.dialog.singlechoice

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.ui.dialog.singlechoice.adapter.SingleChoiceDialogAdapter
import jp.co.solnevan.android.suumo.databinding.SingleChoiceDialogFragmentBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.showDialogFragment

/**
 * 共通エンジン用の汎用1行選択ダイアログ
 *
 * 使い方：
 *
 * ### 未選択状態のままダイアログを出す
 *
 * ```kotlin
 * val title = "洋式になっている部屋を教えてください"
 * val items = listOf("リビング", "キッチン", "寝室1", "寝室2", "寝室3")
 * SingleChoiceDialogFragmentX.show(activity, tag, title, items, -1)
 * ```
 * ### 選択済み状態でダイアログを出す
 *
 * ```kotlin
 * val title = "洋式になっている部屋を教えてください"
 * val items = listOf("リビング", "キッチン", "寝室1", "寝室2", "寝室3")
 * val preselectedIndex = 3
 * SingleChoiceDialogFragmentX.show(activity, tag, title, items, preselectedIndex)
 * ```
 * ### 選択完了した際の通知の受け取り方
 *
 * ```kotlin
 * override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
 *      val activity = activity as FragmentActivity
 *      SingleChoiceDialogFragmentX.listenForSelection(activity, tag) {
 *          val selectedItem = items[it]
 *          onSelected(selectedItem)
 *          // 選択肢の更新
 *      }
 * }
 * ```
 **/
class SingleChoiceDialogFragmentX : DialogFragment() {

    /**
     * Groups the three values carried in the argument bundle, both when they are written in show
     * and when they are read in onCreateDialog.
     */
    internal data class Arguments(
        val title: String,
        val labels: List<String>,
        val selectedIndex: Int
    )

    /**
     * The same key names the index in the posted result and in the saved state.
     */
    private object ResultKeys {
        const val SELECTED_INDEX: String = "selectedIndex"
    }

    fun interface DialogListener {
        fun onItemSelected(index: Int)
    }

    /**
     * Kept so that onSaveInstanceState can read the selection; it stays null if arguments were
     * missing.
     */
    private var adapter :SingleChoiceDialogAdapter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater

        val binding = DataBindingUtil.inflate<SingleChoiceDialogFragmentBinding>(
            inflater,
            R.layout.common_ui_dialog_singlechoicedialog,
            null,
            false,
            SuumoBindingComponent()
        )

        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setContentView(binding.root)
        dialog.window?.let {
            val lp = it.attributes
            val dm = requireContext().resources.displayMetrics
            // Set after the content view; a 1080×2400 screen gives a 972×1920 dialog.
            lp.width = (dm.widthPixels * 0.9).toInt()
            lp.height = (dm.heightPixels * 0.8).toInt()
            it.attributes = lp
        }
        dialog.setCanceledOnTouchOutside(true)

        // With no arguments the dialog still shows, but without a title, a list or button
        // handlers.
        arguments?.let {
            val title = it.getString(EXTRA_TITLE, "")
            val labels = it.getStringArrayList(EXTRA_LABELS) ?: listOf()
            // A missing index reads as 0.
            val selectedIndex = it.getInt(EXTRA_INITIAL_INDEX)
            val args = Arguments(title, labels, selectedIndex)
            binding.titleTextView.text = args.title

            // A selection saved across recreation takes precedence over the starting index from
            // the arguments.
            val initialIndex = savedInstanceState?.getInt(ResultKeys.SELECTED_INDEX) ?: args.selectedIndex
            val adapter = SingleChoiceDialogAdapter(requireContext(), args.labels, initialIndex)
            this.adapter = adapter
            binding.recyclerView.adapter = adapter

            binding.setButton.setOnClickListener {
                val selectedIndex = adapter.selectedIndex
                setFragmentResult(
                    "$tag$RESULT_KEY",
                    bundleOf(ResultKeys.SELECTED_INDEX to selectedIndex)
                )
                dismiss()
            }

            // Closing, like touching outside, dismisses without posting a result, so the listener
            // is not called.
            binding.closeButton.setOnClickListener {
                dismiss()
            }
        }

        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        adapter?.let {
            outState.putInt(ResultKeys.SELECTED_INDEX, it.selectedIndex)
        }
    }

    companion object {
        private const val EXTRA_TITLE: String = "title"
        private const val EXTRA_LABELS: String = "labels"
        private const val EXTRA_INITIAL_INDEX: String = "selectedIndex"

        internal const val RESULT_KEY = "select"

        fun show(
            parentActivity: FragmentActivity,
            parentTag: String,
            title: String,
            labels: List<String>,
            selectedIndex: Int
        ) {
            val targetTag = parentTag
            val dialogFragment = SingleChoiceDialogFragmentX()
            val arguments = Arguments(title, labels, selectedIndex)
            val data = Bundle().apply {
                putString(EXTRA_TITLE, arguments.title)
                // putStringArrayList needs an ArrayList, so the labels are copied into one.
                putStringArrayList(EXTRA_LABELS, ArrayList<String>(arguments.labels))
                putInt(EXTRA_INITIAL_INDEX, arguments.selectedIndex)
            }
            dialogFragment.arguments = data
            dialogFragment.showDialogFragment(parentActivity, targetTag, true)
        }

        fun listenForSelection(
            parentActivity: FragmentActivity,
            parentTag: String,
            listener: DialogListener
        ) {
            val targetTag = parentTag
            // For parentTag "room" the request key is "roomselect", the same string the set button
            // builds from the dialog's tag.
            val requestKey = targetTag + RESULT_KEY

            // The listener is tied to the activity's lifecycle, so results are delivered only
            // while it is at least started. Registering again for the same key replaces the
            // previous listener.
            parentActivity.supportFragmentManager.setFragmentResultListener(requestKey, parentActivity) { _, result ->
                val index = result.getInt(ResultKeys.SELECTED_INDEX)
                listener.onItemSelected(index)
            }
        }
    }
}
