package login;

/** Controls the login page through the sign-in SDK's helper. */
public class LoginPageController {

    public AuthHelper authHelper;
}
