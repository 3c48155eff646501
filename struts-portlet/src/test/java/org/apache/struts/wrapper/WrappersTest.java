/*
 * Checks the wrappers that present a portlet request, response and context to Struts as servlet
 * ones, using Spring's servlet and portlet mocks side by side. Each test wraps a servlet mock
 * together with a portlet mock. It asserts which of the two a call reads from or writes to, and
 * what servlet path and parameters the wrapper derives from the portlet's values.
 */
package org.apache.struts.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.mock.web.portlet.MockActionRequest;
import org.springframework.mock.web.portlet.MockActionResponse;
import org.springframework.mock.web.portlet.MockPortletContext;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockRenderResponse;

public class WrappersTest {

    /**
     * The mapping travels as a request attribute and the Struts path as a parameter; the tests
     * expect the wrapper to derive the servlet path and path info from these two.
     */
    private static MockActionRequest portletRequest(String mapping, String path) {
        MockActionRequest request = new MockActionRequest();
        request.setAttribute("struts.servlet_mapping", mapping);
        request.setParameter("struts.path", path);
        return request;
    }

    @Test
    public void extensionMappingGivesTheServletPath() {
        // With the extension mapping, /config/edit.do gives servlet path /edit.do and no path
        // info, and the include servlet_path attribute reports the same.
        StrutsServletRequest request = new StrutsServletRequest(new MockHttpServletRequest(),
            portletRequest("*.do", "/config/edit.do"));
        assertEquals("/edit.do", request.getServletPath());
        assertNull(request.getPathInfo());
        assertEquals("/edit.do", request.getAttribute("javax.servlet.include.servlet_path"));
    }

    @Test
    public void prefixMappingGivesServletPathAndPathInfo() {
        StrutsServletRequest request = new StrutsServletRequest(new MockHttpServletRequest(),
            portletRequest("/struts/*", "/portal/struts/edit"));
        assertEquals("/struts", request.getServletPath());
        assertEquals("/edit", request.getPathInfo());
        assertEquals("/edit", request.getAttribute("javax.servlet.include.path_info"));
    }

    @Test
    public void queryStringParameterComesBeforeThePortletOne() {
        MockHttpServletRequest servletRequest = new MockHttpServletRequest();
        // From a=1&b&x=1=2 the test expects a=1 over the portlet's 2 and an empty value for the
        // bare b. It expects x split only at its first =, giving 1=2, while c, absent from the
        // query, comes from the portlet.
        servletRequest.setAttribute("javax.servlet.include.query_string", "a=1&b&x=1=2");
        MockActionRequest portletRequest = portletRequest("*.do", "/edit.do");
        portletRequest.setParameter("a", "2");
        portletRequest.setParameter("c", "3");
        StrutsServletRequest request = new StrutsServletRequest(servletRequest, portletRequest);
        assertEquals("1", request.getParameter("a"));
        assertEquals("", request.getParameter("b"));
        assertEquals("1=2", request.getParameter("x"));
        assertEquals("3", request.getParameter("c"));
    }

    @Test
    public void attributesAreRoutedByName() {
        MockHttpServletRequest servletRequest = new MockHttpServletRequest();
        MockActionRequest portletRequest = portletRequest("*.do", "/edit.do");
        StrutsServletRequest request = new StrutsServletRequest(servletRequest, portletRequest);
        // These are set after wrapping, so reads reach the wrapped requests at call time. Expected
        // routing: javax. names from the servlet request, other names from the portlet request,
        // falling back to the servlet one when the portlet lacks them.
        servletRequest.setAttribute("javax.x", "servlet");
        portletRequest.setAttribute("javax.x", "portlet");
        servletRequest.setAttribute("other", "servlet");
        portletRequest.setAttribute("other", "portlet");
        servletRequest.setAttribute("servletOnly", "servlet");
        assertEquals("servlet", request.getAttribute("javax.x"));
        assertEquals("portlet", request.getAttribute("other"));
        assertEquals("servlet", request.getAttribute("servletOnly"));
        assertSame(portletRequest, request.getAttribute("javax.portlet.request"));

        // Writes and removals go to both wrapped requests.
        request.setAttribute("both", "v");
        assertEquals("v", servletRequest.getAttribute("both"));
        assertEquals("v", portletRequest.getAttribute("both"));
        request.removeAttribute("both");
        assertNull(servletRequest.getAttribute("both"));
        assertNull(portletRequest.getAttribute("both"));
    }

    @Test
    public void renderResponseWritesAndActionResponseDoesNot() throws Exception {
        MockRenderRequest renderRequest = new MockRenderRequest();
        MockRenderResponse renderResponse = new MockRenderResponse();
        StrutsServletResponse render = new StrutsServletResponse(new MockHttpServletResponse(), renderRequest, renderResponse);
        // Making the wrapper stores the portlet response under javax.portlet.response on the
        // portlet request, for action and render alike.
        assertSame(renderResponse, renderRequest.getAttribute("javax.portlet.response"));
        render.getWriter().print("text");
        render.getWriter().flush();
        assertEquals("text", renderResponse.getContentAsString());
        // The output stream is one object across calls.
        assertSame(render.getOutputStream(), render.getOutputStream());

        MockRenderResponse streamed = new MockRenderResponse();
        StrutsServletResponse bytes = new StrutsServletResponse(new MockHttpServletResponse(), new MockRenderRequest(), streamed);
        bytes.getOutputStream().print("bytes");
        bytes.getOutputStream().flush();
        assertEquals("bytes", streamed.getContentAsString());

        MockActionRequest actionRequest = new MockActionRequest();
        MockActionResponse actionResponse = new MockActionResponse();
        StrutsServletResponse action = new StrutsServletResponse(new MockHttpServletResponse(), actionRequest, actionResponse);
        assertSame(actionResponse, actionRequest.getAttribute("javax.portlet.response"));
        // An action response has no body: writer and stream are null, and encodeURL returns the
        // URL unchanged.
        assertNull(action.getWriter());
        assertNull(action.getOutputStream());
        assertEquals("/edit.do", action.encodeURL("/edit.do"));
    }

    @Test
    public void contextRoutesToThePortletOrTheServletContext() throws Exception {
        MockServletContext servletContext = new MockServletContext();
        servletContext.setContextPath("/app");
        servletContext.addInitParameter("p", "servlet");
        MockPortletContext portletContext = new MockPortletContext();
        portletContext.addInitParameter("p", "portlet");
        StrutsServletContext context = new StrutsServletContext(servletContext, portletContext);

        // Attributes, init parameters, version and name come from the portlet context, while the
        // context path and request dispatcher come from the servlet context.
        context.setAttribute("a", "v");
        assertEquals("v", portletContext.getAttribute("a"));
        assertNull(servletContext.getAttribute("a"));
        assertEquals("portlet", context.getInitParameter("p"));
        assertEquals(portletContext.getMajorVersion(), context.getMajorVersion());
        assertEquals(portletContext.getPortletContextName(), context.getServletContextName());
        assertEquals("/app", context.getContextPath());
        MockHttpServletResponse response = new MockHttpServletResponse();
        context.getRequestDispatcher("/view.jsp").include(new MockHttpServletRequest(), response);
        assertEquals("/view.jsp", response.getIncludedUrl());
    }
}
