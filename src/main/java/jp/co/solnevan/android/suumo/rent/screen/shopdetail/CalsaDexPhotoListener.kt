package jp.co.solnevan.android.suumo.rent.screen.shopdetail

import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.data.IxmeNexParamDto
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexPhotoSlideView

class CalsaDexPhotoListener(private val activity: CalsaDexActivity):CalsaDexPhotoSlideView.ActionListener{
    /**
     * position indexes viewModel.photos. map keeps the order, so the same index points to the same
     * photo in the DTO list.
     */
    override fun onPhotoClick(position: Int) {
        val viewModel = activity.viewModel

        // 物件画像<VO> → 物件画像<DTO>
        //→ シンプルクラスの要素から必要なものだけ、並び順を変えないで取り出す
        val photo = viewModel.photos.map { photoVo: CalsaDexViewModel.Photo ->
            PhotoDto(photoVo.imageUrl, photoVo.caption)
        }

        val param = IxmeNexParamDto(
            photo, position, viewModel.paramDto.propertyCd,
            prTypeFrom = viewModel.paramDto.prTypeFrom, pageInfo = IxmeNexParamDto.PageInfos.branchPage)

        val transitionData = TransitionData(param)
        // The transition is emitted as a one-off Event on consultEventLiveData, which the activity
        // observes with handler code 12.
        viewModel.consultEventLiveData.setValue(Event<TransitionData<*>>(transitionData))
    }

    /** A swiped page: the thumbnails' selection follows the page through the view model, as a tapped thumbnail's does. */
    override fun onPhotoChange(position: Int) {
        activity.viewModel.setPage(position)
    }
}
