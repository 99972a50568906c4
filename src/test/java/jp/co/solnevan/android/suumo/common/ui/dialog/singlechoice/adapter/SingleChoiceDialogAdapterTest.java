package jp.co.solnevan.android.suumo.common.ui.dialog.singlechoice.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Tapping a row of the single-choice list makes it the one selected row, the dialog's result. */
@RunWith(RobolectricTestRunner.class)
public class SingleChoiceDialogAdapterTest {

    @Test
    public void tappedRowBecomesTheOnlySelectedOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SingleChoiceDialogAdapter adapter = new SingleChoiceDialogAdapter(activity, List.of("a", "b", "c"), -1);
        assertEquals(List.of(false, false, false), selection(adapter));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(400, 800));
        activity.setContentView(root);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);

        list.getChildAt(1).performClick();
        assertEquals(1, adapter.getSelectedIndex());
        for (int i = 0; i < 50 && !selection(adapter).equals(List.of(false, true, false)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of(false, true, false), selection(adapter));
    }

    private static List<Boolean> selection(SingleChoiceDialogAdapter adapter) {
        List<Boolean> result = new ArrayList<>();
        for (SingleChoiceDialogAdapter.ItemVariable item : adapter.getCurrentList()) {
            result.add(item.isSelected());
        }
        return result;
    }
}
