package unnamed;

/** The owner of the hashtag name reference that drops a leading "#" (StreamEventHandler's kind 2). */
public final class HashtagParser {
}
