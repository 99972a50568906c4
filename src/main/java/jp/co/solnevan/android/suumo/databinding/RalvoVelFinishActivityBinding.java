/*
 * Base binding for a finish screen layout. It holds eight views passed in by a subclass and one
 * click-handler variable. The subclass implements setClickHandler to store a
 * PersonalizeRetentionClickListener in mClickHandler. getClickHandler returns that same object
 * typed as View.OnClickListener, which compiles only because the listener type is a
 * View.OnClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRetentionClickListener;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.finish.ui.view.RalvoVelPrivacyPolicyView;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendView;

public abstract class RalvoVelFinishActivityBinding extends ViewDataBinding {
    public RalvoVelFinishActivityBinding(DataBindingComponent bindingComponent, View root
         , final ButtonsView buttonsView
         , final HeaderView headerView
         , final RalvoVelPrivacyPolicyView privacyPolicyView
         , final ImageView quickVisitBalloonImageView
         , final RalvoVelRecommendView recommendView
         , final CheckBox saveCheckBox
         , final TextView visitAppealButtonTextView
         , final LinearLayout visitAppealLayout
        ) {
        // 0 local fields: nothing is observed, so only explicit setter calls cause a rebind.
        super(bindingComponent, root, 0);
        this.buttonsView = buttonsView;
        this.headerView = headerView;
        this.privacyPolicyView = privacyPolicyView;
        this.quickVisitBalloonImageView = quickVisitBalloonImageView;
        this.recommendView = recommendView;
        this.saveCheckBox = saveCheckBox;
        this.visitAppealButtonTextView = visitAppealButtonTextView;
        this.visitAppealLayout = visitAppealLayout;
    }

    /**
     * Takes a plain OnClickListener, so an implementation has to narrow it.
     * RalvoVelFinishActivityBindingImpl casts to PersonalizeRetentionClickListener and throws
     * ClassCastException for other listener types.
     */
    public abstract void setClickHandler(View.OnClickListener clickHandler);

    public final ButtonsView buttonsView;
    public final HeaderView headerView;
    public final RalvoVelPrivacyPolicyView privacyPolicyView;
    public final ImageView quickVisitBalloonImageView;
    public final RalvoVelRecommendView recommendView;
    public final CheckBox saveCheckBox;
    /**
     * setClickHandler writes this field and also sets a dirty bit and requests a rebind. Assigning
     * the field directly does neither, so the view keeps the old handler until another rebind.
     */
    public PersonalizeRetentionClickListener mClickHandler;
    public final TextView visitAppealButtonTextView;
    public final LinearLayout visitAppealLayout;

    public View.OnClickListener getClickHandler() {
        return mClickHandler;
    }
}
