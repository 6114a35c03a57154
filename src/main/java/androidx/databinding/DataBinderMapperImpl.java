// The class DataBindingUtil instantiates (`new DataBinderMapperImpl()`); the build normally generates it.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torvato.module_home.DataBinderMapperImpl());
  }
}
