package unnamed;

/** Something that gives a default value, which ActivityFactory's kind 19 hands out. */
public interface DefaultValueOwner {
    Object defaultValue();
}
