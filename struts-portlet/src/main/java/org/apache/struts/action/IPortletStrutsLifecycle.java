package org.apache.struts.action;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The two phases of a Struts request run in a portlet: the action phase runs the action, and the
 * render phase shows the view the action chose.
 */
public interface IPortletStrutsLifecycle {

    public void processAction(HttpServletRequest request,
                              HttpServletResponse response)
        throws IOException, ServletException;

    public void render(HttpServletRequest request,
                       HttpServletResponse response)
        throws IOException, ServletException;
}
