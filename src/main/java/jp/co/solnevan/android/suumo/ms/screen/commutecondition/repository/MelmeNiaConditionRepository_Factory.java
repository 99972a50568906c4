/*
 * Lets Dagger create MelmeNiaConditionRepository instances from a CommuteFetcher source that is
 * fixed once, at construction.
 */
package jp.co.solnevan.android.suumo.ms.screen.commutecondition.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Supplies MelmeNiaConditionRepository. Each get() returns a new repository wired to whatever
 * fetcher its provider yields at that moment.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MelmeNiaConditionRepository_Factory implements Factory<MelmeNiaConditionRepository> {
  public final Provider<MelmeNiaConditionRepository.CommuteFetcher> commuteFetcherProvider;

  /**
   * Takes Dagger's internal Provider type. Storing it in the javax.inject.Provider field compiles
   * only because it is also one of those, and get() uses nothing beyond that contract.
   */
  public MelmeNiaConditionRepository_Factory(
      dagger.internal.Provider<MelmeNiaConditionRepository.CommuteFetcher> commuteFetcherProvider) {
    this.commuteFetcherProvider = commuteFetcherProvider;
  }

  @Override
  public final MelmeNiaConditionRepository get() {
    return new MelmeNiaConditionRepository(commuteFetcherProvider.get());
  }
}
