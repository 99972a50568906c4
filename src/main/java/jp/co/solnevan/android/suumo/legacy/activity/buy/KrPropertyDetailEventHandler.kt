/*
 * Handles detail-screen callbacks that arrive as one untyped value, with action choosing both how
 * the value is cast and what is done with it. Action 0 binds reservation calendars and shows the
 * immediate-reservation balloon. Actions 1 to 13 mostly unwrap an Event's content and start
 * another screen, often with beacon flow data attached to the intent; 2 and 11 show confirmation
 * dialogs instead. Actions 14 to 16 show an error dialog, open a web intent or show a phone
 * dialog. Any other action treats the value as recommend data and fills the recommendations
 * section. The casts are unchecked, so each action must be paired with its matching payload type.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.core.content.ContextCompat

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.repository.KrPropertyDetailRecommendRepository
import jp.co.solnevan.android.suumo.kr.screen.krreservationweb.KrPropertyDetailReservationWebViewActivity
import jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.KrVerticalPhotoActivity
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyServiceReviewActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyShopDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyShopMapActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.KrPremiumArticleConceptActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.KrPremiumArticleReportActivity
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrReservationResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyTelDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.GooglePlayServicesErrorDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrKissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyKrRecommendsView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.PriceTextUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import calvizo.core.util.DisplayUtil

/**
 * KrPropertyDetailActivity のコールバック。[action] で処理を切り替える
 */
