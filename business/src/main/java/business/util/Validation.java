/*
 * Loosely checks an email address by its length and where its first '@' falls.
 */
package business.util;

public class Validation
{
    public static boolean isValidEmail(String emailAddress)
    {
        if (emailAddress == null) return false;
        // Needs over three characters and the first '@' at index two or later, so "ab@c" passes.
        if (emailAddress.length() > 3 &&
            emailAddress.indexOf('@') > 1) return true;
        return false;
    }
}
