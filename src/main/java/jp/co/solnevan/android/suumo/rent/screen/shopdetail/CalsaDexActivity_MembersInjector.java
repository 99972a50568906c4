package jp.co.solnevan.android.suumo.rent.screen.shopdetail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class CalsaDexActivity_MembersInjector implements MembersInjector<CalsaDexActivity> {

    /**
     * The body is empty, so the shop detail activity is left untouched.
     */
    @Override
    public void injectMembers(CalsaDexActivity instance) {
    }

}
