package unnamed;

import androidx.lifecycle.ViewModel;

/** The media viewer's view model, which the viewer's Koin scope makes with the viewer's parameters. */
public final class MediaViewerModel extends ViewModel {
}
