/*
 * Supplies RentPersonalizeTopAnalytics objects: every get call fetches a repository from
 * BkRepository_Factory and wraps it in a new analytics instance. It keeps no state beyond the
 * repository factory it was given.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RentPersonalizeTopAnalytics_Factory implements Factory<RentPersonalizeTopAnalytics> {
    public final BkRepository_Factory repositoryFactory;

    public RentPersonalizeTopAnalytics_Factory(BkRepository_Factory bkRepositoryFactory) {
        this.repositoryFactory = bkRepositoryFactory;
    }

    @Override
    public final RentPersonalizeTopAnalytics get() {
        // RentPersonalizeTopViewModel_Factory calls this once for each view model it builds, so
        // each view model gets its own analytics object.
        return new RentPersonalizeTopAnalytics(this.repositoryFactory.get());
    }
}
