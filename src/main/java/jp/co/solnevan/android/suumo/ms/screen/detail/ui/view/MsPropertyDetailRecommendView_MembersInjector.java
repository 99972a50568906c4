package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for MsPropertyDetailRecommendView, which has no injected fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyDetailRecommendView_MembersInjector implements MembersInjector<MsPropertyDetailRecommendView> {
  @Override
  public void injectMembers(MsPropertyDetailRecommendView instance) {
  }
}
