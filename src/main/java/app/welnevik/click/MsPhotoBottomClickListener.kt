package app.welnevik.click

import android.view.View
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.WelneVikActivity

// action: 0 = inquiry button, anything else = visit button
internal class MsPhotoBottomClickListener(
    private val dto: MsPhotoParamDto,
    private val activity: WelneVikActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val nc = dto.nc
                // Without nc the tap does nothing, and nothing is tracked either.
                if (nc != null) {
                    val model = activity.viewModel
                    model.logHankyoTap("hankyo_photo_bottom")
                    model.startInquiry(nc)
                }
            }
            else -> {
                val nc = dto.nc
                if (nc != null) {
                    val model = activity.viewModel
                    // The label is "soku_photo_bottom" or "kengaku_photo_bottom". It reads
                    // canQuickVisit from model.paramDto, not from dto, and the cast throws if param
                    // isn't an MsPhotoParamDto.
                    model.logKengakuTap(
                        (if ((model.paramDto as MsPhotoParamDto).canQuickVisit) "soku" else "kengaku")
                            .plus("_photo_bottom"),
                    )
                    model.startVisit(nc)
                }
            }
        }
    }
}
