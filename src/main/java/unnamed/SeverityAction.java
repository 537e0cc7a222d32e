package unnamed;

/** A restriction notice's action that puts a severity in the editor's form. */
public final class SeverityAction implements RestrictionAction {
    public final Severity severity;

    public SeverityAction(Severity severity) {
        this.severity = severity;
    }
}