class KrPropertyDetailEventHandler(
    val activity: KrPropertyDetailActivity,
    val action: Int,
) : (Any?) -> Unit {
    /**
     * A payload of the wrong type for the chosen action throws ClassCastException inside the
     * branch.
     */
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // The cast is to a nullable type, so a null payload is accepted; the calendars are
                // still bound and the balloon check below is simply false.
                val data = value as KrReservationResponseDto?

                for (view in activity.pendingSections) {
                    activity.bindReservationCalendar(view)
                }

                // Only the exact string IMMEDIATE shows the balloon; a null payload, a null
                // reservationType or any other value skips this block.
                if (data?.reservationType == "IMMEDIATE") {
                    activity.contentContainer?.findViewById<ImageView>(R.id.balloon_imageView)?.visibility = View.VISIBLE
                    // The top margin is given as 8 dp and converted to pixels for the activity's
                    // display, so the button sits below the balloon.
                    activity.contentContainer?.findViewById<Button>(R.id.button_textview)?.setViewMargins(top = DisplayUtil.dpToPx(8, activity))

                    //予約の場合にしっぽの表示を行う
                    (activity.mRecyclerView.adapter as? KrPropertyDetailActivity.RecyclerAdapter)?.refreshAt(0)
                }
            }

            1 -> {
                // The Event's content must be Parcelable, because it becomes the intent's payload.
                val event = value as Event<*>
                val intent = IntentUtil.createParcelableIntent(
                    activity,
                    KrPropertyDetailReservationWebViewActivity::class.java,
                    event.content as Parcelable
                )
                // kr スネットパラメータ
                val snetParam = KrSnetParam(activity.propertyListDetail?.bukkenCd, activity.propertyListDetail?.krSnetId, activity.propertyListDetail?.projectCd).apply { ncIncluded = true }
                // Builds new flow data holding only the snet parameter, instead of reusing flow
                // data from the payload.
                val flowData = BeaconFlowData().apply {
                    krSnetParam = snetParam
                }
                // The flow data is put on the intent before launch so it travels with it.
                BeaconFlowManager.putRewriteData(intent, flowData)
                // Starts through activityResultLauncher rather than startActivity, so the result
                // comes back to the activity's registered callback.
                activity.activityResultLauncher.launch(intent)
            }

            2 -> {
                val title      = activity.getString(R.string.label_common_kenpin_kengaku_yoyaku_title)
                val message    = activity.getString(R.string.msg_common_kenpin_kengaku_yoyaku)
                // The dialog is tagged visitKenpinConfirm, and its OK button runs
                // KrPropertyDetailAction with 0; action 11 builds the same kind of dialog but
                // passes 1.
                val manager    = AlertDialogFragmentX.Manager("visitKenpinConfirm", title, message, true)
                val btnDefault = activity.getString(R.string.label_common_ok_button)
                manager.setPositiveButton(btnDefault, KrPropertyDetailAction(activity, 0))
                manager.show(activity)
            }

            3 -> {
                // The content must be TransitionData, and its paramDto becomes the intent payload;
                // actions 3 and 4 attach no beacon flow data.
                val data = (value as Event<*>).content as TransitionData<*>
                activity.startActivity(IntentUtil.createParcelableIntent(
                    activity,
                    BuyInquiryInputActivity::class.java,
                    data.paramDto
                ))
            }

            4 -> {
                val data = (value as Event<*>).content as TransitionData<*>
                activity.startActivity(IntentUtil.createParcelableIntent(
                    activity,
                    BuyVisitActivity::class.java,
                    data.paramDto
                ))
            }

            5 -> {
                val data = (value as Event<*>).content as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(
                    activity,
                    KrVerticalPhotoActivity::class.java,
                    data.paramDto
                )
                // Passes the transition's own flow data through unchanged, as actions 6, 7, 10 and
                // 12 also do.
                BeaconFlowManager.putRewriteData(intent, data.flow)
                activity.startActivity(intent)
            }

            6 -> {
                val data = (value as Event<*>).content as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(
                    activity,
                    KrPhotoActivity::class.java,
                    data.paramDto
                )
                BeaconFlowManager.putRewriteData(intent, data.flow)
                activity.startActivity(intent)
            }

            7 -> {
                val data = (value as Event<*>).content as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(
                    activity,
                    KrPropertyDetailActivity::class.java,
                    data.paramDto
                )
                BeaconFlowManager.putRewriteData(intent, data.flow)
                activity.startActivity(intent)
            }

            8 -> {
                val data = (value as Event<*>).content as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(
                    activity,
                    KrPremiumArticleConceptActivity::class.java,
                    data.paramDto
                )
                // Actions 8 and 9 ignore data.flow and build identical flow data from
                // propertyListDetail. If propertyListDetail is null, the snet and kiss parameters
                // are built with null fields.
                val snetParam = KrSnetParam(activity.propertyListDetail?.bukkenCd, activity.propertyListDetail?.krSnetId, activity.propertyListDetail?.projectCd).apply { ncIncluded = true }
                val kissParam = KrKissParam(activity.propertyListDetail?.kissCd)
                val flowData = BeaconFlowData().apply {
                    krSnetParam = snetParam
                    krKissParam = kissParam
                }
                BeaconFlowManager.putRewriteData(intent, flowData)
                activity.startActivity(intent)
            }

            9 -> {
                val data = (value as Event<*>).content as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(
                    activity,
                    KrPremiumArticleReportActivity::class.java,
                    data.paramDto
                )
                val snetParam = KrSnetParam(activity.propertyListDetail?.bukkenCd, activity.propertyListDetail?.krSnetId, activity.propertyListDetail?.projectCd).apply { ncIncluded = true }
                val kissParam = KrKissParam(activity.propertyListDetail?.kissCd)
                val flowData = BeaconFlowData().apply {
                    krSnetParam = snetParam
                    krKissParam = kissParam
                }
                BeaconFlowManager.putRewriteData(intent, flowData)
                activity.startActivity(intent)
            }

            10 -> {
                val data = (value as Event<*>).content as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(
                    activity,
                    BuyShopDetailActivity::class.java,
                    data.paramDto
                )
                BeaconFlowManager.putRewriteData(intent, data.flow)
                activity.startActivity(intent)
            }

            11 -> {
                val title      = activity.getString(R.string.label_common_kenpin_shiryo_seikyu_title)
                val message    = activity.getString(R.string.msg_common_kenpin_shiryo_seikyu)
                val manager    = AlertDialogFragmentX.Manager("inquiryKenpinConfirm", title, message, true)
                val btnDefault = activity.getString(R.string.label_common_ok_button)
                manager.setPositiveButton(btnDefault, KrPropertyDetailAction(activity, 1))
                manager.show(activity)
            }

            12 -> {
                val data = (value as Event<*>).content as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(
                    activity,
                    BuyServiceReviewActivity::class.java,
                    data.paramDto
                )
                BeaconFlowManager.putRewriteData(intent, data.flow)
                activity.startActivity(intent)
            }

            13 -> {
                val data = (value as Event<*>).content as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(
                    activity,
                    BuyShopMapActivity::class.java,
                    data.paramDto
                )
                val kissParam = KrKissParam(activity.propertyListDetail?.kissCd)
                // Here the transition's flow data is reused but gets its krKissParam replaced
                // before being attached.
                val flowData = data.flow
                flowData.krKissParam = kissParam
                BeaconFlowManager.putRewriteData(intent, flowData)
                activity.startActivity(intent)
            }

            14 -> {
                // Casting to Number and then calling toInt accepts any boxed numeric type for the
                // error code.
                val errorCode = ((value as Event<*>).content as Number).toInt()
                DialogUtil.showDialogByClass(activity.supportFragmentManager, null, "googlePlayServicesError", GooglePlayServicesErrorDialogFragment::class.java, errorCode, 573)
            }

            15 -> {
                // The content must be a String, which is handed as-is to createWebIntent.
                val data = (value as Event<*>).content as String
                activity.startActivity(IntentUtil.createWebIntent(data))
            }

            16 -> {
                val data = (value as Event<*>).content as KrDetailResponseDto

                // isFreeTel is true only when toiawaseTelFreeBlock is non-null and contains a
                // non-whitespace character; a null value falls back to false.
                val isFreeTel = data.toiawaseTelFreeBlock?.isNotBlank()?:false
                BuyTelDialogFragment.Builder().apply {
                    tag = "telConfirm"
                    // A null phone number or null tenpoNm is replaced with an empty string, while
                    // tenpoHosoku is passed on even when null.
                    telNumber = data.toiawaseTelDispTrimed ?: ""
                    freeFrag = isFreeTel
                    contactName = data.tenpoNm ?: ""
                    businessHours = data.tenpoHosoku
                    displayType = BuyTelDialogFragment.Pattern.BUY
                }.show(activity)
            }

            else -> {
                // おすすめ物件取得完了
                val data = value as KrPropertyDetailRecommendRepository.RecommendData
                // The recommend data is stored on the activity before the list is built, so it is
                // kept even if the list turns out empty.
                activity.recommendData = data
                val recommendRuleId = data.recommendId

                // Each element is a pair: first supplies the listing fields and second supplies
                // shubetsu. A null propertyList yields an empty list, which hides the view below.
                val recommends = data.propertyList?.map { it ->
                    // 価格の数値部分と単位部分で書式を分ける
                    val kakaku = it.first.kakaku
                    val kakakuAppend = SpannableStringBuilder()
                    // Piecewise formatting runs only when kakaku is non-null, not blank and equal
                    // to neither of the two fixed strings; otherwise the fixed placeholder string
                    // is appended in bold monospace gray.
                    if (kakaku != null && kakaku.isNotBlank() && kakaku != "\u672a\u5b9a" && kakaku != "\u4fa1\u683c\u672a\u5b9a") {
                        // A section typed NUMERIC is appended in bold monospace; any other section
                        // gets the price-unit text appearance. The sections are appended in the
                        // order they are returned, so the original text order is kept.
                        for (section in PriceTextUtil.splitByCharacterType(kakaku) as List<androidx.core.util.Pair<String, PriceTextUtil.SectionType>>) {
                            if (section.second == PriceTextUtil.SectionType.NUMERIC) {
                                SuumoViewUtil.appendBoldMonospace(kakakuAppend, section.first)
                                continue
                            }
                            SuumoViewUtil.appendTextAppearance(activity, kakakuAppend, section.first, R.style.ui_historytopcardview_price_unit_textview)
                        }
                    } else {
                        SuumoViewUtil.appendBoldMonospaceColored(kakakuAppend, "\u4fa1\u683c\u672a\u5b9a", ContextCompat.getColor(activity, R.color.color_gray_3))
                    }
                    // The raw kakaku string and the styled kakakuAppend are both passed, so the
                    // view receives the unformatted price as well as the formatted one. An unknown
                    // shubetsu maps to PropertyType.None.
                    BuyKrRecommendsView.Recommend(
                        PropertyType.fromValue(it.second.shubetsu) ?: PropertyType.None,
                        it.first.bukkenNm,
                        it.first.projectCd,
                        it.first.kakaku,
                        kakakuAppend,
                        (it.first.todofuken ?: "") + (it.first.shigunku ?: "") + (it.first.choson ?: ""),
                        it.first.menseki,
                        it.first.madori,
                        it.first.pictNm,
                        it.first.kanigazo,
                        it.first.kotsu,
                        it.first.tochiMenseki,
                        it.first.chikunen,
                        it.first.pictId,
                        it.first.tags.values.filterNotNull(),
                    )
                } ?: emptyList()

                // おすすめ物件設定
                val recommendsView = activity.mRecommendSectionView
                        .findViewById<BuyKrRecommendsView>(R.id.buy_krpropertydetail_buykrrecommendsview_section_buykrrecommendsview)
                // The list is copied into a mutable list. The listener carries recommendRuleId so
                // it can tell which recommend rule produced these items.
                recommendsView.setItems(
                    items   = recommends.toMutableList(),
                    krType = activity.propertyListDetail?.shubetsu,
                    listener= KrPropertyDetailActivity.RecommendSectionListener(activity, recommendRuleId),
                )
                // The section is visible only when at least one recommendation was built; an empty
                // or null source list hides it.
                recommendsView.visibility = if (recommends.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
