package jp.co.solnevan.android.suumo.rent.screen.inquiryfinish;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class RentInquiryFinishActivity_MembersInjector implements MembersInjector<RentInquiryFinishActivity> {
    /**
     * Empty body, so injecting members leaves the activity unchanged.
     */
    @Override
    public void injectMembers(RentInquiryFinishActivity instance) {
    }
}
