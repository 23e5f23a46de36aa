package androidx.databinding;

/**
 * The app-level mapper the data-binding build step generates: DataBindingUtil instantiates it by
 * this exact name and asks the app module's mapper (which adds the other modules' mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new briridex.nextstack.com.briridex.DataBinderMapperImpl());
  }
}
