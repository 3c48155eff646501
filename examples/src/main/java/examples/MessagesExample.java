/*
 * Runs in two phases. First it creates MESSAGE_RESOURCES over an OJB broker's connection from
 * /messages.sql and inserts four rows for module "module" and bundle "bundle". Then it selects
 * OJBMessageResourcesFactory and prints five lookups. The rows are chosen so the lookups show an
 * exact locale match, a language-only match, the empty-locale row, and a key with no row.
 */
package examples;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Locale;

import org.apache.ojb.broker.PersistenceBroker;
import org.apache.ojb.broker.PersistenceBrokerFactory;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.MessageResourcesFactory;
import org.apache.struts.util.OJBMessageResourcesFactory;

/**
 * Loads messages into the database, then reads them through the MessageResources that
 * OJBMessageResourcesFactory makes for "module.bundle", as a Struts module's
 * &lt;message-resources factory="..." parameter="module.bundle"/&gt; would.
 */
public class MessagesExample {
    public static void main(String[] args) throws Exception {
        PersistenceBroker broker = PersistenceBrokerFactory.createPersistenceBroker();
        Connection con = broker.serviceConnectionManager().getConnection();
        // The leading slash makes the path resolve from the classpath root.
        con.createStatement().execute(new String(
            MessagesExample.class.getResourceAsStream("/messages.sql").readAllBytes(), StandardCharsets.UTF_8));
        // Each row holds locale, key and text; the empty locale holds messages reachable from any
        // locale.
        String[][] rows = {
            {"en_US", "greeting", "Howdy, partner"},
            {"en", "greeting", "Hello"},
            {"en", "farewell", "Goodbye"},
            {"", "title", "Struts messages from a database"},
        };
        PreparedStatement insert = con.prepareStatement(
            "INSERT INTO MESSAGE_RESOURCES (ID, MODULE_KEY, BUNDLE_KEY, LOCALE, MSG_KEY, VAL) VALUES (?, 'module', 'bundle', ?, ?, ?)");
        for (int i = 0; i < rows.length; i++) {
            insert.setInt(1, i + 1);
            insert.setString(2, rows[i][0]);
            insert.setString(3, rows[i][1]);
            insert.setString(4, rows[i][2]);
            insert.executeUpdate();
        }
        broker.close();

        // Must be set before createFactory, which instantiates the configured factory class.
        MessageResourcesFactory.setFactoryClass(OJBMessageResourcesFactory.class.getName());
        MessageResources messages = MessageResourcesFactory.createFactory().createResources("module.bundle");
        System.out.println("en_US greeting (exact locale):     " + messages.getMessage(Locale.US, "greeting"));
        // en_GB has no row, so the lookup falls back to the language "en" and gets "Hello".
        System.out.println("en_GB greeting (language only):    " + messages.getMessage(Locale.UK, "greeting"));
        System.out.println("en_GB farewell (language only):    " + messages.getMessage(Locale.UK, "farewell"));
        // title exists only in the empty-locale row, so de_DE resolves there.
        System.out.println("de_DE title (empty-locale row):    " + messages.getMessage(Locale.GERMANY, "title"));
        // The cast selects the Object[] overload. With no row, the result is null or a
        // ???en_US.missing??? marker, depending on the factory's returnNull.
        System.out.println("en_US missing (no row):            " + messages.getMessage(Locale.US, "missing", (Object[]) null));
    }
}
