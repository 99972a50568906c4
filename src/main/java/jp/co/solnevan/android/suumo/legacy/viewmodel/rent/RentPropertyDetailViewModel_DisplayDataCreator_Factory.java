/*
 * Dagger Factory for RentPropertyDetailViewModel.DisplayDataCreator that takes no providers and
 * keeps no state, so its get method draws on nothing injected.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.rent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RentPropertyDetailViewModel_DisplayDataCreator_Factory implements Factory<RentPropertyDetailViewModel.DisplayDataCreator> {
  @Override
  public RentPropertyDetailViewModel.DisplayDataCreator get() {
    throw null;
  }
}
