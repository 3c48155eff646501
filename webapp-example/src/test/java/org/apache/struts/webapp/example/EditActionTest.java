/*
 * Runs the example web app's edit action through a real ActionServlet set up from its own
 * struts-config.xml. It runs first as plain servlet posts, then as a portlet action followed by
 * render requests. A per-test session holds the friend list the action adds to, so the tests read
 * that list directly. The portlet test builds its own PortletTilesRequestProcessor from the module
 * configuration the servlet stored at start.
 */
package org.apache.struts.webapp.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;

import javax.portlet.PortletMode;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.tiles.PortletTilesRequestProcessor;
import org.apache.struts.wrapper.StrutsServletRequest;
import org.apache.struts.wrapper.StrutsServletResponse;
import org.junit.Before;
import org.junit.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.mock.web.portlet.MockActionRequest;
import org.springframework.mock.web.portlet.MockActionResponse;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockRenderResponse;

/** The edit screen run by the web app's own struts-config.xml, with PortletTilesRequestProcessor. */
public class EditActionTest {

    private ActionServlet servlet;
    private MockHttpSession session;
    /**
     * The same list object is put into the session, so names the action adds show up here.
     */
    private ArrayList<String> friends = new ArrayList<String>();

    @Before
    public void startServlet() throws Exception {
        // The context resolves paths against src/main/webapp on disk, so init can read the
        // WEB-INF/struts-config.xml named by the config parameter.
        MockServletContext context = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
        MockServletConfig config = new MockServletConfig(context, "action");
        config.addInitParameter("config", "/WEB-INF/struts-config.xml");
        servlet = new ActionServlet();
        servlet.init(config);
        session = new MockHttpSession(context);
        session.setAttribute("friendList", friends);
    }

    private MockHttpServletResponse post(String friendname, String editAction) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest(servlet.getServletContext(), "POST", "/edit.do");
        // Struts takes the action path from the servlet path, so setting it selects the /edit
        // mapping.
        request.setServletPath("/edit.do");
        request.setSession(session);
        request.setParameter("friendname", friendname);
        request.setParameter("editAction", editAction);
        MockHttpServletResponse response = new MockHttpServletResponse();
        servlet.service(request, response);
        return response;
    }

    @Test
    public void addReloadsTheEditPageAndAnyOtherActionSucceeds() throws Exception {
        // Add and add both reload the edit page, so the value is matched without regard to case,
        // and each name is appended in order.
        assertEquals("/edit.jsp", post("Ann", "Add").getIncludedUrl());
        assertEquals("/edit.jsp", post("Bob", "add").getIncludedUrl());
        assertEquals(Arrays.asList("Ann", "Bob"), friends);

        // Done doesn't add Cy. The page is included rather than forwarded, so the forwarded URL
        // stays null.
        MockHttpServletResponse done = post("Cy", "Done");
        assertEquals("/success.jsp", done.getIncludedUrl());
        assertNull(done.getForwardedUrl());
        assertEquals(Arrays.asList("Ann", "Bob"), friends);
    }

    @Test
    public void asAPortletTheActionSwitchesToViewAndTheRenderRequestShowsTheView() throws Exception {
        PortletTilesRequestProcessor processor = new PortletTilesRequestProcessor();
        // During init the servlet stored the default module's configuration under
        // Globals.MODULE_KEY, and the processor is set up with it.
        processor.init(servlet, (ModuleConfig) servlet.getServletContext().getAttribute(Globals.MODULE_KEY));

        MockActionRequest actionRequest = new MockActionRequest(PortletMode.EDIT);
        // With a portlet request, the servlet mapping attribute and the struts.path parameter name
        // the action to run, since there is no servlet path.
        actionRequest.setAttribute("struts.servlet_mapping", "*.do");
        actionRequest.setParameter("struts.path", "/config/edit.do");
        actionRequest.setParameter("editAction", "Done");
        MockActionResponse actionResponse = new MockActionResponse();
        MockHttpServletRequest servletRequest = new MockHttpServletRequest(servlet.getServletContext());
        servletRequest.setSession(session);
        MockHttpServletResponse actionServletResponse = new MockHttpServletResponse();
        processor.processAction(new StrutsServletRequest(servletRequest, actionRequest),
            new StrutsServletResponse(actionServletResponse, actionRequest, actionResponse));
        // Done in the action phase switches the portlet to view mode and includes no page; the
        // page comes only from rendering.
        assertEquals(PortletMode.VIEW, actionResponse.getPortletMode());
        assertNull(actionServletResponse.getIncludedUrl());

        // the portal renders the portlet again on each page view, without a new action
        assertEquals("/success.jsp", render(processor));
        // A second render shows the same page, so the first render does not use up what the action
        // left.
        assertEquals("/success.jsp", render(processor));
    }

    private String render(PortletTilesRequestProcessor processor) throws Exception {
        MockRenderRequest renderRequest = new MockRenderRequest(PortletMode.VIEW);
        renderRequest.setAttribute("struts.servlet_mapping", "*.do");
        renderRequest.setParameter("struts.path", "/config/edit.do");
        // Each render gets a fresh servlet request but the same session as the action phase.
        MockHttpServletRequest renderServletRequest = new MockHttpServletRequest(servlet.getServletContext());
        renderServletRequest.setSession(session);
        MockHttpServletResponse renderServletResponse = new MockHttpServletResponse();
        processor.render(new StrutsServletRequest(renderServletRequest, renderRequest),
            new StrutsServletResponse(renderServletResponse, renderRequest, new MockRenderResponse()));
        return renderServletResponse.getIncludedUrl();
    }
}
