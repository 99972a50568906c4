/*
 * Declares the Dagger Factory binding for MelmeNiaStationListAnalytics; with no fields, get()
 * consults no other binding and there are no constructor arguments to wire.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.commutestationlist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for MelmeNiaStationListAnalytics; it takes no providers.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MelmeNiaStationListAnalytics_Factory implements Factory<MelmeNiaStationListAnalytics> {
  @Override
  public MelmeNiaStationListAnalytics get() {
    throw null;
  }
}
