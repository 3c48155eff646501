package org.apache.struts.util;

import java.io.Serializable;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ojb.broker.PersistenceBroker;
import org.apache.ojb.broker.PersistenceBrokerFactory;
import org.apache.ojb.broker.query.Query;
import org.apache.ojb.broker.query.QueryByExample;

/**
 * <p>
 * An implementation of {@link org.apache.struts.util.MessageResources} that is
 * based on an OJB database.
 * </p>
 * <p>
 * The stored data is expected to look like the following example:
 * </p>
 * 
 * <pre>
 * 	&lt;id>JNDITEST&lt;/id>
 * 	&lt;bundleKey>ApplicationResources&lt;/bundleKey>
 * 	&lt;locale>_en_ZM&lt;/locale>
 * 	&lt;user>robot&lt;/user>
 * 	&lt;key>errors.footer&lt;/key>
 * 	&lt;val>Test text&lt;/val>
 * </pre>
 * <p>
 * The <code>id</code> property is not important. The
 * <code>bundleKey</code> is an application identifier. The <code>key</code> is
 * a unique token for each message. The <code>val</code> property is the
 * corresponding message to use.
 * </p>
 * <p>
 * On reading values all fields are used to build up the query, so the string
 * values should be correct, including case.
 * </p>
 * 
 */
public class OJBMessageResources extends MessageResources implements Serializable
{

    /**
     * The <code>Log</code> instance for this application.
     */
    protected static Log log = LogFactory.getLog(OJBMessageResources.class);

    /**
     * The bundle key for this application. If not set, the part of the
     * {@link MessageResources#config}String after the first '.' is used as
     * the bundle key.
     */
    private String bundleKey;

    /**
     * The subApplication identifier for this application. If not set, the part
     * of the {@link MessageResources#config}String before the first '.' is
     * used as the subApplication key.
     */
    private String subAppKey;

    /**
     * Persistence Broker.
     */
    PersistenceBroker broker;

    /**
     * Construct a new MessageResources for the specified bundle.
     * 
     * @param factory
     *        The MessageResourcesFactory that created us
     * @param config
     *        Configuration parameter passed to our factory
     */
    public OJBMessageResources(MessageResourcesFactory factory, String config)
    {

        this(factory, config, false);

    }

    /**
     * Construct a new MessageResources for the specified bundle.
     * 
     * @param factory
     *        The MessageResourcesFactory that created us
     * @param config
     *        Configuration parameter passed to our factory
     * @param returnNull
     *        Return a null when the message is not found.
     */
    public OJBMessageResources(MessageResourcesFactory factory, String config, boolean returnNull)
    {

        super(factory, config, returnNull);

    }

    /**
     * Return a message string for the specified key, if any; otherwise return
     * <code>null</code>.
     * 
     * @param locale
     *        The locale for which to return a message
     * @param key
     *        The message key to look up
     */
    public String getMessage(Locale locale, String key)
    {

        // Keys are derived from config once and then kept, so later changes to config do not
        // affect them.
        fixKeys();

        String localeKey = localeKey(locale);

        String message = null;

        int underscore = 0;

        // Each pass queries the locale key, then drops its last "_" segment. For "a_b_c",
        // "a_b_c" is tried, then "a_b", then "a". The loop ends once no "_" is left.
        do
        {

            message = getMsg(localeKey, key);

            if (message != null)
            {
                break;
            }

            underscore = localeKey.lastIndexOf("_");

            if (underscore < 0)
            {
                break;
            }

            localeKey = localeKey.substring(0, underscore);

        } while (message == null);

        // The default locale's full key is tried, but only when it differs from the requested
        // locale.
        if (message == null && !defaultLocale.equals(locale))
        {

            localeKey = localeKey(defaultLocale);

            message = getMsg(localeKey, key);

        }

        if (message == null)
        {

            // An empty locale key is the last fallback, for rows stored without a locale.
            localeKey = "";

            message = getMsg(localeKey, key);

        }

        if (message == null)
            log.debug("Nothing returned:");
        else
            log.debug("Found:" + message);

        return message;

    }

    /**
     * Get the value from the database...
     */
    private synchronized String getMsg(String locale, String key)
    {

        log.debug("==============================================");
        log.debug("getMsg(" + locale + "," + key + ")");
        log.debug("subAppKey=" + subAppKey);
        log.debug("bundleKey=" + bundleKey);
        log.debug("locale=" + locale);
        log.debug("key=" + key);

        String message = null;

        // Module, bundle, locale and key all go into the example query, so stored values must
        // match exactly, including case.
        MessageResource mr = new MessageResource();

        mr.setModuleKey(subAppKey);
        mr.setBundleKey(bundleKey);
        mr.setLocale(locale);
        mr.setKey(key);

        Query qry = new QueryByExample(mr);

        // One broker is created on first use and reused for every later lookup; getMsg is
        // synchronized, since request threads share this instance and a broker is not thread-safe.
        if (broker == null)
        {

            broker = PersistenceBrokerFactory.createPersistenceBroker();
        }

        boolean clearCache = true;
        boolean runningInDebug = false;
        if (runningInDebug)
            return "###"; // in debug show where messages are missing.

        if (clearCache)
        {

            // Cached formats are cleared on every database lookup, under their own lock, so
            // formats built from older text are not reused.
            synchronized (formats)
            {
                formats.clear();
            }
        }

        // This is null when no row matches, and the caller then tries the next fallback.
        MessageResource m = (MessageResource) broker.getObjectByQuery(qry);

        if (m == null)
            return null;

        message = m.getVal();

        return message;

    }

    /**
     * Derives the subApplication and bundle keys from the config string
     * ("subAppKey.bundleKey") when they are not set yet.
     */
    private void fixKeys()
    {

        // Only the first "." splits. "a.b.c" gives subAppKey "a" and bundleKey "b.c". A config
        // without "." throws here.
        if (subAppKey == null)
            subAppKey = config.substring(0, config.indexOf("."));
        if (bundleKey == null)
            bundleKey = config.substring(config.indexOf(".") + 1);

    }
}
