package unnamed;

/** What holds an admin backend's reports area, under the name the report lambdas (SuspendCallLambda) read it by. */
public interface AdminApiHolder {
    ReportsPermission getAdmin();
}
