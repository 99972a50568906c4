/*
 * Shows a note screen whose body text comes from the MsPremiumFreeNoteParamDto passed in the
 * launching intent. The header gets a fixed title, text size and back action. Once the views are
 * filled, a view beacon is sent for this screen.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumfreenote

import android.os.Bundle
import android.widget.TextView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.ms.data.param.MsPremiumFreeNoteParamDto
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.ForwardingListener

class MsPremiumFreeNoteActivity : BaseActivity()
{
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buy_detail_mspremiumfreenote)

        // The extra is keyed by the DTO's canonical class name, so the caller must use that same
        // key; if the extra is missing, the !! throws and the screen fails in onCreate.
        val param =
                intent.getParcelableExtra<MsPremiumFreeNoteParamDto>(MsPremiumFreeNoteParamDto::class.java.canonicalName)!!

        val headerView = findViewById<HeaderView>(R.id.buy_detail_mspremiumfreenote_headerview)
        headerView.setTitle(R.string.label_buy_detail_mspremiumfreenote_title)
        headerView.setTextSize(18f)
        headerView.setBackIcon(ForwardingListener(this, 8))

        val body = findViewById<TextView>(R.id.buy_detail_mspremiumfreenote_body_textview)
        body.text = param.tabNotePremium

        val data = BeaconData(MsPremiumFreeNoteActivity::class.java)
        // The beacon carries the params returned by PARAM_19.copyParams(), with setKid filled from
        // this activity, and trackView sends them for this screen.
        val msParam = MsParam.PARAM_19.copyParams()
        msParam.setKid(this)
        data.params.add(msParam)
        BeaconTracker.trackView(this, data, 0)
    }
}
