/*
 * Adds email addresses to a mailing_list table over JDBC. AddEmail opens a fresh connection
 * through getConnection, which reloads the connection settings from a properties resource on every
 * call.
 */
package business.db;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Properties;

public class MailingList{
    public static void AddEmail(String emailAddress) throws Exception
    {
        // Only null is rejected; every other string passes unchecked.
        if (emailAddress == null) {
            throw new NullPointerException("emailAddress is null");
        }
        // Try-with-resources closes the statement, then the connection, even when the insert
        // throws.
        try (Connection con = getConnection();
             PreparedStatement ps = con.prepareStatement("INSERT INTO mailing_list (email) VALUES (?)")) {
            ps.setString(1, emailAddress);
            ps.executeUpdate();
        }
    }

    /**
     * Opens a connection to the mailing list database named in mailinglist.properties.
     */
    public static Connection getConnection() throws Exception
    {
        Properties settings = new Properties();
        // The relative name resolves inside this class's package, and a missing resource gives
        // null, which load rejects.
        try (InputStream in = MailingList.class.getResourceAsStream("mailinglist.properties")) {
            settings.load(in);
        }
        // Absent keys pass null for that argument.
        return DriverManager.getConnection(settings.getProperty("url"),
            settings.getProperty("user"), settings.getProperty("password"));
    }
}
