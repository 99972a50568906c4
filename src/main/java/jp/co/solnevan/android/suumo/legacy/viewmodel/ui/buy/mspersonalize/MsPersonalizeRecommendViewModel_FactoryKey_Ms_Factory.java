/*
 * Dagger Factory for MsPersonalizeRecommendViewModel.FactoryKey.Ms; it has no constructor
 * arguments or fields, so get depends on no injected dependency.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspersonalize;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MsPersonalizeRecommendViewModel_FactoryKey_Ms_Factory implements Factory<MsPersonalizeRecommendViewModel.FactoryKey.Ms> {
  @Override
  public MsPersonalizeRecommendViewModel.FactoryKey.Ms get() {
    throw null;
  }
}
