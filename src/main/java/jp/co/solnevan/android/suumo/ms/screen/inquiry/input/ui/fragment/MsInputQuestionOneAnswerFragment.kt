/*
 * Runs an inquiry input flow that shows one of six form views at a time (name, ruby, mail,
 * address, survey, telnum) and moves between them with back and next buttons. inputState picks the
 * visible form. Each step change saves the contact fields through InquiryPresetUtil, slides the
 * old form out with an animation and logs beacon events. The survey's budget, room layouts and
 * building area are saved in the instance-state bundle and restored from it, and are changed
 * through single-choice dialogs that answer back to this fragment. On the TELNUM step the
 * recommendation list is loaded; submitting checks every field, builds a RalvoVelConfirmParamDto,
 * tells the host ActionListener and starts RalvoVelConfirmActivity.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsInputQuestionOneAnswerFragmentBinding
import jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.SingleChoiceDialogFragment
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.util.InquiryPresetUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.data.api.inquiryrecommend.RalvoVelRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelConfirmParamDto
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.screen.inquiry.confirm.RalvoVelConfirmActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView
import jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendView

/**
 * Form views report through MsInputQuestionOneAnswerFormView.ActionListener and choice dialogs
 * through DialogListener, so both call back into this fragment. onCreateView must assign binding
 * before any lazy view property below is read.
 */
