package session;

/** Work done in a session; the caller implements it. */
public interface SessionTask {

    void process();
}
