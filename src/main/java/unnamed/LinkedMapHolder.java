/*
 * A ViewModel holding one insertion-ordered map that lives as long as the ViewModel does.
 */
package unnamed;

import java.util.LinkedHashMap;
import androidx.lifecycle.ViewModel;

public final class LinkedMapHolder extends ViewModel {
    public final LinkedHashMap entries = new LinkedHashMap();
}
