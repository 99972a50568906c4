/*
 * Builds a new MatchingConditionAnalytics on each get() from a BkRepository and a
 * MatchingConditionUtil, taken from their factories at that moment. Nothing is cached here, so
 * whether two analytics objects share a repository or util is decided by those factories.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MatchingConditionAnalytics_Factory implements Factory<MatchingConditionAnalytics> {
    public final BkRepository_Factory repositoryFactory;
    public final MatchingConditionUtil_Factory utilFactory;

    public MatchingConditionAnalytics_Factory(BkRepository_Factory bkRepository_Factory, MatchingConditionUtil_Factory matchingConditionUtil_Factory) {
        this.repositoryFactory = bkRepository_Factory;
        this.utilFactory = matchingConditionUtil_Factory;
    }

    @Override
    public final MatchingConditionAnalytics get() {
        // The arguments follow the constructor's order, repository first.
        return new MatchingConditionAnalytics(this.repositoryFactory.get(), this.utilFactory.get());
    }
}
