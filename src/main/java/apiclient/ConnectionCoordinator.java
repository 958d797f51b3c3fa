package apiclient;

import connection.ConnectionListener;

/** Tells its listener how a connection went. */
public class ConnectionCoordinator {

    public ConnectionListener listener;
}
