/*
 * A click listener for the model-room part of a property detail screen that picks one of two
 * actions by the integer mode it was built with. Mode 0 logs a "Tel" beacon event and then opens a
 * phone dialog filled from the fragment's detail response. Any other mode opens a gallery holding
 * one image, the guide map. Every value is read from the fragment when the click happens, so its
 * detail response must already be set by then.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment

import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

/**
 * Only mode 0 takes the phone path; every other value, including unexpected ones, falls through to
 * the gallery branch.
 */
class ModelRoomClickListener(
    private val fragment: MsPropertyDetailModelRoomFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {

        when (mode) {
            0 -> {
                // 行動ログ 詳細画面からのお問い合わせの送信 電話をタップ
                val data = BeaconData(MsPropertyDetailModelRoomFragment::class.java)
                // The event carries the project code plus a hankyo_type of
                // "tel_bukken-mr_toiawase", which marks this tap as the model-room phone inquiry
                // in the logs.
                data.params.add(NcParam(fragment.detailResponseDto.projectCd))
                data.params.add(Param("hankyo_type", "tel_bukken-mr_toiawase"))
                BeaconTracker.trackEvent(fragment.requireContext(), "Tel", data, 0)

                // The free-call flag is true only when netToiawaseMuryo equals exactly "1"; null
                // or any other string, such as "0", gives false.
                DialogUtil.showTelDialog(
                    fragment.parentFragmentManager,
                    fragment,
                    "tel",
                    fragment.detailResponseDto.netToiawaseTel,
                    "1" == fragment.detailResponseDto.netToiawaseMuryo,
                    fragment.detailResponseDto.netToiawaseMadoguchiNm,
                    fragment.detailResponseDto.netEigyoJikan,
                    fragment.detailResponseDto.netTeikyuDate,
                    0
                )
            }
            else -> { // 図面
                fragment.startActivity(
                    MsDetailUtil.createGalleryIntent(
                        fragment.detailActivity.applicationContext,
                        MsPhotoParamDto().apply {
                            // The gallery list gets exactly one entry, the guide-map URL with its
                            // caption, so the gallery opens with that single image.
                            msPhotoDtos.add(
                                MsPhotoDto(
                                    fragment.detailResponseDto.mrmhAnnaizuGazoUrl,
                                    fragment.detailResponseDto.mrmhAnnaizuGazoCaption,
                                )
                            )
                        },
                        fragment.detailResponseDto,
                        fragment.quickVisitInfoResponseDto,
                        fragment.shareKey
                    )
                )
            }
        }
    }
}
