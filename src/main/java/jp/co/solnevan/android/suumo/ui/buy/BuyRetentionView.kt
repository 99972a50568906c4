/*
 * Shows a tappable retention block whose data arrives as a PropertyListResponseDto through
 * RetentionCallback. A non-empty response is stored in listResponse and makes the inner container
 * clickable, while an empty response or an error hides the container. Tapping the container hands
 * the response's project codes to the top screen's view model and sends a beacon. It then either
 * posts a network error event or asks for the retention list. Tapping the image clears the
 * preference kept for targetUrl and hides the container.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.salesforce.marketingcloud.l_2
import ha.ApiRequest
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.buy.KrTopActivity
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import e5.BeaconUserDataHelper
import n9.Event
import n9.NetworkUtil
import n9.PreferenceHelper
import r0.ListUtils
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData

open class BuyRetentionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener {

    private var container: LinearLayout
    var pendingRequest: ApiRequest<PropertyListResponseDto>? = null
    var targetUrl: String? = null
    var listener: Listener? = null
    lateinit var listResponse: PropertyListResponseDto
    val viewContext: Context

    init {
        this.viewContext = context
        // container is the inner LinearLayout, not the inflated root, and both it and the image
        // send their clicks to onClick on this view.
        container = LayoutInflater.from(context).inflate(R.layout.ui_buy_buyretentionview, this).let {
            it.findViewById<LinearLayout>(R.id.ui_buy_buyretentionview_layout).apply {
                setOnClickListener(this@BuyRetentionView)
                it.findViewById<View>(R.id.ui_buy_buyretentionview_imageview).setOnClickListener(this@BuyRetentionView)
            }
        }
    }

    /**
     * The layout branch reads the lateinit listResponse. Until a successful RetentionCallback
     * has set it, the tap is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ui_buy_buyretentionview_layout -> listener?.let { listener ->
                if (!::listResponse.isInitialized) return
                val projectCds = ArrayList<String>()
                // The project codes keep the order of the response's items.
                listResponse.item.forEach { item ->
                    projectCds.add(item.projectCd)
                }
                // The listener is the top screen's callback that holds its activity
                val activity = (listener as l_2).d as KrTopActivity
                val viewModel = activity.viewModel
                viewModel.retentionProjectCds = projectCds
                val beaconData = BeaconData(KrTopActivity::class.java)
                beaconData.domain(viewModel.viewData.domain)
                beaconData.title = null
                // The beacon goes out before the connectivity check, so it is sent whether or not
                // the device is online.
                viewModel.bkRepository.sendBeacon("RetentionButton", beaconData)
                if (!NetworkUtil.isConnected(viewModel.appContext)) {
                    viewModel.networkErrorEvent.l(Event(Unit))
                } else {
                    viewModel.requestRetentionList()
                }
            }
            R.id.ui_buy_buyretentionview_imageview -> {
                // These are the same two steps the empty-response path takes. Only the inner
                // container is hidden; this view's own visibility is unchanged.
                PreferenceHelper.putString(viewContext, BeaconUserDataHelper.buildKey(targetUrl), null)
                container.visibility = View.GONE
            }
        }
    }

    fun setActionListener(listener: Listener?) {
        this.listener = listener
    }

    inner class RetentionCallback : ApiRequest.ApiCallback {

        override fun onSuccess(obj: Any) {
            val response = obj as PropertyListResponseDto
            // Each of the three outcomes clears pendingRequest before anything else.
            pendingRequest = null
            if (ListUtils.isEmpty(response.item)) {
                PreferenceHelper.putString(viewContext, BeaconUserDataHelper.buildKey(targetUrl), null)
                container.visibility = View.GONE
                return
            }
            listResponse = response
            container.isClickable = true
        }

        override fun onError(errorCode: Int, subErrorCode: Int) {
            pendingRequest = null
            // Unlike the empty-response path, an error hides the container but leaves the stored
            // preference alone, and a cancel changes nothing on screen.
            container.visibility = View.GONE
        }

        override fun onCancel() {
            pendingRequest = null
        }
    }

    interface Listener
}
