/*
 * Registers a Dagger Factory for the MsPersonalizeRecommendViewModel.FactoryKey.New type, but the
 * factory never produces an instance of it.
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
public final class MsPersonalizeRecommendViewModel_FactoryKey_New_Factory implements Factory<MsPersonalizeRecommendViewModel.FactoryKey.New> {
  @Override
  public MsPersonalizeRecommendViewModel.FactoryKey.New get() {
    // Java raises a NullPointerException when it throws a null reference, so every call to get()
    // fails and never returns a key.
    throw null;
  }
}
