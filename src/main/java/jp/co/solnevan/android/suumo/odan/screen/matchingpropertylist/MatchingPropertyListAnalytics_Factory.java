/*
 * Builds MatchingPropertyListAnalytics on demand for Dagger. get() first asks the repository
 * factory for a BkRepository, then asks the condition-util factory for a MatchingConditionUtil,
 * and passes both to the constructor, so every call produces a new analytics object.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil_Factory;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class MatchingPropertyListAnalytics_Factory implements Factory<MatchingPropertyListAnalytics> {
  /**
   * This field has the concrete factory type rather than a Provider interface, so only a
   * BkRepository_Factory can be passed in.
   */
  public final BkRepository_Factory bkRepositoryProvider;

  public final MatchingConditionUtil_Factory matchingConditionUtilProvider;

  public MatchingPropertyListAnalytics_Factory(BkRepository_Factory bkRepositoryProvider,
      MatchingConditionUtil_Factory matchingConditionUtilProvider) {
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.matchingConditionUtilProvider = matchingConditionUtilProvider;
  }

  @Override
  public final MatchingPropertyListAnalytics get() {
    // Both dependencies are resolved before construction; if either get() throws, no analytics
    // object is built.
    BkRepository bkRepository = bkRepositoryProvider.get();
    MatchingConditionUtil matchingConditionUtil = matchingConditionUtilProvider.get();
    return new MatchingPropertyListAnalytics(bkRepository, matchingConditionUtil);
  }
}
