package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for MelmeNiaConditionRepository. Each get() first builds a CommuteFetcher
 * through its factory, then wraps it in a new repository.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MelmeNiaConditionRepository_Factory implements Factory<MelmeNiaConditionRepository> {
  public final MelmeNiaConditionRepository_CommuteFetcher_Factory commuteFetcherProvider;

  public MelmeNiaConditionRepository_Factory(
      MelmeNiaConditionRepository_CommuteFetcher_Factory commuteFetcherProvider) {
    this.commuteFetcherProvider = commuteFetcherProvider;
  }

  @Override
  public MelmeNiaConditionRepository get() {
    return new MelmeNiaConditionRepository(commuteFetcherProvider.get());
  }
}
