package unnamed;

/**
 * One registration of an instance with a push distributor: the distributor's package, the token the connector
 * handed it for the instance, and the instance's registration (its message for the distributor and VAPID key).
 */
public final class InstanceRegistration {
    public final String distributor;
    public final String connectorToken;
    public final RegistrationData registration;

    public InstanceRegistration(String distributor, String connectorToken, RegistrationData registration) {
        this.distributor = distributor;
        this.connectorToken = connectorToken;
        this.registration = registration;
    }
}
