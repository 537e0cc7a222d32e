/*
 * Creates ViewModels from a fixed list of initializers. It converts the requested class to a class
 * reference, scans for the first initializer whose class equals it, and invokes that initializer's
 * function with the creation extras. If no initializer matches, or the match returns null, it
 * raises an illegal-argument error naming the class.
 */
package unnamed;

import java.util.Arrays;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModel;

public final class InitializerFactory implements ViewModelFactory {
    public final ViewModelInitializer[] initializers;

    public InitializerFactory(ViewModelInitializer... viewModelInitializerArr) {
        this.initializers = viewModelInitializerArr;
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        InjectionRequest key = ClassReference.forClass(cls);
        ViewModelInitializer[] viewModelInitializerArr = this.initializers;
        // The scan runs over a copy, so the field array is only read.
        ViewModelInitializer[] viewModelInitializerArr2 = (ViewModelInitializer[]) Arrays.copyOf(viewModelInitializerArr, viewModelInitializerArr.length);
        int length = viewModelInitializerArr2.length;
        int i = 0;
        ViewModelInitializer viewModelInitializer = null;
        // Linear search that stops at the first match, so a later initializer registered for the
        // same class is never reached.
        while (true) {
            if (i >= length) {
                break;
            }
            ViewModelInitializer viewModelInitializer2 = viewModelInitializerArr2[i];
            if (viewModelInitializer2.clazz.equals(key)) {
                viewModelInitializer = viewModelInitializer2;
                break;
            }
            i++;
        }
        // A missing initializer and an initializer that returns null both fall through to the
        // error below.
        ViewModel viewModel = viewModelInitializer != null ? (ViewModel) viewModelInitializer.initializer.invoke(creationExtras) : null;
        if (viewModel != null) {
            return viewModel;
        }
        CollectionFactory.throwIllegalArgument(StringUtils.concat("No initializer set for given class ", key.getName()));
        return null;
    }
}
