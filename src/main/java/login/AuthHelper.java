package login;

/** The sign-in SDK's helper, handed in by the caller. */
public interface AuthHelper {

    void quitLoginPage();
}
