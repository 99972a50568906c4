/*
 * Displays the premium note text from the screen's parameter object under a header with a back
 * button, and logs a view event that carries PREMIUM_NOTE intent extras.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.i_2;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsPremiumFreeNoteParamDto;
import jp.co.solnevan.android.suumo.ui.HeaderView;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import tracking.IntentExtras;

public class MsPremiumFreeNoteActivity extends BaseActivity implements HeaderView.OnBackClickListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_detail_mspremiumfreenote);

        // The parameter object obtained here supplies tabNotePremium, the only text shown in the
        // body.
        MsPremiumFreeNoteParamDto paramDto = (MsPremiumFreeNoteParamDto) i_2.k(this, MsPremiumFreeNoteParamDto.class);

        // HeaderView
        HeaderView headerView = (HeaderView) findViewById(R.id.buy_detail_mspremiumfreenote_headerview);
        headerView.setTitle(R.string.label_buy_detail_mspremiumfreenote_title);
        headerView.setTextSize(18f);
        headerView.setBackIcon(this);

        //プレミアム設備空間注釈
        final TextView bodyTextView = (TextView) findViewById(R.id.buy_detail_mspremiumfreenote_body_textview);
        bodyTextView.setText(paramDto.tabNotePremium);

        BeaconData data = new BeaconData(getClass());
        // Only the activity is set on these extras, with no parent activity, unlike the panorama
        // screen.
        IntentExtras extras = IntentExtras.PREMIUM_NOTE.build();
        extras.setActivity(this);
        data.params.add(extras);
        BeaconTracker.trackView(this, data, 0);
    }

    @Override
    public final void onHeaderBack() {
        // The header's back icon simply closes the screen.
        finish();
    }
}
