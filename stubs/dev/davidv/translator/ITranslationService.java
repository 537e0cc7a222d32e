// Stand-in for the binder interface of an external offline translator app (dev.davidv.translator), which no registry serves: the type the app binds to; its calls go through TranslationServiceProxy.
package dev.davidv.translator;

import android.os.IInterface;

public interface ITranslationService extends IInterface {
}
