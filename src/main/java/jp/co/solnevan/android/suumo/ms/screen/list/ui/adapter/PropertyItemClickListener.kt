/*
 * Turns a click on one part of a property list row into a call on the adapter's listener, passing
 * the row's project code. Each instance is fixed at construction to one click type, so one
 * instance serves a single clickable view. The adapter supplies both the listener and the context
 * used for the favorite check.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter

import android.view.View

import androidx.annotation.IntDef

import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity

/**
 * 物件一覧クリックリスナー
 */
class PropertyItemClickListener(private val adapter: MsPropertyListAdapter,
                                private val variable: MsPropertyListActivity.PropertyItemVariable,
                                @ClickTarget private val clickType : Int

) : View.OnClickListener {

    /**
     * Limits clickType to the six constants below for lint checks; the retention is source-only,
     * so nothing enforces this at runtime.
     */
    @IntDef(
        CLICK_TITLE_LAYOUT,
        CLICK_IMAGE,
        CLICK_FAVORITE_ICON,
        CLICK_REPORT_ICON,
        CLICK_INQUIRY,
        CLICK_QUICK_VISIT_BUTTON)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.LOCAL_VARIABLE)
    @Retention(AnnotationRetention.SOURCE)
    private annotation class ClickTarget

    /**
     * The constants are private, so only code in this class can name a click type; any other Int
     * still compiles and reaches the else branch.
     */
    companion object {
        private const val CLICK_TITLE_LAYOUT = 0
        private const val CLICK_IMAGE = 1
        private const val CLICK_FAVORITE_ICON = 2
        private const val CLICK_REPORT_ICON = 3
        private const val CLICK_INQUIRY = 4
        private const val CLICK_QUICK_VISIT_BUTTON = 5
    }

    override fun onClick(view: View) {
        // Any value other than 0–4 falls to the else branch and opens quick visit. Every call
        // passes projectCd, and every call passes false; the report icon opens the detail.
        when (clickType) {
            CLICK_TITLE_LAYOUT -> adapter.listener.doProjectDetail(variable.projectCd, false)
            CLICK_IMAGE -> adapter.listener.doGallery(variable.projectCd, false)
            CLICK_FAVORITE_ICON -> {
                // The favorite click is forwarded only when MylistUtil allows the action for the
                // adapter's context; otherwise the click is dropped with no feedback.
                if (MylistUtil.isActionAllowed(adapter.context)) {
                    adapter.listener.doMylist(variable.projectCd, false)
                }
            }
            CLICK_REPORT_ICON -> adapter.listener.doProjectDetail(variable.projectCd, false)
            CLICK_INQUIRY -> adapter.listener.doInquiryInput(variable.projectCd, false)
            else -> adapter.listener.doQuickVisit(variable.projectCd, false)
        }
    }
}
