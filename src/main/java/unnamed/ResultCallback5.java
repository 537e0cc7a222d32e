package unnamed;

import android.os.IInterface;

/**
 * The binder callback handed to the offline translator's service with each translation request
 * (`TranslationServiceProxy.translate`), on which the translator answers.
 */
public interface ResultCallback5 extends IInterface {
}
