/*
 * Reacts to events from MsPersonalizeRecommendView, and mode chooses the reaction. Mode 0 shows
 * the mylist limit dialog, and every other mode opens a screen built from a TransitionData's
 * paramDto. Each branch casts value first, so an event of the wrong type throws
 * ClassCastException. The result is always Unit.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity

class RecommendViewLaunchHandler(@JvmField val view: MsPersonalizeRecommendView, @JvmField val mode: Int) : Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        when (mode) {
          0 -> {
              // The cast only checks that the event carries no data.
              value as Unit
              val title = view.context.getString(R.string.label_common_mylist_limit_dialog_title)
              val body = view.context.getString(R.string.label_common_mylist_limit_dialog_body)
              AlertDialogFragmentX.Manager("alert", title, body)
                  .show(view.activity)
          }
          1 ->  (value as TransitionData<*>).let {
              IntentUtil.createParcelableIntent(view.activity, MsPropertyDetailActivity::class.java, it.paramDto).apply {
                // Modes 1 and 3 attach the transition's flow to the intent through
                // BeaconFlowManager; mode 2 and the default branch do not.
                BeaconFlowManager.putClearData(this, it.flow)
              }.let(view.activity::startActivity)
          }
          2 -> (value as TransitionData<*>).let {
              IntentUtil.createParcelableIntent(view.activity, RalvoVelInputActivity::class.java, it.paramDto).let(view.activity::startActivity)
          }
          3 -> (value as TransitionData<*>).let {
              IntentUtil.createParcelableIntent(view.activity, BuyVisitActivity::class.java, it.paramDto).apply {
                BeaconFlowManager.putClearData(this, it.flow)
              }.let(view.activity::startActivity)
          }
          else ->  (value as TransitionData<*>).let { view.activity.startActivity(IntentUtil.createParcelableIntent(view.activity, MsQuickVisitActivity::class.java, it.paramDto)) }
        }
        return Unit
    }
}
