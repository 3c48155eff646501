/*
 * Stand-in for OJB's PersistenceBrokerFactory as it was before OJB 1.0, whose no-argument
 * createPersistenceBroker() gave the default broker. No served OJB has that call, so this class
 * takes the place of OJB 1.0.4's class of the same name and hands every call on to OJB 1.0.4's
 * broker factory; it keeps the members that OJB's own broker code calls on it.
 */
package org.apache.ojb.broker;

import org.apache.ojb.broker.core.PersistenceBrokerFactoryFactory;
import org.apache.ojb.broker.metadata.MetadataManager;
import org.apache.ojb.broker.util.configuration.Configurator;
import org.apache.ojb.broker.util.configuration.impl.OjbConfigurator;

public class PersistenceBrokerFactory
{
    /** The default broker, as the connection descriptor marked default-connection names it. */
    public static PersistenceBroker createPersistenceBroker() throws PBFactoryException
    {
        return defaultPersistenceBroker();
    }

    public static PersistenceBroker createPersistenceBroker(PBKey key) throws PBFactoryException
    {
        return PersistenceBrokerFactoryFactory.instance().createPersistenceBroker(key);
    }

    public static PersistenceBroker defaultPersistenceBroker() throws PBFactoryException
    {
        return PersistenceBrokerFactoryFactory.instance().defaultPersistenceBroker();
    }

    public static PBKey getDefaultKey()
    {
        return MetadataManager.getInstance().getDefaultPBKey();
    }

    public static Configurator getConfigurator()
    {
        return OjbConfigurator.getInstance();
    }
}
