/*
 * Drives the component tags by hand against Spring's mock page context and checks the markup they
 * print. Each test sets the page context and calls the start and end methods in the order a JSP
 * would. written() reads what the tag printed, and dependents() reproduces a dependents tag whose
 * body holds dependency tags.
 */
package org.apache.struts.taglib.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.struts.component.ComponentUtils;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class ComponentTagsTest {

	private final MockHttpServletRequest request = new MockHttpServletRequest();
	private final MockHttpServletResponse response = new MockHttpServletResponse();
	private final MockPageContext page = new MockPageContext(new MockServletContext(), request, response);

	/**
	 * Flushes the page's writer first, so output still buffered in it reaches the response before
	 * it is read.
	 */
	private String written() throws Exception {
		page.getOut().flush();
		return response.getContentAsString();
	}

	@Test
	public void componentWrapsItsBodyInTheNamedDiv() throws Exception {
		// The div id comes from this request attribute: the test expects CMPID "Login" to give id
		// "LoginStrutsComponent".
		request.setAttribute("org.apache.struts.component.CMPID", "Login");
		ComponentTag tag = new ComponentTag();
		tag.setPageContext(page);
		tag.setStyleClass("box");
		assertEquals(Tag.EVAL_BODY_INCLUDE, tag.doStartTag());
		assertEquals(Tag.EVAL_PAGE, tag.doEndTag());
		assertEquals("<div id=\"LoginStrutsComponent\" class=\"box\"></div>", written());
	}

	@Test(expected = JspException.class)
	public void componentWithoutAnIdFails() throws Exception {
		ComponentTag tag = new ComponentTag();
		tag.setPageContext(page);
		tag.doStartTag();
	}

	/**
	 * Takes target and list in pairs, so an odd count fails at entries[i + 1].
	 * DependencyTag.doStartTag puts into whatever map it finds under the page attribute and
	 * creates none, so the dependents tag starts first. The dependency tags never read the parent
	 * set here.
	 */
	private DependentsTag dependents(String... entries) throws Exception {
		DependentsTag tag = new DependentsTag();
		tag.setPageContext(page);
		tag.doStartTag();
		for (int i = 0; i < entries.length; i += 2) {
			DependencyTag dependency = new DependencyTag();
			dependency.setPageContext(page);
			dependency.setParent(tag);
			dependency.setTarget(entries[i]);
			dependency.setList(entries[i + 1]);
			dependency.doStartTag();
		}
		return tag;
	}

	@Test
	public void dependentsWriteTheRegistrationScript() throws Exception {
		// With context path /ctx, the expected script keeps the relative URL a as it is and turns
		// /b into /ctx/b.
		request.setContextPath("/ctx");
		assertEquals(Tag.EVAL_PAGE, dependents("Login", "a, /b").doEndTag());
		String script = written();
		assertTrue(script, script.contains("StrutsControls.registerDependencies( {\n\t'Login' : ['a', '/ctx/b']\n} );"));
	}

	@Test
	public void dependentsWithoutEntriesWriteNothing() throws Exception {
		assertEquals(Tag.EVAL_PAGE, dependents().doEndTag());
		assertEquals("", written());
	}

	@Test
	public void engineWritesTheScriptHelper() throws Exception {
		EngineTag tag = new EngineTag();
		tag.setPageContext(page);
		assertEquals(Tag.SKIP_BODY, tag.doStartTag());
		String script = written();
		assertTrue(script.startsWith("<script language=\"javascript\">"));
		assertTrue(script.contains(ComponentUtils.getJavascriptHelper()));
		assertTrue(script.contains("registerDependencies: function (map)"));
		// This is the same header LoginActionsTest sends to mark an in-page request.
		assertTrue(script.contains("setRequestHeader('X-Requested-With', 'XMLHttpRequest')"));
	}
}
