package apiclient;

/** The API manager handed to task 22's constructor. */
public class ApiManager {
}
