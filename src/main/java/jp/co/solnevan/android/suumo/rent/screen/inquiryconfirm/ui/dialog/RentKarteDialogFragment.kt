/*
 * Builds a dialog that shows the (view type, text) rows from its arguments in a RecyclerView with
 * a sticky large-title header. onCreateDialog inflates and binds the layout, then attaches
 * RentKarteAdapter and a StickyHeaderDecoration that uses the same adapter. It zips the two
 * argument arrays into the adapter's list. Sizing, outside-touch cancel and the close button are
 * set up only when both arrays are present.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentKarteDialogFragmentBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.adapter.RentKarteAdapter
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.adapter.StickyHeaderDecoration
import calvizo.core.util.DisplayUtil

class RentKarteDialogFragment : DialogFragment() {

    /**
     * Assigned only inside onCreateDialog when the bind succeeds; reading it before that, or after
     * a failed bind, throws.
     */
    lateinit var binding: RentKarteDialogFragmentBinding

    lateinit var adapter: RentKarteAdapter

    /**
     * Shared by the dialog binding and by every row binding the adapter creates.
     */
    val bindingComponent = SuumoBindingComponent()

    /**
     * Keys for the parallel arrays callers put in the arguments: an IntArray of ViewType values
     * and a String array of texts.
     */
    object BundleKey {
        internal const val VIEW_TYPES = "view_types"
        internal const val CONTENTS = "contents"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val args = arguments
        // With no activity or no window, the plain dialog from the superclass is returned
        // unchanged.
        activity?.let { activity ->
            dialog.window?.let { window ->
                window.requestFeature(Window.FEATURE_NO_TITLE)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                val view = activity.layoutInflater.inflate(
                    R.layout.fragmentx_rentkartedialog, null, false
                )
                dialog.setContentView(view)

                DataBindingUtil.bind<RentKarteDialogFragmentBinding>(
                    view,
                    bindingComponent
                )?.let { binding ->
                    this.binding = binding
                    adapter = RentKarteAdapter(activity, bindingComponent)
                    binding.recyclerView.adapter = adapter
                    binding.recyclerView.addItemDecoration(StickyHeaderDecoration(adapter))

                    args?.run {
                        // zip pairs the arrays index by index and drops the surplus of the longer
                        // one, so types [1, 4] with texts ["A", "B", "C"] give [(1, "A"), (4,
                        // "B")].
                        getIntArray(BundleKey.VIEW_TYPES)?.let { viewTypes ->
                            getStringArray(BundleKey.CONTENTS)?.let { contents ->
                                adapter.submitList(viewTypes.zip(contents))

                                // These steps run only when both arrays are present; otherwise the
                                // list stays empty and the window keeps its default size.
                                dialog.setCanceledOnTouchOutside(true)

                                // ダイアログ幅を画面に合わせて調整
                                window.setLayout(
                                    DisplayUtil.getScreenWidth(context) - DisplayUtil.dpToPx(48, context),
                                    DisplayUtil.getScreenHeight(context) - DisplayUtil.dpToPx(112, context)
                                )

                                binding.closeLayout.setOnClickListener {
                                    dismiss()
                                }
                            }
                        }
                    }
                }
            }
        }

        return dialog
    }

    companion object {}
}
