/*
 * Members injector for MsPropertyDetailRecommendView that holds no providers, so injectMembers
 * makes no change to the view it is given.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertydetail.recommend.ui.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MsPropertyDetailRecommendView_MembersInjector implements MembersInjector<MsPropertyDetailRecommendView> {
  @Override
  public void injectMembers(MsPropertyDetailRecommendView instance) {
  }
}
