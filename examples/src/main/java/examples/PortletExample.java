/*
 * Boots an ActionServlet on a StrutsServletContext that combines a stub servlet context with a
 * mock portlet context. It then initializes a PortletTilesRequestProcessor with the resulting
 * module config. Two edit-mode action requests and one view-mode render follow, each paired with a
 * fresh HTTP request on one shared session and wrapped. Request attributes are therefore lost
 * between calls, while the session's friendList carries over to the render. The rendered text is
 * whatever the stub dispatcher writes.
 */
package examples;

import java.io.IOException;
import java.util.ArrayList;

import javax.portlet.PortletMode;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.tiles.PortletTilesRequestProcessor;
import org.apache.struts.wrapper.StrutsServletContext;
import org.apache.struts.wrapper.StrutsServletRequest;
import org.apache.struts.wrapper.StrutsServletResponse;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.mock.web.portlet.MockActionRequest;
import org.springframework.mock.web.portlet.MockActionResponse;
import org.springframework.mock.web.portlet.MockPortletContext;
import org.springframework.mock.web.portlet.MockPortletRequest;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockRenderResponse;

/**
 * Does the portal's part for webapp-example's edit screen run as a portlet: Struts starts on a
 * StrutsServletContext, the action phase runs EditAction through StrutsServletRequest and
 * StrutsServletResponse, and the render phase includes the view the action chose.
 */
public class PortletExample {

    /** The portal's servlet container, whose dispatcher renders a view by listing the friends. */
    static class PortalServletContext extends MockServletContext {
        /**
         * Every path gets a dispatcher that prints the path and the session's friendList instead
         * of running a page.
         */
        public RequestDispatcher getRequestDispatcher(final String path) {
            return new RequestDispatcher() {
                public void forward(ServletRequest request, ServletResponse response) throws IOException {
                    // Forward delegates to include, so both ways of reaching a view print the same
                    // line.
                    include(request, response);
                }

                public void include(ServletRequest request, ServletResponse response) throws IOException {
                    // The cast is needed because getSession is only on HttpServletRequest.
                    response.getWriter().println("[view " + path + "] friends: "
                        + ((HttpServletRequest) request).getSession().getAttribute("friendList"));
                }
            };
        }
    }

    public static void main(String[] args) throws Exception {
        PortalServletContext servletContext = new PortalServletContext();
        // Portlet resources are resolved under the classpath folder "portlet".
        MockPortletContext portletContext = new MockPortletContext("classpath:portlet", new DefaultResourceLoader());
        MockServletConfig config = new MockServletConfig(new StrutsServletContext(servletContext, portletContext), "action");
        config.addInitParameter("config", "/WEB-INF/struts-config.xml");
        ActionServlet servlet = new ActionServlet();
        // init reads the config and stores the default module's ModuleConfig under
        // Globals.MODULE_KEY, which the next line needs.
        servlet.init(config);
        PortletTilesRequestProcessor processor = new PortletTilesRequestProcessor();
        processor.init(servlet, (ModuleConfig) servlet.getServletContext().getAttribute(Globals.MODULE_KEY));

        // The single session shared by every request is the only state that survives between them.
        MockHttpSession session = new MockHttpSession(servletContext);
        // what the edit view's jsp:useBean does on the portlet's first render
        session.setAttribute("friendList", new ArrayList<String>());

        // First submission: friendname Ann with editAction Add. Second: an empty name with Done.
        // Printing the portlet mode shows whether the action changed it.
        for (String[] submit : new String[][] {{"Ann", "Add"}, {"", "Done"}}) {
            MockActionRequest actionRequest = new MockActionRequest(PortletMode.EDIT);
            strutsPath(actionRequest);
            actionRequest.setParameter("friendname", submit[0]);
            actionRequest.setParameter("editAction", submit[1]);
            MockActionResponse actionResponse = new MockActionResponse();
            processor.processAction(new StrutsServletRequest(request(session), actionRequest),
                new StrutsServletResponse(new MockHttpServletResponse(), actionRequest, actionResponse));
            System.out.println("action " + submit[1] + ": portlet mode " + actionResponse.getPortletMode());
        }

        // The render runs in VIEW mode on the same session, after both actions.
        MockRenderRequest renderRequest = new MockRenderRequest(PortletMode.VIEW);
        strutsPath(renderRequest);
        MockRenderResponse renderResponse = new MockRenderResponse();
        processor.render(new StrutsServletRequest(request(session), renderRequest),
            new StrutsServletResponse(new MockHttpServletResponse(), renderRequest, renderResponse));
        System.out.print("render: " + renderResponse.getContentAsString());
    }

    /**
     * Sets the servlet mapping "*.do" and the path "/friends/edit.do" that route a portlet request
     * to the edit action.
     */
    private static void strutsPath(MockPortletRequest request) {
        request.setAttribute("struts.servlet_mapping", "*.do");
        request.setParameter("struts.path", "/friends/edit.do");
    }

    /**
     * A new HTTP request each time, but with the given session set on it.
     */
    private static MockHttpServletRequest request(MockHttpSession session) {
        MockHttpServletRequest request = new MockHttpServletRequest(session.getServletContext());
        request.setSession(session);
        return request;
    }
}
