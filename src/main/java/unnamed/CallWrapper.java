package unnamed;

/** The config a ComponentState holds once one is set; ComponentState only keeps it. */
public class CallWrapper {
}
