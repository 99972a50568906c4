/*
 * Handles taps on the vertical photo adapter's buttons through the view model reached via
 * adapter.context. Types 0 and any value other than 1 only forward an inquiry request to that view
 * model. Type 1 toggles the current property's bookmark. It copies fields of paramDto.property
 * into a new PropertyListDetailResponseDto and hands it to MylistUtil.addBaibaiDetailBookmark. It
 * then acts on the returned code: on 0 it sends a beacon, logs the wishlist addition, shows a
 * toast and posts true; on 1 it removes the bookmark, shows a toast and posts false; on 2 it
 * notifies detailLiveData.
 */
package jp.co.solnevan.android.suumo.kr.screen.krverticalphoto

import android.app.Application
import android.view.View
import android.widget.Toast
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

// One class serves several buttons of the adapter; type selects which click is handled.
class KrVerticalPhotoClickListener(
    val adapter: KrVerticalPhotoAdapter,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> adapter.context.viewModel.sendHankyoPhotoLastPageInquiry()
            1 -> {
                val viewModel = adapter.context.viewModel
                // When MylistUtil refuses the action, the click ends silently: no bookmark change,
                // beacon, toast or event.
                if (!MylistUtil.isActionAllowed(viewModel.getApplication<Application>())) return
                val paramDto = viewModel.paramDto
                // A missing property also ends the click with no effect, so the copies below never
                // run on a null source.
                if (paramDto.property == null) return

                // お気に入り登録用DTO作成
                val property = PropertyListDetailResponseDto()
                // Only the fields listed here are copied into the bookmark DTO; any other field of
                // the source property is not carried over.
                property.bukkenCd = paramDto.property?.bukkenCd
                property.link = paramDto.property?.link
                property.madori = paramDto.property?.madori
                property.menseki = paramDto.property?.menseki
                property.kanigazoB = paramDto.property?.kanigazoB
                property.chikunen = paramDto.property?.chikunen
                property.kotsu = paramDto.property?.kotsu
                property.shubetsu = paramDto.property?.shubetsu
                property.bukkenNm = paramDto.property?.bukkenNm
                property.todofuken = paramDto.property?.todofuken
                property.shigunku = paramDto.property?.shigunku
                property.choson = paramDto.property?.choson
                property.kakaku = paramDto.property?.kakaku
                property.msIchiranKakakuDisp = paramDto.property?.msIchiranKakakuDisp
                property.hanbaiki = paramDto.property?.hanbaiki
                property.tochiMenseki = paramDto.property?.tochiMenseki
                property.projectCd = paramDto.property?.projectCd
                property.sJoho = paramDto.property?.sJoho
                property.dogaRptCd = paramDto.property?.dogaRptCd
                property.raihouyoyakuDispFlg = paramDto.property?.raihouyoyakuDispFlg
                property.dogaUrl = paramDto.property?.dogaUrl
                property.kKubun = paramDto.property?.kKubun
                property.jukatsuSengenFlg = paramDto.property?.jukatsuSengenFlg
                property.chikugoNensu = paramDto.property?.chikugoNensu

                // お気に入りへ登録/削除
                val result = MylistUtil.addBaibaiDetailBookmark(viewModel.getApplication<Application>(), property)
                // photoLiveData receives the new registered state: true after a successful add,
                // false after a removal.
                val liveData = viewModel.photoLiveData
                // A result code other than 0, 1 or 2 matches no branch, so nothing is posted or
                // shown.
                when (result) {
                    // 保存成功
                    0 -> {
                        // お気に入り登録ビーコン送信
                        val bkRepository = viewModel.bkRepository
                        // The flow's krSnetParam is appended to the fresh beacon data before it is
                        // tracked under the "AddMylistPhotoLastPage" event.
                        val beaconData = viewModel.createBeaconData()
                        val param = viewModel.flowData.krSnetParam
                        beaconData.params.add(param)
                        BkRepository.trackEventBeacon(bkRepository, "AddMylistPhotoLastPage", beaconData)
                        // The wishlist log is sent only when paramDto.type is non-null; the
                        // bookmark and toast do not depend on it.
                        paramDto.type?.let {
                            viewModel.appsFlyerRepository.logAddToWishlist(
                                it,
                                property
                            )
                        }
                        SuumoViewUtil.showToast(
                            viewModel.getApplication<Application>(),
                            Toast.LENGTH_SHORT,
                            viewModel.getViewModelString(R.string.msg_common_mylist_success_dialog_body)
                        )
                        liveData.value = Event(true)
                    }
                    // 削除成功
                    1 -> {
                        // Removal is keyed by projectCd, taken from the copied DTO.
                        MylistUtil.removeBaibaiBookmark(viewModel.getApplication<Application>(), property.projectCd)
                        SuumoViewUtil.showToast(
                            viewModel.getApplication<Application>(),
                            Toast.LENGTH_SHORT,
                            viewModel.getViewModelString(R.string.msg_common_mylist_delete_registered_dialog_body)
                        )
                        liveData.value = Event(false)
                    }
                    // Code 2 neither toasts nor touches photoLiveData; it only posts a Unit event
                    // to detailLiveData.
                    2 -> viewModel.detailLiveData.value = Event(Unit)
                }
            }
            else -> adapter.context.viewModel.sendYoyakuPhotoLastPageInquiry()
        }
    }
}
