package unnamed;

/** The host of a media viewer fragment (the media viewer activity). */
public interface PhotoActionsListener {
}
