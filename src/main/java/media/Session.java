package media;

/** A media session. */
public interface Session {

    void start();

    void release();
}
