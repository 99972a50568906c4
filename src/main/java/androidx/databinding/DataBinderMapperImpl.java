package androidx.databinding;

/**
 * The mapper that the data binding build step generates and DataBindingUtil creates by name:
 * it hands each lookup to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new jp.co.solnevan.android.suumo.DataBinderMapperImpl());
    }
}
