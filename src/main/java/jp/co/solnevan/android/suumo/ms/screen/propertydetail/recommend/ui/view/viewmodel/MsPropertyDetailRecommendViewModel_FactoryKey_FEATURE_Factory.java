/*
 * Dagger factory for the view model's FactoryKey.FEATURE type, declared with no constructor, no
 * fields and no dependencies, only a get() override.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertydetail.recommend.ui.view.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MsPropertyDetailRecommendViewModel_FactoryKey_FEATURE_Factory implements Factory<MsPropertyDetailRecommendViewModel.FactoryKey.FEATURE> {
  @Override
  public final MsPropertyDetailRecommendViewModel.FactoryKey.FEATURE get() {
    throw null;
  }
}
