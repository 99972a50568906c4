/*
 * Produces MelmeNiaConditionRepository.CommuteFetcher objects, each wrapping whatever the
 * CommuteTimeApi factory returns when get() runs. MelmeNiaConditionRepository_Factory calls this
 * on every repository build, so each repository receives its own fetcher.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.CommuteTimeApi_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MelmeNiaConditionRepository_CommuteFetcher_Factory implements Factory<MelmeNiaConditionRepository.CommuteFetcher> {
  public final CommuteTimeApi_Factory commuteTimeApiProvider;

  public MelmeNiaConditionRepository_CommuteFetcher_Factory(
      CommuteTimeApi_Factory commuteTimeApiProvider) {
    this.commuteTimeApiProvider = commuteTimeApiProvider;
  }

  @Override
  public MelmeNiaConditionRepository.CommuteFetcher get() {
    return new MelmeNiaConditionRepository.CommuteFetcher(commuteTimeApiProvider.get());
  }
}
