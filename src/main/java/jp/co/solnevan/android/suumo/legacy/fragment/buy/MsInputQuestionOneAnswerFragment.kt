/*
 * Drives a six-step inquiry input form (name, ruby, mail, address, survey, phone) and hands the
 * result to a confirmation screen. onCreateView reads the launch Arguments and any saved state,
 * attaches each form view and shows the step held in inputState. The back, next and bottom confirm
 * buttons move inputState by ordinal and call navigateToInputState, which plays a two-stage slide
 * animation between form views. The animating flag blocks taps until that animation finishes. Each
 * step change and each saved-state pass writes the typed fields to InquiryPresetUtil, and
 * submitInquiry turns every form's values into a RalvoVelConfirmParamDto.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy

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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsInputQuestionOneAnswerFragmentBinding
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.RalvoVelConfirmActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity.InputState
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.RalvoVelConfirmParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RecommendRalvoVelResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.SingleChoiceDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.ui.buy.RalvoVelRecommendView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsInputQuestionOneAnswerFormView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsInputQuestionOneAnswerFormView.FormType
import jp.co.solnevan.android.suumo.legacy.util.InquiryPresetUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

/**
 * 問い合わせフラグメント。
 */
class MsInputQuestionOneAnswerFragment : Fragment(),
    MsInputQuestionOneAnswerFormView.ActionListener,
    SingleChoiceDialogFragment.DialogListener {

    /**
     * Implemented by the host; onAttach stores it when the attached Context implements it, and
     * submitInquiry calls it after all inputs pass validation and just before the confirm activity
     * is started.
     */
    internal interface ActionListener {
        /**
         * 確認画面へ遷移する際に、現時点の入力内容を通知する。
         *
         * @param response        レコメンドのレスポンスDTO
         * @param checkedProperty 現時点でチェックされているレコメンド物件
         * @param isPriceMailChecked        「値下がりメールを受け取る」チェックが入っているか
         * @param isMailMagazineChecked     会員向けメルマガを受け取る」チェックボックスが入っているか
         * @param budgetSelect      予算セレクトの選択値
         * @param roomLayoutSelects 間取りチェックボックスの選択値
         * @param buildingAreaSelect 建物面積セレクトの選択値
         */
        fun onInquiryConfirmRequested(
            response: RecommendRalvoVelResponseDto?,
            checkedProperty: List<RalvoVelRecommendView.Property>,
            isPriceMailChecked: Boolean,
            isMailMagazineChecked: Boolean,
            budgetSelect: String,
            roomLayoutSelects: MutableList<String>,
            buildingAreaSelect: String
        )
    }

    /**
     * Wraps the fragment's argument Bundle so that writing and reading use the same keys;
     * onCreateView reads the Bundle back through the second constructor.
     */
    class Arguments {
        val bundle: Bundle = Bundle()

        /**
         * The misspelled "propretyNames" key is also the one onCreateView reads, so both sides
         * must change together.
         */
        constructor(
            paramDto: RalvoVelInputParamDto,
            propertyNames: ArrayList<String>,
            recommendNum: Int,
            state: InputState
        ) {
            bundle.putParcelable(
                RalvoVelInputParamDto::class.java.canonicalName,
                paramDto
            )
            // Stores a fresh copy of the list, so later changes to the caller's list do not reach
            // the Bundle.
            bundle.putStringArrayList("propretyNames", ArrayList(propertyNames))
            bundle.putInt("recommendNum", recommendNum)
            bundle.putSerializable("inputState", state)
        }

        /**
         * A null Bundle leaves this.bundle empty, so later reads give null for the DTO, names and
         * state and 0 for recommendNum.
         */
        constructor(bundle: Bundle?) {
            if (bundle != null) {
                this.bundle.putAll(bundle)
            }
        }
    }

    /**
     * Assigned in onCreateView; every lazy view property below reads it, so none of them may be
     * touched before onCreateView binds the layout.
     */
    lateinit var binding: MsInputQuestionOneAnswerFragmentBinding
    /**
     * Only created on the normal path of onCreateView. saveInquiryPreset uses its context to load
     * and save the stored input.
     */
    lateinit var inquiryPresetRepository: InquiryPresetRepository

    //  取得したパラメーターを保持
    private var paramDto: RalvoVelInputParamDto? = null

    //  取得した建物名を保持
    private var propertyNames: ArrayList<String>? = null

    //  取得した表示件数を保持
    private var recommendNum: Int = 0

    // 取得した展開先ステート、またはsavedInstanceStateによって上書きされたステートを保持
    private var inputState: InputState? = null

    // 現在show/hide中か
    private var animating: Boolean = false

    // レコメンドデータが取得済みか
    private var recommendLoaded: Boolean = false

    // 電話番号入力画面で画面下部の確認ボタンを表示するか
    private var underConfirmVisible: Boolean = false

    // アクションリスナー
    private var actionListener: ActionListener? = null

    /**
     * Shown while the price-mail checkbox is checked and dismissed when it is cleared; see
     * onPriceMailChanged.
     */
    private val progressDialogManager = ProgressDialogFragmentX.Manager("progress", "", false)

    /**{@inheritDoc}  */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the host does not implement ActionListener, actionListener stays null and
        // submitInquiry skips the notification.
        if (context is ActionListener) this.actionListener = context
    }

    /**
     * Passed to DataBindingUtil.bind so that binding adapters from SuumoBindingComponent are used
     * for this layout.
     */
    val bindingComponent = SuumoBindingComponent()


    /**
     * Each view is looked up from binding on first access and then cached for the life of this
     * fragment instance.
     */
    val nameView by lazy { binding.nameView }
    val rubyView by lazy { binding.rubyView }
    val mailView by lazy { binding.mailView }
    val addressView by lazy { binding.addressView }
    val surveyView by lazy { binding.surveyView }
    val telView by lazy { binding.telView }
    val footerView by lazy { binding.footerView }
    val backButton by lazy { binding.backButton }
    val nextButton by lazy { binding.nextButton }
    val recommendView by lazy { binding.recommendView }
    val underConfirmButton by lazy { binding.underConfirmButton }

    /**{@inheritDoc}  */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_buy_msinputquestiononeanswer,
            container,
            false
        )
        // If binding fails, the inflated view is returned without any arguments read or forms
        // attached.
        binding = DataBindingUtil.bind<MsInputQuestionOneAnswerFragmentBinding>(
            view,
            bindingComponent
        ) ?: return view
        val activity = requireActivity()
        // Goes through Arguments so that a missing arguments Bundle becomes an empty one rather
        // than null.
        val buy = Arguments(arguments)
        val bundle = buy.bundle

        //  取得したパラメーターを保持
        this.paramDto = getParcelableCompat(bundle, RalvoVelInputParamDto::class.java)
        this.propertyNames = bundle.getStringArrayList("propretyNames")
        this.recommendNum = bundle.getInt("recommendNum")
        // From API 33 the typed getSerializable overload is used; older releases use the untyped
        // call with a safe cast, which yields null for a missing or wrong-typed value.
        this.inputState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            bundle.getSerializable("inputState", InputState::class.java)
        else
            bundle.getSerializable("inputState") as? InputState

        // 保存された状態から元の状態を復元
        val isLoadSave =
            savedInstanceState?.getBoolean("isAllValid") == true

        // 全項目入力済みの状態から復元された場合はフラグメントを外して抜ける
        if (isLoadSave) {
            // Runs only when the previous instance saved isAllValid as true in
            // onSaveInstanceState.
            activity.supportFragmentManager.d().apply {
                j(this@MsInputQuestionOneAnswerFragment)
                d()
            }
            // None of the setup below runs on this path, so no listeners are set and no form is
            // attached.
            return view
        }

        // 展開先ステートの保存値から入力ステートにまきもどすため保持しておく
        val savedState = if (savedInstanceState != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getSerializable("state", InputState::class.java)
        } else if (savedInstanceState != null) {
            savedInstanceState.getSerializable("state") as? InputState
        } else null

        // 保存されていればステートを復元
        if (savedState != null) inputState = savedState

        // Built from the application context, so the repository does not keep the activity alive.
        inquiryPresetRepository =
            InquiryPresetRepository(activity.applicationContext)
        // The mode number picks the action in CommuteConditionChoiceListener: 0 goes back, 1 goes
        // forward, 2 shows the bottom confirm button.
        backButton.setOnClickListener(CommuteConditionChoiceListener(this, 0))
        nextButton.setOnClickListener(CommuteConditionChoiceListener(this, 1))
        underConfirmButton.setOnClickListener(CommuteConditionChoiceListener(this, 2))
        // 各入力フォームを初期化
        nameView.attachForm(activity, null, FormType.NAME, this, this.propertyNames);
        rubyView.attachForm(activity, null, FormType.RUBY, this, null)
        mailView.attachForm(activity, null, FormType.MAIL, this, null)
        addressView.attachForm(activity, null, FormType.ADDRESS, this, null)
        // The survey form is the only one that gets this fragment as its second argument, and the
        // name form is the only one that gets the property names.
        surveyView.attachForm(activity, this, FormType.SURVEY, this, null)
        telView.attachForm(activity, null, FormType.TELNUM, this, null)

        // 予算セレクトボックス復元
        val budgetSelectedValue =
            savedInstanceState?.getString("BUDGET_VALUE_KEY")
        // The saved key is the maxBudget value. Its label comes from BUDGET_OPTIONS, and the
        // form's default text is used when the key is not listed there.
        if (!budgetSelectedValue.isNullOrEmpty()) {
            surveyView.viewModel.setBudget(RalvoVelInputActivity.BUDGET_OPTIONS.getOrDefault(budgetSelectedValue, surveyView.context.getString(
                R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text
            )), budgetSelectedValue)
        }

        // 間取りチェックボックス復元
        val roomLayoutKeys =
            savedInstanceState?.getStringArray("ROOMLAYOUT_KEYS_KEY")
        val roomLayoutValues =
            savedInstanceState?.getBooleanArray("ROOMLAYOUT_VALUES_KEY")

        // Rebuilds the map only when keys were saved; onSaveInstanceState writes keys and values
        // as parallel arrays in map order.
        if (!roomLayoutKeys.isNullOrEmpty()) {
            val roomLayouts: MutableMap<String, Boolean?> = LinkedHashMap()
            // A LinkedHashMap keeps the saved order. Submit numbering depends on that order, and a
            // missing value array or entry becomes false.
            for (i in roomLayoutKeys.indices) {
                roomLayouts[roomLayoutKeys[i]] = roomLayoutValues?.get(i) ?: false
            }
            // The selection is loaded 50 ms later on the main thread, so it runs after
            // onCreateView and the first navigateToInputState have returned.
            Handler(Looper.getMainLooper()).postDelayed({
                surveyView.viewModel.loadRoomLayoutsSelection(
                    roomLayouts
                )
            }, 50)
        }

        // 建物面積セレクトボックス復元
        val buildingAreaSelectedValue =
            savedInstanceState?.getString("BUILDING_AREA_VALUE_KEY")

        // Same lookup as the budget: a saved maxBuildingArea key is mapped to its label through
        // BUILDING_AREA_OPTIONS, with the default text as fallback.
        if (!buildingAreaSelectedValue.isNullOrEmpty()) {
            surveyView.viewModel.setBuildingArea(RalvoVelInputActivity.BUILDING_AREA_OPTIONS.getOrDefault(buildingAreaSelectedValue, surveyView.context.getString(
                R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text
            )), buildingAreaSelectedValue)
        }

        // フォーム表示遷移
        navigateToInputState(null)

        // Before this return, navigateToInputState(null) shows the current step without animation
        // and sends its impression beacon.
        return view
    }
    /**
     * Used for the first display with no animation. It sets up the footer for inputState before
     * the form becomes visible and leaves the animating flag unchanged.
     */
    private fun showFormView(view: MsInputQuestionOneAnswerFormView ) {
        updateButtonsVisibility(true)
        view.visibility = View.VISIBLE
        view.setFocus(null)
    }

    /**
     * Form text changes need no handling here; button state follows onFormChanged.
     */
    override fun onFormTextChanged(s: String) {
        // do nothing
    }

    /**
     * Only the four text-entry steps restore focus. SURVEY, TELNUM and a null state return without
     * doing anything.
     */
    override fun onSearchRequested() {
        if (activity == null) return

        when (inputState) {
            InputState.NAME -> nameView.restoreFocus()
            InputState.RUBY -> rubyView.restoreFocus()
            InputState.MAIL -> mailView.restoreFocus()
            InputState.ADDRESS -> addressView.restoreFocus()
            else -> return
        }
    }

    /**
     * Shows the common network-error alert and makes no change to the form state.
     */
    override fun onFormReset() {
        if (activity == null) return

        AlertDialogFragmentX.Manager(
            "alert",
            "",
            getString(R.string.msg_common_network_error_dialog_body),
            8
        ).show(requireActivity())
    }

    /**
     * Only the five listed form types have entries; getValue throws NoSuchElementException for any
     * other type, so this callback may only be reached for these types.
     */
    override fun onFormChanged(type: FormType, isValid: Boolean) {
        val next = mapOf(
            FormType.NAME to InputState.NAME,
            FormType.RUBY to InputState.RUBY,
            FormType.MAIL to InputState.MAIL,
            FormType.ADDRESS to InputState.ADDRESS,
            FormType.TELNUM to InputState.TELNUM,
        ).getValue(type)

        //  電話番号入力画面で住所フォームが変化した場合もボタン状態を更新
        if (inputState == InputState.TELNUM && (type == FormType.ADDRESS)) {
            // On the phone step the address form can still report changes. For example, if address
            // becomes invalid while on TELNUM, both confirm buttons turn disabled even though the
            // address step is not shown.
            nextButton.isEnabled = isAllInputValid()
            underConfirmButton.isEnabled = isAllInputValid()
            return
        }

        //  現在の入力画面以外のフォームであれば何もしない
        if (inputState != next) {
            // Changes from forms that are not on screen do not touch the buttons; their validity
            // is picked up again by updateButtonsVisibility when that step is shown.
            return
        }

        // The last step enables confirm only when all five validated forms pass, not only the
        // phone form.
        if (type == FormType.TELNUM) {
            //  電話番号入力画面では全項目の入力状態でボタンを有効化する
            nextButton.isEnabled = isAllInputValid()
            underConfirmButton.isEnabled = isAllInputValid()
        } else {
            //  現在のフォームの入力状態でボタンを有効化する
            nextButton.isEnabled = isValid
        }
    }

    /**
     * Does nothing once the fragment is detached, because requireActivity would throw.
     */
    override fun onPriceMailChanged(checked: Boolean) {
        if (activity == null) return

        if (checked) progressDialogManager.show(requireActivity())
        else progressDialogManager.dismiss(requireActivity())
    }

    override fun onSingleChoiceSelected(key: String?, selectedValue: String?) {

        if (activity == null) return

        // Selections are applied only while the survey step is current; at other steps the choice
        // is ignored.
        when (inputState) {
            InputState.SURVEY -> {
                val value = selectedValue ?: ""
                // The key names which survey dropdown sent the choice, and a null selection is
                // handled as an empty key when looking up the label.
                if(key == "budgetSingleSelect") {
                    surveyView.viewModel.setBudget(RalvoVelInputActivity.BUDGET_OPTIONS.getOrDefault(value, surveyView.context.getString(
                        R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text
                    )), value)
                } else if (key == "buildingAreaSingleSelect") {
                    surveyView.viewModel.setBuildingArea(RalvoVelInputActivity.BUILDING_AREA_OPTIONS.getOrDefault(value, surveyView.context.getString(
                        R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text
                    )), value)
                }
            }
              else                    -> { /*NOP*/
            }
        }
    }

    /**
     * Saving the preset here keeps partly entered values even when the process is killed.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        //  入力途中のデータを保存
        saveInquiryPreset()

        //  全項目が入力済みかを保存
        val isAllValid = isAllInputValid()
        // If this is true, the next onCreateView of the recreated fragment takes the early return
        // instead of rebuilding the forms.
        outState.putBoolean(
            "isAllValid",
            isAllValid
        )

        //  現在の入力ステートを保存
        outState.putSerializable(
            "state",
            inputState
        )

        // 予算セレクトボックス復元用の値を保持
        val budgetSingleChoice = surveyView.budgetVariable
        // Only maxBudget is saved, and it is the key that onCreateView uses for the restore
        // lookup.
        outState.putString("BUDGET_VALUE_KEY", budgetSingleChoice?.maxBudget)

        // 間取りチェックボックスの復元用の値を保持
        val roomLayoutKeys = surveyView.roomLayoutsVariable?.roomSelections?.keys
        val roomLayoutValues = surveyView.roomLayoutsVariable?.roomSelections?.values
        // Keys and values come from the same map, so the two arrays line up by index. Nothing is
        // written for an empty or null map.
        if (roomLayoutKeys?.isNotEmpty() == true) {
            outState.putStringArray("ROOMLAYOUT_KEYS_KEY", roomLayoutKeys.toTypedArray())
            outState.putBooleanArray(
                "ROOMLAYOUT_VALUES_KEY",
                roomLayoutValues?.toBooleanArray()
            )
        }

        // 建物面積セレクトボックス復元用の値を保持
        val buildingAreaSingleChoice = surveyView.buildingAreaVariable
        // Saved as maxBuildingArea, matching the key that onCreateView looks up in
        // BUILDING_AREA_OPTIONS.
        outState.putString("BUILDING_AREA_VALUE_KEY", buildingAreaSingleChoice?.maxBuildingArea)
    }

    /**
     * 入力されたフォームデータを保存します。
     */
    fun saveInquiryPreset() {
        // Reads the current value holders of each text form; any holder that is null writes null
        // into the matching stored field.
        val nameVariable = nameView.nameVariable
        val rubyVariable = rubyView.rubyVariable
        val mailVariable = mailView.mailVariable
        val addressVariable =
            addressView.addressVariable
        val telVariable = telView.telVariable
        // Starts from the stored InputInfo, or a new empty one, so stored fields that are not set
        // below are kept.
        val inputInfo = InquiryPresetUtil.loadInputInfo(inquiryPresetRepository.context)
            ?: InquiryPresetUtil.InputInfo()
        inputInfo.nameSei = nameVariable?.seiName
        inputInfo.nameMei = nameVariable?.meiName
        inputInfo.nameKanaSei = rubyVariable?.seiRuby
        inputInfo.nameKanaMei = rubyVariable?.meiRuby
        inputInfo.mail = mailVariable?.mailAddress
        inputInfo.zip = addressVariable?.zipCode
        inputInfo.prefectureCd = addressVariable?.prefectureCode
        inputInfo.cityCd = addressVariable?.cityCode
        inputInfo.msAddress = addressVariable?.townAddress
        inputInfo.tel = telVariable?.telNumber
        InquiryPresetUtil.saveInputInfo(inquiryPresetRepository.context, inputInfo)
    }

    //  *****************************************************
    //  ナビゲーション
    //  *****************************************************
    /**
     * 次の入力画面に移動します。
     */
    fun goToNextInput() {
        // 二度押し対策
        if (animating) {
            return
        }

        // The beacon is sent before inputState moves, so it names the button on the step being
        // left.
        trackButtonTap(inputState, true)

        // Moves one step by ordinal. For example, MAIL (ordinal 2) becomes ordinal 3, which is
        // ADDRESS; a null state counts as ordinal 0 and goes to RUBY. The code expects the enum
        // order NAME, RUBY, MAIL, ADDRESS, SURVEY, TELNUM.
        inputState = InputState.values()[(inputState?.ordinal ?: 0) + 1]
        saveInquiryPreset()
        navigateToInputState(true)
    }

    /**
     * 前の入力画面に移動します。
     */
    fun goToPreviousInput() {
        // Same double-tap guard as goToNextInput: taps are ignored until the running transition
        // clears animating.
        if (animating) {
            return
        }

        trackButtonTap(inputState, false)

        // 入力画面遷移
        val backwardState = (inputState?.ordinal ?: 0) - 1
        // An index outside the enum falls back to NAME. For example, from NAME, 0 - 1 = -1 gives
        // NAME; from SURVEY, 4 - 1 = 3 gives ADDRESS.
        inputState = if (backwardState in 0..InputState.values().lastIndex) {
            InputState.values()[backwardState]
        } else InputState.NAME
        saveInquiryPreset()
        navigateToInputState(false)
    }

    /**
     * Checks only the five text forms in step order and stops at the first failure. The survey
     * answers play no part in validity.
     */
    private fun isAllInputValid(): Boolean {
        if (!nameView.viewModel.isNameValid()) {
            return false
        }
        if (!rubyView.viewModel.isRubyValid()) {
            return false
        }
        if (!mailView.viewModel.isMailValid()) {
            return false
        }
        if (!addressView.viewModel.isAddressValid()) {
            return false
        }
        if (!telView.viewModel.isTelValid()) {
            return false
        }
        return true
    }

    /**
     * Text forms redraw through reloadForm, while the survey form shows its errors through its
     * view model, with force passed on as given.
     */
    fun showAllFormErrors(force: Boolean) {
        nameView.reloadForm()
        rubyView.reloadForm()
        mailView.reloadForm()
        addressView.reloadForm()
        surveyView.viewModel.showError(surveyView.formType, force)
        telView.reloadForm()
    }

    /**
     * 次の入力画面を表示。
     *
     * @param forward nullを指定すると現在のアイテムを表示、trueを指定すると次のアイテム、falseを指定すると前のアイテムを表示
     */
    private fun navigateToInputState(forward: Boolean?) {
        // For each state the first view passed is the one being hidden. Going forward that is the
        // previous step's view, and going back it is the next step's view.
        when (inputState) {
            // NAME is only reached by going back, so rubyView is the view hidden here.
            InputState.NAME -> if (forward == null) {
                showFormView(  nameView )
            } else animateFormTransition(
                rubyView,
                nameView,
                forward
            )

            InputState.RUBY -> if (forward == null) {
                showFormView(  rubyView )
            } else animateFormTransition(
                if (forward) nameView else mailView,
                rubyView,
                forward
            )

            InputState.MAIL -> if (forward == null) {
                showFormView(  mailView )
            } else animateFormTransition(
                if (forward) rubyView else addressView,
                mailView,
                forward
            )

            InputState.ADDRESS -> if (forward == null) {
                showFormView(  addressView )
            } else animateFormTransition(
                if (forward) mailView else surveyView,
                addressView,
                forward
            )

            InputState.SURVEY -> if (forward == null) {
                showFormView(  surveyView )
            } else animateFormTransition(
                if (forward) addressView else telView,
                surveyView,
                forward
            )

            // TELNUM is only reached going forward, so surveyView is the view hidden here.
            InputState.TELNUM -> if (forward == null) {
                showFormView(  telView )
            } else animateFormTransition(
                surveyView,
                telView,
                forward
            )
            else -> return
        }
        // Animated transitions send the impression in their end callback instead, so each shown
        // step is tracked once.
        if (forward == null) {
            trackInputItemImpression(inputState)
        }
    }

    /**
     * アニメーションを実行しながらフォームを切り替えます。
     *
     * @param hidingView  アニメーションで隠す[MsInputQuestionOneAnswerFormView]
     * @param showingView アニメーションで表示する[MsInputQuestionOneAnswerFormView]
     * @param forward     trueを指定すると次のアイテム、falseを指定すると前のアイテムに遷移
     */
    private fun animateFormTransition(
        hidingView: MsInputQuestionOneAnswerFormView,
        showingView: MsInputQuestionOneAnswerFormView,
        forward: Boolean
    ) {
        // Set before any animation starts and cleared only when the incoming view's animation
        // ends, which blocks goToNextInput and goToPreviousInput for the whole transition.
        animating = true
        // Forward and back use separate in and out animations, so the slide direction matches the
        // direction of travel.
        val hidingViewAnimationId = if (forward) {
            R.anim.ui_buy_mspropertydetail_msinputquestiononeanswerformview_forward_out_translate
        } else {
            R.anim.ui_buy_mspropertydetail_msinputquestiononeanswerformview_back_out_translate
        }
        val showingViewAnimationId = if (forward) {
            R.anim.ui_buy_mspropertydetail_msinputquestiononeanswerformview_forward_in_translate
        } else {
            R.anim.ui_buy_mspropertydetail_msinputquestiononeanswerformview_back_in_translate
        }

        // Last stage: focus the new form, show the footer for the current inputState, clear
        // animating, then send the impression beacon.
        val showingViewRequestFocus: () -> Unit = {
            showingView.setFocus(forward)
            updateButtonsVisibility(true)
            animating = false
            trackInputItemImpression(inputState)
        }

        // Middle stage, run when the outgoing animation ends: hide the footer, swap visibility,
        // scroll the new form to the top, then start its entry animation.
        val startAnimationEndCallback: () -> Unit = {
            updateButtonsVisibility(false)
            hidingView.visibility = View.GONE
            showingView.visibility = View.VISIBLE
            showingView.setScrollTop()
            AnimationUtils.loadAnimation(context, showingViewAnimationId).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        showingViewRequestFocus()
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                showingView.startAnimation(this)
            }
        }

        // The first stage only animates the outgoing view; the incoming view stays hidden until
        // this animation ends.
        AnimationUtils.loadAnimation(
            context,
            hidingViewAnimationId
        ).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    startAnimationEndCallback.invoke()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            hidingView.startAnimation(this)
        }
    }

    /**
     * 問い合わせの確認画面へ遷移します。
     */
    fun submitInquiry(screenFirstSuffix: String) {
        // The check runs again at submit time, so tapping confirm with an invalid field shows an
        // alert instead of moving on.
        val isValid = isAllInputValid()
        if (!isValid) {
            // エラーが残っていた場合は未入力項目があるためアラート出す
            AlertDialogFragmentX.Manager(
                "alert",
                "",
                getString(R.string.label_buy_detail_msinquiryinput_error),
                8
            ).show(requireActivity())
            return
        }

        // The beacon type is this prefix with the caller's suffix appended as given, with no
        // separator added.
        val prefix = "hankyo_hankyo-input"
        val hankyoType = prefix + screenFirstSuffix
        BeaconTracker.trackEvent(
            context,
            "FormInputToConfirm",
            BeaconData(this::class.java).apply {
                params.add(
                    Param(
                        "hankyo_type",
                        hankyoType
                    )
                )
            },
            0
        )

        // Recommendations the user has checked are read here for the DTO and read again from
        // recommendView when the listener is notified.
        val checkedPropertyList = recommendView.getCheckedProperties()
        val nameVariable = nameView.nameVariable
        val rubyVariable = rubyView.rubyVariable
        val mailVariable = mailView.mailVariable
        val addressVariable =
            addressView.addressVariable
        // アンケート情報部分
        val budgetVariable = surveyView.budgetVariable
        val roomLayoutsVariable = surveyView.roomLayoutsVariable
        val buildingAreaVariable = surveyView.buildingAreaVariable

        val telVariable = telView.telVariable
        val mailPermissionVariable = telView.mailPermissionVariable
        // If the phone form has no permission holder, both mail permissions default to true.
        val isPriceMailChecked = mailPermissionVariable?.priceMailPermission ?: true
        val isMailMagazineChecked = mailPermissionVariable?.mailMagazinePermission ?: true

        // Copies the current value of each text form into the confirm DTO; any null holder leaves
        // its fields null.
        val confirmParamDto = RalvoVelConfirmParamDto().apply {
            // 名前
            nameSei = nameVariable?.seiName
            nameMei = nameVariable?.meiName
            // フリガナ
            kanaSei = rubyVariable?.seiRuby
            kanaMei = rubyVariable?.meiRuby
            // メール
            mail = mailVariable?.mailAddress
            // 住所
            zip = addressVariable?.zipCode
            prefectureName = addressVariable?.prefectureName
            prefectureCode = addressVariable?.prefectureCode
            cityName = addressVariable?.cityName
            cityCode = addressVariable?.cityCode
            address = addressVariable?.townAddress
            // 電話
            tel = telVariable?.telNumber
            // A missing parameter DTO gives fromCd 0.
            fromCd = paramDto?.fromCd ?: 0
        }

        //  入力物件リスト追加
        val msPropertyList =
            (requireActivity() as RalvoVelInputActivity).selectedProperties
        // Assumes the host activity is a RalvoVelInputActivity; the cast throws for any other
        // host. Properties flagged isObi are left out.
        msPropertyList
            .filterNot { it.isObi }
            .forEach {
                confirmParamDto.properties.add(
                    RalvoVelConfirmParamDto.Property().apply {
                        projectCd = it.projectCd
                        propertyType = it.shubetsu
                        propertyName = it.bukkenNm
                        recommendType = "orig"
                        baseKbn = it.basicSankakuKbn
                    })
            }

        //  レコメンド物件リスト追加
        checkedPropertyList.forEach {
            // Recommended properties are added after the user's own properties, with a fixed
            // propertyType and their own recommendType and recommendId.
            confirmParamDto.properties.add(
                RalvoVelConfirmParamDto.Property().apply {
                    projectCd = it.projectCd
                    propertyType = "010"
                    propertyName = it.propertyName
                    recommendId = it.recommendId
                    recommendType = it.recommendType
                    baseKbn = it.baseKbn
                })
        }

        // minBudget is sent as the selection and maxBudget as the value, the same key that
        // onSaveInstanceState stores.
        confirmParamDto.budgetSelect = budgetVariable?.minBudget
        confirmParamDto.budgetValue = budgetVariable?.maxBudget

        // Example: with entries {A=false, B=true, C=true}, roomLayoutSelects becomes [B, C] and
        // roomLayoutColumns becomes [ms_kibo_madori2, ms_kibo_madori3].
        if (roomLayoutsVariable != null) {
            // 列名の番号は選択の有無に関わらず間取りの並び順で振る
            roomLayoutsVariable.roomSelections?.entries?.forEachIndexed { index, (layout, isChecked) ->
                if (isChecked) {
                    confirmParamDto.roomLayoutSelects.add(layout)
                    confirmParamDto.roomLayoutColumns.add("ms_kibo_madori" + (index + 1))
                }
            }
        }

        confirmParamDto.buildingAreaSelect = buildingAreaVariable?.minBuildingArea
        confirmParamDto.buildingAreaValue = buildingAreaVariable?.maxBuildingArea

        // 値下がりメールを受け取る
        confirmParamDto.isPriceMailChecked = isPriceMailChecked
        // The checkbox state is sent as "1" for checked and "0" for cleared, and the mail-magazine
        // beacon below uses the same encoding.
        BeaconTracker.trackEvent(
            context,
            "PriceMailPermission",
            BeaconData(this::class.java).apply {
                params.add(
                    Param(
                        "checked",
                        (if (isPriceMailChecked) 1 else 0).toString()
                    )
                )
            },
            0
        )

        //  会員向けメルマガを受け取る
        confirmParamDto.isMailMagazineChecked = isMailMagazineChecked
        BeaconTracker.trackEvent(
            context,
            "MailMagazinePermission",
            BeaconData(this::class.java).apply {
                params.add(
                    Param(
                        "checked",
                        (if (isMailMagazineChecked) 1 else 0).toString()
                    )
                )
            },
            0
        )

        //  リスナーに入力内容を通知
        actionListener?.onInquiryConfirmRequested(
            recommendView.getRecommendResponseDto(),
            recommendView.getCheckedProperties(),
            isPriceMailChecked,
            isMailMagazineChecked,
            confirmParamDto.budgetSelect,
            confirmParamDto.roomLayoutSelects,
            confirmParamDto.buildingAreaSelect
        )
        // Started from the activity with request code 1, so any result goes to the activity and
        // not to this fragment.
        requireActivity().startActivityForResult(
            IntentUtil.createParcelableIntent(
                requireActivity(),
                RalvoVelConfirmActivity::class.java,
                confirmParamDto
            ), 1
        )
    }

    /**
     * With false only the footer is hidden, as during a transition. With true the footer is shown
     * and its buttons are set up for inputState.
     */
    private fun updateButtonsVisibility(isForward: Boolean) {
        //  ボタン非表示時完了
        if (!isForward) {
            footerView.visibility = View.GONE; return
        } else {
            //  ボタン表示時
            footerView.visibility = View.VISIBLE
            // Every step before TELNUM hides the recommendation list and the bottom confirm
            // button, and enables next from that step's own form validity.
            when (inputState) {
                InputState.NAME -> {
                    backButton.visibility = View.GONE
                    nextButton.visibility = View.VISIBLE
                    nextButton.text = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_next_button)
                    nextButton.isEnabled = nameView.viewModel.isNameValid()
                    recommendView.visibility = View.GONE
                    underConfirmButton.visibility = View.GONE
                }
                InputState.RUBY -> {
                    backButton.visibility = View.VISIBLE
                    nextButton.visibility = View.VISIBLE
                    nextButton.text = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_next_button)
                    nextButton.isEnabled = rubyView.viewModel.isRubyValid()
                    recommendView.visibility = View.GONE
                    underConfirmButton.visibility = View.GONE
                }
                InputState.MAIL -> {
                    backButton.visibility = View.VISIBLE
                    nextButton.visibility = View.VISIBLE
                    nextButton.text = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_next_button)
                    nextButton.isEnabled = mailView.viewModel.isMailValid()
                    recommendView.visibility = View.GONE
                    underConfirmButton.visibility = View.GONE
                }
                InputState.ADDRESS -> {
                    backButton.visibility = View.VISIBLE
                    nextButton.visibility = View.VISIBLE
                    nextButton.text = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_next_button)
                    nextButton.isEnabled = addressView.viewModel.isAddressValid()
                    recommendView.visibility = View.GONE
                    underConfirmButton.visibility = View.GONE
                }
                InputState.SURVEY -> {
                    backButton.visibility = View.VISIBLE
                    nextButton.visibility = View.VISIBLE
                    nextButton.text = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_next_button)
                    // The survey step does not block moving on, because isAllInputValid does not
                    // check its answers.
                    nextButton.isEnabled = true
                    recommendView.visibility = View.GONE
                    underConfirmButton.visibility = View.GONE
                }
                InputState.TELNUM -> {
                    backButton.visibility = View.VISIBLE
                    nextButton.visibility = View.VISIBLE
                    nextButton.text = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_confirm_button)
                    // On the last step, next becomes the confirm button and is enabled only when
                    // all five forms pass.
                    nextButton.isEnabled = isAllInputValid()

                    //  入力画面エリアのレコメンド表示
                    underConfirmButton.visibility = View.GONE
                    // The bottom button is hidden first and only shown again once
                    // underConfirmVisible is set, which only happens when it is tapped through
                    // mode 2.
                    underConfirmButton.isEnabled = isAllInputValid()
                    recommendView.visibility = View.VISIBLE
                    if (underConfirmVisible) {
                        underConfirmButton.visibility = View.VISIBLE
                    }
                    // Recommendations are requested at most once per fragment instance, and only
                    // when parameters were passed. recommendNum sets how many are requested.
                    if (recommendLoaded == false && this.paramDto != null) {
                        recommendView.requestPropertyList(
                            this.paramDto?.projectCds ?: emptyList(),
                            RalvoVelRecommendView.RecommendType.INPUT,
                            recommendNum,
                            requireActivity() as RalvoVelInputActivity
                        )
                        recommendLoaded = true
                    }
                }
                else -> return
            }
        }
    }

    /**
     * ボタンごとのクリック処理振り分け用リスナー
     */
    internal class CommuteConditionChoiceListener() : View.OnClickListener {
        private var messageListener: MsInputQuestionOneAnswerFragment? = null
        private var mode: Int = 0

        /**
         * 処理振り分け
         *
         * @param aview 対象のビュー
         */
        override fun onClick(aview: View) {
            // Dispatches on the mode given to the two-argument constructor, the only one the
            // fragment uses; any mode other than 0, 1 or 2 does nothing.
            when (mode) {
                0 -> messageListener!!.goToPreviousInput()
                1 -> messageListener!!.goToNextInput()
                2 -> messageListener!!.underConfirmButton(true)
                else -> {}
            }
        }

        /**
         * Keeps a reference to the fragment, so each listener lives as long as the button that
         * holds it.
         */
        constructor(msgListener: MsInputQuestionOneAnswerFragment, mode: Int) : this() {
            messageListener = msgListener
            this.mode = mode
        }

    }

    /**
     * 画面下部の確認ボタンの表示有無を設定し、ボタン表示を更新します。
     */
    private fun underConfirmButton(appearance: Boolean) {
        // Stores the flag and then redraws the footer so that the TELNUM branch of
        // updateButtonsVisibility applies it.
        underConfirmVisible = appearance
        updateButtonsVisibility(true)
    }

    /**
     * 各入力項目の閲覧数Beaconを送信します。
     */
    private fun trackInputItemImpression(inputState: InputState?) {

        // 各項目の閲覧数Beaconを送信
        val state = inputState?.ordinal ?: 0
        // Indexed by state ordinal with null counted as 0; for example, ADDRESS (ordinal 3) sends
        // "address". The list must stay in enum order.
        val impType = listOf(
            "name",
            "ruby",
            "mail",
            "address",
            "survey",
            "telnum",
        )[state]
        BeaconTracker.trackEvent(
            context,
            "InputItemImp",
            BeaconData(
                this::class.java
            ).apply {
                params.add(
                    Param(
                        "imp_type",
                        impType
                    )
                )
            },
            0
        )
    }

    /**
     * フォームの「戻る」/「次へ」ボタンクリック時の動作を送信します。
     */
    private fun trackButtonTap(inputState: InputState?, isNext: Boolean) {
        // ボタンの種類を抽出
        val state = inputState?.ordinal ?: 0
        // 最初の項目には「戻る」ボタンが無いためkeyをnullとする
        val (back, next) = listOf<Pair<String?, String>>(
            null to "name_next",
            "ruby_back" to "ruby_next",
            "mail_back" to "mail_next",
            "address_back" to "address_next",
            "survey_back" to "survey_next",
            "telnum_back" to "telnum_next",
        )[state]
        // Each entry pairs the back and next beacon names for one step. For example, MAIL (ordinal
        // 2) going back sends "mail_back", and going forward sends "mail_next".
        val buttonType = if (isNext) next else back

        // 送信
        BeaconTracker.trackEvent(
            context,
            "TapItemButton",
            BeaconData(this::class.java).apply {
                params.add(
                    Param(
                        "button_type",
                        buttonType
                    )
                )
            },
            0
        )
    }
}
