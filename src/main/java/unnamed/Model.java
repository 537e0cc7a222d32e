package unnamed;

/**
 * Made by ModelConstructorReference.
 */
public class Model {
}
