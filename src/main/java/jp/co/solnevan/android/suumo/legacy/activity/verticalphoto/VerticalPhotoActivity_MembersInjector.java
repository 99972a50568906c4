package jp.co.solnevan.android.suumo.legacy.activity.verticalphoto;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class VerticalPhotoActivity_MembersInjector implements MembersInjector<VerticalPhotoActivity> {

    /**
     * No members are injected, so the instance is left unchanged.
     */
    @Override
    public final void injectMembers(VerticalPhotoActivity instance) {
    }
}
