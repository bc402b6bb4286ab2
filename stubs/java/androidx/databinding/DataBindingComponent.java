// Stand-in for the databinding runtime (androidx.databinding:databinding-runtime, not served):
// the component interface that the generated bindings pass around. No binding adapters are
// generated here, so it declares no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
