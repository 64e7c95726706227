/*
 * Builds the merged data-binding mapper from the single mapper in the com.zaltelix.ezmaru.ver2
 * package.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zaltelix.ezmaru.ver2.DataBinderMapperImpl());
  }
}
