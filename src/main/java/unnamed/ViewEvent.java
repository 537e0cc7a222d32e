package unnamed;

/** The base of FinishedEvent (an event carrying an attachment), the one class that names it; it declares nothing. */
public abstract class ViewEvent {
}
