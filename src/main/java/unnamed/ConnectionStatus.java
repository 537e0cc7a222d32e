package unnamed;

/** Why a load from the server failed, as the error views tell it. */
public enum ConnectionStatus {
    SERVER_ERROR
}
