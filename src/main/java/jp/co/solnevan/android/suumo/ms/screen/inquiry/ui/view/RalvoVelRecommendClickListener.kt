/*
 * Forwards clicks in a RalvoVelRecommendView to its actionListener, with the action code given at
 * construction choosing the callback. Help and terms clicks only notify. Detail and the default
 * case read the Bukken from the clicked view's tag, so that tag must hold one.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view

import android.view.View
import jp.co.solnevan.android.suumo.ms.data.api.inquiryrecommend.RalvoVelRecommendResponseDto

class RalvoVelRecommendClickListener(
    val view: RalvoVelRecommendView,
    val action: Int
) : View.OnClickListener {

    companion object {
        private const val ACTION_CLICK_HELP = 0
        private const val ACTION_CLICK_TERMS = 1
        private const val ACTION_CLICK_DETAIL = 2
    }

    override fun onClick(v: View?) {
        when (action) {
            ACTION_CLICK_HELP -> {
                view.actionListener?.onHelpClick()
            }
            ACTION_CLICK_TERMS -> {
                view.actionListener?.onTermsClick()
            }
            ACTION_CLICK_DETAIL -> {
                val bukken = v!!.tag as RalvoVelRecommendResponseDto.Content.Bukken
                // An empty string is sent when the map has no company for this projectCd.
                val companyId = view.companyInfoMap[bukken.projectCd] ?: ""
                view.actionListener?.onBukkenDetailClick(
                    bukken.bukkenNm,
                    companyId
                )
            }
            else -> {
                // Any action other than 0 to 2 opens the property. Its Property takes recommendId
                // and the first content's contentsType from recommendResponse, which are null when
                // the response, meta or contents are missing.
                val bukken = v!!.tag as RalvoVelRecommendResponseDto.Content.Bukken
                view.actionListener?.onBukkenClick(
                    RalvoVelRecommendView.Property(
                        bukken.projectCd,
                        bukken.bukkenNm,
                        view.recommendResponse?.meta?.recommendId,
                        view.recommendResponse?.contents?.get(0)?.contentsType,
                        bukken.basicSankakuKbn
                    )
                )
            }
        }
    }
}
