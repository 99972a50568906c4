/*
 * Builds RentRecommendDetailAnalytics on demand: each get() call asks the held BkRepository
 * factory for a repository and constructs a fresh analytics object around it, keeping no instance
 * between calls.
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentRecommendDetailAnalytics_Factory implements Factory<RentRecommendDetailAnalytics> {
    /**
     * Set once in the constructor; get() reads it on every call.
     */
    public final BkRepository_Factory bkRepositoryProvider;

    public RentRecommendDetailAnalytics_Factory(BkRepository_Factory bkRepositoryProvider) {
        this.bkRepositoryProvider = bkRepositoryProvider;
    }

    @Override
    public final RentRecommendDetailAnalytics get() {
        return new RentRecommendDetailAnalytics(bkRepositoryProvider.get());
    }
}