class MsInputQuestionOneAnswerFragment :
    Fragment(),
    MsInputQuestionOneAnswerFormView.ActionListener,
    SingleChoiceDialogFragment.DialogListener
{

    // Implemented by a host that wants the collected answers. submitForm calls onConfirmInput only
    // after every field has passed validation, just before the confirm screen starts.
    interface ActionListener {
        fun onConfirmInput(
            response: RalvoVelRecommendResponseDto?,
            checkedProperties: List<RalvoVelRecommendView.Property>,
            isPriceMailChecked: Boolean,
            isMailMagazineChecked: Boolean,
            minBudget: String,
            layouts: List<String>,
            areas: String
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement ActionListener leaves actionListener null. submitForm
        // then skips the callback but still opens the confirm screen.
        if (context is ActionListener) {
            this.actionListener = context
        }
    }

    private lateinit var binding: MsInputQuestionOneAnswerFragmentBinding
    private var actionListener: ActionListener? = null
    // Passed to DataBindingUtil.bind, so the layout's binding adapters come from
    // SuumoBindingComponent.
    private val bindingComponent = SuumoBindingComponent()

    private lateinit var inquiryPresetRepository: InquiryPresetRepository

    // Each lazy view reads binding on first access and keeps that instance. Reading one before
    // onCreateView has assigned binding throws UninitializedPropertyAccessException.
    private val nameFormView: MsInputQuestionOneAnswerFormView by lazy { binding.nameInputFormView }
    private val rubyFormView: MsInputQuestionOneAnswerFormView by lazy { binding.rubyInputFormView }
    private val mailFormView: MsInputQuestionOneAnswerFormView by lazy { binding.mailInputFormView }
    private val addressFormView: MsInputQuestionOneAnswerFormView by lazy { binding.addressInputFormView }
    val surveyFormView: MsInputQuestionOneAnswerFormView by lazy { binding.surveyInputFormView }
    private val telFormView: MsInputQuestionOneAnswerFormView by lazy { binding.telInputFormView }
    private val bottomBar: LinearLayout by lazy { binding.footerView }
    private val backButton: Button by lazy { binding.backButton }
    val nextButton: Button by lazy { binding.nextButton }
    val confirmButton: Button by lazy { binding.underConfirmButton }

    private val recommendView: RalvoVelRecommendView by lazy { binding.recommendView }

    // One manager is shared, so onEditingChanged can dismiss the same progress dialog it showed.
    private val progressDialogManager =
        ProgressDialogFragmentX.Manager(
            "progress",
            "",
            false
        )

    private var inputParam: RalvoVelInputParamDto? = null
    private var propertyNames: ArrayList<String>? = null
    // Passed to the recommendation request on the TELNUM step. It is 0 when the argument bundle
    // lacks it, because Bundle.getInt defaults to 0.
    private var recommendNum: Int = 0
    // Null only when neither the arguments nor the saved state hold a step. moveToInputState then
    // shows nothing, and the ordinal arithmetic in next, goBack and the beacon methods counts null
    // as ordinal 0.
    var inputState: RalvoVelInputActivity.InputState? = null

    // True from startAnimation until the slide-out ends. While it is set, back and next (outside
    // TELNUM) are ignored, so a second tap cannot change inputState in the middle of an animation.
    private var isTransitioning = false
    var isRecommendLoaded = false

    /**
     * True once onCreateView has bound all six forms. A form reports its preset's section state as
     * it is bound, before the forms after it have their view models (which the TELNUM buttons
     * read); moveToInputState sets the buttons once all are bound.
     */
    private var formsBound = false

    // Controls the bottom confirm button on the TELNUM step. updateButtons hides that button first
    // and shows it again only when this is true.
    private var isConfirmButtonVisible = false

    // Wraps the argument bundle. The first constructor builds it for a new fragment; the second
    // copies an existing bundle into a new one, and a null bundle gives an empty one whose reads
    // return null or 0.
    class Arguments {
        val bundle: Bundle

        constructor(paramDto: RalvoVelInputParamDto, propertyNames: ArrayList<String>, recommendNum: Int, state: RalvoVelInputActivity.InputState) {
            bundle = Bundle().apply {
                putParcelable(RalvoVelInputParamDto::class.java.canonicalName, paramDto)
                // Copied into a new ArrayList so later changes to the caller's list do not reach
                // the bundle.
                putStringArrayList(ARG_PROPERTY_NAMES, ArrayList<String>(propertyNames))
                putInt(ARG_RECOMMEND_NUM, recommendNum)
                putSerializable(ARG_INPUT_STATE, state)
            }
        }

        constructor(bundle: Bundle?) {
            this.bundle = Bundle().apply {
                if (bundle != null) {
                    this.putAll(bundle)
                }
            }
        }

        companion object {
            /**
             * Keys read back in onCreateView. The input state is stored as a Serializable, so it
             * is read with getSerializable.
             */
            const val ARG_PROPERTY_NAMES = "propretyNames"
            const val ARG_RECOMMEND_NUM = "recommendNum"
            const val ARG_INPUT_STATE = "inputState"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_buy_msinputquestiononeanswer, container, false)
        // If the inflated view has no data binding, the bare view is returned and nothing else is
        // set up, which leaves binding uninitialized.
        val binding: MsInputQuestionOneAnswerFragmentBinding =
            DataBindingUtil.bind(view, bindingComponent) ?: return view

        this.binding = binding
        val activity = requireActivity()

        // 引数バインディング
        val argumentsWrapper = MsInputQuestionOneAnswerFragment.Arguments(arguments)
        val args = argumentsWrapper.bundle

        this.inputParam = args.getParcelableCompat(RalvoVelInputParamDto::class.java)
        this.propertyNames = args.getStringArrayList(MsInputQuestionOneAnswerFragment.Arguments.ARG_PROPERTY_NAMES)
        this.recommendNum = args.getInt(MsInputQuestionOneAnswerFragment.Arguments.ARG_RECOMMEND_NUM)
        // On API 33 and later the typed getSerializable is used. Earlier versions use the untyped
        // call with a safe cast, so a value of another type becomes null.
        this.inputState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(MsInputQuestionOneAnswerFragment.Arguments.ARG_INPUT_STATE, RalvoVelInputActivity.InputState::class.java)
        } else {
            args.getSerializable(MsInputQuestionOneAnswerFragment.Arguments.ARG_INPUT_STATE) as? RalvoVelInputActivity.InputState
        }

        // When the saved state recorded all input as valid, the recreated fragment removes itself
        // in a new transaction. It returns before any button or form is bound, so formsBound stays
        // false and updateButtons does nothing.
        if (savedInstanceState?.getBoolean("isAllValid") == true) {
            val fm = activity.supportFragmentManager
            val tx = fm.beginTransaction()
            tx.remove(this)
            tx.commit()
            return view
        }

        if (savedInstanceState != null) {
            val savedState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable("state", RalvoVelInputActivity.InputState::class.java)
            } else {
                savedInstanceState.getSerializable("state") as? RalvoVelInputActivity.InputState
            }
            // A saved step overrides the one from the arguments. A missing or mistyped one keeps
            // the argument value.
            if (savedState != null) {
                inputState = savedState
            }
        }

        inquiryPresetRepository = InquiryPresetRepository(activity.applicationContext)

        backButton.setOnClickListener { goBack() }
        // At TELNUM the next button submits, and isTransitioning is not checked there. On the
        // other steps it logs the tap, advances one ordinal, saves the input and animates forward.
        nextButton.setOnClickListener {
            if (inputState == RalvoVelInputActivity.InputState.TELNUM) {
                submitForm("")
            } else if (!isTransitioning) {
                sendTapItemButton(this.inputState, true)
                // A null state counts as ordinal 0, so the next state is the value at ordinal 1.
                // An ordinal past the last enum value falls back to TELNUM.
                val nextOrdinal = (inputState?.ordinal ?: 0) + 1
                inputState = RalvoVelInputActivity.InputState.values().getOrElse(nextOrdinal) { RalvoVelInputActivity.InputState.TELNUM }
                saveInputInfo()
                moveToInputState(true)
            }
        }
        confirmButton.setOnClickListener { submitForm("") }

        // Only the name form receives propertyNames, and only the survey form receives the
        // fragment itself as its second argument.
        nameFormView.bindForm(activity, null, MsInputQuestionOneAnswerFormView.FormType.NAME, this@MsInputQuestionOneAnswerFragment, propertyNames)
        rubyFormView.bindForm(activity, null, MsInputQuestionOneAnswerFormView.FormType.RUBY, this@MsInputQuestionOneAnswerFragment, null)
        mailFormView.bindForm(activity, null, MsInputQuestionOneAnswerFormView.FormType.MAIL, this@MsInputQuestionOneAnswerFragment, null)
        addressFormView.bindForm(activity, null, MsInputQuestionOneAnswerFormView.FormType.ADDRESS, this@MsInputQuestionOneAnswerFragment, null)
        surveyFormView.bindForm(activity, this, MsInputQuestionOneAnswerFormView.FormType.SURVEY, this@MsInputQuestionOneAnswerFragment, null)
        telFormView.bindForm(activity, null, MsInputQuestionOneAnswerFormView.FormType.TELNUM, this@MsInputQuestionOneAnswerFragment, null)
        formsBound = true

        val savedBudgetValue = savedInstanceState?.getString(KEY_BUDGET_VALUE)
        // An empty saved value is skipped. A key missing from BUDGET_MAP shows the default
        // survey text.
        if (savedBudgetValue != null && savedBudgetValue.isNotEmpty()) {
            surveyFormView.let { v ->
                val text = RalvoVelInputActivity.BUDGET_MAP.getOrDefault(savedBudgetValue, v.getContext().getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text))
                v.viewModel.setBudgetText(text, savedBudgetValue)
            }
        }

        // 間取りの状態を復元 (Handlerによる遅延)
        val savedLayoutKeys = savedInstanceState?.getStringArray(KEY_ROOMLAYOUT_KEYS)
        val savedLayoutValues = savedInstanceState?.getBooleanArray(KEY_ROOMLAYOUT_VALUES)
        // Keys and values were saved as parallel arrays in the map's iteration order and are
        // paired by index here. A missing value array marks every layout as unselected.
        if (savedLayoutKeys != null && savedLayoutKeys.isNotEmpty()) {
            val selectionsToRestore = savedLayoutKeys.mapIndexed { index, key ->
                key to (savedLayoutValues?.get(index) ?: false)
            }.toMap()

            // Applied 50 ms later on the main thread instead of at once. A LinkedHashMap is
            // passed, so the restored order matches the saved key order.
            Handler(Looper.getMainLooper()).postDelayed({
                surveyFormView.setRoomLayoutSelects(LinkedHashMap(selectionsToRestore))
            }, 50)
        }

        // 面積の状態を復元
        val savedAreaValue = savedInstanceState?.getString(KEY_BUILDING_AREA_VALUE)
        // Same rule as the budget: an empty value is skipped, and a key missing from
        // BUILDING_AREA_MAP shows the default survey text.
        if (savedAreaValue != null && savedAreaValue.isNotEmpty()) {
            surveyFormView.let { v ->
                val text = RalvoVelInputActivity.BUILDING_AREA_MAP.getOrDefault(savedAreaValue, v.getContext().getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text))
                v.viewModel.setBuildingAreaText(text, savedAreaValue)
            }
        }

        // 画面の表示状態を初期化
        moveToInputState(null)

        return view
    }


    // saveInputInfo stores the contact fields before the bundle is written. The survey values go
    // only into the bundle, where onCreateView reads them back.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveInputInfo()
        val isValid = isInputValid()
        // A true value makes the recreated fragment remove itself in onCreateView.
        outState.putBoolean("isAllValid", isValid)
        // Restored in onCreateView, where it takes precedence over the state from the arguments.
        outState.putSerializable("state", inputState)

        // 予算の保存
        val budget = surveyFormView.budgetVariable
        // Only the max value is kept. On restore the label is looked up from it, and the value
        // itself is passed to setBudgetText.
        outState.putString(KEY_BUDGET_VALUE, budget?.maxBudget)

        // 間取り状態を保存
        val selections = surveyFormView.roomLayoutsVariable?.roomLayouts
        // Nothing is written when there are no layouts, so on restore the keys are null and the
        // layout step is skipped.
        if (selections != null && selections.isNotEmpty()) {
            val keys = selections.keys.toTypedArray()
            // values follows the same iteration order as keys, so index i pairs them again on
            // restore.
            val values = selections.values.toBooleanArray()
            outState.putStringArray(KEY_ROOMLAYOUT_KEYS, keys)
            outState.putBooleanArray(KEY_ROOMLAYOUT_VALUES, values)
        }

        // 面積の保存
        val area = surveyFormView.buildingAreaVariable
        outState.putString(KEY_BUILDING_AREA_VALUE, area?.maxArea)
    }

    private fun sendInputItemImpression(state: RalvoVelInputActivity.InputState?) {
        // The list is indexed by the state's ordinal, so its order must match the enum's. A null
        // state logs "name".
        val impType = listOf("name", "ruby", "mail", "address", "survey", "telnum")[state?.ordinal ?: 0]
        val data = BeaconData(MsInputQuestionOneAnswerFragment::class.java)
        data.params.add(Param("imp_type", impType))
        BeaconTracker.trackEvent(requireContext(), "InputItemImp", data, 0)
    }

    // Takes the pair at the state's ordinal, then element 1 for next or element 0 for back. For
    // example, MAIL going back gives "mail_back", and NAME going back would give null because the
    // first step has no back label.
    private fun sendTapItemButton(state: RalvoVelInputActivity.InputState?, isNext: Boolean) {
        // 各入力項目の (戻る, 次へ) ボタン種別
        val buttonType = listOf(
            Pair(null, "name_next"),
            Pair("ruby_back", "ruby_next"),
            Pair("mail_back", "mail_next"),
            Pair("address_back", "address_next"),
            Pair("survey_back", "survey_next"),
            Pair("telnum_back", "telnum_next")
        )[state?.ordinal ?: 0].toList()[if (isNext) 1 else 0]
        val data = BeaconData(MsInputQuestionOneAnswerFragment::class.java)
        data.params.add(Param("button_type", buttonType))
        BeaconTracker.trackEvent(requireContext(), "TapItemButton", data, 0)
    }

    // Refreshes the bottom bar for the current inputState before it shows and focuses the form.
    private fun showAndFocusView(view: MsInputQuestionOneAnswerFormView) {
        updateButtons(true)
        view.run {
            visibility = View.VISIBLE
            setFocus(null)
        }
    }

    fun resetForms(force: Boolean) {
        // Each section is set up again from its view model: fresh variables, filled from the
        // saved input (which the delete button has just cleared). The survey keeps its selections
        // unless force is set, as setupSection's second argument decides for that section.
        for (form in listOf(nameFormView, rubyFormView, mailFormView, addressFormView)) {
            form.viewModel.setupSection(form.type, false)
        }
        surveyFormView.viewModel.setupSection(surveyFormView.type, force)
        telFormView.viewModel.setupSection(telFormView.type, false)
    }

    // Called after inputState has already been changed. With forward null, the current form is
    // shown without animation and the impression is logged here. Otherwise the neighbour the user
    // came from slides out, and startAnimation logs the impression when the slide ends. For
    // example, RUBY reached going forward hides name, and reached going back hides mail; NAME
    // always hides ruby and TELNUM always hides survey.
    private fun moveToInputState(forward: Boolean?) {
        when (inputState) {
            RalvoVelInputActivity.InputState.NAME -> {
                if (null == forward) {
                    showAndFocusView(nameFormView)
                } else {
                    startAnimation(rubyFormView, nameFormView, forward)
                }
            }
            RalvoVelInputActivity.InputState.RUBY -> {
                if (null == forward) {
                    showAndFocusView(rubyFormView)
                } else {
                    startAnimation(if (forward) nameFormView else mailFormView, rubyFormView, forward)
                }
            }
            RalvoVelInputActivity.InputState.MAIL -> {
                if (null == forward) {
                    showAndFocusView(mailFormView)
                } else {
                    startAnimation(if (forward) rubyFormView else addressFormView, mailFormView, forward)
                }
            }
            RalvoVelInputActivity.InputState.ADDRESS -> {
                if (null == forward) {
                    showAndFocusView(addressFormView)
                } else {
                    startAnimation(if (forward) mailFormView else surveyFormView, addressFormView, forward)
                }
            }
            RalvoVelInputActivity.InputState.SURVEY -> {
                if (null == forward) {
                    showAndFocusView(surveyFormView)
                } else {
                    startAnimation(if (forward) addressFormView else telFormView, surveyFormView, forward)
                }
            }
            RalvoVelInputActivity.InputState.TELNUM -> {
                if (null == forward) {
                    showAndFocusView(telFormView)
                } else {
                    startAnimation(surveyFormView, telFormView, forward)
                }
            }
            else -> return
        }
        if (null == forward) {
            sendInputItemImpression(this.inputState)
        }
    }

    // With visible false only the bar is hidden, and the button states are left as they were.
    fun updateButtons(visible: Boolean) {
        if (!formsBound) {
            return
        }
        val bar = bottomBar
        if (visible) {
            bar.visibility = View.VISIBLE
            when (inputState) {
                RalvoVelInputActivity.InputState.NAME -> {
                    backButton.visibility = View.GONE
                    nextButton.visibility = View.VISIBLE
                    nextButton.text = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_next_button)
                    // On each step, next is enabled only when that step's own input is valid.
                    // SURVEY asks for nothing, so next is always enabled there.
                    nextButton.isEnabled = nameFormView.viewModel.isNameValid()
                    recommendView.visibility = View.GONE
                    confirmButton.visibility = View.GONE
                }
                RalvoVelInputActivity.InputState.RUBY -> {
                    backButton.visibility = View.VISIBLE
                    nextButton.visibility = View.VISIBLE
                    nextButton.text = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_next_button)
                    nextButton.isEnabled = rubyFormView.viewModel.isRubyValid()
                    recommendView.visibility = View.GONE
                    confirmButton.visibility = View.GONE
                }
                RalvoVelInputActivity.InputState.MAIL -> {
                    backButton.visibility = View.VISIBLE
                    nextButton.visibility = View.VISIBLE
                    nextButton.text = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_next_button)
                    val mailViewModel = mailFormView.viewModel
                    val mail = mailViewModel.mailLiveData.value?.mailAddress ?: ""
                    // validateMail returns null for a valid address. A missing LiveData value is
                    // checked as an empty string.
                    nextButton.isEnabled = mailViewModel.validator.validateMail(mail) == null
                    recommendView.visibility = View.GONE
                    confirmButton.visibility = View.GONE
                }
                RalvoVelInputActivity.InputState.ADDRESS -> {
                    backButton.visibility = View.VISIBLE
                    nextButton.visibility = View.VISIBLE
                    nextButton.text = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_next_button)
                    nextButton.isEnabled = addressFormView.viewModel.isAddressValid()
                    recommendView.visibility = View.GONE
                    confirmButton.visibility = View.GONE
                }
                RalvoVelInputActivity.InputState.SURVEY -> {
                    backButton.visibility = View.VISIBLE
                    nextButton.visibility = View.VISIBLE
                    nextButton.text = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_next_button)
                    nextButton.isEnabled = true
                    recommendView.visibility = View.GONE
                    confirmButton.visibility = View.GONE
                }
                RalvoVelInputActivity.InputState.TELNUM -> {
                    backButton.visibility = View.VISIBLE
                    nextButton.visibility = View.VISIBLE
                    // On the last step, next is relabelled as the confirm button and needs every
                    // field to be valid, not just the phone number.
                    nextButton.text = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_confirm_button)
                    // TELNUM画面でも入力チェックを有効化
                    nextButton.isEnabled = isInputValid()

                    // The bottom confirm button also needs every field to be valid. It stays
                    // hidden unless isConfirmButtonVisible is true.
                    confirmButton.visibility = View.GONE

                    confirmButton.isEnabled = isInputValid()
                    recommendView.visibility = View.VISIBLE

                    if (isConfirmButtonVisible) {
                        confirmButton.visibility = View.VISIBLE
                    }

                    // The recommendation list is requested at most once per fragment instance. The
                    // flag is not saved, so a recreated fragment requests again. The cast requires
                    // the host to be RalvoVelInputActivity; any other host throws
                    // ClassCastException.
                    if (!isRecommendLoaded && inputParam != null) {
                        // おすすめ物件を表示
                        val projectCds = inputParam?.projectCds ?: emptyList()
                        recommendView.requestPropertyList(
                            projectCds,
                            RalvoVelRecommendView.RecommendType.INPUT,
                            recommendNum,
                            requireActivity() as RalvoVelInputActivity
                        )
                        isRecommendLoaded = true
                    }
                }
                else -> {}
            }
        } else {
            bar.visibility = View.GONE
        }
    }

    // Only the outgoing form is animated; the incoming form appears after the slide-out ends. The
    // direction picks the forward or the back out-animation.
    private fun startAnimation(hideView: MsInputQuestionOneAnswerFormView, showView: MsInputQuestionOneAnswerFormView, isForward: Boolean) {
        isTransitioning = true
        val animationRes = if (isForward) R.anim.ui_buy_mspropertydetail_msinputquestiononeanswerformview_forward_out_translate else R.anim.ui_buy_mspropertydetail_msinputquestiononeanswerformview_back_out_translate
        // Runs when the animation ends. It hides the old form, unblocks navigation, shows the new
        // form and logs the impression for inputState as it is at that moment.
        val action = {
            hideView.visibility = View.GONE
            isTransitioning = false
            showAndFocusView(showView)
            sendInputItemImpression(this.inputState)
        }
        val animationTranslate = AnimationUtils.loadAnimation(context, animationRes)
        animationTranslate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                action()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        hideView.startAnimation(animationTranslate)
    }

    // Checks name, ruby, mail, address and telnum in that order and stops at the first failure;
    // the survey answers are never checked. The mail and tel validators return null when valid,
    // and a missing value is checked as an empty string.
    fun isInputValid(): Boolean {
        if (!nameFormView.viewModel.isNameValid() || !rubyFormView.viewModel.isRubyValid()) {
            return false
        }
        val mailViewModel = mailFormView.viewModel
        val mail = mailViewModel.mailLiveData.value?.mailAddress ?: ""
        if (mailViewModel.validator.validateMail(mail) != null) {
            return false
        }
        if (!addressFormView.viewModel.isAddressValid()) {
            return false
        }
        val telViewModel = telFormView.viewModel
        val tel = telViewModel.telLiveData.value?.telNumber ?: ""
        return telViewModel.validator.validateTel(tel) == null
    }

    // Moves one step back. From ordinal 0 the target -1 is out of range, so getOrElse keeps NAME.
    fun goBack() {
        if (isTransitioning)
            return

        sendTapItemButton(this.inputState, false)

        val currentOrdinal = inputState?.ordinal ?: 0
        val targetOrdinal = currentOrdinal - 1
        inputState = RalvoVelInputActivity.InputState.values().getOrElse(targetOrdinal) { RalvoVelInputActivity.InputState.NAME }
        saveInputInfo()
        moveToInputState(false)
    }

    // Loads the stored InputInfo, or starts an empty one, and overwrites only the contact fields;
    // survey answers and mail permissions are left as they were. A form whose variable is null
    // writes null into its fields before the info is saved back.
    fun saveInputInfo() {
        val nameVar = nameFormView.nameVariable
        val rubyVar = rubyFormView.rubyVariable
        val mailVar = mailFormView.mailVariable
        val addrVar = addressFormView.addressVariable
        val telVar = telFormView.telVariable

        val inputInfo = InquiryPresetUtil.loadInputInfo(requireContext()) ?: InquiryPresetUtil.InputInfo()
        inputInfo.nameSei = nameVar?.sei
        inputInfo.nameMei = nameVar?.mei
        inputInfo.nameKanaSei = rubyVar?.sei
        inputInfo.nameKanaMei = rubyVar?.mei
        inputInfo.mail = mailVar?.mailAddress
        inputInfo.zip = addrVar?.zipCode
        inputInfo.prefectureCd = addrVar?.prefectureCode
        inputInfo.cityCd = addrVar?.cityCode
        inputInfo.msAddress = addrVar?.townName
        inputInfo.tel = telVar?.telNumber
        InquiryPresetUtil.saveInputInfo(requireContext(), inputInfo)
    }

    // Only the first four steps move focus to their first field; SURVEY and TELNUM do nothing.
    // Ignored once the fragment is detached.
    override fun onSubmitRequested() {
        if (activity == null) {
            return
        }
        when (inputState) {
            RalvoVelInputActivity.InputState.NAME -> {
                nameFormView.focusFirstField()
            }
            RalvoVelInputActivity.InputState.RUBY -> {
                rubyFormView.focusFirstField()
            }
            RalvoVelInputActivity.InputState.MAIL -> {
                mailFormView.focusFirstField()
            }
            RalvoVelInputActivity.InputState.ADDRESS -> {
                addressFormView.focusFirstField()
            }
            else -> {}
        }
    }

    /**
     * Set by showBudgetDialog / showBuildingAreaDialog and run once when that dialog is answered
     * or cancelled, after the choice has been applied.
     */
    private var onChoiceDone: (() -> Unit)? = null

    /**
     * Opens the budget single-choice dialog with this fragment as target (the answer arrives in
     * onChoiceConfirmed); the current budget is preselected.
     */
    fun showBudgetDialog(
        activity: FragmentActivity,
        surveyLayout: UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding,
        onDone: () -> Unit
    ) {
        // Replaces any pending callback, so only the onDone of the most recently opened dialog
        // runs.
        onChoiceDone = onDone
        DialogUtil.showSingleChoiceDialog(
            activity.supportFragmentManager, this, DIALOG_BUDGET_SINGLE_SELECT,
            getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_budget_title),
            surveyFormView.budgetVariable?.maxBudget.orEmpty(), RalvoVelInputActivity.BUDGET_MAP, null
        )
    }

    /** Same as showBudgetDialog for the building area. */
    fun showBuildingAreaDialog(
        activity: FragmentActivity,
        surveyLayout: UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding,
        onDone: () -> Unit
    ) {
        onChoiceDone = onDone
        DialogUtil.showSingleChoiceDialog(
            activity.supportFragmentManager, this, DIALOG_BUILDING_AREA_SINGLE_SELECT,
            getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_buildingarea_title),
            surveyFormView.buildingAreaVariable?.maxArea.orEmpty(), RalvoVelInputActivity.BUILDING_AREA_MAP, null
        )
    }

    // onDone runs even when applyChoice ignored the answer, and it is cleared afterwards so it
    // runs only once.
    override fun onChoiceConfirmed(key: String?, value: String?) {
        applyChoice(key, value)
        onChoiceDone?.invoke()
        onChoiceDone = null
    }

    // The answer is applied only while the fragment is attached and on the SURVEY step. The dialog
    // key picks the setter. A null value is stored as an empty string, and its label comes from
    // the map or else from the default survey text.
    private fun applyChoice(key: String?, value: String?) {
        // ダイアログの処理
        if (activity == null)
            return
        if (inputState != RalvoVelInputActivity.InputState.SURVEY)
            return
        val surveyForm = surveyFormView
        when (key) {
            DIALOG_BUDGET_SINGLE_SELECT -> {
                val selected = value ?: ""
                surveyForm.viewModel
                    .setBudgetText(
                        RalvoVelInputActivity.BUDGET_MAP.getOrDefault(selected, surveyForm.context.getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)),
                        selected
                    )
            }
            DIALOG_BUILDING_AREA_SINGLE_SELECT -> {
                val selected = value ?: ""
                surveyForm.viewModel
                    .setBuildingAreaText(
                        RalvoVelInputActivity.BUILDING_AREA_MAP.getOrDefault(selected, surveyForm.context.getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)),
                        selected
                    )
            }
        }
    }

    // Cancelling runs and clears the same callback without changing the survey.
    override fun onCancelled2(key: String?) {
        onChoiceDone?.invoke()
        onChoiceDone = null
    }

    // Shows a network error alert. Nothing is shown if the fragment is detached when this is
    // called, or is detached by the time the posted block runs.
    override fun onSelectionReset() {
        if (activity == null)
            return
        // The reset that a saved address makes comes while onCreateView binds the forms, inside the
        // transaction that adds this fragment, where the alert's own transaction cannot run: the
        // alert is shown once that transaction is done.
        Handler(Looper.getMainLooper()).post {
            if (activity == null)
                return@post
            AlertDialogFragmentX.Manager(
                "alert",
                "",
                getString(R.string.msg_common_network_error_dialog_body)
            ).show(requireActivity())
        }
    }

    // true shows the shared progress dialog and false dismisses it. Skipped when the fragment is
    // detached.
    override fun onEditingChanged(isEditing: Boolean) {
        if (activity == null)
            return
        if (isEditing) progressDialogManager.show(requireActivity())
        else progressDialogManager.dismiss(requireActivity())
    }

    // param is appended to the beacon's hankyo_type. Both callers pass an empty string.
    private fun submitForm(param: String) {
        // Invalid input only shows an error alert: no beacon is sent and no parameters are built.
        if (!isInputValid()) {
            AlertDialogFragmentX.Manager(
                "alert",
                "",
                getString(R.string.label_buy_detail_msinquiryinput_error)
            ).show(requireActivity())
            return
        }

        val confirmData = BeaconData(MsInputQuestionOneAnswerFragment::class.java)
        confirmData.params.add(Param("hankyo_type", "hankyo_hankyo-input" + param))
        BeaconTracker.trackEvent(requireContext(), "FormInputToConfirm", confirmData, 0)

        val checkedProperties = recommendView.getCheckedProperties()

        val nameVar = nameFormView.nameVariable
        val rubyVar = rubyFormView.rubyVariable
        val mailVar = mailFormView.mailVariable
        val addrVar = addressFormView.addressVariable
        val budgetVar = surveyFormView.budgetVariable
        val layoutVar = surveyFormView.roomLayoutsVariable
        val areaVar = surveyFormView.buildingAreaVariable
        val telVar = telFormView.telVariable
        val permVar = telFormView.mailPermissionVariable

        // When there is no permission variable, both mail permissions count as checked.
        val isPriceMailChecked = permVar?.priceMailAllowed ?: true
        val isMailMagazineChecked = permVar?.mailMagazineAllowed ?: true

        val confirmParam = RalvoVelConfirmParamDto().apply {
            nameSei = nameVar?.sei
            nameMei = nameVar?.mei
            kanaSei = rubyVar?.sei
            kanaMei = rubyVar?.mei
            mail = mailVar?.mailAddress
            zip = addrVar?.zipCode
            prefectureName = addrVar?.prefectureName
            prefectureCode = addrVar?.prefectureCode
            cityName = addrVar?.cityName
            cityCode = addrVar?.cityCode
            address = addrVar?.townName
            tel = telVar?.telNumber
            // fromCd is 0 when there is no input param.
            fromCd = inputParam?.fromCd ?: 0
            (requireActivity() as RalvoVelInputActivity).inquiryProperties.forEach { property ->
                if (false == property.isObi) {
                    this.properties.add(RalvoVelConfirmParamDto.Property().apply {
                        projectCd = property.projectCd
                        propertyType = property.shubetsu
                        propertyName = property.bukkenNm
                        recommendType = "orig"
                        baseKbn = property.basicSankakuKbn
                    })
                }
            }
            // Checked recommendations are added after the inquiry's own properties, each with a
            // fixed propertyType and its own recommendType.
            checkedProperties.forEach { property ->
                this.properties.add(RalvoVelConfirmParamDto.Property().apply {
                    projectCd = property.projectCd
                    propertyType = "010"
                    propertyName = property.propertyName
                    recommendId = property.recommendId
                    recommendType = property.recommendType
                    baseKbn = property.baseKbn
                })
            }

            // Both min and max are copied here. The listener receives the min values, while the
            // saved instance state keeps only the max.
            this.budgetSelect = budgetVar?.minBudget
            this.budgetValue = budgetVar?.maxBudget
            // The column number comes from the entry's position among all layouts, selected or
            // not. For example, entries a=false, b=true, c=true give selects [b, c] and columns
            // ms_kibo_madori2 and ms_kibo_madori3.
            layoutVar?.roomLayouts?.entries?.forEachIndexed { index, entry ->
                if (entry.value) {
                    roomLayoutSelects.add(entry.key)
                    roomLayoutColumns.add("ms_kibo_madori${index + 1}")
                }
            }
            this.buildingAreaSelect = areaVar?.minArea
            this.buildingAreaValue = areaVar?.maxArea
        }

        // Each permission is stored on the param and logged as "1" or "0".
        confirmParam.isPriceMailChecked = isPriceMailChecked
        val priceMailData = BeaconData(MsInputQuestionOneAnswerFragment::class.java)
        priceMailData.params.add(Param("checked", (if (isPriceMailChecked) 1 else 0).toString()))
        BeaconTracker.trackEvent(requireContext(), "PriceMailPermission", priceMailData, 0)
        confirmParam.isMailMagazineChecked = isMailMagazineChecked
        val mailMagazineData = BeaconData(MsInputQuestionOneAnswerFragment::class.java)
        mailMagazineData.params.add(Param("checked", (if (isMailMagazineChecked) 1 else 0).toString()))
        BeaconTracker.trackEvent(requireContext(), "MailMagazinePermission", mailMagazineData, 0)

        // The listener is told before the confirm screen starts. getCheckedProperties is read
        // again here instead of reusing checkedProperties.
        actionListener?.onConfirmInput(
            recommendView.recommendResponse,
            recommendView.getCheckedProperties(),
            isPriceMailChecked,
            isMailMagazineChecked,
            confirmParam.budgetSelect,
            confirmParam.roomLayoutSelects,
            confirmParam.buildingAreaSelect
        )

        // Started from the activity with request code 1, so the result goes to the activity and
        // not to this fragment.
        requireActivity().startActivityForResult(
            IntentUtil.createParcelableIntent(requireActivity(), RalvoVelConfirmActivity::class.java, confirmParam),
            1
        )
    }


    companion object {
        /**
         * Dialog keys. onChoiceConfirmed receives one of them as key and uses it to choose which
         * survey field to set.
         */
        private const val DIALOG_BUDGET_SINGLE_SELECT = "budgetSingleSelect"
        private const val DIALOG_BUILDING_AREA_SINGLE_SELECT = "buildingAreaSingleSelect"

        // SavedInstance keys
        private const val KEY_BUDGET_VALUE = "BUDGET_VALUE_KEY"
        private const val KEY_BUILDING_AREA_VALUE = "BUILDING_AREA_VALUE_KEY"
        /**
         * Room layouts are saved as two parallel arrays: the keys under this name and the
         * selections under the next.
         */
        private const val KEY_ROOMLAYOUT_KEYS = "ROOMLAYOUT_KEYS_KEY"
        private const val KEY_ROOMLAYOUT_VALUES = "ROOMLAYOUT_VALUES_KEY"
    }
}
