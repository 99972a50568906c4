package jp.co.solnevan.android.suumo.rent.screen.recommenddetail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RentRecommendDetailActivity_MembersInjector implements MembersInjector<RentRecommendDetailActivity> {

    /**
     * The body is empty, so injecting members leaves every field of the activity as it was.
     */
    @Override
    public void injectMembers(RentRecommendDetailActivity instance) {
    }

}
