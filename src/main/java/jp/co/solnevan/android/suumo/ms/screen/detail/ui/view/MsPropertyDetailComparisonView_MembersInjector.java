package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Injects nothing, because the comparison view has no fields for Dagger to fill.
 */
@DaggerGenerated
@QualifierMetadata
public final class MsPropertyDetailComparisonView_MembersInjector implements MembersInjector<MsPropertyDetailComparisonView> {
    @Override
    public void injectMembers(MsPropertyDetailComparisonView msPropertyDetailComparisonView) {
    }
}
