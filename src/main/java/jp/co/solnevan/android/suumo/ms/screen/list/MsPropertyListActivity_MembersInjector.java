package jp.co.solnevan.android.suumo.ms.screen.list;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for the list activity; it declares no injected members.
 */
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyListActivity_MembersInjector implements MembersInjector<MsPropertyListActivity> {

}
