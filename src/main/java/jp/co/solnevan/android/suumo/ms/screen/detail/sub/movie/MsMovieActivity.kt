/*
 * Plays a property video whose URL comes from the MsMovieParamDto in the launching intent, using a
 * VideoView with a MediaController, and sends a view beacon on create. loadVideo shows the
 * progress bar and sets the path; onPrepared hides the bar, seeks to savedPosition and starts
 * playback. Across a stop and restart, onPause records the position, onStop clears the URI and
 * onRestart calls loadVideo again, so playback resumes where it left off. Finishing playback
 * closes the screen, and a player error closes it after an alert.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.movie

import android.graphics.PixelFormat
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.VideoView

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.ms.data.param.MsMovieParamDto

/**
 * 物件動画再生Activity
 *
 */
class MsMovieActivity : BaseActivity(),
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener {

    // ----------------------------------------------------
    // Fields
    // ----------------------------------------------------
    private lateinit var videoView: VideoView
    private lateinit var mediaController: MediaController
    /**
     * Milliseconds into the video; it starts at 0, so the first playback begins from the start.
     * For example, pausing at 42000 stores 42000, and the next onPrepared seeks there.
     */
    private var savedPosition: Int = 0
    companion object {
        const val defaultCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buy_detail_msmovie)

        window.setFormat(PixelFormat.TRANSLUCENT)

        // 1.プレイヤの設定
        // 2.映像の読み込み
        videoView = findViewById(R.id.buy_detail_msmovie_videoview)
        mediaController = MediaController(this)
        mediaController.setMediaPlayer(videoView)

        videoView.setMediaController(mediaController)

        videoView.setOnCompletionListener(this)
        videoView.setOnPreparedListener(this)
        videoView.setOnErrorListener(this)

        loadVideo()

        // ============================================================
        // Beacon送信
        // ============================================================
        val beaconData = BeaconData(MsMovieActivity::class.java)

        val ncParam: NcParam = MovieBeaconParams.inquiryPresetParam
        beaconData.params.add(ncParam)
        BeaconTracker.trackView(this, beaconData, 0)
        // ============================================================
    }

    override fun onRestart() {
        super.onRestart()
        loadVideo()
    }

    override fun onPause() {
        // 一時停止時のポジションを保存
        super.onPause()
        // Read while the view still holds the player, before onStop clears its URI.
        savedPosition = videoView.currentPosition
    }

    override fun onStop() {
        // Clearing the URI here is why onRestart must call loadVideo again before anything can
        // play.
        videoView.setVideoURI(null)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded so stopPlayback only runs when onCreate got as far as assigning videoView.
        if (::videoView.isInitialized) videoView.stopPlayback()
    }

    override fun onPrepared(mp: MediaPlayer) {
        findViewById<View>(R.id.buy_detail_msmovie_progressbar).visibility = View.GONE
        mediaController.show()
        // 最後に保存したポジションからスタートする
        mp.seekTo(savedPosition)
        mp.start()
    }

    override fun onCompletion(mp: MediaPlayer) {
        finish()
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        // 動画読込時のエラーに対してダイアログ表示&例外的な終了処理
        val message = getString(R.string.msg_common_communication_error_alert_dialog_body)
        val manager = AlertDialogFragmentX.Manager("alertBack", "", message)
        manager.cancelListener = { finish() }
        manager.setPositiveButton("OK") { finish() }
        manager.show(this)
        // Returning true marks the error as handled, so the MediaPlayer does not also call
        // onCompletion; both dialog paths, OK and cancel, finish the activity.
        return true
    }

    private fun loadVideo() {
        // Video読込中の画面表示を演出するためのプログレスバーを表示する
        findViewById<View>(R.id.buy_detail_msmovie_progressbar).visibility = View.VISIBLE

        //動画読み込み
        val paramDto = intent.getParcelableExtraCompat(MsMovieParamDto::class.java)
        videoView.setVideoPath(paramDto?.movieUrl)
    }

}
