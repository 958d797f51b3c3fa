package connection;

/** The status code a connection ended with. */
public final class ConnectionStatus {

    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}
