// Stand-in for the app's generated merged mapper (the databinding compiler is not run here): it
// joins the mappers of the modules that have databinding layouts.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.evrebex.synevel.cyderia");
    }
}
