/*
 * Empty public class that declares no fields, methods or constructors.
 */
package axis.android.sdk.app;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
