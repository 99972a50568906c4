/*
 * Creates a KrPersonalizeTopOneFeedRecommendRepository from a KrPersonalizeTopOneFeedRecommendApi
 * and a MatchingConditionUtil. get() asks each stored factory for its object, API first, and
 * returns a new repository on every call.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoponefeedrecommend.KrPersonalizeTopOneFeedRecommendApi;
import jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoponefeedrecommend.KrPersonalizeTopOneFeedRecommendApi_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KrPersonalizeTopOneFeedRecommendRepository_Factory implements Factory<KrPersonalizeTopOneFeedRecommendRepository> {
  public final KrPersonalizeTopOneFeedRecommendApi_Factory apiProvider;

  public final MatchingConditionUtil_Factory utilProvider;

  public KrPersonalizeTopOneFeedRecommendRepository_Factory(
      KrPersonalizeTopOneFeedRecommendApi_Factory apiProvider,
      MatchingConditionUtil_Factory utilProvider) {
    this.apiProvider = apiProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public KrPersonalizeTopOneFeedRecommendRepository get() {
    // Both dependencies are resolved on each call rather than held, so any sharing comes from the
    // factories' own behaviour.
    KrPersonalizeTopOneFeedRecommendApi api = apiProvider.get();
    MatchingConditionUtil util = utilProvider.get();
    return new KrPersonalizeTopOneFeedRecommendRepository(api, util);
  }
}
