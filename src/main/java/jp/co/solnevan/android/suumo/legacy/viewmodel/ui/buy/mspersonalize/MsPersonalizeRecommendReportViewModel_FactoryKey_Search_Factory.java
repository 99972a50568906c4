/*
 * Registers a Dagger Factory for the MsPersonalizeRecommendReportViewModel.FactoryKey.Search type,
 * but the factory never produces an instance of it.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspersonalize;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "cast",
  "deprecation"
})
public final class MsPersonalizeRecommendReportViewModel_FactoryKey_Search_Factory implements Factory<MsPersonalizeRecommendReportViewModel.FactoryKey.Search> {
  @Override
  public MsPersonalizeRecommendReportViewModel.FactoryKey.Search get() {
    // Java raises a NullPointerException when it throws a null reference, so every call to get()
    // fails and never returns a key.
    throw null;
  }
}
