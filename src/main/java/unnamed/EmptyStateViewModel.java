/*
 * A ViewModel subclass that adds no fields or methods to the base class.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class EmptyStateViewModel extends ViewModel {
}
