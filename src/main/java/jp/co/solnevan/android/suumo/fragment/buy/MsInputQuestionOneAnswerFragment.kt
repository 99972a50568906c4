/*
 * Runs a six-step inquiry form (name, reading, mail, address, survey, telephone) inside one
 * fragment, showing one form view at a time and sliding between them with exit and entry
 * animations. The current step is held in inputState, and enum declaration order defines next and
 * back: the buttons shift it by one entry, save the typed values as a preset, then call
 * moveToNextForm, which picks the outgoing and incoming views for animateFormTransition. The
 * footer buttons are rebuilt only after the incoming animation ends. The form views report back
 * through FormListener to enable buttons, restore focus, update survey choices and show dialogs.
 * On the last step, goToConfirm checks the forms, copies every value into a
 * RalvoVelConfirmParamDto, notifies the host and starts the confirm activity.
 */
package jp.co.solnevan.android.suumo.fragment.buy

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.ActivityIntents
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.appsflyer.internal.StringConcat
import d5.DialogUtils
import h6.BindingComponent
import h7.AnimationEndListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelConfirmActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelConfirmParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.RecommendRalvoVelResponseDto
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.ui.buy.RalvoVelRecommendView
import jp.co.solnevan.android.suumo.ui.buy.RalvoVelRecommendView.SelectedProperty
import jp.co.solnevan.android.suumo.ui.buy.mspropertydetail.MsInputQuestionOneAnswerFormView
import jp.co.solnevan.android.suumo.ui.buy.mspropertydetail.MsInputQuestionOneAnswerFormView.FormListener
import k7.ConfirmListenerFragment
import n8.ViewModelFactory
import n9.InquiryPreset
import p6.MsInputQuestionOneAnswerBinding
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker

/**
 * マンション お問い合わせ入力フラグメント
 */
