package unnamed;

import android.content.ComponentCallbacks;
import androidx.lifecycle.viewmodel.CreationExtras;

/** A screen whose view models are made with its own creation extras, in its Koin scope. */
public interface ExtrasOwner extends ComponentCallbacks {
    CreationExtras getCreationExtras();
}
