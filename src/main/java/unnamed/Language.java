package unnamed;

/** The title a chapter carries. */
public class Language {
}
