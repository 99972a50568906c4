/*
 * Turns an Enter key-down or the IME Done action into a keyword search. The field text is split
 * into normalized keywords. Cities are looked up within the flow's prefecture and stations are
 * looked up by name. The combined Result is stored on the view model and the list is rebuilt, and
 * a property count is started only when the result has valid keywords. Finally the soft keyboard
 * is hidden and focus is cleared.
 */
package jp.co.solnevan.android.suumo.rent.screen.keyword

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto
import jp.co.solnevan.android.suumo.legacy.util.KeywordStringUtil
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.launch

class SearchEditorActionListener(
    private val viewModel: RentKeywordViewModel,
    private val activity: RentKeywordActivity
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // IME actions usually arrive with a null event, which leaves this null and treated as
        // false.
        val eventBoolean: Boolean? = event?.let {
            event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER
        }
        // Kotlin evaluates this as (eventBoolean ?: false) || actionId == IME_ACTION_DONE, so
        // either trigger is enough.
        val isAction = eventBoolean ?: false || actionId == EditorInfo.IME_ACTION_DONE

        if (isAction) {
            val keywords = makeKeywordList(view?.text.toString())

            // Text with no keywords clears the previous result before the list is rebuilt.
            if (keywords.isEmpty()) {
                viewModel.searchResult = null
                viewModel.configureList()
            } else {
                // Strip a trailing "駅" so station names match with or without it
                val keywordEkis = keywords.map { Regex("^(.+)駅$").replace(it) { match -> match.groupValues[1] } }
                val cities = viewModel.jushoMasterDao.searchByKukuri3Name(viewModel.flowData.prefectureCode, keywords)
                // Station hits from every keyword are merged, and a null lookup counts as no hits;
                // distinctBy on line code plus station code removes a station that two keywords
                // both matched.
                val ekis = keywordEkis
                    .flatMap { (viewModel.ensenEkiMasterDao.searchByEkiName(it) ?: arrayListOf<EnsenEkiMasterDto>()).filterIsInstance<EnsenEkiMasterDto>() }
                    .distinctBy { it.ensenCd + ":" + it.ekiCd }
                val searchResult = RentKeywordViewModel.Result(ArrayList(keywords), ArrayList(keywordEkis), cities, ArrayList(ekis))
                viewModel.searchResult = searchResult
                viewModel.configureList()
                if (searchResult.getValidKeywords().isNotEmpty()) {
                    // The count runs in the view model's coroutine scope, so this method returns
                    // without waiting for it.
                    viewModel.launch { viewModel.countProperties(searchResult) }
                }
                viewModel.getCityAndStationCountIfNeeded()
            }

            val imm: InputMethodManager? = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            view!!.clearFocus()
        }
        // Only the handled actions are reported as consumed; any other key or action falls through
        // to the default editor handling.
        return isAction
    }

    private fun makeKeywordList(text: String): List<String> {
        // The text is split on control characters, ASCII spaces and full-width spaces. For
        // example, "a  b" gives ["a", "", "b"], the blank piece is dropped, and then "A" and "B"
        // are each passed through toHalfWidth.
        return text.split(Pattern.compile("[\\p{C} 　]"))
            .filter { it.isNotBlank() }
            .map { KeywordStringUtil.toHalfWidth(it.uppercase(Locale.ENGLISH)) }
    }
}
