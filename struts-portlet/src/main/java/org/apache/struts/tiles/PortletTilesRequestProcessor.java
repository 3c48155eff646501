package org.apache.struts.tiles;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.IPortletStrutsLifecycle;
import org.apache.struts.action.PortletStrutsLifecycle;
import org.apache.struts.config.ModuleConfig;

/**
 * Portlet-specific subclass of TilesRequestProcessor.
 */
public class PortletTilesRequestProcessor 
    extends TilesRequestProcessor 
    implements IPortletStrutsLifecycle {

    private IPortletStrutsLifecycle _portletLifecycle;

    public void init(ActionServlet servlet, ModuleConfig moduleConfig)
        throws ServletException {

        // The lifecycle is built after super.init, and it gets this processor, the log and the
        // module config, so the three entry points below must not run before init.
        super.init(servlet, moduleConfig);

        _portletLifecycle = 
            new PortletStrutsLifecycle(this, log, moduleConfig);
    }

    /**
     * Follow the standard struts lifecycle by calling
     * processAction followed by render.  If you wish
     * to implement the EVENT_PHASE optimization
     * then you should simply call processAction().
     */
    public void process(HttpServletRequest request, 
                        HttpServletResponse response) 
        throws IOException, ServletException {
        // The action phase runs before render, as in one servlet request; calling processAction
        // alone skips rendering.
        _portletLifecycle.processAction(request, response);
        _portletLifecycle.render(request, response);
    }

    public void processAction(HttpServletRequest request, 
                              HttpServletResponse response) 
    throws IOException, ServletException { 
        _portletLifecycle.processAction(request, response);
    }
    public void render(HttpServletRequest request, 
                       HttpServletResponse response) 
        throws IOException, ServletException  {
        _portletLifecycle.render(request, response);
    }

    // forward doesn't make sense in a portlet, degrade it to be
    // an include.
    protected void doForward(String uri,
                      HttpServletRequest request,
                      HttpServletResponse response)
            throws java.io.IOException, javax.servlet.ServletException {

        // Portlets render a page fragment, so a forward becomes an include of the same URI.
        doInclude(uri, request, response);
    }
}
