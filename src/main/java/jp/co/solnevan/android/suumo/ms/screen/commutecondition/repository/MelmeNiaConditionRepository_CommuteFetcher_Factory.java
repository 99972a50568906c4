/*
 * Builds MelmeNiaConditionRepository.CommuteFetcher objects for Dagger's Factory contract. The
 * constructor stores a CommuteTimeApi source. Each get() takes one API instance from that source
 * and passes it to a new fetcher.
 */
package jp.co.solnevan.android.suumo.ms.screen.commutecondition.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.api.service.CommuteTimeApi;
import jp.co.solnevan.android.suumo.legacy.api.service.CommuteTimeApi_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MelmeNiaConditionRepository_CommuteFetcher_Factory implements Factory<MelmeNiaConditionRepository.CommuteFetcher> {
  /**
   * Declared as a plain Provider, so get() relies only on the Provider contract, although the
   * constructor accepts only a CommuteTimeApi_Factory.
   */
  public final Provider<CommuteTimeApi> commuteTimeApiProvider;

  public MelmeNiaConditionRepository_CommuteFetcher_Factory(
      CommuteTimeApi_Factory commuteTimeApiProvider) {
    this.commuteTimeApiProvider = commuteTimeApiProvider;
  }

  @Override
  public final MelmeNiaConditionRepository.CommuteFetcher get() {
    return new MelmeNiaConditionRepository.CommuteFetcher(commuteTimeApiProvider.get());
  }
}
