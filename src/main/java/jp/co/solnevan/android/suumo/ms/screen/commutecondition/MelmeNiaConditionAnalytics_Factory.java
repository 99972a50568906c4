/*
 * Dagger factory that builds a MelmeNiaConditionAnalytics from a BkRepository. The
 * BkRepository_Factory passed to the constructor is kept as a plain Provider. Every get() call
 * asks it for a repository and wraps that repository in a new analytics object.
 */
package jp.co.solnevan.android.suumo.ms.screen.commutecondition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MelmeNiaConditionAnalytics_Factory implements Factory<MelmeNiaConditionAnalytics> {
  public final Provider<BkRepository> bkRepositoryProvider;

  public MelmeNiaConditionAnalytics_Factory(BkRepository_Factory bkRepositoryProvider) {
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public MelmeNiaConditionAnalytics get() {
    return new MelmeNiaConditionAnalytics(bkRepositoryProvider.get());
  }
}
