/*
 * Registers a Dagger Factory for the MsPropertyDetailComparisonViewModel.FactoryKey.FEATURE type,
 * but the factory never produces an instance of it.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertydetail;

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
public final class MsPropertyDetailComparisonViewModel_FactoryKey_FEATURE_Factory implements Factory<MsPropertyDetailComparisonViewModel.FactoryKey.FEATURE> {
  @Override
  public MsPropertyDetailComparisonViewModel.FactoryKey.FEATURE get() {
    // Java raises a NullPointerException when it throws a null reference, so every call to get()
    // fails and never returns a key.
    throw null;
  }
}
