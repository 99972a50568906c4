/*
 * Maps a click in the mylist WelneVik gallery pager to an action chosen by the code given at
 * construction. Code 0 toggles room layout visibility. Codes 1 and 2 log a reaction type, then
 * call openInquiry or openVisit. Any other code tracks a TapDetailLast beacon and calls
 * openDetail. Every code above 0 takes the project code from the listener's mylistWelneVikParamDto
 * and works through the activity's view model.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter

import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class MylistWelneVikClickListener(
    val adapter: MylistWelneVikPagerAdapter,
    val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {

            0 -> {
                adapter.mylistWelneVikListener.toggleRoomLayoutVisibility()
            }
            1 -> {
                val listener = adapter.mylistWelneVikListener
                val viewModel = listener.activity.viewModel
                val projectCd = listener.mylistWelneVikParamDto.projectCd
                // The hankyo type is logged before openInquiry is called.
                viewModel.logHankyoType("hankyo_gallery_last")
                viewModel.openInquiry(projectCd)
            }
            2 -> {
                val listener = adapter.mylistWelneVikListener
                val viewModel = listener.activity.viewModel
                val projectCd = listener.mylistWelneVikParamDto.projectCd
                // The kengaku type is logged before openVisit is called.
                viewModel.logKengaku("kengaku_gallery_last")
                viewModel.openVisit(projectCd)
            }
            else -> {
                val listener = adapter.mylistWelneVikListener
                val viewModel = listener.activity.viewModel
                val projectCd = listener.mylistWelneVikParamDto.projectCd
                // This beacon is created without any added parameter, and it is tracked before
                // openDetail runs.
                BeaconData(viewModel.javaClass).let {
                    BkRepository.trackEventBeacon(viewModel.bkRepository, "TapDetailLast", it)
                }
                viewModel.openDetail(projectCd)
            }
        }
    }
}
