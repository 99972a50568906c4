/*
 * Builds a RentOtherConditionsAnalytics on demand: each get call asks the BkRepository_Factory for
 * a repository and passes it to a new analytics object, so nothing is cached between calls.
 */
package jp.co.solnevan.android.suumo.rent.screen.otherconditions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RentOtherConditionsAnalytics_Factory implements Factory<RentOtherConditionsAnalytics> {
    public final BkRepository_Factory repositoryFactory;

    public RentOtherConditionsAnalytics_Factory(BkRepository_Factory bkRepositoryFactory) {
        this.repositoryFactory = bkRepositoryFactory;
    }

    @Override
    public final RentOtherConditionsAnalytics get() {
        // Returns a new instance on every call; a caller that wants one shared analytics object
        // must keep the result itself.
        return new RentOtherConditionsAnalytics(this.repositoryFactory.get());
    }
}
