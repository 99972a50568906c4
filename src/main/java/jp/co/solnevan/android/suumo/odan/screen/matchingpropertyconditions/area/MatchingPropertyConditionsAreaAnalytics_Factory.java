/*
 * Produces a MatchingPropertyConditionsAreaAnalytics by obtaining a BkRepository from the
 * repository factory and passing it to the constructor. Every get call repeats both steps and
 * returns a new object. Nothing is cached in this class.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchingPropertyConditionsAreaAnalytics_Factory implements Factory<MatchingPropertyConditionsAreaAnalytics> {
    public final BkRepository_Factory repositoryFactory;

    public MatchingPropertyConditionsAreaAnalytics_Factory(BkRepository_Factory repositoryFactory) {
        this.repositoryFactory = repositoryFactory;
    }

    @Override
    public final MatchingPropertyConditionsAreaAnalytics get() {
        // The repository is requested per get, so each analytics object reflects what the
        // repository factory returns at that moment.
        BkRepository repository = repositoryFactory.get();
        return new MatchingPropertyConditionsAreaAnalytics(repository);
    }
}
