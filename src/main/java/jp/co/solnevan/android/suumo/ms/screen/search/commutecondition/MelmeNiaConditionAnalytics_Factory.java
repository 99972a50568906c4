package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

/**
 * Dagger factory for MelmeNiaConditionAnalytics. Each get() builds a new instance around whatever
 * the repository provider returns at that moment.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MelmeNiaConditionAnalytics_Factory implements Factory<MelmeNiaConditionAnalytics> {
  public final BkRepository_Factory repositoryProvider;

  public MelmeNiaConditionAnalytics_Factory(BkRepository_Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MelmeNiaConditionAnalytics get() {
    return new MelmeNiaConditionAnalytics(repositoryProvider.get());
  }
}
