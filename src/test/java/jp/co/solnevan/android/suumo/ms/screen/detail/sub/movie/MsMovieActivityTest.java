/*
 * Builds MsMovieActivity directly from an intent that carries a parcelable MsMovieParamDto, and
 * checks that its VideoView was given the dto's URL. It then fires the video view's registered
 * error listener and checks that the communication error alert appears under the tag alertBack. No
 * server is started for this test; the URL is only compared with the path the view received.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.movie;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.ms.data.param.MsMovieParamDto;

/** The movie screen, started with the extras the premium page passes, plays the movie's URL and meets a player error with its alert. */
@RunWith(RobolectricTestRunner.class)
public class MsMovieActivityTest {

    @Test
    public void playsTheMovieAndAPlayerErrorShowsTheAlert() {
        MsMovieParamDto dto = new MsMovieParamDto();
        dto.movieUrl = "http://127.0.0.1/ms/detail/image?kind=premium";
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), MsMovieActivity.class, dto);
        MsMovieActivity screen = Robolectric.buildActivity(MsMovieActivity.class, intent).setup().get();
        // Robolectric's ShadowVideoView records the path set on the view and the error listener
        // the activity registered, so both can be read back here.
        ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.buy_detail_msmovie_videoview));
        assertEquals(dto.movieUrl, video.getVideoPath());

        // Calling the registered listener directly simulates a playback failure with the unknown
        // error code; the extra value 0 adds no detail.
        video.getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // Fragment transactions run through the main looper, so it is idled before the alert is
        // looked up; without this findFragmentByTag can still return null.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment alert = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("alertBack");
        assertTrue(shows(alert.requireDialog().getWindow().getDecorView(),
                screen.getString(R.string.msg_common_communication_error_alert_dialog_body)));
    }
}
