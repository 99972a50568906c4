package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;

/** A single-page ("obi") new condominium's detail shows the one obi page with the server's data instead of the five tabs. */
@RunWith(RobolectricTestRunner.class)
public class MsPropertyDetailObiFragmentTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void anObiCondominiumShowsItsOnePage() throws InterruptedException {
        // ザ・千葉10, which the server lists as an obi page (kkubun 1)
        MsPropertyDetailActivity detail = open("2000000009");

        assertEquals(1, detail.viewPager.getAdapter().getCount());
        Fragment page = (Fragment) detail.viewPager.getAdapter().instantiateItem(detail.viewPager, 0);
        assertTrue(page instanceof MsPropertyDetailObiFragment);
        assertTrue(shows(page.getView(), "総武線「千葉」歩17分"));
        assertTrue(shows(page.getView(), "3579万円～4379万円"));
    }
}
