/*
 * Shows a recommended-property detail dialog that is fed by its arguments bundle. Builder packs
 * the project code, type and checked flag through Arguments and shows the fragment under its tag.
 * onCreateDialog reads them back, injects, gets the view model, attaches event handlers and click
 * listeners, then loads the detail and posts the checked state. onStart sizes the window to the
 * screen minus margins. Listeners in this package use the public viewModel and binding, both of
 * which are set in onCreateDialog.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailDialogFragmentBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.showDialogFragment
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailSectionView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.dialog.KrRecommendPropertyDetailDialogViewModel
import calvizo.core.util.DisplayUtil

class KrRecommendPropertyDetailDialogFragment : DialogFragment() {

    class DialogTag {
        companion object {
            const val KR_RECOMMEND_PROPERTY_DETAIL = "krRecommendPropertyDetailDialog"
        }
    }

    lateinit var viewModel: KrRecommendPropertyDetailDialogViewModel

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    val bindingComponent = SuumoBindingComponent()
    val sectionViews = ArrayList<KrRecommendPropertyDetailSectionView>()
    lateinit var binding: KrRecommendPropertyDetailDialogFragmentBinding

    /**
     * Wraps the arguments bundle; the keys written by the four-value constructor are the ones
     * onCreateDialog reads back.
     */
    internal class Arguments {
        val bundle: Bundle = Bundle()

        constructor(bundle: Bundle?) {
            // A null bundle leaves this one empty, so later lookups give null strings and a false
            // flag.
            bundle?.let {
                this.bundle.putAll(it)
            }
        }

        constructor(projectCd: String, type: String, isChecked: Boolean) {
            bundle.putString("tag", DialogTag.KR_RECOMMEND_PROPERTY_DETAIL)
            bundle.putString("projectCd", projectCd)
            bundle.putString("type", type)
            bundle.putBoolean("isChecked", isChecked)
        }
    }

    class Builder {
        var projectCd: String = ""
        var type: String = ""
        var checked: Boolean = false

        fun show(activity: BaseActivity) {

            val fragment = KrRecommendPropertyDetailDialogFragment()
            fragment.arguments = Arguments(projectCd, type, checked).bundle
            fragment.showDialogFragment(activity, DialogTag.KR_RECOMMEND_PROPERTY_DETAIL, true)
        }
    }

    /**
     * Builds a section view titled from the string resource around the content, filling the
     * parent's width and wrapping its height.
     */
    fun createSection(
        titleResId: Int,
        content: LinearLayout
    ): KrRecommendPropertyDetailSectionView {
        return KrRecommendPropertyDetailSectionView(context, getString(titleResId)).apply {
            setContentView(content)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val args = Arguments(arguments)

        binding = DataBindingUtil.inflate(
            this.requireActivity().layoutInflater, R.layout.fragment_kr_krrecommendpropertydetaildialog, null, false, bindingComponent
        )
        dialog.setContentView(binding.root)
        // Injection has to run before the next line, because viewModelFactory is a lateinit field
        // filled by it.
        val appComponent = (activity?.application as SuumoApplication).appComponent
        appComponent?.injectKrRecommendPropertyDetailDialogFragment(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(KrRecommendPropertyDetailDialogViewModel::class.java)
        viewModel.initialize(activity as? BaseActivity, null)

        // Every observer gets a DialogEventHandler on this fragment, told apart only by its
        // number: 1 loading event, 2 photo, 3 detail, 4 loading state, 5 shop, 6 land, and 0 the
        // gallery below.
        viewModel.loadingEvent.observeLiveData(this, DialogEventHandler(this, 1))
        viewModel.photoEvent.observeLiveData(this, DialogEventHandler(this, 2))
        viewModel.detailEvent.observeLiveData(this, DialogEventHandler(this, 3))
        viewModel.loadingState.observeLiveData(this, DialogEventHandler(this, 4))
        viewModel.shopEvent.observeLiveData(this, DialogEventHandler(this, 5))
        viewModel.landEvent.observeLiveData(this, DialogEventHandler(this, 6))

        // Type 0 posts an Event on photoEvent when the layout's dialog click fires; type 1 flips
        // the check box from its container.
        binding.dialog = DialogClickListener(this, 0)
        binding.checkboxContainer.setOnClickListener(DialogClickListener(this, 1))
        viewModel.galleryEvent.observeLiveData(this, DialogEventHandler(this, 0))

        // Tapping outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(true)

        val argumentsBundle = args.bundle
        // These run after every observer is attached; missing keys reach loadDetail as null.
        viewModel.loadDetail(
            argumentsBundle.getString("projectCd"),
            argumentsBundle.getString("type")
        )

        val isChecked = argumentsBundle.getBoolean("isChecked")
        // Seeds detailEvent with the checked flag from the arguments, or false when it was absent.
        viewModel.detailEvent.setValue(Event(isChecked))

        return dialog
    }

    override fun onStart() {
        super.onStart()

        // A null drawable drops the default window background.
        dialog?.window?.setBackgroundDrawable(null)

        // 表示領域の計算
        val screenMarginHorizontal = DisplayUtil.dpToPx(16, context)
        val screenMarginVertical = DisplayUtil.dpToPx(24, context)

        // A margin is subtracted on both sides: on a 1080 by 1920 px screen where 16 and 24 dp
        // convert to 48 and 72 px, the window is 984 by 1776 px.
        val width = DisplayUtil.getScreenWidth(context) - (screenMarginHorizontal*2)
        val height = DisplayUtil.getScreenHeight(context) - (screenMarginVertical*2)

        dialog?.window?.setLayout(width, height)
    }
}
