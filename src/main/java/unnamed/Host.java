package unnamed;

/** The context a ComponentState is made for; ComponentState only keeps it. */
public class Host {
}
