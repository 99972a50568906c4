/*
 * Member injector for the property list gallery activity; its injectMembers sets nothing, so an
 * injected instance is left unchanged.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MsPropertyListGalleryActivity_MembersInjector implements MembersInjector<MsPropertyListGalleryActivity> {
    @Override
    public void injectMembers(MsPropertyListGalleryActivity instance) {
    }
}