class MsInputQuestionOneAnswerFragment : Fragment(),
    FormListener,
    ConfirmListenerFragment.StringListener {

    /**
     * Callback for the host activity, assigned in onAttach only when the host implements it. When
     * the host does not implement it, goToConfirm skips the notification and still opens the
     * confirm screen.
     */
    interface OnInquiryConfirmListener {
        /**
         * Invoked from goToConfirm just before the confirm activity starts. It receives the
         * recommend response and the checked properties read from recommendView, and the mail
         * flags, which default to true. It also receives the budget label, only the room layout
         * names that are switched on, and the building area fromArea value.
         */
        fun onInquiryConfirmed(
            recommendResponse: RecommendRalvoVelResponseDto?,
            selectedProperties: List<SelectedProperty>,
            isPriceMail: Boolean,
            isMailMagazine: Boolean,
            budgetSelect: String,
            roomLayoutSelects: List<String>,
            buildingAreaSelect: String
        )
    }

    /**
     * All of these lazy accessors read binding on first use, so none may be touched before
     * onCreateView has assigned binding.
     */
    private val nameView: MsInputQuestionOneAnswerFormView by lazy { binding.nameView }
    private val rubyView: MsInputQuestionOneAnswerFormView by lazy { binding.rubyView }
    private val mailView: MsInputQuestionOneAnswerFormView by lazy { binding.mailView }
    private val addressView: MsInputQuestionOneAnswerFormView by lazy { binding.addressView }
    private val surveyView: MsInputQuestionOneAnswerFormView by lazy { binding.surveyView }
    private val telView: MsInputQuestionOneAnswerFormView by lazy { binding.telView }
    private val footerView: LinearLayout by lazy { binding.footerView }
    private val backButton: Button by lazy { binding.backButton }
    private val nextButton: Button by lazy { binding.nextButton }
    private val recommendView: RalvoVelRecommendView by lazy { binding.recommendView }
    private val underConfirmButton: Button by lazy { binding.underConfirmButton }

    // データバインディング関連
    lateinit var binding: MsInputQuestionOneAnswerBinding
    /**
     * Passed to DataBindingUtil.bind as the binding component for this fragment's layout.
     */
    private var dataBindingComponent: BindingComponent = BindingComponent()

    // 画面遷移フラグ
    private var isAnimating = false;

    // 入力情報のプリセットを保持するリポジトリ
    private lateinit var inquiryPresetRepository: ViewModelFactory

    // 現在の入力項目
    private var inputState: RalvoVelInputActivity.InputState? = null

    // 入力パラメータ
    private var inputParamDto: RalvoVelInputParamDto? = null
    /**
     * Read from the argument key "propretyNames" and handed only to nameView.initForm.
     */
    private var propertyNames: ArrayList<String>? = null
    /**
     * Passed to recommendView.loadPropertyList as the count argument. It becomes 0 when the
     * argument is absent, because Bundle.getInt defaults to 0.
     */
    private var recommendNum: Int = 0

    // おすすめ物件読み込み済み判定
    private var isRecommendLoaded = false

    // 確認ボタン表示制御
    var showConfirmButton = false

    // 確認画面遷移時のリスナー
    private var listener: OnInquiryConfirmListener? = null

    // プログレスダイアログマネージャーを定義
    private val progressDialogManager: ProgressDialogFragmentX.Manager =
        ProgressDialogFragmentX.Manager("progress", "", false)

    /**
     * The host is inspected once, at attach time; any later change of host is not picked up.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is a type check rather than a cast, so a host that does not implement the interface
        // leaves listener null without throwing.
        if (context is OnInquiryConfirmListener) {
            listener = context
        }
    }

    /**
     * The setup order matters. The view is bound, arguments are read, and the fragment may remove
     * itself. Then saved state picks the step, click handlers and forms are set up, survey choices
     * are restored, and only then is the current form shown.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it to container; the fragment framework
        // attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_buy_msinputquestiononeanswer, container, false)
        // If binding fails, the bare inflated view is returned and none of the setup below runs.
        val binding = DataBindingUtil.bind<MsInputQuestionOneAnswerBinding>(view, this.dataBindingComponent)
            ?: return view
        // Assigning the field here is what makes the lazy view accessors usable from this point
        // on.
        this.binding = binding

        // requireActivity throws if the fragment is detached; onCreateView runs while attached.
        val activity = requireActivity()

        // 引数をコピーして参照する
        val args = Bundle()
        // The arguments are copied into a fresh Bundle, so the reads below never touch the
        // fragment's own argument bundle. Missing arguments give an empty bundle.
        arguments?.let { args.putAll(it) }
        // DialogUtils.getParam reads the input DTO from the copied bundle. Recommendations later
        // load only when this value is non-null.
        this.inputParamDto = DialogUtils.getParam(args, RalvoVelInputParamDto::class.java)
        // The key is spelled "propretyNames" and must match whatever the caller puts into the
        // arguments.
        this.propertyNames = args.getStringArrayList("propretyNames")
        // A missing "recommendNum" entry reads as 0.
        this.recommendNum = args.getInt("recommendNum")

        // On API 33 and above the typed getSerializable overload is used. Older versions use the
        // untyped call with a safe cast, so a value of the wrong type becomes null instead of
        // throwing.
        this.inputState = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                args.getSerializable("inputState", RalvoVelInputActivity.InputState::class.java)
            }
            else -> {
                args.getSerializable("inputState") as? RalvoVelInputActivity.InputState
            }
        }

        // 最終選択状態の取得
        val isAllValidPre = savedInstanceState?.getBoolean("isAllValid") ?: false
        // When the saved state recorded that every form was valid, the fragment removes itself and
        // returns early. No listeners are set, no form is initialised and nothing is shown.
        if (isAllValidPre) {
            activity.supportFragmentManager.beginTransaction()
                .remove(this)
                .commit()
            // Returning here skips all remaining setup, including moveToNextForm.
            return view
        }

        // The step saved in onSaveInstanceState takes precedence over the step passed in the
        // arguments. This lets a recreated fragment reopen on the step the user was on.
        val lastState: RalvoVelInputActivity.InputState? = when {
            savedInstanceState != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                savedInstanceState.getSerializable("state", RalvoVelInputActivity.InputState::class.java)
            }
            savedInstanceState != null -> {
                savedInstanceState.getSerializable("state") as? RalvoVelInputActivity.InputState
            }
            else -> null
        }
        // A null saved step, as on first creation, leaves the argument value in place.
        if (lastState != null) {
            this.inputState = lastState
        }

        // リポジトリの初期化
        inquiryPresetRepository = ViewModelFactory(activity.applicationContext)

        // ボタンのクリックリスナー設定
        backButton.setOnClickListener {
            // The animation guard and the tracking are inside goToPreviousForm, unlike the next
            // handler, which does them inline.
            goToPreviousForm()
        }
        // The next button either moves one step forward or, on TELNUM, tries to go to the confirm
        // screen.
        nextButton.setOnClickListener {
            // Taps are ignored while a transition runs, so a double tap cannot skip a step or
            // start overlapping animations.
            if (this.isAnimating) return@setOnClickListener
            // Tracking runs before inputState changes, so the event names the step being left. For
            // example, a tap on MAIL logs "mail_next".
            trackButtonTap(this.inputState, true)
            // 最後のフォームでは確認画面へ、それ以外は次のフォームへ
            if (this.inputState == RalvoVelInputActivity.InputState.TELNUM) {
                validateAllForms(true)
                // "endPage" becomes the suffix of the hankyo_type value logged in goToConfirm.
                goToConfirm("endPage")
                return@setOnClickListener
            }
            // A null state counts as ordinal 0, so nextIndex becomes 1 and the second enum entry
            // is shown.
            val nextIndex = (this.inputState?.ordinal ?: 0) + 1
            val entries = RalvoVelInputActivity.InputState.values()
            // An index past the last entry clamps to TELNUM, so the step can never run off the end
            // of the enum.
            this.inputState = if (nextIndex in entries.indices) entries[nextIndex] else RalvoVelInputActivity.InputState.TELNUM
            // The preset is saved on every step change, before the animation starts.
            saveInquiryPreset()
            // Passing true selects the forward slide animations and the outgoing view on the
            // previous side.
            moveToNextForm(true)
        }
        underConfirmButton.setOnClickListener {
            // This path calls goToConfirm without validateAllForms. Invalid input therefore
            // produces only the alert dialog, with no per-form error display.
            goToConfirm("underConfirmButton")
        }

        // 各Viewの初期化
        this.nameView.initForm(
            activity,
            null,
            MsInputQuestionOneAnswerFormView.FormType.NAME,
            this@MsInputQuestionOneAnswerFragment,
            propertyNames
        )
        // Only nameView is given the propertyNames list; the other forms use the shorter initForm
        // call.
        this.rubyView.initForm(
            activity,
            null,
            MsInputQuestionOneAnswerFormView.FormType.RUBY,
            this@MsInputQuestionOneAnswerFragment,
        )
        this.mailView.initForm(
            activity,
            null,
            MsInputQuestionOneAnswerFormView.FormType.MAIL,
            this@MsInputQuestionOneAnswerFragment
        )
        this.addressView.initForm(
            activity,
            null,
            MsInputQuestionOneAnswerFormView.FormType.ADDRESS,
            this@MsInputQuestionOneAnswerFragment
        )
        // surveyView is the only form that receives the fragment in the second argument slot as
        // well as the listener slot.
        this.surveyView.initForm(
            activity,
            this@MsInputQuestionOneAnswerFragment,
            MsInputQuestionOneAnswerFormView.FormType.SURVEY,
            this@MsInputQuestionOneAnswerFragment,
        )
        this.telView.initForm(
            activity,
            null,
            MsInputQuestionOneAnswerFormView.FormType.TELNUM,
            this@MsInputQuestionOneAnswerFragment
        )

        //　保存された値をバンドルから復元
        val restoredBudgetValue = savedInstanceState?.getString(BUDGET_VALUE_KEY)
        // The restored budget value goes through the same lookup as onSingleSelectChanged. A value
        // that is not in budgetLabels shows the default survey text but still stores the raw
        // value.
        if (!restoredBudgetValue.isNullOrEmpty()) {
            val labels = RalvoVelInputActivity.budgetLabels
            val defaultText = this.surveyView.context.getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
            val text = labels.getOrDefault(restoredBudgetValue, defaultText)
            this.surveyView.viewModel.updateBudget(text, restoredBudgetValue)
        }
        val restoredRoomLayoutKeys = savedInstanceState?.getStringArray(ROOMLAYOUT_KEYS_KEY)
        val restoredRoomLayoutValues = savedInstanceState?.getBooleanArray(ROOMLAYOUT_VALUES_KEY)

        // The key and boolean arrays are paired by index. If the boolean array is missing or
        // shorter, the affected keys are restored as false.
        if (restoredRoomLayoutKeys != null && restoredRoomLayoutKeys.isNotEmpty()) {
            val selections = mutableMapOf<String, Boolean>()
            restoredRoomLayoutKeys.forEachIndexed { index, key ->
                selections[key] = restoredRoomLayoutValues?.get(index) ?: false
            }
            // The room layout restore is posted 50 ms later on the main looper, so it runs after
            // onCreateView has returned rather than during it.
            Handler(Looper.getMainLooper()).postDelayed({
                // ユーザーが選択した物と同じフォームになるように復旧
                this.surveyView.restoreRoomLayouts(selections)
            }, 50L)
        }
        val restoredBuildingAreaValue = savedInstanceState?.getString(BUILDING_AREA_VALUE_KEY)
        // Only toArea is saved by onSaveInstanceState. The label is looked up from that value and
        // passed to updateBuildingArea together with it.
        if (!restoredBuildingAreaValue.isNullOrEmpty()) {
            val labels = RalvoVelInputActivity.buildingAreaLabels
            val defaultText = this.surveyView.context.getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
            val text = labels.getOrDefault(restoredBuildingAreaValue, defaultText)
            this.surveyView.viewModel.updateBuildingArea(text, restoredBuildingAreaValue)
        }
        // With no argument, forward is null. The current form is then shown without animation and
        // its impression is logged directly.
        moveToNextForm()

        return view
    }

    /**
     * フラグメント保存
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // The preset is saved here too, so values typed since the last step change are kept when
        // the fragment is recreated.
        super.onSaveInstanceState(outState)
        saveInquiryPreset()

        // 状態、状態判定用saveInstanceState
        outState.putBoolean("isAllValid", isAllFormsValid())
        // A null inputState is stored as null, and the restore code then keeps the step from the
        // arguments.
        outState.putSerializable("state", this.inputState)

        //　予算の値を保存
        val budgetData = this.surveyView.getBudgetVariable()
        // Only the budget answer is stored. The label is rebuilt from budgetLabels on restore.
        outState.putString(BUDGET_VALUE_KEY, budgetData?.answer)

        //　間取りの選択状態を保存
        val roomLayoutData = this.surveyView.getRoomLayoutsVariable()
        val currentRoomLayoutSelects = roomLayoutData?.roomLayoutSelects

        // An empty or missing selection map writes neither array, so the restore path skips room
        // layouts entirely.
        if (!currentRoomLayoutSelects.isNullOrEmpty()) {
            // Map<String, Boolean> をStringArrayとBooleanArrayに分けて保存
            val keys = currentRoomLayoutSelects.keys.toTypedArray()
            // Keys and values come from the same map, so their iteration order matches and index i
            // in both arrays refers to the same entry.
            val values = currentRoomLayoutSelects.values.toBooleanArray()
            outState.putStringArray(ROOMLAYOUT_KEYS_KEY, keys)
            outState.putBooleanArray(ROOMLAYOUT_VALUES_KEY, values)
        }

        //　専有面積の値を保存
        val buildingAreaData = this.surveyView.getBuildingAreaVariable()
        // Only the upper value of the building area is stored; fromArea is not kept in the bundle.
        outState.putString(BUILDING_AREA_VALUE_KEY, buildingAreaData?.toArea)
    }

    /**
     * 全フォームのバリデーションチェック
     */
    private fun isAllFormsValid(): Boolean {
        // The checks short-circuit in the order name, ruby, mail, address, tel. The survey form is
        // never part of this result.
        if (!this.nameView.viewModel.isNameValid()) return false
        if (!this.rubyView.viewModel.isRubyValid()) return false
        if (!this.mailView.viewModel.isMailValid()) return false
        if (!this.addressView.viewModel.isAddressValid()) return false
        if (!this.telView.viewModel.isTelValid()) return false
        return true
    }

    /**
     * 全てのフォームのバリデーションを実行する (主に確認画面遷移時)
     * @param isExecute アンケートフォームのバリデーションに渡すフラグ
     */
    private fun validateAllForms(isExecute: Boolean) {
        // 各フォームの validate() メソッドを呼び出す
        this.nameView.validate()
        this.rubyView.validate()
        this.mailView.validate()
        this.addressView.validate()
        // The survey form is the only one whose validate takes a flag; the next button passes
        // true.
        this.surveyView.validate(isExecute)
        this.telView.validate()
    }

    /**
     * Required by ConfirmListenerFragment.StringListener; every event is ignored here.
     */
    override fun onStringEvent(key: String?) {}

    /**
     * 各フォームの入力状態（isValid）が変更されたときに呼び出される
     */
    override fun onFormStatusChanged(inputType: MsInputQuestionOneAnswerFormView.FormType, isValid: Boolean) {
        // フォームタイプと入力状態の対応表
        val formStateMap = mapOf(
            MsInputQuestionOneAnswerFormView.FormType.NAME to RalvoVelInputActivity.InputState.NAME,
            MsInputQuestionOneAnswerFormView.FormType.RUBY to RalvoVelInputActivity.InputState.RUBY,
            MsInputQuestionOneAnswerFormView.FormType.MAIL to RalvoVelInputActivity.InputState.MAIL,
            MsInputQuestionOneAnswerFormView.FormType.ADDRESS to RalvoVelInputActivity.InputState.ADDRESS,
            MsInputQuestionOneAnswerFormView.FormType.TELNUM to RalvoVelInputActivity.InputState.TELNUM,
        )

        // 電話番号入力中に住所の入力状態が変わった場合の特別処理
        val telNumState = RalvoVelInputActivity.InputState.TELNUM
        // While on TELNUM, the next and confirm buttons depend on all forms together. An address
        // change therefore re-evaluates both buttons even though the address form is not on
        // screen.
        if (this.inputState == telNumState && inputType == MsInputQuestionOneAnswerFormView.FormType.ADDRESS) {
            this.nextButton.isEnabled = isAllFormsValid()
            this.underConfirmButton.isEnabled = isAllFormsValid()
            // Returning here skips the map lookup below for this case.
            return
        }

        // 現在の選択状態と一致しない場合は、ロジックをスキップ
        if (this.inputState != formStateMap.getValue(inputType)) {
            return
        }

        // 最後のフォーム（電話番号など）の場合の特別処理
        if (inputType == MsInputQuestionOneAnswerFormView.FormType.TELNUM) {
            // On the last step, enabling depends on every form rather than on the telephone form
            // alone.
            this.nextButton.isEnabled = isAllFormsValid()
            this.underConfirmButton.isEnabled = isAllFormsValid()
        } else {
            // On the earlier steps, the next button simply follows the reporting form's own
            // isValid.
            this.nextButton.isEnabled = isValid
        }
    }

    /**
     * 個別の画面遷移アニメーションを実行する共通処理
     * @param outView 退場するView
     * @param inView 入場するフォーム
     * @param forward true:次へ進む, false:前へ戻る
     */
    private fun animateFormTransition(
        outView: View,
        inView: MsInputQuestionOneAnswerFormView,
        forward: Boolean
    ) {
        // Set here and cleared only in the entry animation's end listener. Both buttons therefore
        // ignore taps for the whole exit and entry sequence.
        this.isAnimating = true;

        // 退場アニメーション
        val animationOut = getFormAnimationRes(true, forward)
        // For example, forward=true gives forward_out for the outgoing view and forward_in for the
        // incoming one.
        val animationIn = getFormAnimationRes(false, forward)
        val animationRunnable =
            AnimationUtils.loadAnimation(this.context, animationOut).apply {
                // Everything after the exit animation is chained from its end listener, so the
                // view swap never happens before the exit finishes.
                setAnimationListener(AnimationEndListener {

                    // The footer is hidden between the exit and the entry and is rebuilt only once
                    // the entry ends.
                    updateNavigationButtons(false)
                    outView.visibility = View.GONE
                    inView.visibility = View.VISIBLE
                    // The incoming form is scrolled to the top before it becomes visible to the
                    // animation.
                    inView.setScrollTop()

                    // 入場アニメーション
                    val animationRunnableIn =
                        AnimationUtils.loadAnimation(this@MsInputQuestionOneAnswerFragment.context, animationIn).apply {
                            setAnimationListener(AnimationEndListener {

                                // Focus is set only after the entry finishes, and the direction is
                                // passed on to setFocus.
                                inView.setFocus(forward)
                                // By now inputState already holds the new step, so the buttons are
                                // configured for the incoming form.
                                updateNavigationButtons(true)

                                this@MsInputQuestionOneAnswerFragment.isAnimating = false;

                                // フォーム遷移でトラッキング
                                trackInputItemImpression(inputState)
                            })
                        }
                    inView.startAnimation(animationRunnableIn)
                })
            }
        // Starting the exit animation is the only immediate action; the rest of the transition
        // runs from listeners.
        outView.startAnimation(animationRunnable)
    }

    /**
     * 方向に応じた退場時または入場時のアニメーションリソースIDを返します。
     * @param toRight 次へ進む場合はtrue、前へ戻る場合はfalse。
     * @param isExit 画面から退場するときはtrue、画面に入場するときはfalse。
     * @return 指定された条件に対応するアニメーションリソースIDをInt型で返します。
     */
    private fun getFormAnimationRes(isExit: Boolean, toRight: Boolean): Int {

        // There are four combinations. For example, isExit=true with toRight=false gives back_out,
        // and isExit=false with toRight=true gives forward_in.
        return if (isExit) {
            // 退場アニメーション
            if (toRight) {
                R.anim.ui_buy_mspropertydetail_msinputquestiononeanswerformview_forward_out_translate
            } else {
                R.anim.ui_buy_mspropertydetail_msinputquestiononeanswerformview_back_out_translate
            }
        } else {
            // 入場アニメーション
            if (toRight) {
                R.anim.ui_buy_mspropertydetail_msinputquestiononeanswerformview_forward_in_translate
            } else {
                R.anim.ui_buy_mspropertydetail_msinputquestiononeanswerformview_back_in_translate
            }
        }
    }

    /**
     * 前の入力フォームに戻る
     */
    private fun goToPreviousForm() {
        // Back taps are ignored during a transition, like next taps.
        if (this.isAnimating) return
        // トラッキング
        trackButtonTap(this.inputState, false)

        // A null state counts as index 0, so previousIndex is -1.
        val currentIndex = this.inputState?.ordinal ?: 0
        val previousIndex = currentIndex - 1
        val entries = RalvoVelInputActivity.InputState.values()
        // An index below 0 clamps to NAME, so a back move from NAME keeps NAME.
        this.inputState = if (previousIndex in entries.indices) entries[previousIndex] else RalvoVelInputActivity.InputState.NAME


        // The preset is saved before the animation, just as on the forward path.
        saveInquiryPreset()

        // アニメーション
        moveToNextForm(false)
    }

    /**
     * 現在の入力フォームを表示する
     */
    private fun moveToNextForm(forward: Boolean? = null) {
        // 各状態で「現在表示されているView」から「次に表示されるView」へ切り替える
        when (this.inputState) {
            // Each branch chooses the neighbour on the side the user came from as the outgoing
            // view. A null forward means first display with no animation.
            RalvoVelInputActivity.InputState.NAME -> {
                if (forward == null) { // 初回表示（アニメーションなし）
                    showFormAndFocus(this.nameView)
                } else {
                    // NAME can only be reached by going back, so rubyView is always the outgoing
                    // view here.
                    this.animateFormTransition(this.rubyView, this.nameView, forward)
                }
            }
            RalvoVelInputActivity.InputState.RUBY -> {
                if (forward == null) {
                    showFormAndFocus(this.rubyView)
                } else {
                    // 前進なら from:name -> to:ruby, 後退なら from:mail -> to:ruby
                    val outView = if (forward) this.nameView else this.mailView
                    // For example, forward=false means the user came back from MAIL, so mailView
                    // slides out.
                    this.animateFormTransition(outView, this.rubyView, forward)
                }
            }
            RalvoVelInputActivity.InputState.MAIL -> {
                if (forward == null) {
                    showFormAndFocus(this.mailView)
                } else {
                    // 前進なら from:ruby -> to:mail, 後退なら from:address -> to:mail
                    val outView = if (forward) this.rubyView else this.addressView
                    this.animateFormTransition(outView, this.mailView, forward)
                }
            }
            RalvoVelInputActivity.InputState.ADDRESS -> {
                if (forward == null) {
                    showFormAndFocus(this.addressView)
                } else {
                    // 前進なら from:mail -> to:address, 後退なら from:survey -> to:address
                    val outView = if (forward) this.mailView else this.surveyView
                    this.animateFormTransition(outView, this.addressView, forward)
                }
            }
            RalvoVelInputActivity.InputState.SURVEY -> {
                if (forward == null) {
                    showFormAndFocus(this.surveyView)
                } else {
                    // 前進なら from:address -> to:survey, 後退なら from:telnum -> to:survey
                    val outView = if (forward) this.addressView else this.telView
                    this.animateFormTransition(outView, this.surveyView, forward)
                }
            }
            RalvoVelInputActivity.InputState.TELNUM -> {
                if (forward == null) {
                    showFormAndFocus(this.telView)
                } else {
                    // TELNUM can only be reached going forward, so surveyView is always the
                    // outgoing view.
                    this.animateFormTransition(this.surveyView, this.telView, forward)
                }
            }
            // With no step, nothing is shown and no impression is logged.
            null -> return
        }

        // Animated moves log their impression at the end of the entry animation, so only the
        // instant path logs here.
        if (forward == null) trackInputItemImpression(this.inputState)
    }

    /**
     * ナビゲーションボタンの状態を更新する
     */
    private fun updateNavigationButtons(shouldVisible: Boolean) {
        // false hides the whole footer; animateFormTransition uses this while the forms are
        // swapping.
        if (!shouldVisible) {
            this.footerView.visibility = View.GONE
            return
        }
        // Everything below sets per-step visibility, label and enabled state for the now-current
        // step.
        this.footerView.visibility = View.VISIBLE

        when (this.inputState) {
            RalvoVelInputActivity.InputState.NAME -> {
                this.backButton.visibility = View.GONE
                this.nextButton.visibility = View.VISIBLE
                this.nextButton.text = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_next_button)
                // The next button's initial state reflects the name form's current validity.
                // onFormStatusChanged keeps it updated afterwards.
                this.nextButton.isEnabled = this.nameView.viewModel.isNameValid()
                this.recommendView.visibility = View.GONE // お名前入力時は非表示
                this.underConfirmButton.visibility = View.GONE // 非表示
            }
            RalvoVelInputActivity.InputState.RUBY -> {
                this.backButton.visibility = View.VISIBLE
                this.nextButton.visibility = View.VISIBLE
                this.nextButton.text = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_next_button)
                // The same pattern applies here: the button starts from the ruby form's validity.
                this.nextButton.isEnabled = this.rubyView.viewModel.isRubyValid()
                this.recommendView.visibility = View.GONE
                this.underConfirmButton.visibility = View.GONE
            }
            RalvoVelInputActivity.InputState.MAIL -> {
                this.backButton.visibility = View.VISIBLE
                this.nextButton.visibility = View.VISIBLE
                this.nextButton.text = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_next_button)
                // The button starts from the mail form's validity.
                this.nextButton.isEnabled = this.mailView.viewModel.isMailValid()
                this.recommendView.visibility = View.GONE
                this.underConfirmButton.visibility = View.GONE
            }
            RalvoVelInputActivity.InputState.ADDRESS -> {
                this.backButton.visibility = View.VISIBLE
                this.nextButton.visibility = View.VISIBLE
                this.nextButton.text = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_next_button)
                // The button starts from the address form's validity.
                this.nextButton.isEnabled = this.addressView.viewModel.isAddressValid()
                this.recommendView.visibility = View.GONE
                this.underConfirmButton.visibility = View.GONE
            }
            RalvoVelInputActivity.InputState.SURVEY -> {
                // アンケート入力時はボタンは常に押下可能（バリデーションはなし）
                this.backButton.visibility = View.VISIBLE
                this.nextButton.visibility = View.VISIBLE
                this.nextButton.text = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_next_button)
                // The next button is enabled regardless of what the survey contains.
                this.nextButton.isEnabled = true
                this.recommendView.visibility = View.GONE // アンケート入力時は非表示
                this.underConfirmButton.visibility = View.GONE // 非表示
            }
            RalvoVelInputActivity.InputState.TELNUM -> {
                this.backButton.visibility = View.VISIBLE
                this.nextButton.visibility = View.VISIBLE
                // The same button switches to the confirm label on the last step.
                this.nextButton.text = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_confirm_button)
                this.nextButton.isEnabled = isAllFormsValid() // 最後のボタンは全入力完了で有効
                this.underConfirmButton.visibility = View.GONE // 非表示
                this.underConfirmButton.isEnabled = isAllFormsValid() // 最後のボタンは全入力完了で有効

                // TELNUM表示時のみRecommendViewを表示
                this.recommendView.visibility = View.VISIBLE

                // showConfirmButton is public and is read only here, so it must be set before the
                // TELNUM footer is built to take effect.
                if (showConfirmButton) this.underConfirmButton.visibility = View.VISIBLE // 条件に合えば

                // Recommendations load at most once per fragment instance. isRecommendLoaded is
                // not saved, so a recreated fragment loads them again. The host must be
                // RalvoVelInputActivity, or the cast throws.
                if (!this.isRecommendLoaded && inputParamDto != null) {
                    // The project codes fall back to an empty list when the DTO has none.
                    this.recommendView.loadPropertyList(
                        this.inputParamDto?.projectCds ?: emptyList(),
                        RalvoVelRecommendView.RecommendType.INPUT,
                        this.recommendNum,
                        requireActivity() as RalvoVelInputActivity
                    )
                    // The flag is set right after the call, so a second visit to TELNUM in the
                    // same instance does not reload.
                    this.isRecommendLoaded = true
                }
            }
            null -> return
        }
    }

    /**
     * 各種トラッキング
     */
    private fun trackInputItemImpression(inputState: RalvoVelInputActivity.InputState?) {
        // A null state is logged as "name".
        val impType : String = when (inputState ?: RalvoVelInputActivity.InputState.NAME) {
            RalvoVelInputActivity.InputState.NAME -> "name"
            RalvoVelInputActivity.InputState.RUBY -> "ruby"
            RalvoVelInputActivity.InputState.MAIL -> "mail"
            RalvoVelInputActivity.InputState.ADDRESS -> "address"
            RalvoVelInputActivity.InputState.SURVEY -> "survey"
            RalvoVelInputActivity.InputState.TELNUM -> "telnum"
        }
       // Each impression is sent as an "InputItemImp" event carrying a single imp_type parameter.
       BeaconTracker.trackEvent(context, "InputItemImp", BeaconData(MsInputQuestionOneAnswerFragment::class.java).apply {
            // 表示項目名
            params.add(Param("imp_type", impType))
        }, 0)
    }

    private fun trackButtonTap(inputState: RalvoVelInputActivity.InputState?, isNext: Boolean) {
        // NAME has no back action. A back tap while on NAME, or with a null state, therefore
        // records a null button_type.
        val (backAction: String?, nextAction: String) = when (inputState ?: RalvoVelInputActivity.InputState.NAME) {
            RalvoVelInputActivity.InputState.NAME -> null to "name_next"
            RalvoVelInputActivity.InputState.RUBY -> "ruby_back" to "ruby_next"
            RalvoVelInputActivity.InputState.MAIL -> "mail_back" to "mail_next"
            RalvoVelInputActivity.InputState.ADDRESS -> "address_back" to "address_next"
            RalvoVelInputActivity.InputState.SURVEY -> "survey_back" to "survey_next"
            RalvoVelInputActivity.InputState.TELNUM -> "telnum_back" to "telnum_next"
        }

        // backAction or nextActionを選択し、button_type に設定する
        val selectedImpType = if (isNext) nextAction else backAction

         // Each tap is sent as a "TapItemButton" event carrying the chosen action name.
         BeaconTracker.trackEvent(context, "TapItemButton", BeaconData(MsInputQuestionOneAnswerFragment::class.java).apply {
            params.add(Param("button_type", selectedImpType))
        }, 0)

    }

    /**
     * Every path to the confirm screen goes through here. buttonType is either "endPage" or
     * "underConfirmButton", depending on the caller.
     */
    private fun goToConfirm(buttonType: String) {
        // When any form is invalid, only an alert is shown. Nothing is tracked and no screen is
        // opened.
        if (!isAllFormsValid()){
            AlertDialogFragmentX.Manager(
                "alert",
                "",
                getString(R.string.label_buy_detail_msinquiryinput_error)
            )
                .show(requireActivity())
            return
        }

        // The fixed prefix is joined with buttonType to form the hankyo_type value of the tracking
        // event.
        val type = StringConcat.concat("hankyo_hankyo-input", buttonType)
        BeaconTracker.trackEvent(context, "FormInputToConfirm", BeaconData(MsInputQuestionOneAnswerFragment::class.java).apply {
            params.add(Param("hankyo_type", type))
        }, 0)

        // 選択されたおすすめ物件
        val checkedProperties = this.recommendView.getCheckedProperties()

        // お名前variable factory
        val nameVariable = this.nameView.getNameVariable()

        // 読み方variable factory
        val nameKanaVariable = this.rubyView.getRubyVariable()

        // メールアドレスvariable factory
        val mailVariable = this.mailView.getMailVariable()

        // 住所vareiable factory
        val addressVariable = this.addressView.getAddressVariable()

        // アンケートvariable factory
        val budgetVariable = this.surveyView.getBudgetVariable()
        // Room layouts and building area come from the same survey view as the budget.
        val roomLayoutVariable = this.surveyView.getRoomLayoutsVariable()
        val buildingAreaVariable = this.surveyView.getBuildingAreaVariable()


        // 電話番号variable factory
        val telVariable = this.telView.getTelVariable()
        // メール送信可否variable factory
        val mailPermissionVariable = this.telView.getMailPermissionVariable()

        // チェック状態を取得（未取得時は許可扱い）
        val isPriceMailChecked = mailPermissionVariable?.priceMailAllowed ?: true
        // A missing permission variable treats both mail options as allowed.
        val isMailMagazineChecked = mailPermissionVariable?.mailMagazineAllowed ?: true

        // パラメータDTOにセット
        val inquiryConfirmParamDto = RalvoVelConfirmParamDto()

        // お名前VariableFactory
        inquiryConfirmParamDto.nameSei = nameVariable?.sei
        // Null form variables leave the matching DTO fields null rather than empty.
        inquiryConfirmParamDto.nameMei = nameVariable?.mei

        // 読み方VariableFactory
        inquiryConfirmParamDto.kanaSei = nameKanaVariable?.sei
        inquiryConfirmParamDto.kanaMei = nameKanaVariable?.mei

        // メールアドレスVariableFactory
        inquiryConfirmParamDto.mail = mailVariable?.mailAddress

        // 住所のVariableFactory
        inquiryConfirmParamDto.zip = addressVariable?.zipCode
        // The address form supplies both names and codes, and both are passed to the confirm
        // screen.
        inquiryConfirmParamDto.prefectureName = addressVariable?.prefectureName
        inquiryConfirmParamDto.prefectureCode = addressVariable?.prefectureCode
        inquiryConfirmParamDto.cityName = addressVariable?.cityName
        inquiryConfirmParamDto.cityCode = addressVariable?.cityCode
        inquiryConfirmParamDto.address = addressVariable?.townAddress

        // TELVariableFactory
        inquiryConfirmParamDto.tel = telVariable?.tel

        // パラメータ
        inquiryConfirmParamDto.fromCd = this.inputParamDto?.fromCd ?: 0

        // プロジェクトコードをパラム情報に追加
        val activity = requireActivity() as RalvoVelInputActivity
        // map is used only for its side effect of adding properties. Obi entries are skipped. The
        // host must be RalvoVelInputActivity, or the cast above throws.
        activity.selectedProperties.map { info ->
            // 帯以外の物件情報を確認画面に渡す
            if(info.isObi()){
                return@map Unit
            }
            inquiryConfirmParamDto.properties.add(RalvoVelConfirmParamDto.Property().apply {
                projectCd = info.projectCd
                propertyType = info.shubetsu
                propertyName = info.bukkenNm
                // Properties taken from the host activity are marked "orig"; recommended ones keep
                // their own recommendType.
                recommendType = "orig"
                baseKbn = info.basicSankakuKbn
            })
        }
        // おすすめ物件
        checkedProperties?.forEach { selected ->
            inquiryConfirmParamDto.properties.add(RalvoVelConfirmParamDto.Property().apply {
                projectCd = selected.projectCd
                // Every recommended property gets this same fixed propertyType, not a per-property
                // value.
                propertyType = "010"
                propertyName = selected.propertyName
                recommendId = selected.recommendId
                recommendType = selected.recommendType
                baseKbn = selected.baseKbn
            })
        }

        // アンケート
        inquiryConfirmParamDto.budgetSelect = budgetVariable?.label
        inquiryConfirmParamDto.budgetValue = budgetVariable?.answer

        // Column names are numbered by the entry's 1-based position in the whole map, unchecked
        // entries included. For example, if only the third entry is on, one name is added with
        // column "ms_kibo_madori3".
        roomLayoutVariable?.roomLayoutSelects?.let { selects ->
            selects.entries.forEachIndexed { index, entry ->
                val columnIndex = index + 1
                if (entry.value) {
                    // ON の項目（間取り名）はリストに追加
                    inquiryConfirmParamDto.roomLayoutSelects.add(entry.key)
                    inquiryConfirmParamDto.roomLayoutColumns.add("ms_kibo_madori$columnIndex")
                }
            }
        }
        // The lower area bound is sent as the selection and the upper bound as the value.
        inquiryConfirmParamDto.buildingAreaSelect = buildingAreaVariable?.fromArea
        inquiryConfirmParamDto.buildingAreaValue = buildingAreaVariable?.toArea

        // メール送信可否
        inquiryConfirmParamDto.isPriceMailChecked = isPriceMailChecked
        // The flag is copied into the DTO and also logged as "1" or "0".
        val PriceMailChecked = if (isPriceMailChecked){
            "1"
        } else "0"
        BeaconTracker.trackEvent(context, "PriceMailPermission", BeaconData(MsInputQuestionOneAnswerFragment::class.java).apply{
            params.add(Param("checked", PriceMailChecked ))}, 0)

        inquiryConfirmParamDto.isMailMagazineChecked = isMailMagazineChecked
        // The mail magazine flag follows the same pattern: it is stored and logged as "1" or "0".
        val MailMagazineChecked = if (isMailMagazineChecked){
            "1"
        } else "0"
        BeaconTracker.trackEvent(context, "MailMagazinePermission", BeaconData(MsInputQuestionOneAnswerFragment::class.java).apply{
            params.add(Param("checked", MailMagazineChecked ))}, 0)


        // The checked properties are read again from recommendView, not taken from the earlier
        // checkedProperties variable.
        listener?.onInquiryConfirmed(
            this.recommendView.getRecommendResponseDto(),
            this.recommendView.getCheckedProperties(),
            isPriceMailChecked,
            isMailMagazineChecked,
            inquiryConfirmParamDto.budgetSelect,
            inquiryConfirmParamDto.roomLayoutSelects,
            inquiryConfirmParamDto.buildingAreaSelect
        )

        // 確認画面へ（親Activityでハンドリング）
        val intent = ActivityIntents.createIntent(requireActivity(), RalvoVelConfirmActivity::class.java, inquiryConfirmParamDto)
        // The activity is started from the host activity with request code 1, so the result goes
        // to the host's onActivityResult rather than to this fragment.
        requireActivity().startActivityForResult(intent, 1)

    }

    // 入力内容をプリセットとして保存
    private fun saveInquiryPreset() {

        // お名前の情報を収集・変換するロジック
        val nameVariable: MsInputQuestionOneAnswerFormView.NameVariable? = this.nameView.getNameVariable()
        // Each value is null when its form variable is null. Null values are written into the
        // preset as well, clearing what was stored before.
        val sei : String? = nameVariable?.sei
        val mei : String? = nameVariable?.mei

        // ruby
        val kanaNameVariable: MsInputQuestionOneAnswerFormView.KanaNameVariable? = this.rubyView.getRubyVariable()
        val kanaSei : String? = kanaNameVariable?.sei
        val kanaMei : String? = kanaNameVariable?.mei

        // メールアドレスの情報を収集するロジック
        val mailVariable: MsInputQuestionOneAnswerFormView.MailVariable? = this.mailView.getMailVariable()
        val mail : String? = mailVariable?.mailAddress

        // 住所の情報を収集するロジック
        val addressVariable: MsInputQuestionOneAnswerFormView.AddressVariable? = this.addressView.getAddressVariable()
        val zipCode = addressVariable?.zipCode
        val prefectureCode = addressVariable?.prefectureCode
        val cityCode = addressVariable?.cityCode
        val townAddress = addressVariable?.townAddress

        // 電話番号の情報を収集するロジック
        val telVariable: MsInputQuestionOneAnswerFormView.TelVariable? = this.telView.getTelVariable()
        // No survey values and no prefecture or city names go into the preset; only the codes are
        // stored.
        val tel : String? = telVariable?.tel


        // The stored preset is loaded, or a new PresetData is made when none exists. These ten
        // fields are overwritten and the same object is saved back, so its other fields keep their
        // stored values.
        this.inquiryPresetRepository.save(
            // 既存の値を取得し編集して保存
            (this.inquiryPresetRepository.load() ?: InquiryPreset.PresetData()).also { inquiryPreset ->
                inquiryPreset.nameSei = sei
                inquiryPreset.nameMei = mei
                inquiryPreset.kanaSei = kanaSei
                inquiryPreset.kanaMei = kanaMei
                inquiryPreset.mail = mail
                inquiryPreset.zip = zipCode
                inquiryPreset.prefectureCode = prefectureCode
                inquiryPreset.cityCode = cityCode
                inquiryPreset.address = townAddress
                inquiryPreset.tel = tel
            }
        )
    }

    // 現在の入力フォームにフォーカスを戻す
    override fun onSubmitRequested() {

        // The call does nothing once the fragment is detached from its activity.
        if (this.activity == null) return
        val inputState = inputState

        // SURVEY, TELNUM and null fall into the else branch, so no focus is restored on those
        // steps.
        when (inputState) {
            RalvoVelInputActivity.InputState.NAME -> {
                nameView.restoreFocus()
            }
            RalvoVelInputActivity.InputState.RUBY -> {
                rubyView.restoreFocus()
            }
            RalvoVelInputActivity.InputState.MAIL -> {
                mailView.restoreFocus()
            }
            RalvoVelInputActivity.InputState.ADDRESS -> {
                addressView.restoreFocus()
            }
            else -> null
        }
    }


    // SurveyViewからのコールバック
    override fun onSingleSelectChanged(key: String?, value: String?) {
        // Callbacks that arrive after detach are ignored.
        if (this.activity == null) return

        // アンケート入力状態の場合のみ処理を実行
        if (this.inputState == RalvoVelInputActivity.InputState.SURVEY) {

            // Selections are applied only on the SURVEY step; on other steps they are dropped.
            val surveyView = this.surveyView

            // Only these two keys are handled. Any other key is ignored, and room layout changes
            // do not pass through here.
            when(key) {
                "budgetSingleSelect" -> {

                    // A null value becomes an empty string. It then misses the label map, so the
                    // default text is shown and an empty value is stored.
                    val budgetValue = value ?: ""
                    val labels = RalvoVelInputActivity.budgetLabels
                    val defaultText = surveyView.context.getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
                    // 辞書から表示文字列を取り出す。ない場合はデフォルト文言を表示。
                    val text = labels.getOrDefault(budgetValue, defaultText)

                    // 表示文字列と値を設定
                    surveyView.viewModel.updateBudget(text, budgetValue)
                }
                "buildingAreaSingleSelect" -> {
                    // A null value is treated the same way here, using the building area label
                    // map.
                    val buildingAreaValue = value ?: ""
                    val labels = RalvoVelInputActivity.buildingAreaLabels
                    val defaultText = surveyView.context.getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
                    // 辞書から表示文字列を取り出す。ない場合はデフォルト文言を表示。
                    val text = labels.getOrDefault(buildingAreaValue, defaultText)

                    // 表示文字列と値を設定
                    surveyView.viewModel.updateBuildingArea(text, buildingAreaValue)
                }
            }

        }
    }

    /**
     * 通信エラーダイアログを表示する
     */
    override fun onInputReset() {
        // Without an activity the dialog cannot be shown, so the call returns early.
        if (this.activity == null) {
            return
        }
        // This shows the network error message, using the same "alert" tag as the validation alert
        // in goToConfirm.
        AlertDialogFragmentX.Manager(
            "alert",
            "",
            getString(R.string.msg_common_network_error_dialog_body)
        )
            .show(requireActivity())
    }

    /**
     * プログレスダイアログを制御する
     */
    override fun onEnabledChanged(enabled: Boolean) {
        if (this.activity == null) {
            return
        }
        // true shows and false dismisses the one shared progress dialog manager created with the
        // tag "progress".
        if (enabled) {
            progressDialogManager.show(this.requireActivity())
        } else {
            progressDialogManager.dismiss(this.requireActivity())
        }
    }

    /**
     * Holds the bundle keys shared by onSaveInstanceState and onCreateView, plus a helper for
     * showing forms.
     */
    companion object {
        // Bundleキー定数
        private const val BUDGET_VALUE_KEY = "BUDGET_VALUE_KEY"
        /**
         * The room layout selection map is split into two arrays under this key and the next one.
         */
        private const val ROOMLAYOUT_KEYS_KEY = "ROOMLAYOUT_KEYS_KEY"
        private const val ROOMLAYOUT_VALUES_KEY = "ROOMLAYOUT_VALUES_KEY"
        /**
         * This key holds only toArea.
         */
        private const val BUILDING_AREA_VALUE_KEY = "BUILDING_AREA_VALUE_KEY"

        /**
         * フォームを表示してフォーカスを当てる
         * @param formView フォーカスを当てるFormView
         */
        private fun (MsInputQuestionOneAnswerFragment).showFormAndFocus(formView: MsInputQuestionOneAnswerFormView) {
            // As an extension on the fragment, this helper can call its private
            // updateNavigationButtons. The footer is set up before the form becomes visible, and
            // focus is then set with null, which means no animation.
            updateNavigationButtons(true)
            formView.visibility = View.VISIBLE
            formView.setFocus(null) // 初期表示のためアニメーションなし
        }
    }
}
