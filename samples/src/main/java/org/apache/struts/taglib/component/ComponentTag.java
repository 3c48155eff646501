/*
 * Wraps a component's JSP body in an HTML div that the browser side can find by id. doStartTag
 * reads the component name from the "org.apache.struts.component.CMPID" attribute, which actions
 * such as LoginAction13 set on the request, and writes the opening tag. The body is then written
 * through unchanged, and doEndTag closes the div. For example, name "Login", styleClass "box" and
 * no style give <div id="LoginStrutsComponent" class="box">.
 */
package org.apache.struts.taglib.component;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.util.MessageResources;

public class ComponentTag extends BodyTagSupport {

	protected static MessageResources messages =
		MessageResources.getMessageResources("org.apache.struts.taglib.html.LocalStrings");

	protected String style = null;
	protected String styleClass = null;
	protected String styleId = null;

	protected ModuleConfig moduleConfig = null;
	protected ActionMapping mapping = null;
	
	public void setStyle(String inValue) {
		this.style = inValue;
	}

	public String getStyle() {
		return style;
	}

	public void setStyleClass(String inValue) {
		this.styleClass = inValue;
	}

	public String getStyleClass() {
		return styleClass;
	}

	public void setStyleId(String inValue) {
		this.styleId = inValue;
	}

	public String getStyleId() {
		return styleId;
	}

	
	public int doStartTag() throws JspException {
		
		// findAttribute searches page, request, session and application scope in that order, so a
		// request attribute set by the action is found.
		String componentName = 
			(String)pageContext.findAttribute("org.apache.struts.component.CMPID");

		
		// Throwing here, before anything is written, means no opening div is left without its
		// close.
		if (componentName == null) {
			throw new JspException(
				"Component must have an ID specified with \"componentname\" attribute in action mapping.");
	   }

		JspWriter out = pageContext.getOut();
		try {

			StringBuffer results = new StringBuffer("<div");
			this.prepareAttribute(results, "id", componentName + "StrutsComponent");
			this.prepareAttribute(results, "class", getStyleClass());
			this.prepareAttribute(results, "style", getStyle());
			results.append(">");

            out.write(results.toString());

		} catch (IOException e) {
			throw new JspException(e);
		}

		// EVAL_BODY_INCLUDE writes the body straight to the output, so it lands between the div
		// written here and the one written in doEndTag.
		return (EVAL_BODY_INCLUDE);
		
	}

	public int doEndTag() throws JspException {
        JspWriter out = pageContext.getOut();
        try {
        	out.write("</div>");
        } catch (IOException e) {
            throw new JspException(e);
        }						
		return EVAL_PAGE;
	}

	protected void prepareAttribute(StringBuffer results,
        String name, Object value) {
        // A null value leaves the attribute out entirely rather than writing an empty one.
        if (value == null) {
            return;
        }
        results.append(" ");
        results.append(name);
        results.append("=\"");
        results.append(value);
        results.append("\"");
    }
}
