package unnamed;

import androidx.lifecycle.ViewModel;

public final class ViewModelFactory implements ModelFactory {
    @Override
    public final ViewModel create(Class cls) {
        return new RetainedModel(true);
    }
}
