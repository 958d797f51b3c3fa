package app.task;

/** A client's connection state and the service it is bound to. */
public class ServiceClient {

    public int state;
    public Object service;
}
