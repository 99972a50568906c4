/*
 * Kotlin one-argument callback that writes a repository Result into
 * PersonalizeRetentionViewModel's propertyListLiveData. The int type set at construction selects
 * the branch: on success, type 0 sets sourceType to 1, type 1 sets it to 2, and any other value
 * sets it to 3. Each successful branch publishes a new RetentionData that keeps the header and
 * cuts the property list to its first element, while a non-success result publishes null instead.
 * Only type 0 also touches the view model's stateHandle, passing it an empty list under the key
 * pickup_parts_displayed_code.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui;

import androidx.lifecycle.LiveData;

import java.util.List;

import jp.co.solnevan.android.suumo.legacy.repository.Result;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRetentionView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class PersonalizeRetentionResultHandler implements Function1 {

    public final int type;
    public final PersonalizeRetentionViewModel viewModel;

    public PersonalizeRetentionResultHandler(PersonalizeRetentionViewModel personalizeRetentionViewModel, int type) {
        this.type = type;
        this.viewModel = personalizeRetentionViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int type = this.type;
        // Casting to Result throws ClassCastException for any other argument type, before the view
        // model is touched.
        Result result = (Result) obj;
        // On success, records the source type and publishes the first property only
        switch (type) {
            case 0:
                {
                    PersonalizeRetentionViewModel personalizeRetentionViewModel = this.viewModel;
                    LiveData liveData = personalizeRetentionViewModel.propertyListLiveData;
                    if (result instanceof Result.Success) {
                        List list = CollectionsKt.emptyList();
                        // This runs only for type 0 on success, and before sourceType and the
                        // LiveData change; a failure leaves the stored list as it was.
                        personalizeRetentionViewModel.stateHandle.i("pickup_parts_displayed_code", list);
                        personalizeRetentionViewModel.sourceType = 1;
                        PersonalizeRetentionView.RetentionData data = (PersonalizeRetentionView.RetentionData) ((Result.Success) result).data;
                        // take(list, 1) never throws for short lists: a list of three properties
                        // becomes a one-element list, and an empty list stays empty.
                        liveData.setValue(new PersonalizeRetentionView.RetentionData(data.header, CollectionsKt.take(data.propertyList, 1)));
                    } else {
                        // Observers must accept null, since every non-Success result publishes it.
                        liveData.setValue(null);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                if (result instanceof Result.Success) {
                    PersonalizeRetentionViewModel personalizeRetentionViewModel2 = this.viewModel;
                    personalizeRetentionViewModel2.sourceType = 2;
                    LiveData liveData2 = personalizeRetentionViewModel2.propertyListLiveData;
                    PersonalizeRetentionView.RetentionData data2 = (PersonalizeRetentionView.RetentionData) ((Result.Success) result).data;
                    liveData2.setValue(new PersonalizeRetentionView.RetentionData(data2.header, CollectionsKt.take(data2.propertyList, 1)));
                } else {
                    this.viewModel.propertyListLiveData.setValue(null);
                }
                return Unit.INSTANCE;
            // Every type other than 0 or 1, negative values included, lands here and records
            // sourceType 3.
            default:
                if (result instanceof Result.Success) {
                    PersonalizeRetentionViewModel personalizeRetentionViewModel3 = this.viewModel;
                    personalizeRetentionViewModel3.sourceType = 3;
                    LiveData liveData3 = personalizeRetentionViewModel3.propertyListLiveData;
                    PersonalizeRetentionView.RetentionData data3 = (PersonalizeRetentionView.RetentionData) ((Result.Success) result).data;
                    liveData3.setValue(new PersonalizeRetentionView.RetentionData(data3.header, CollectionsKt.take(data3.propertyList, 1)));
                } else {
                    this.viewModel.propertyListLiveData.setValue(null);
                }
                return Unit.INSTANCE;
        }
    }
}
