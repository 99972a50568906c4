/*
 * Records a beacon view for a property movie, then opens the movie in a web intent and finishes
 * itself at once. The parameters come from the launching intent. isJukoTop chooses the tracked
 * page id, fromSmapic adds a Smapic parameter, and the property code and a tracking key are
 * appended to the movie url.
 */
package jp.co.solnevan.android.suumo.rent.screen.movie

import android.os.Bundle
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.SmapicParam
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.rent.screen.movie.data.RentMovieParamDto

class RentMovieActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        val paramDto = IntentUtil.getParamDto(intent, RentMovieParamDto::class.java)

        // One fixed page id is used when isJukoTop is true, the other otherwise.
        val pageId = if (paramDto.isJukoTop) {
            "06-HON-040-OTHX-0004"
        } else {
            "06-HON-040-OTHX-0001"
        }

        val data = BeaconData(RentMovieActivity::class.java).apply {
            this.pageId = pageId
            params.addAll(
                BeaconUtil.prefectureParams(beaconFlowData.prefectureCode)
            )
            params.add(beaconFlowData.kissParam)
            if (paramDto.fromSmapic) {
                addParam(SmapicParam(null))
            }
        }
        BeaconTracker.trackView(this, data, 1)

        // A fresh BeaconData is built here, so its pageId comes from its constructor, not from the
        // choice above.
        val targetPageId = BeaconData(RentMovieActivity::class.java).pageId
        // For url U and propertyCd P this yields
        // U&ukey=040_SMPApp_<targetPageId>_P_Android&autostart=0&embedflag=1&volume=100; the
        // leading & only reads as extra query parameters if U already has a query.
        val url = StringBuilder().run {
            append(paramDto.url)
            append("&ukey=040_SMPApp_")
            append(targetPageId)
            append("_")
            append(paramDto.propertyCd)
            append("_Android&autostart=0&embedflag=1&volume=100")
            toString()
        }

        startActivity(IntentUtil.createWebIntent(url))

        // Finishing right after launching leaves no blank screen of this activity in the back
        // stack.
        finish()
    }
}
