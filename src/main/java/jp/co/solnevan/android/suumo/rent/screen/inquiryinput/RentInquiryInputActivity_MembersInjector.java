package jp.co.solnevan.android.suumo.rent.screen.inquiryinput;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class RentInquiryInputActivity_MembersInjector implements MembersInjector<RentInquiryInputActivity> {
    /**
     * Empty body, so injecting members leaves the activity unchanged.
     */
    @Override
    public void injectMembers(RentInquiryInputActivity instance) {
    }
}
