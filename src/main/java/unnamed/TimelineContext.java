package unnamed;

/** What a timeline's load state is combined with (AccountTimelineFunction passes it on in its TimelineLoad). */
public final class TimelineContext {
}
