package jp.co.solnevan.android.suumo.rent.screen.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/**
 * The movie section of the rent detail opens the movie screen, which hands the server's movie of
 * the property, with the app's player parameters, to the browser and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class RentMovieActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void movieOfTheDetailOpensTheServersMovie() throws InterruptedException {
        RentPropertyDetailActivity detail = ScreenTests.openLoadedRentDetail("1000000000");

        // a finger on the section's play label, over the movie's picture
        ScreenTests.touch(ScreenTests.shown(detail.getWindow().getDecorView(),
                detail.getString(R.string.label_activityx_rentpropertydetail_movie_button)));
        Intent movieIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(RentMovieActivity.class.getName(), movieIntent.getComponent().getClassName());

        RentMovieActivity movie = Robolectric.buildActivity(RentMovieActivity.class, movieIntent).create().get();
        Intent web = shadowOf(movie).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().startsWith("http://127.0.0.1:8080/chintai/movie?bc=1000000000&ukey=040_SMPApp_"));
        assertTrue(web.getDataString().endsWith("_1000000000_Android&autostart=0&embedflag=1&volume=100"));
        assertTrue(movie.isFinishing());
    }
}
