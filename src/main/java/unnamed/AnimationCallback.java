package unnamed;

/** An AnimatedDrawableHost that is active while it is visible. */
public interface AnimationCallback extends AnimatedDrawableHost {
    boolean isVisible();

    @Override
    default boolean isActive() {
        return isVisible();
    }
}
