/*
 * Ignores the requested class and returns a new ClearableBuffer on every call.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class ViewModelFactory4 implements ViewModelCreator {
   @Override
   public final ViewModel create(Class modelClass) {
      return new ClearableBuffer();
   }
}
