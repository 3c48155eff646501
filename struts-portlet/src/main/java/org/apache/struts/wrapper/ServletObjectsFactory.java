package org.apache.struts.wrapper;

import javax.portlet.ActionResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

// ---------------------------------------------------------------------------
/**
 * Wrappers objects allow code that uses servlet objects to 
 * execute in some renderers, where you wouldn't normally 
 * have access to those objects.
 * <br>
 * This interface attempts to encapsulate the creation of 
 * these objects, while adhering to the specification 
 * requirements.
 */
public interface ServletObjectsFactory
// ---------------------------------------------------------------------------
{
    /**
     * Implementations give servlet views of portlet objects so that servlet-based code can run
     * inside a portlet.
     */
    ServletContext getServletContext(PortletContext portletContext);
    
    ServletConfig getServletConfig(PortletConfig portletConfig, 
                                      ServletContext servletContext);
    
    HttpServletRequest getServletRequest(PortletRequest portletRequest);
    
    /**
     * Action and render responses get separate overloads; the portlet request is passed along with
     * each response.
     */
    HttpServletResponse getServletResponse(PortletRequest aRequest, 
                                           ActionResponse aResponse);
    
    HttpServletResponse getServletResponse(PortletRequest rRequest, 
                                           RenderResponse rResponse);
}//end interface
