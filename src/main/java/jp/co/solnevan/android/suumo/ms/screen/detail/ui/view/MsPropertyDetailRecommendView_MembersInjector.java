package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Injects nothing, because the recommend view has no fields for Dagger to fill.
 */
@DaggerGenerated
@QualifierMetadata
public final class MsPropertyDetailRecommendView_MembersInjector implements MembersInjector<MsPropertyDetailRecommendView> {
    @Override
    public void injectMembers(MsPropertyDetailRecommendView msPropertyDetailRecommendView) {
    }
}
