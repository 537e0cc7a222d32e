package unnamed;

import org.koin.core.component.KoinComponent;

/** A class that looks up what it needs in the app's Koin (Koin's KoinComponent). */
public interface InjectionComponent extends KoinComponent {
}
