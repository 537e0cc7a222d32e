package unnamed;

/** What a bound click does. */
public interface ClickAction {
    void perform();
}
