/*
 * Uses a separate connection from MailingList.getConnection for the schema and for the listing,
 * while AddEmail works without being handed one.
 */
package examples;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;

import business.db.MailingList;
import business.util.Validation;

/** Applies the mailing list schema, checks and adds two addresses, and prints the table. */
public class BusinessExample {
    public static void main(String[] args) throws Exception {
        try (Connection con = MailingList.getConnection()) {
            // The whole script runs as a single statement, read from next to MailingList in its
            // package.
            con.createStatement().execute(new String(
                MailingList.class.getResourceAsStream("mailinglist.sql").readAllBytes(), StandardCharsets.UTF_8));
        }
        for (String address : new String[] {"ann@example.org", "bob@example.org"}) {
            // The check is only printed, and each address is added whatever the result.
            System.out.println(address + " valid: " + Validation.isValidEmail(address));
            MailingList.AddEmail(address);
        }
        try (Connection con = MailingList.getConnection();
             ResultSet rs = con.createStatement().executeQuery("SELECT email FROM mailing_list")) {
            System.out.println("mailing_list holds:");
            while (rs.next()) {
                System.out.println("  " + rs.getString(1));
            }
        }
    }
}
