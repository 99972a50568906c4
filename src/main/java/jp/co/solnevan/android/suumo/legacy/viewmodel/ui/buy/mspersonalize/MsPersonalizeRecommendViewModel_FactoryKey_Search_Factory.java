/*
 * Dagger Factory for MsPersonalizeRecommendViewModel.FactoryKey.Search, the sibling of the Ms key
 * factory; it holds no providers, so get uses no injected value.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspersonalize;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MsPersonalizeRecommendViewModel_FactoryKey_Search_Factory implements Factory<MsPersonalizeRecommendViewModel.FactoryKey.Search> {
  @Override
  public MsPersonalizeRecommendViewModel.FactoryKey.Search get() {
    throw null;
  }
}
