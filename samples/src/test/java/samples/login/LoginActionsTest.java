/*
 * Runs the login sample through a real ActionServlet built from the web app's struts-config.xml,
 * with Spring's servlet mocks as the container. Every post() in a test shares one session, so a
 * login in one post is seen by the next. Tests then read the session's USER attribute, the
 * forwarded or redirected URL, and the errors Struts keeps in the session.
 */
package samples.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.ActionServlet;
import org.junit.Before;
import org.junit.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/** The login sample run by the web app's own struts-config.xml. */
public class LoginActionsTest {

	private ActionServlet servlet;
	private MockHttpSession session;
	private MockHttpServletRequest request;

	@Before
	public void startServlet() throws Exception {
		// FileSystemResourceLoader resolves this relative folder against the working directory, so
		// the tests must run from the folder that holds src/main/webapp.
		MockServletContext context = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		MockServletConfig config = new MockServletConfig(context, "action");
		config.addInitParameter("config", "/WEB-INF/struts-config.xml");
		servlet = new ActionServlet();
		servlet.init(config);
		session = new MockHttpSession(context);
	}

	/**
	 * Builds a POST for a path such as /login.do: URI /samples/login.do, context /samples, servlet
	 * path /login.do. An in-page post carries the X-Requested-With header, and a full-page one
	 * carries a Referer to return to. Params are name, value pairs. The field is replaced on each
	 * call, so tests read attributes of the latest request.
	 */
	private MockHttpServletResponse post(String path, boolean inPage, String... params) throws Exception {
		request = new MockHttpServletRequest(servlet.getServletContext(), "POST", "/samples" + path);
		request.setContextPath("/samples");
		request.setServletPath(path);
		request.setSession(session);
		if (inPage) {
			request.addHeader("X-Requested-With", "XMLHttpRequest");
		} else {
			request.addHeader("Referer", "http://localhost/samples/index.jsp");
		}
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response;
	}

	/**
	 * Errors are read from the session, not the request, and none stored counts as zero.
	 */
	private int errorCount() {
		ActionMessages errors = (ActionMessages) session.getAttribute(Globals.ERROR_KEY);
		return errors == null ? 0 : errors.size();
	}

	@Test
	public void inPageLoginAndLogoutAnswerWithTheView() throws Exception {
		MockHttpServletResponse response = post("/login.do", true, "login", "Login", "username", "ann", "password", "pw");
		assertEquals("ann", session.getAttribute("USER"));
		assertEquals("/components/login.jsp", response.getForwardedUrl());
		assertEquals("Login", request.getAttribute("org.apache.struts.component.CMPID"));
		assertEquals("no-cache, no-store, must-revalidate", response.getHeader("Cache-Control"));

		// Logging out clears USER and also empties the session-scoped loginForm, which still
		// exists afterwards.
		post("/login.do", true, "logout", "Logout");
		assertNull(session.getAttribute("USER"));
		LoginForm form = (LoginForm) session.getAttribute("loginForm");
		assertNull(form.getUsername());
		assertNull(form.getPassword());
	}

	@Test
	public void anEmptyFieldKeepsErrorsAndNoUser() throws Exception {
		post("/login.do", true, "login", "Login", "username", "ann", "password", "pw");
		// An empty password fails LoginForm.validate with one error, and the user from the earlier
		// login is no longer in the session.
		post("/login.do", true, "login", "Login", "username", "ann", "password", "");
		assertNull(session.getAttribute("USER"));
		assertEquals(1, errorCount());
	}

	@Test
	public void aFullPageEventIsRedirectedBack() throws Exception {
		MockHttpServletResponse response = post("/login.do", false, "login", "Login", "username", "ann", "password", "pw");
		assertEquals("http://localhost/samples/index.jsp", response.getRedirectedUrl());
		assertNull(response.getForwardedUrl());
		assertEquals("ann", session.getAttribute("USER"));

		// without an event there is nothing to redirect: the view is shown
		assertEquals("/components/login.jsp", post("/login.do", false).getForwardedUrl());
	}

	@Test
	public void loginStatusShowsItsView() throws Exception {
		assertEquals("/components/loginStatus.jsp", post("/loginStatus.do", true).getForwardedUrl());
		assertEquals("LoginStatus", request.getAttribute("org.apache.struts.component.CMPID"));
	}

	@Test
	public void theStruts14ActionsRunThroughTheControllersEventDispatch() throws Exception {
		// Through these paths the login sets USER yet neither forwards nor redirects.
		MockHttpServletResponse response = post("/login14.do", false, "login", "Login", "username", "bob", "password", "pw");
		assertEquals("bob", session.getAttribute("USER"));
		assertNull(response.getForwardedUrl());
		assertNull(response.getRedirectedUrl());

		// With both fields empty, validate adds one error for each, so the count is two.
		post("/login14.do", false, "login", "Login", "username", "", "password", "");
		assertNull(session.getAttribute("USER"));
		assertEquals(2, errorCount());

		post("/login14.do", false, "login", "Login", "username", "bob", "password", "pw");
		post("/login14.do", false, "logout", "Logout");
		assertNull(session.getAttribute("USER"));
		assertNull(((LoginForm) session.getAttribute("loginForm")).getUsername());

		// Posts with no event still answer 200, and the status path forwards nowhere.
		assertEquals(200, post("/login14.do", false).getStatus());
		assertEquals(200, post("/loginStatus14.do", false).getStatus());
		assertNull(post("/loginStatus14.do", false).getForwardedUrl());
	}
}
