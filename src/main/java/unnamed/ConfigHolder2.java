package unnamed;

import androidx.lifecycle.ViewModelStore;

/**
 * Supplies a ConfigStore (lifecycle's ViewModelStore) through getConfig.
 */
public interface ConfigHolder2 {
  ViewModelStore getConfig();
}
