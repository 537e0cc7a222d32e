package unnamed;

/** Something GroupActivity is told once by its view model (ModerationViewModel's actions). */
public interface GroupEvent {
}
