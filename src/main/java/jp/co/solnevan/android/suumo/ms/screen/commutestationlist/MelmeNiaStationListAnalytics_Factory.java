/*
 * Declares Dagger's Factory for MelmeNiaStationListAnalytics, with no constructor arguments, no
 * provider fields and no dependencies of its own.
 */
package jp.co.solnevan.android.suumo.ms.screen.commutestationlist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MelmeNiaStationListAnalytics_Factory implements Factory<MelmeNiaStationListAnalytics> {
  @Override
  public final MelmeNiaStationListAnalytics get() {
    throw null;
  }
}
