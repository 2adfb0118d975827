// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime / databinding-adapters): not served
// here (only databinding-common is). Working: the generated binding classes in the tree bind their views and set their
// variables through it. Only the members those classes call, written from them.
package androidx.databinding;

/** Supplies instance binding adapters to bindings; the project's bindings use only static ones. */
public interface DataBindingComponent {
}
