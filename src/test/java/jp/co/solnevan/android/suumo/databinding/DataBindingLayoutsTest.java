package jp.co.solnevan.android.suumo.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DataBindingUtil finds each layout's binding through the mapper and binds its variables. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void titleBindingInflatesItsLayoutAndShowsTheTitle() {
        RentRentinquiryrecommendsviewTitleBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.rent_rentinquiryrecommendsview_title, null, false);
        assertTrue(binding instanceof RentRentinquiryrecommendsviewTitleBindingImpl);

        binding.setTitle("Recommended");
        binding.executePendingBindings();
        assertEquals("Recommended", binding.titleTextView.getText().toString());
    }

    @Test
    public void mapButtonFollowsItsVisibleFlagThroughTheComponent() {
        RentMapbuttonBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.rent_mapbutton, null, false, new SuumoBindingComponent());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

        binding.setVisibleFlag(false);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.getRoot().getVisibility());

        binding.setVisibleFlag(true);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.getRoot().getVisibility());
    }
}
