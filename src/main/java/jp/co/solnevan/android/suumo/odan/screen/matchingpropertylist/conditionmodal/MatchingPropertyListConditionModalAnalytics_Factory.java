/*
 * Produces MatchingPropertyListConditionModalAnalytics for Dagger, resolving a BkRepository from
 * the stored factory and constructing a new analytics object with it each time get() is called.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class MatchingPropertyListConditionModalAnalytics_Factory implements Factory<MatchingPropertyListConditionModalAnalytics> {
  /**
   * This is a concrete factory type, not a Provider interface; its get() runs once for each
   * analytics object built.
   */
  public final BkRepository_Factory bkRepositoryProvider;

  public MatchingPropertyListConditionModalAnalytics_Factory(
      BkRepository_Factory bkRepositoryProvider) {
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final MatchingPropertyListConditionModalAnalytics get() {
    BkRepository bkRepository = bkRepositoryProvider.get();
    return new MatchingPropertyListConditionModalAnalytics(bkRepository);
  }
}
