/*
 * Tests MailingList against the database that getConnection opens. The first test applies the
 * mailinglist.sql schema, adds two addresses, and reads them back in sorted order. The second test
 * expects a null address to throw.
 */
package business.db;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MailingListTest {

    @Test
    public void storesEachAddressInTheTable() throws Exception {
        try (Connection con = MailingList.getConnection()) {
            // Without a leading slash, the script is looked up next to MailingList in the
            // business.db package.
            String schema = new String(MailingList.class.getResourceAsStream("mailinglist.sql").readAllBytes(),
                StandardCharsets.UTF_8);
            con.createStatement().execute(schema);
        }
        MailingList.AddEmail("ann@example.org");
        MailingList.AddEmail("bob@example.org");

        List<String> stored = new ArrayList<>();
        try (Connection con = MailingList.getConnection();
             ResultSet rs = con.createStatement().executeQuery("SELECT email FROM mailing_list ORDER BY email")) {
            while (rs.next()) {
                stored.add(rs.getString(1));
            }
        }
        assertEquals(List.of("ann@example.org", "bob@example.org"), stored);
    }

    @Test(expected = NullPointerException.class)
    public void nullStillThrows() throws Exception {
        MailingList.AddEmail(null);
    }
}
