package business.db;

public class MailingList{
    public static void AddEmail(String emailAddress) throws Exception
    {
        // Only null is rejected; every other string passes unchecked.
        if (emailAddress == null) {
            throw new NullPointerException("emailAddress is null");
        }
    }
}
