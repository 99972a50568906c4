/*
 * Exposes the views of a room-layout detail fragment as public final fields, along with the
 * binding of an embedded headline-report section. The constructor copies each argument into its
 * field. Unlike the view-only sibling bindings, it tells the superclass it watches one local
 * field. The implementation uses that field to watch the nested headline-report binding, so a
 * change there marks this binding dirty.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable;

public abstract class MsRoomLayoutFragmentBinding extends ViewDataBinding {
    /**
     * Arguments land by position: textView goes to room layout type and textView2 to room layout.
     * textView3 goes to occupied area, textView4 to 6 to balcony, roof balcony and private garden,
     * textView7 to 9 to price range, deposit and supplement, and textView10 to sale price note.
     * Reordering the arguments at a call site silently swaps which view each field names.
     */
    public MsRoomLayoutFragmentBinding(DataBindingComponent dataBindingComponent, View view, TextView textView, TextView textView2, Flow guideline1, FrameLayout frameLayout, AspectImageView aspectImageView, DgMsInfoTable dgMsInfoTable, TextView textView3, FrameLayout frameLayout2, ConstraintLayout constraintLayout, TextView textView4, TextView textView5, TextView textView6, MsPropertyDetailHeadlineReportSectionBinding msPropertyDetailHeadlineReportSectionBinding, TextView textView7, TextView textView8, TextView textView9, LinearLayout linearLayout, TextView textView10) {
        // The 1 reserves one observable local field, index 0, which the implementation checks for
        // the nested section.
        super(dataBindingComponent, view, 1);
        this.roomLayoutTypeTextView = textView;
        this.roomLayoutTextView = textView2;
        this.flow = guideline1;
        this.imageLayout = frameLayout;
        this.imageView = aspectImageView;
        this.infoTable = dgMsInfoTable;
        this.occupiedAreaTextView = textView3;
        this.panoramaLayout = frameLayout2;
        this.pictContainer = constraintLayout;
        this.balconyAreaTextView = textView4;
        this.roofBalconyAreaTextView = textView5;
        this.privateGardenTextView = textView6;
        // Stored as a binding rather than a view, so callers reach the section's own views through
        // it and rebinds can be forwarded to it.
        this.headlineReportSection = msPropertyDetailHeadlineReportSectionBinding;
        this.priceRangeTextView = textView7;
        this.depositTextView = textView8;
        this.priceRoomLayoutSupplementTextView = textView9;
        this.roomsLayout = linearLayout;
        this.salePriceNoteTextView = textView10;
    }

    public final TextView balconyAreaTextView;
    public final TextView depositTextView;
    public final Flow flow;
    public final FrameLayout imageLayout;
    public final AspectImageView imageView;
    public final DgMsInfoTable infoTable;
    public final MsPropertyDetailHeadlineReportSectionBinding headlineReportSection;
    public final TextView occupiedAreaTextView;
    public final ConstraintLayout pictContainer;
    public final FrameLayout panoramaLayout;
    public final TextView priceRangeTextView;
    public final TextView priceRoomLayoutSupplementTextView;
    public final TextView privateGardenTextView;
    public final TextView roofBalconyAreaTextView;
    public final TextView roomLayoutTextView;
    public final TextView roomLayoutTypeTextView;
    public final LinearLayout roomsLayout;
    public final TextView salePriceNoteTextView;
}
