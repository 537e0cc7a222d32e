package unnamed;

/** Says whether a status action's result still applies when it arrives (StatusPresenter.actionFor). */
public interface ConditionSupplier {
    Boolean get();
}
