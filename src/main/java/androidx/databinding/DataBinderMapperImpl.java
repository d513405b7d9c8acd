package androidx.databinding;

/**
 * The app's merged data-binding mapper, which DataBindingUtil loads: the app's own layouts and those of the
 * modules whose mappers it collects.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new cz.o2.domobilu.DataBinderMapperImpl());
    }
}
