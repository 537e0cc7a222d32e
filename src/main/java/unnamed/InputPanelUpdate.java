package unnamed;

/** Runs an input panel's update (posted to the panel's handler after a change of its field). */
public final class InputPanelUpdate implements Runnable {
    public final InputPanel panel;

    public InputPanelUpdate(InputPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        this.panel.update();
    }
}
