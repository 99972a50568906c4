/*
 * Runs one UI action on RentInquiryConfirmActivity, chosen by the caseIndex fixed at construction,
 * whenever the instance is invoked. The single argument is cast to the type that branch expects,
 * so a wrong payload throws ClassCastException. Branches navigate to the finish screen, the
 * recommend detail screen or a web page, and set binding flags and check boxes. Others show
 * dialogs or progress, or build the karte dialog's arguments as parallel arrays of view types and
 * texts.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.showDialogFragment
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.rent.api.karte.RentKarteResponseDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.RentAboutDirectMailDialogFragment
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.RentKarteDialogFragment
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentInquiryRecommendsContainerView
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentKarteView
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.data.RentInquiryFinishParamDto
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.RentRecommendDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.RentRecommendDetailParamDto

/**
 * Any caseIndex outside 0..13 reaches the else branch, which expects a RecommendSectionVariable
 * payload.
 */
class RentInquiryConfirmCallback(val activity: RentInquiryConfirmActivity, val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // Finishing right after starting the finish screen removes this screen from the
                // back stack.
                val dto = p1 as RentInquiryFinishParamDto
                activity.startActivity(IntentUtil.createParcelableIntent(activity, RentInquiryFinishActivity::class.java, dto))
                activity.finish()
            }
            1 -> {
                val dto = p1 as RentRecommendDetailParamDto
                // Request code 11 routes the detail screen's result back to this activity's
                // onActivityResult.
                activity.startActivityForResult(IntentUtil.createParcelableIntent(activity, RentRecommendDetailActivity::class.java, dto), 11)
            }
            2 -> {
                val bool = p1 as Boolean
                activity.binding.mailMagazineCheckBox.isChecked = bool
            }
            3 -> {
                val id = p1 as Int
                // The payload is a string resource id, and its resolved text is used as the URL of
                // the web intent.
                activity.startActivity(IntentUtil.createWebIntent(activity.getString(id)))
            }
            4 -> {
                // RESULT_OK is set before finish so the caller receives it.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            5 -> {
                val visible = p1 as Boolean
                activity.binding.setCollapsedFlag(visible)
            }
            6 -> {
                val response = p1 as RentKarteResponseDto
                val transaction = activity.supportFragmentManager
                val fragment = RentKarteDialogFragment()
                // view types: 1 section head, 2 company head, 3 item head, 4 content, 5 separator
                val bundleList = mutableListOf<Pair<Int, String>>()
                // The condition section is added only when jokenList is non-null; if
                // ArrayUtil.isNullOrEmpty reports it, only the no-karte row follows the section
                // head.
                response.jokenList?.let {
                    fun setBundle(bundleList: MutableList<Pair<Int, String>>, jokenList: List<RentKarteResponseDto.Joken>) {
                        bundleList.add(Pair(1, activity.getString(R.string.label_ui_rentkarteview_karte_condition_head)))
                        if (ArrayUtil.isNullOrEmpty(jokenList)) {
                            bundleList.add(Pair(4, activity.getString(R.string.label_ui_rentkarteview_karte_nokarte)))
                        } else {
                            val head = activity.getString(R.string.label_ui_rentkarteview_karte_condition_history)
                            // For two conditions the rows are 3 item 1, 4 text, 5, 3 item 2, 4
                            // text, so separators fall only between items; a null joken leaves its
                            // item head with no content row.
                            for (i in jokenList.indices) {
                                if (i > 0) {
                                    bundleList.add(Pair(5, ""))
                                }
                                // The item number is 1-based, so index 0 is shown as 1.
                                val headTitle = activity.getString(R.string.label_ui_rentkarteview_karte_item_head, head, i + 1)
                                bundleList.add(Pair(3, headTitle))
                                jokenList[i].joken?.let { bundleList.add(Pair(4, it)) }
                            }
                        }
                    }

                    setBundle(bundleList, it)
                }
                // The property section follows the condition section and has one company head per
                // entry, followed by that company's properties.
                response.kaishaBukkenList?.let {
                    fun setBundle(bundleList: MutableList<Pair<Int, String>>, kaishaBukkenList: List<RentKarteResponseDto.KaishaBukken>) {
                        bundleList.add(Pair(1, activity.getString(R.string.label_ui_rentkarteview_karte_property_head)))
                        for (kaisha in kaishaBukkenList) {
                            val kaishaHead = activity.getString(R.string.label_ui_rentkarteview_karte_company_head, kaisha.bukkenKaisha)
                            bundleList.add(Pair(2, kaishaHead))
                            val bukkenList = kaisha.bukkenList
                            // A null or empty property list yields a single no-karte content row
                            // for that company.
                            if (bukkenList != null && !bukkenList.isEmpty()) {
                                val head = activity.getString(R.string.label_ui_rentkarteview_karte_property_history)
                                for (i in bukkenList.indices) {
                                    if (i > 0) {
                                        bundleList.add(Pair(5, ""))
                                    }
                                    val headTitle = activity.getString(R.string.label_ui_rentkarteview_karte_item_head, head, i + 1)
                                    bundleList.add(Pair(3, headTitle))
                                    bukkenList[i].bukken?.let { bundleList.add(Pair(4, it)) }
                                }
                            } else {
                                bundleList.add(Pair(4, activity.getString(R.string.label_ui_rentkarteview_karte_nokarte)))
                            }
                            // Unlike the condition list, every company block ends with a
                            // separator, including the last block.
                            bundleList.add(Pair(5, ""))
                        }
                    }

                    setBundle(bundleList, it)
                }
                // unzip gives two lists of equal length, so index i of view_types matches index i
                // of contents.
                val pair = bundleList.unzip()
                fragment.arguments = Bundle().apply {
                    putIntArray("view_types", pair.first.toIntArray())
                    putStringArray("contents", pair.second.toTypedArray())
                }
                DialogUtil.showDialog(transaction, fragment)
            }
            7 -> {
                // No payload is read.
                RentAboutDirectMailDialogFragment().showDialogFragment(activity, "aboutDirectMail", true)
            }
            8 -> {
                val isAgree = p1 as Boolean
                // true shows the progress indicator and false dismisses it.
                if (isAgree) {
                    activity.progressManager.show(activity)
                } else {
                    activity.progressManager.dismiss(activity)
                }
            }
            9 -> {
                val message = p1 as String
                // The payload string is shown as the alert's message under the tag "alert".
                AlertDialogFragmentX.Manager("alert", "", message).show(activity)
            }
            10 -> {
                val bool = p1 as Boolean
                // Both karte views are given the same checked state so they stay in step.
                activity.binding.bottomKarteView.setSendKarteChecked(bool)
                activity.binding.topKarteView.setSendKarteChecked(bool)
            }
            11 -> {
                // No payload is read.
                activity.updateRecommendWrapAndSize()
            }
            12 -> {
                val visible = p1 as Boolean
                activity.binding.setSummaryVisibleFlag(visible)

                // The summary's visibility chooses between the floating and the normal note3 text.
                val note3String = activity.resources.getString(if (visible) R.string.label_rentinquiryconfirm_note3_for_floating else R.string.label_rentinquiryconfirm_note3)
                val note3Span = SpannableString(note3String)
                val note3Color = ContextCompat.getColor(activity.applicationContext, R.color.gl_orange4)
                note3Span.apply {
                    // Orange and bold cover only note3, because note2 and note4 are appended as
                    // plain strings around it; EXCLUSIVE_EXCLUSIVE keeps the spans from spreading
                    // onto text added at their edges.
                    setSpan(ForegroundColorSpan(note3Color), 0, note3String.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(StyleSpan(Typeface.BOLD), 0, note3String.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                val sb = SpannableStringBuilder().apply {
                    append(activity.resources.getString(R.string.label_rentinquiryconfirm_note2))
                    append(note3Span)
                    append(activity.resources.getString(R.string.label_rentinquiryconfirm_note4))
                }
                activity.binding.note2TextView.text = sb
            }
            13 -> {
                val kinds = p1 as RentKarteView.KarteVariable
                activity.binding.setCheckedFlag(false)
            }
            else -> {
                val recommendType = p1 as RentInquiryRecommendsContainerView.RecommendSectionVariable
                // The section variable is passed straight to the recommends container.
                activity.binding.recommendsContainerView.setupContent(recommendType)
            }
        }
    }
}
