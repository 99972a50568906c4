/*
 * Selects the photo tab at index 3, reads its count text view, and compares the count for all
 * photos with the count after the building category radio button is clicked.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;

/** The photo tab counts the server's photos, all of them or those of the chosen category. */
@RunWith(RobolectricTestRunner.class)
public class MsPropertyDetailImageFragmentTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void categoryChoiceCountsItsPhotos() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);
        // Idling after select lets the pager attach the page; requireView throws if the fragment
        // has no view yet.
        detail.tabLayout.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((Fragment) detail.viewPager.getAdapter().instantiateItem(detail.viewPager, 3)).requireView();
        TextView count = page.findViewById(R.id.count_textView);
        // four feature columns and four category photos: two of each kind
        assertEquals("8", count.getText().toString());

        ((RadioButton) page.findViewById(R.id.building_radioButton)).performClick();
        // Idling applies the category filter before the count is read again.
        shadowOf(Looper.getMainLooper()).idle();

        // Of the eight photos, two are in the building category, so the count drops from 8 to 2.
        assertEquals("2", count.getText().toString());
    }
}
