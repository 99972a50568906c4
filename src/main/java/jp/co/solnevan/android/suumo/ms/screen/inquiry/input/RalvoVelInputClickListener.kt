/*
 * Handles every button tap on the inquiry input screen, using the integer action given at
 * construction to choose what to do on the owning RalvoVelInputActivity. Most branches hand off to
 * the activity or to helpers: they start a zip-code lookup, go to confirmation, show the
 * mail-domain suggestions or open single-choice dialogs. The delete branch clears saved input and
 * then either resets the question forms or clears each field and its error styling. It then posts
 * a RalvoVelInputDelayedAction to scroll to the top. The listener keeps no state of its own; all
 * shared state lives on the activity.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.ZipSearchRequestDto
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.InquiryPresetUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.parser.ZipSearchParser

/*
 * 問合せ入力画面のボタンタップ時の処理
 */
class RalvoVelInputClickListener(private val activity: RalvoVelInputActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {

        // Action values are the constants in Actions; any value outside 0 to 5 (for example 6 or
        // -1) falls through to the else branch and is treated as the top send button.
        when (this.action) {

            // 住所検索ボタン
            Actions.SEARCH_ADDRESS -> {
                // A tap does nothing unless validateZip(false) passes and no task is already
                // stored in activity.zipSearchTask, so repeated taps cannot start a second lookup
                // while one is held.
                if (activity.validateZip(false) && activity.zipSearchTask == null) {
                    // プログレス表示
                    activity.progressManager.show(activity)
                    // 郵便番号検索タスク
                    val callback = activity.ZipSearchTaskCallback()
                    // リクエストパラメーター
                    val dto = ZipSearchRequestDto()
                    // The zip code is read as typed from the edit text at tap time.
                    dto.zipcd = activity.zipEditText.text.toString()
                    val param = dto.toParam()
                    val task = ApiTask("get", activity.resources.getString(R.string.zip_search_url), param, ZipSearchParser())
                    // The progress indicator is shown before the request is queued, so it is
                    // already visible when the callback runs.
                    task.enqueue(callback)
                    // Storing the task is what makes the null check above reject later taps.
                    activity.zipSearchTask = task
                }
            }

            // 送信ボタン下側
            Actions.POST_BOTTOM -> {
                // The string passed identifies which send button was used; the top button passes a
                // different one.
                activity.toConfirm("hankyo_hankyo-input_bottom")
            }

            // メールドメインサジェストボタン
            Actions.MAIL_DOMAIN_SUGGEST -> {
                // サジェスト候補表示
                activity.suggestPopup.showSuggestions(activity.mailEditText)
            }

            // 予算 単一選択ボタン
            Actions.POST_BUDGET -> {
                // The tag tells this dialog apart from the building-area one, since both go
                // through the same DialogUtil call. The current budgetValue is passed in as the
                // preselected choice.
                val tag = "budgetSingleSelect"
                val dialogTitle = activity.getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_budget_title)
                DialogUtil.showSingleChoiceDialog(
                    activity.supportFragmentManager, null, tag, dialogTitle,
                    activity.budgetValue, RalvoVelInputActivity.BUDGET_MAP, null,
                )
            }

            // 専有面積 単一選択ボタン
            Actions.POST_BUILDING_AREA -> {
                // Same flow as the budget dialog, but with buildingAreaValue and
                // BUILDING_AREA_MAP.
                val tag = "buildingAreaSingleSelect"
                val dialogTitle = activity.getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_budget_title)
                DialogUtil.showSingleChoiceDialog(
                    activity.supportFragmentManager, null, tag, dialogTitle,
                    activity.buildingAreaValue, RalvoVelInputActivity.BUILDING_AREA_MAP, null,
                )
            }

            // [入力情報取消]ボタン
            Actions.DELETE_INFO -> {
                // 取消実施
                if (InquiryPresetUtil.clearInputInfo(activity.applicationContext)) {
                    // 設問表示中の場合は設問の選択を全て外す
                    if (activity.isQuestionShown) {
                        // In this branch only the question forms are reset; no toast is shown and
                        // no scroll is posted.
                        val question = activity.questionFragment()
                        question.resetForms(true)
                    } else {
                        // 設問非表示の場合は入力項目を空にする
                        activity.seiEditText.setText("")
                        activity.meiEditText.setText("")
                        activity.kanaSeiEditText.setText("")
                        activity.kanaMeiEditText.setText("")
                        activity.mailEditText.setText("")
                        activity.telEditText.setText("")
                        activity.zipEditText.setText("")
                        // Each first-selection flag is set before its spinner is moved back to
                        // position 0, so the flag is already true when the selection changes.
                        activity.isFirstPrefectureSelection = true
                        activity.prefectureSpinner.setSelection(0)
                        activity.isFirstCitySelection = true
                        activity.citySpinner.setSelection(0)
                        activity.townEditText.setText("")
                        activity.budgetSelect = activity.getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
                        activity.budgetValue = ""
                        // toMutableMap makes a fresh copy, so later changes to roomLayouts do not
                        // touch the shared ROOM_LAYOUT_MAP.
                        activity.roomLayouts = RalvoVelInputActivity.ROOM_LAYOUT_MAP.toMutableMap()
                        activity.buildingAreaSelect =
                            activity.getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
                        activity.buildingAreaValue = ""
                        // 項目リセットに伴うバリデーションエラー解除
                        activity.nameImageView.setBackgroundResource(RalvoVelInputActivity.ICON_REQUIRED)
                        // From here each field gets its normal background back and its error text
                        // hidden. Required items get ICON_REQUIRED again and the optional phone
                        // item gets ICON_ANY.
                        activity.seiEditText.setBackgroundResource(RalvoVelInputActivity.BACKGROUND_NORMAL)
                        activity.meiEditText.setBackgroundResource(RalvoVelInputActivity.BACKGROUND_NORMAL)
                        activity.seiMeiErrorTextView.visibility = View.GONE
                        activity.kanaSeiEditText.setBackgroundResource(RalvoVelInputActivity.BACKGROUND_NORMAL)
                        activity.kanaMeiEditText.setBackgroundResource(RalvoVelInputActivity.BACKGROUND_NORMAL)
                        activity.kanaSeiMeiErrorTextView.visibility = View.GONE
                        activity.mailImageView.setBackgroundResource(RalvoVelInputActivity.ICON_REQUIRED)
                        activity.mailEditText.setBackgroundResource(RalvoVelInputActivity.BACKGROUND_NORMAL)
                        activity.mailErrorTextView.visibility = View.GONE
                        activity.zipImageView.setBackgroundResource(RalvoVelInputActivity.ICON_REQUIRED)
                        activity.zipErrorTextView.visibility = View.GONE
                        activity.zipEditText.setBackgroundResource(RalvoVelInputActivity.BACKGROUND_NORMAL)
                        activity.addressImageView.setBackgroundResource(RalvoVelInputActivity.ICON_REQUIRED)
                        activity.prefectureSpinner.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_address_spinner)
                        activity.citySpinner.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_address_spinner)
                        activity.prefectureCityErrorTextView.visibility = View.GONE
                        activity.townEditText.setBackgroundResource(RalvoVelInputActivity.BACKGROUND_NORMAL)
                        activity.townErrorTextView.visibility = View.GONE
                        // These update calls come after the budget, room layout and building area
                        // values are reset, so the views show the cleared defaults.
                        activity.updateBudgetView()
                        activity.updateRoomLayoutViews()
                        activity.updateBuildingAreaView()
                        activity.telImageView.setBackgroundResource(RalvoVelInputActivity.ICON_ANY)
                        activity.telEditText.setBackgroundResource(RalvoVelInputActivity.BACKGROUND_NORMAL)
                        activity.telErrorTextView.visibility = View.GONE
                        // The delete link is hidden once there is nothing left to clear.
                        activity.deleteTextView.visibility = View.GONE
                        // 完了のメッセージ
                        val msg: String = activity.getString(R.string.label_buy_detail_msinquiryinput_delete_success)
                        SuumoViewUtil.showToast(activity.applicationContext, Toast.LENGTH_SHORT, msg)
                        // 最上部にスクロールする
                        Handler(Looper.getMainLooper()).post(RalvoVelInputDelayedAction(activity, RalvoVelInputDelayedActionType.SCROLL_TOP))
                    }
                } else {
                    // 取消に失敗したメッセージ
                    val msg: String = activity.getString(R.string.label_buy_detail_msinquiryinput_delete_error)
                    // On failure, no field or form is changed; only this message is shown.
                    SuumoViewUtil.showToast(activity.applicationContext, Toast.LENGTH_SHORT, msg)
                }
            }

            // 送信ボタン上側
            else -> {
                activity.toConfirm("hankyo_hankyo-input_top")
            }
        }
    }

    /**
     * アクション割り振り
     */
    private object Actions {
        /**
         * These values must match the action integers that callers pass to the constructor; a
         * value not listed here takes the top send button path.
         */
        const val SEARCH_ADDRESS = 0
        const val POST_BOTTOM = 1
        const val MAIL_DOMAIN_SUGGEST = 2
        const val POST_BUDGET = 3
        const val POST_BUILDING_AREA = 4
        const val DELETE_INFO = 5
    }
}
