/*
 * Builds the nested LanteRiaTimeRepository.CommuteFetcher from one CommuteTimeApi value.
 * LanteRiaTimeRepository_Factory calls this factory each time it creates a repository.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetime.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.CommuteTimeApi_Factory;
import jp.co.solnevan.android.suumo.rent.screen.commutetime.repository.LanteRiaTimeRepository.CommuteFetcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LanteRiaTimeRepository_CommuteFetcher_Factory implements Factory<CommuteFetcher> {
  public final CommuteTimeApi_Factory commuteTimeApiProvider;

  public LanteRiaTimeRepository_CommuteFetcher_Factory(
      CommuteTimeApi_Factory commuteTimeApiProvider) {
    this.commuteTimeApiProvider = commuteTimeApiProvider;
  }

  @Override
  public CommuteFetcher get() {
    // A new CommuteFetcher is constructed on every call, each wrapping whatever the CommuteTimeApi
    // factory returns at that moment.
    return new CommuteFetcher(commuteTimeApiProvider.get());
  }
}
