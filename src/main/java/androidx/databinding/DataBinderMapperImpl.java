/*
 * Adds the app module's generated binding mapper to the merged mapper when it is constructed, so
 * that module's layouts resolve through this class.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name. It merges the app's mapper with its
 * dependencies (the library adapters and the theme mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zenvotia.settings.app.DataBinderMapperImpl());
  }
}
