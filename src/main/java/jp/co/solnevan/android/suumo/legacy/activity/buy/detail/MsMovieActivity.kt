/*
 * Plays a single video whose URL arrives in the intent, closing the screen when playback ends or
 * fails. onCreate wires a VideoView to a MediaController and to this activity's prepared, error
 * and completion callbacks, then loadVideo shows a progress bar and sets the path. Once prepared,
 * playback seeks to pausedPosition and starts. onPause stores the position, onStop clears the
 * video, and onRestart loads it again, so returning to the screen resumes where it left off.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.graphics.PixelFormat
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.VideoView

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsMovieParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getParcelableParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker

/**
 * マンション・中古物件等の詳細動画再生
 */
class MsMovieActivity : BaseActivity(),
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener {

    private lateinit var videoView: VideoView
    private lateinit var mediaController: MediaController
    /**
     * Playback position in milliseconds, saved in onPause and applied in onPrepared; it is 0 on
     * first load, so playback starts at the beginning.
     */
    private var pausedPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buy_detail_msmovie)

        // 背景を透明に
        window.setFormat(PixelFormat.TRANSLUCENT)

        //Set the MediaController instance as the controller of the VideoView
        videoView = findViewById<View>(R.id.buy_detail_msmovie_videoview) as VideoView
        mediaController = MediaController(this)
        mediaController.setMediaPlayer(videoView)
        videoView.setMediaController(mediaController)

        videoView.setOnCompletionListener(this@MsMovieActivity)
        videoView.setOnPreparedListener(this@MsMovieActivity)
        videoView.setOnErrorListener(this@MsMovieActivity)

        loadVideo()

        // Beacon送信： 動画再生
        val beaconData = BeaconData(MsMovieActivity::class.java)
        beaconData.params.add(NcParams.movie)

        BeaconTracker.trackView(this@MsMovieActivity, beaconData, 0)
    }

    private fun loadVideo() {
        findViewById<View>(R.id.buy_detail_msmovie_progressbar).visibility = View.VISIBLE
        val dto = this@MsMovieActivity.intent.getParcelableParam(MsMovieParamDto::class.java)
        // A missing parameter leaves dto null, and the path becomes null.
        videoView.setVideoPath(dto?.movieUrl)
    }

    override fun onCompletion(mp: MediaPlayer) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards against destruction before onCreate assigned videoView.
        if (::videoView.isInitialized) {
            videoView.stopPlayback()
        }
    }


    /**
     * Returning true marks the error handled, so the completion callback is not also fired; the
     * dialog's OK or cancel closes the screen.
     */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        val body = getString(R.string.msg_common_communication_error_alert_dialog_body)
        val manager = AlertDialogFragmentX.Manager("alertBack", "", body, 8)
        manager.cancelListener = {finish()}
        manager.setPositiveButton("OK") { finish() }
        manager.show(this)

        return true
    }

    /**
     * The position is read here, before onStop clears the video and it can no longer be queried.
     */
    override fun onPause() {
        super.onPause()

        //Keep track of current position, so that playback can be resumed later on
        pausedPosition = videoView.currentPosition
    }

    override fun onPrepared(mp: MediaPlayer) {
        findViewById<View>(R.id.buy_detail_msmovie_progressbar).visibility = View.GONE
        mediaController.show()
        // Resumes from the position saved before the stop, which matters after onRestart reloads
        // the video.
        mp.seekTo(pausedPosition)

        //Start playback immediately when the VideoView is prepared
        mp.start()
    }

    override fun onRestart() {
        super.onRestart()

        loadVideo()
    }

    override fun onStop() {
        // Clearing the video releases playback while hidden; onRestart then reloads it, which
        // triggers onPrepared again.
        videoView.setVideoURI(null)
        super.onStop()
    }

}
