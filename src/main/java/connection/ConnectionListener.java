package connection;

/** Hears that a connection failed. */
public interface ConnectionListener {

    void onFailure(ConnectionStatus status);
}
