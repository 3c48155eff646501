/*
 * Loads six message rows once through an OJB broker's connection, with the default locale set to
 * France for the whole class. It then checks how OJBMessageResources resolves module, bundle,
 * locale and key, including the fallbacks, returnNull and a config string without a dot. The JVM
 * default locale is restored after all tests.
 */
package org.apache.struts.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Locale;

import org.apache.ojb.broker.PersistenceBroker;
import org.apache.ojb.broker.PersistenceBrokerFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class OJBMessageResourcesTest
{
    /**
     * Captured when the class loads, before loadRows changes the default.
     */
    private static final Locale DEFAULT = Locale.getDefault();

    /**
     * Columns after the generated ID: module, bundle, locale, key, value. The last row differs
     * from the first only in its module.
     */
    private static final String[][] ROWS = {
        {"module", "bundle", "en_US", "greeting", "Howdy"},
        {"module", "bundle", "en", "greeting", "Hello"},
        {"module", "bundle", "en", "farewell", "Bye"},
        {"module", "bundle", "", "greeting", "Hi"},
        {"module", "bundle", "fr_FR", "weather", "Beau temps"},
        {"other", "bundle", "en_US", "greeting", "Other module"},
    };

    @BeforeClass
    public static void loadRows() throws Exception
    {
        // Must precede the lookups: Locale.GERMANY has no rows, so with France as the default the
        // fr_FR weather row is reachable.
        Locale.setDefault(Locale.FRANCE);
        PersistenceBroker broker = PersistenceBrokerFactory.createPersistenceBroker();
        Connection con = broker.serviceConnectionManager().getConnection();
        con.createStatement().execute(new String(
            MessageResource.class.getResourceAsStream("/messages.sql").readAllBytes(), StandardCharsets.UTF_8));
        // The positional insert relies on messages.sql declaring ID first, followed by the five
        // columns in ROWS order.
        PreparedStatement insert = con.prepareStatement("INSERT INTO MESSAGE_RESOURCES VALUES (?, ?, ?, ?, ?, ?)");
        for (int i = 0; i < ROWS.length; i++)
        {
            insert.setInt(1, i + 1);
            for (int j = 0; j < 5; j++)
            {
                // Offset by 2 because parameter 1 is the ID.
                insert.setString(j + 2, ROWS[i][j]);
            }
            insert.executeUpdate();
        }
        broker.close();
    }

    @AfterClass
    public static void restoreLocale()
    {
        Locale.setDefault(DEFAULT);
    }

    /**
     * The factory class setting is global, and returnNull is set on the new factory before it
     * creates the resources.
     */
    private static MessageResources resources(String config, boolean returnNull)
    {
        MessageResourcesFactory.setFactoryClass(OJBMessageResourcesFactory.class.getName());
        MessageResourcesFactory factory = MessageResourcesFactory.createFactory();
        factory.setReturnNull(returnNull);
        return factory.createResources(config);
    }

    @Test
    public void looksUpByModuleBundleLocaleAndKeyWithFallbacks()
    {
        MessageResources resources = resources("module.bundle", true);
        assertEquals("Howdy", resources.getMessage(Locale.US, "greeting"));
        // en_GB has no row, so the lookup falls back to the language "en".
        assertEquals("Hello", resources.getMessage(Locale.UK, "greeting"));
        assertEquals("Bye", resources.getMessage(Locale.US, "farewell"));
        // Germany, German and the French default all lack a greeting, so the empty-locale "Hi" is
        // returned.
        assertEquals("Hi", resources.getMessage(Locale.GERMANY, "greeting"));
        assertEquals("Beau temps", resources.getMessage(Locale.GERMANY, "weather"));
        // "other" before the dot selects the other module's row instead of "Howdy".
        assertEquals("Other module", resources("other.bundle", true).getMessage(Locale.US, "greeting"));
    }

    @Test
    public void missingKeyFollowsReturnNull()
    {
        assertNull(resources("module.bundle", true).getMessage(Locale.US, "missing", (Object[]) null));
        // With returnNull off, the missing message becomes "???" + locale + "." + key + "???".
        assertEquals("???en_US.missing???",
            resources("module.bundle", false).getMessage(Locale.US, "missing", (Object[]) null));
    }

    /**
     * A config without a dot is expected to fail with StringIndexOutOfBoundsException when the
     * resources are created or used.
     */
    @Test(expected = StringIndexOutOfBoundsException.class)
    public void configWithoutDotFails()
    {
        resources("nodot", true).getMessage(Locale.US, "greeting");
    }
}
