/*
 * Shows a fixed-width dialog that suggests phoning about a rental listing and reports the user's
 * choice back to its host through the fragment result API. The companion's show packs a
 * RentTelDialogParamDto and a Flow into the arguments, and onCreateDialog binds them to the layout
 * and wires the buttons. Each button tap or cancel becomes one ResultKey, which sendResult sends.
 * Hosts call registerResultListeners on their activity to map each key's request key to the
 * matching DialogListener method, and both sides build that key the same way, so the two must stay
 * in step.
 */
package jp.co.solnevan.android.suumo.rent.ui

import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import androidx.databinding.DataBindingUtil
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentTelSuggestDialogFragmentBinding
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.showDialogFragment
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.rent.data.RentTelDialogParamDto
import kotlinx.parcelize.Parcelize
import calvizo.core.util.DisplayUtil

class RentTelSuggestDialogFragment : DialogFragment() {

    /**
     * Parcelable so show can store it in the argument Bundle next to the DTO; it only selects
     * which title string the dialog shows.
     */
    @Parcelize
    enum class Flow : Parcelable {
        INQUIRY,
        VISIT
    }

    enum class ResultKey {
        TEL, FINISH, CONTINUE, CANCEL
    }

    interface DialogListener {
        fun onTel()
        fun onFinish()
        fun onContinue()
        fun onCancel()
    }


    /**
     * Runs when the dialog is cancelled, by a touch outside or the back key, but not on dismiss(),
     * so a button tap never also sends CANCEL.
     */
    override fun onCancel(dialog: DialogInterface) {
        sendResult(ResultKey.CANCEL)
    }

    fun sendResult(resultKey: ResultKey) {
        // The request key is the canonical class name with the key's name appended, the same
        // string registerResultListeners listens on; for example CANCEL yields the class name
        // followed by "CANCEL".
        val resultKeyValue = (RentTelSuggestDialogFragment::class.java.canonicalName ?: "") + resultKey.name
        // The key's name is also put in the Bundle under "ResultKey", but the listeners registered
        // below pick their callback by request key alone.
        val result = Bundle().apply { putString(ResultKey::class.java.simpleName, resultKey.name) }
        // Results reach the registered listeners only when parentFragmentManager is the activity's
        // supportFragmentManager used in registerResultListeners.
        parentFragmentManager.setFragmentResult(resultKeyValue, result)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent so it can become the dialog's whole content view below.
        val binding = DataBindingUtil.inflate<RentTelSuggestDialogFragmentBinding>(requireActivity().layoutInflater, R.layout.fragment_rent_dialog_renttelsuggestdialog, null /* root */, false /* attach */, SuumoBindingComponent())

        return super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                // The no-title feature must be requested before setContentView, or the window
                // throws; the transparent background leaves the layout's own shape visible.
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            setContentView(binding.root)

            // Width is 291 dp converted to pixels for this context, and height follows the
            // content.
            window?.setLayout(
                DisplayUtil.dpToPx(291, context),
                ViewGroup.LayoutParams.WRAP_CONTENT)
            setCanceledOnTouchOutside(true)

            // If either argument is missing, the dialog still shows the layout, but with no data,
            // no title and no button listeners.
            val argParam = arguments?.getParcelableCompat(RentTelDialogParamDto::class.java) ?: return this
            val flow = arguments?.getParcelableCompat(Flow::class.java) ?: return this
            binding.param = argParam
            // Dismisses and then dials the listing's telNumber; this path sends no result.
            binding.clickListener = View.OnClickListener {
                this@RentTelSuggestDialogFragment.dismiss()
                startActivity(IntentUtil.createDialIntent(argParam.telNumber))
            }
            // Dismisses and reports TEL; what TEL triggers is up to the host's onTel.
            binding.setSuggestListener(View.OnClickListener {
                this@RentTelSuggestDialogFragment.dismiss()
                this@RentTelSuggestDialogFragment.sendResult(ResultKey.TEL)
            })
            binding.inquiryListener = View.OnClickListener {
                this@RentTelSuggestDialogFragment.dismiss()
                this@RentTelSuggestDialogFragment.sendResult(ResultKey.CONTINUE)
            }
            // The when covers both Flow values, so a new value needs its own title here.
            binding.suggestText = when (flow) {
                Flow.INQUIRY -> getString(R.string.label_rent_telsuggestdialog_title)
                Flow.VISIT -> getString(R.string.label_rent_telsuggestdialog_visit_title)
            }
        }
    }

    companion object {
        /**
         * Both arguments are stored under their class's canonical name, and the dialog is shown
         * with the tag "telSuggest".
         */
        fun show(
            activity: FragmentActivity,
            param: RentTelDialogParamDto,
            flow: Flow
        ) {
            val dialogFragment = RentTelSuggestDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(RentTelDialogParamDto::class.java.canonicalName, param)
                    putParcelable(Flow::class.java.canonicalName, flow)
                }
            }
            dialogFragment.showDialogFragment(activity, "telSuggest", true)
        }

        /**
         * Registers one listener per ResultKey on the activity's supportFragmentManager, tied to
         * the activity's lifecycle; a result sent before the activity is started is held and
         * delivered once it is.
         */
        fun registerResultListeners(
            activity: BaseActivity,
            listener: DialogListener) {
            val results = listOf(
                ResultKey.TEL to {
                    listener.onTel()
                },
                ResultKey.FINISH to {
                    listener.onFinish()
                },
                ResultKey.CONTINUE to {
                    listener.onContinue()
                },
                ResultKey.CANCEL to {
                    listener.onCancel()
                }
            )
            results.forEach { pair ->
                val resultKey = pair.first
                // Each listener calls only its own paired callback, so which DialogListener method
                // runs depends on the request key alone.
                activity.supportFragmentManager.setFragmentResultListener((RentTelSuggestDialogFragment::class.java.canonicalName ?: "") + resultKey.name, activity, {
                    requestKey, result ->
                    pair.second()
                })
            }
        }
    }
}
