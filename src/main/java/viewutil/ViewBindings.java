/*
 * Declares no fields or methods; distinct from androidx.viewbinding.ViewBindings.
 */
package viewutil;

public class ViewBindings {
}
