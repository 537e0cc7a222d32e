package unnamed;

/**
 * One entry of a media source's side-loaded tracks, made for each of its formats.
 */
public final class TrackEntry {
}
