// Stand-in for androidx.databinding:databinding-runtime (see ViewDataBinding): the binding adapters' component.
package androidx.databinding;

public interface DataBindingComponent {
}
