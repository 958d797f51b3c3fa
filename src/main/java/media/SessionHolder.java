package media;

/** Holds the media session to start or release. */
public class SessionHolder {

    public Session session;
}
