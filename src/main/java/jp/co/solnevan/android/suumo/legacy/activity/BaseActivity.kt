package jp.co.solnevan.android.suumo.legacy.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager

/**
 * 画面(Activity)の基底クラス
 *
 * Keeps the browsing flow data (beacon log) that the screen was started with and hands it on to
 * every screen of this app that it starts, names the bottom tab that the screen belongs to, and
 * tells subclasses when the soft keyboard is shown or hidden.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * 閲覧フロー情報（ビーコンログ用）
     *
     * Built in onCreate from the starting intent (see [BeaconFlowManager.fromIntent]).
     */
    @JvmField
    var beaconFlowData: BeaconFlowData = BeaconFlowData()

    /**
     * The bottom tab that this screen belongs to: the canonical class name of the tab's top screen.
     * A screen is the top of its own tab unless it is set otherwise.
     */
    @JvmField
    var tabName: String = javaClass.canonicalName ?: javaClass.name

    /**
     * The screen that tapping the selected tab goes back to; null goes to Home.
     */
    @JvmField
    var tabBackTopClassName: String? = null

    /** Last keyboard state passed to [onSoftInputVisibilityChanged]; null before the first layout. */
    private var softInputVisible: Boolean? = null

    private val softInputLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val root = window.decorView
        val frame = Rect()
        root.getWindowVisibleDisplayFrame(frame)
        // The keyboard counts as shown when it covers more than 200dp of the window.
        val visible = root.height - frame.bottom > 200 * resources.displayMetrics.density
        if (softInputVisible != visible) {
            softInputVisible = visible
            onSoftInputVisibilityChanged(visible)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        beaconFlowData = BeaconFlowManager.fromIntent(intent)
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(softInputLayoutListener)
    }

    override fun onDestroy() {
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(softInputLayoutListener)
        super.onDestroy()
    }

    /**
     * Every start of an activity (startActivity, startActivityForResult, result launchers) passes
     * here, so the flow data is handed on in one place.
     */
    @Deprecated("Deprecated in Java")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        addBeaconFlowExtras(intent)
        super.startActivityForResult(intent, requestCode, options)
    }

    /**
     * ビーコンログ用の閲覧フロー情報を渡す設定
     *
     * Only explicit intents to this app's own screens get the flow data. A fragment that starts the
     * screen has put its own flow data already (FROM_FRAGMENT_EXTRA), which is kept. Flow data that
     * the caller put on the intent is merged into this screen's, its values winning.
     */
    private fun addBeaconFlowExtras(intent: Intent) {
        val callee = intent.component ?: return // 暗黙的 Intent
        if (callee.packageName != packageName) return
        if (intent.getBooleanExtra(BeaconFlowManager.Extra.FROM_FRAGMENT_EXTRA, false)) return
        val given: BeaconFlowData? = intent.getParcelableExtra(BeaconFlowManager.Extra.FLOW_EXTRA)
        val flowData = BeaconFlowManager.fromIntent(Intent().putExtra(BeaconFlowManager.Extra.FLOW_EXTRA, beaconFlowData))
        given?.let { BeaconFlowManager.mergeRewrite(flowData, it) }
        intent.putExtra(BeaconFlowManager.Extra.FLOW_EXTRA, flowData)
    }

    /**
     * Sets the screen's layout as its content, above the bottom tab.
     */
    fun setTabContentLayout(layoutResId: Int) {
        layoutInflater.inflate(layoutResId, setTabFrame(), true)
    }

    /**
     * Sets the screen's layout as its content, above the bottom tab, and binds it.
     *
     * @param bindingComponent the component whose binding adapters the layout uses
     * @return the layout's binding
     */
    fun <T : ViewDataBinding> inflateTabBinding(layoutResId: Int, bindingComponent: DataBindingComponent? = null): T =
        DataBindingUtil.inflate(layoutInflater, layoutResId, setTabFrame(), true, bindingComponent)

    /** Sets the tab frame (content area and [jp.co.solnevan.android.suumo.legacy.fragment.BottomTabFragment]) as the content; returns the content area. */
    private fun setTabFrame(): ViewGroup {
        setContentView(R.layout.common_tab_frame)
        return findViewById(R.id.common_tab_frame_content)
    }

    /**
     * Called when the soft keyboard is shown or hidden.
     *
     * @param visible true while the keyboard is shown
     */
    open fun onSoftInputVisibilityChanged(visible: Boolean) {
    }
}
