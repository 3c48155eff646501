package org.apache.struts.taglib.component;

import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Nested in the dependents tag: after the target component changes, the components at the URLs of
 * the list are reloaded. Adds the entry to the dependents tag's page-scoped map.
 */
public class DependencyTag extends TagSupport {

	protected String target = null;
	protected String list = null;

	public void setTarget(String inValue) {
		this.target = inValue;
	}

	public void setList(String inValue) {
		this.list = inValue;
	}

	public int doStartTag() throws JspException {
		Map dependencies =
			(Map)pageContext.getAttribute("org.apache.struts.component.DEPENDENCIES");
		dependencies.put(target, list);
		return (SKIP_BODY);
	}
}
