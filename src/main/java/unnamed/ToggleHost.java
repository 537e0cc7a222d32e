package unnamed;

/** Something switched on and off; RunnableTask kind 24 switches it off. */
public interface ToggleHost {
    void setActive(boolean active);
}
