/*
 * Dagger factory that builds WelcomeAnalytics from a BkRepository supplied by
 * BkRepository_Factory, which the constructor keeps as a Provider<BkRepository>.
 */
package jp.co.solnevan.android.suumo.odan.screen.welcome;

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
public final class WelcomeAnalytics_Factory implements Factory<WelcomeAnalytics> {
  public final Provider<BkRepository> bkRepositoryProvider;

  public WelcomeAnalytics_Factory(BkRepository_Factory bkRepositoryProvider) {
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  /**
   * Every call resolves the repository provider once and returns a new WelcomeAnalytics.
   */
  @Override
  public WelcomeAnalytics get() {
    return new WelcomeAnalytics(bkRepositoryProvider.get());
  }
}
