/*
 * Shows a panorama page in a web view, with a titled toolbar and navigation, using a URL and page
 * id from the launching intent. Without a network connection it shows an error dialog whose OK
 * button and cancel both close the screen, and it skips loading and tracking. Otherwise it loads
 * the URL with two query parameters appended and records a page-view beacon. The beacon carries
 * the page id and the prefecture parameters. The web view is released in onDestroy.
 */
package jp.co.solnevan.android.suumo.rent.screen.panorama

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.salesforce.marketingcloud.SharedHelpers

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPanoramaBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil
import jp.co.solnevan.android.suumo.rent.screen.panorama.data.RentPanoramaParamDto

import calvizo.core.util.ApplicationUtil

class RentPanoramaActivity : BaseActivity() {
    lateinit var binding: RentPanoramaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val param = SharedHelpers.requireParamDto(intent, RentPanoramaParamDto::class.java, "getParamDto(...)") as RentPanoramaParamDto
        // binding is assigned before the network check's early return, so onDestroy can release
        // the web view on both paths.
        binding = DataBindingUtil.setContentView(this, R.layout.rent_panorama, SuumoBindingComponent())
        binding.toolbar.setTitle(R.string.label_rent_detail_rentpanorama_title)
        ToolbarHelper.setUpNavigation(binding.toolbar, this)
        binding.webView.setup()
        if (!ApplicationUtil.isNetworkConnected(applicationContext)) {
            AlertDialogFragmentX.Manager("alertBack", message = getString(R.string.msg_common_network_error_dialog_body))
                .also { it.cancelListener = { finish() } }
                .also { it.setPositiveButton("OK", { finish() }) }
                .show(this)
            return
        }
        // The two parameters are appended one after the other to the passed URL.
        binding.webView.loadPage(UrlUtil.appendQuery(UrlUtil.appendQuery(param.panoramaUrl, "ct=1"), "site_type=2"))
        val beaconData = BeaconData(RentPanoramaActivity::class.java)
        beaconData.pageId = param.pageId
        // Prefecture parameters come from the base activity's beaconFlowData and are added to the
        // beacon alongside the page id.
        val prefecturesParams = BeaconUtil.prefectureParams(beaconFlowData.prefectureCode)
        beaconData.params.addAll(prefecturesParams)
        BeaconTracker.trackView(this, beaconData, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.release()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
