/*
 * Writes a script block holding the JavaScript text from ComponentUtils.getJavascriptHelper(),
 * wrapped in HTML comment markers. Any body of the tag is skipped.
 */
package org.apache.struts.taglib.component;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.component.ComponentUtils;

public class EngineTag extends BodyTagSupport {
	
	
	public int doStartTag() throws JspException {

		JspWriter out = pageContext.getOut();
		
		try { 
			//JS Helper
			out.write("<script language=\"javascript\">\n");
			out.write("<!-- Struts Component Helper starts\n");
			out.write(ComponentUtils.getJavascriptHelper());
			out.write("\n// Struts Component Helper ends -->\n");
			out.write("</script>");
		} catch (IOException e) {
			throw new JspException(e);
		}
		
		return (SKIP_BODY);
	}
}
