/*
 * Presents a portlet as a servlet context by forwarding each ServletContext call to one of two
 * wrapped contexts. Calls that need the servlet container, such as dispatchers, servlet lookup,
 * the context path and other contexts, go to the servlet context. Resources, MIME types, real
 * paths, init parameters, attributes, server info, version numbers, the context name and most
 * logging go to the portlet context. The object keeps no state of its own beyond the two
 * references, so attributes set here are the portlet context's attributes.
 */
package org.apache.struts.wrapper;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;

import javax.portlet.PortletContext;
import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

// ---------------------------------------------------------------------------
/**
 * This wrapper allows ServletContext calls to be shuttled to the
 * underlying Portlet specific methods (when there's access to
 * them).  The goal is to enable usage of struts core classes in 
 * *most* portals, whether there's servlet support or not.
 */
public class StrutsServletContext
    implements ServletContext
// ---------------------------------------------------------------------------
{
    /**
     * Portlet context that backs resources, attributes, init parameters, logging and version info;
     * a null value makes each of those calls throw a NullPointerException.
     */
    private PortletContext _context;    
    /**
     * Servlet context that backs dispatching, servlet lookup, getContext and the context path; it
     * is also needed, because none of those calls fall back to the portlet context.
     */
    private ServletContext _sCtx;
    
    /**
     * Neither argument is checked, so both must be non-null for every method to work.
     */
    public StrutsServletContext(ServletContext sContext, PortletContext pContext)
    // -----------------------------------------------------------------------
    {
        this._context = pContext;
        this._sCtx    = sContext;
    }

    /**
     * Cross-context lookup is answered by the servlet container, since the portlet context offers
     * no such call.
     */
    public ServletContext getContext(String context)
    // -----------------------------------------------------------------------
    {
        return _sCtx.getContext(context);
    }
    
    /**
     * The portlet context has no path of its own, so the servlet context's is given.
     */
    public String getContextPath()
    // -----------------------------------------------------------------------
    {
        return _sCtx.getContextPath();
    }

    /**
     * The version numbers come from the portlet context, so callers see the values that context
     * reports.
     */
    public int getMajorVersion()
    // -----------------------------------------------------------------------
    {
        return _context.getMajorVersion();
    }

    public int getMinorVersion()
    // -----------------------------------------------------------------------
    {
        return _context.getMinorVersion();
    }

    public String getMimeType(String file)
    // -----------------------------------------------------------------------
    {
        return _context.getMimeType(file);        
    }

    public Set getResourcePaths(String path)
    // -----------------------------------------------------------------------
    {
        return _context.getResourcePaths(path);
    }

    public URL getResource(String path)
            throws MalformedURLException
    // -----------------------------------------------------------------------
    {
        return _context.getResource(path);
    }

    public InputStream getResourceAsStream(String path)
    // -----------------------------------------------------------------------
    {
        return _context.getResourceAsStream(path);
    }

    /**
     * Dispatchers come from the servlet context, which is what lets forwards and includes reach
     * servlet paths.
     */
    public RequestDispatcher getRequestDispatcher(String name)
    // -----------------------------------------------------------------------
    {
        return _sCtx.getRequestDispatcher(name);
    }

    public RequestDispatcher getNamedDispatcher(String name)
    // -----------------------------------------------------------------------
    {
        return _sCtx.getNamedDispatcher(name);
    }

    /**
     * Servlet lookup and listing are left to the servlet context unchanged.
     */
    public Servlet getServlet(String name)
            throws ServletException
    // -----------------------------------------------------------------------
    {
        return _sCtx.getServlet(name);
    }

    public Enumeration getServlets()
    // -----------------------------------------------------------------------
    {
        return _sCtx.getServlets();
    }

    public Enumeration getServletNames()
    // -----------------------------------------------------------------------
    {
        return _sCtx.getServletNames();
    }

    /**
     * Messages logged through this wrapper go to the portlet context's log.
     */
    public void log(String msg)
    // -----------------------------------------------------------------------
    {
        _context.log(msg);
    }

    public void log(String message, Throwable throwable)
    // -----------------------------------------------------------------------
    {
        _context.log(message, throwable);
    }

    /**
     * This overload alone is passed to the servlet context's log, so its output may end up in a
     * different log than the other two.
     */
    public void log(java.lang.Exception exception,
                    java.lang.String message)
    // -----------------------------------------------------------------------
    {
        _sCtx.log(exception, message);
    }

    public String getRealPath(String path)
    // -----------------------------------------------------------------------
    {
        return _context.getRealPath(path);
    }

    public String getServerInfo()
    // -----------------------------------------------------------------------
    {
        return _context.getServerInfo();
    }

    public String getInitParameter(String name)
    // -----------------------------------------------------------------------
    {
        return _context.getInitParameter(name);
    }

    public Enumeration getInitParameterNames()
    // -----------------------------------------------------------------------
    {
        return _context.getInitParameterNames();
    }

    /**
     * Attributes are read and written on the portlet context, so values set here are visible to
     * portlet code that reads that context.
     */
    public Object getAttribute(String name)
    // -----------------------------------------------------------------------
    {
        return _context.getAttribute(name);
    }

    public Enumeration getAttributeNames()
    // -----------------------------------------------------------------------
    {
        return _context.getAttributeNames();
    }

    public void removeAttribute(String name)
    // -----------------------------------------------------------------------
    {
        _context.removeAttribute(name);
    }
    
    public void setAttribute(String name, Object object)
    // -----------------------------------------------------------------------
    {
        _context.setAttribute(name, object);
    }
    
    /**
     * The servlet context name is taken from the portlet context's name.
     */
    public String getServletContextName()
    // -----------------------------------------------------------------------
    {
        return _context.getPortletContextName();
    }
}//end class
