/*
 * Plays a video from a URL in the intent, resumes from the saved position after the screen
 * returns, and closes when playback ends or after an error alert. loadVideo shows a progress bar
 * and sets the path, and onPrepared hides the bar, seeks and starts. onPause stores the position,
 * onStop clears the video URI, and onRestart calls loadVideo again, so the next onPrepared resumes
 * from the stored point.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail;

import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsMovieParamDto;

import dialog.ActionDialogHost;

import util.DialogHelper;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

public class MsMovieActivity extends BaseActivity
        implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener,
        ActionDialogHost.ActionDialogListener {

    public MediaController mediaController;
    public VideoView videoView;
    /**
     * Playback position in milliseconds as reported by getCurrentPosition; 0 means the first play
     * starts from the beginning.
     */
    public int savedPosition = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_detail_msmovie);

        // The window is switched to a translucent pixel format before the video view is set up.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(videoView);

        videoView = (VideoView) findViewById(R.id.buy_detail_msmovie_videoview);
        videoView.setMediaController(mediaController);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);

        // The first load happens here; later loads come only from onRestart after onStop has
        // cleared the URI.
        loadVideo();

        BeaconData data = new BeaconData(getClass());
        data.params.add(beaconFlowData.ncParam);

        // The view event carries only the inherited nc parameter, not a flow name.
        BeaconTracker.trackView(this, data, 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        loadVideo();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The position is read on every pause so that a later onRestart to onPrepared cycle can
        // seek back to it.
        savedPosition = videoView.getCurrentPosition();
    }

    @Override
    public final void onStop() {
        // The URI is cleared before super.onStop, which is why onRestart has to reload the path.
        videoView.setVideoURI(null);
        super.onStop();
    }

    public final void loadVideo() {
        findViewById(R.id.buy_detail_msmovie_progressbar).setVisibility(View.VISIBLE);
        MsMovieParamDto paramDto = getIntent().getParcelableExtra(MsMovieParamDto.class.getCanonicalName());
        videoView.setVideoPath(paramDto.movieUrl);
    }

    /* ListenerImpl
	 * ======================================== */
    @Override
    public final void onPrepared(MediaPlayer mp) {
        findViewById(R.id.buy_detail_msmovie_progressbar).setVisibility(View.GONE);
        mediaController.show();

        // The seek runs on every prepare; on the first play savedPosition is still 0.
        mp.seekTo(savedPosition);
        mp.start();
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Reaching the end of the video closes the screen.
        finish();
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {

        DialogHelper.showAlert(getSupportFragmentManager(), null, "alertBack", "",
                getString(R.string.msg_common_communication_error_alert_dialog_body));

        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion, and the activity stays open until the alert is answered.
        return true;
    }


    /* ダイアログ
  	 * ======================================== */
    @Override
    public final void onDialogCancelled(String id) {
        // Cancelling the alert and pressing its button both close the screen.
        if("alertBack".equals(id)){
            finish();
        }
    }

    @Override
    public final void onDialogButton(String id) {
        if("alertBack".equals(id)){
            finish();
        }
    }
}
