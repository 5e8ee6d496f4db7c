package android.databinding;

/**
 * The component interface the data-binding runtime passes to the binding classes. Every binding
 * adapter this app uses is static, so it declares no members.
 */
public interface DataBindingComponent {
}
