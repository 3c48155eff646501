package org.apache.struts.util;

import java.io.Serializable;

/**
 * One stored message, as OJBMessageResources reads it through OJB: the module, the bundle, the
 * locale and the key select it, and val holds its text. OJB maps it to the MESSAGE_RESOURCES
 * table (repository.xml) and fills its fields directly.
 */
public class MessageResource implements Serializable
{
    private Integer id;
    private String moduleKey;
    private String bundleKey;
    private String locale;
    private String key;
    private String val;

    public void setModuleKey(String moduleKey)
    {
        this.moduleKey = moduleKey;
    }

    public void setBundleKey(String bundleKey)
    {
        this.bundleKey = bundleKey;
    }

    public void setLocale(String locale)
    {
        this.locale = locale;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getVal()
    {
        return val;
    }
}
