/*
 * Closes the premium article concept screen when the dialog is clicked, by posting a Unit close
 * event to the activity's view model. The clicked button is never checked, so every button has the
 * same effect.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import android.content.DialogInterface;

import jp.co.solnevan.android.suumo.legacy.util.Event;

import kotlin.Unit;

public final class ConceptDialogClickListener implements DialogInterface.OnClickListener {
    public final KrPremiumArticleConceptActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        KrPremiumArticleConceptActivity krPremiumArticleConceptActivity = this.activity;
        krPremiumArticleConceptActivity.getViewModel().getCloseEvent().setValue(new Event<>(Unit.INSTANCE));
    }

    public ConceptDialogClickListener(KrPremiumArticleConceptActivity krPremiumArticleConceptActivity) {
        this.activity = krPremiumArticleConceptActivity;
    }
}
