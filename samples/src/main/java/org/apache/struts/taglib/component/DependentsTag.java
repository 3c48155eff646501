/*
 * Gathers the dependencies declared inside the tag's body and writes them out as one JavaScript
 * registration call. doStartTag places an empty map in page scope. doEndTag reads that map back as
 * target name to a list of names separated by commas or spaces. It writes
 * StrutsControls.registerDependencies({ 'target' : ['a', 'b'], ... }), turning names that start
 * with "/" into context-relative paths. If the map is empty, nothing is written.
 */
package org.apache.struts.taglib.component;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.taglib.TagUtils;
import org.apache.struts.util.MessageResources;

public class DependentsTag extends BodyTagSupport {

	protected static MessageResources messages =
		MessageResources.getMessageResources("org.apache.struts.taglib.html.LocalStrings");

	protected ModuleConfig moduleConfig = null;
	protected ActionMapping mapping = null;
	
	public int doStartTag() throws JspException {
		
		Map dependencies = new HashMap();
		// Each start tag replaces any earlier map, so dependencies never carry over from one use
		// of the tag to the next.
		pageContext.setAttribute("org.apache.struts.component.DEPENDENCIES", dependencies); 
		
		return (EVAL_BODY_INCLUDE);
		
	}

	public int doEndTag() throws JspException {
		
		Map dependencies = 
			(Map)pageContext.getAttribute("org.apache.struts.component.DEPENDENCIES");
		
		
		// With no entries, no script block at all is emitted.
		if ( (dependencies == null) || (dependencies.isEmpty()) ) {
			return (EVAL_PAGE);
		}


		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();

		StringBuffer results = new StringBuffer("<script language=\"javascript\">\n");
		results.append("<!-- Struts Component Dependencies starts\n");
		results.append("StrutsControls.registerDependencies( {\n");


		boolean firstDependency = true;
		// HashMap iteration order is unspecified, so targets may appear in any order in the
		// output.
		Iterator entriesItr = dependencies.keySet().iterator();
		while (entriesItr.hasNext()) {
			
			// A separator is written before every entry except the first, which avoids a trailing
			// comma in the object literal.
			if (firstDependency == false) {
				results.append(",\n");
			}
			firstDependency = false;
			
			String target = (String)entriesItr.next();
			// Values must be Strings; any other type fails this cast with a ClassCastException.
			String dependencyList = (String)dependencies.get(target);

			results.append("\t'" + target + "' : [");

			// Both comma and space are delimiters and empty tokens are dropped, so "a, b" gives a
			// and b, and an empty string gives [].
			StringTokenizer dependencyListTk = new StringTokenizer(dependencyList,", ");

			boolean firstTargetToken = true;
			while (dependencyListTk.hasMoreTokens()) {

				String rawToken = dependencyListTk.nextToken();

				if (firstTargetToken == false) {
					System.out.println("*** Not a first token");
					results.append(", ");
				}

				// With context path "/app", "/login.do" becomes '/app/login.do', while "status"
				// stays 'status'.
				if ( rawToken.startsWith("/") ) {
					String token =  request.getContextPath() + rawToken;
					results.append("'" + token + "'");
				}
				else {
					results.append("'" + rawToken + "'");
				}
				firstTargetToken = false;
			}
			results.append("]");

		}

		
		
		results.append("\n} );\n");
		results.append("\n// Struts Component Helper ends -->\n");
		results.append("</script>");
	
		JspWriter out = pageContext.getOut();
		try {
			out.write(results.toString());
		} catch (IOException e) {
			throw new JspException(e);
		}
				
		return EVAL_PAGE;
	}

	/**
	 * Loads the module config through TagUtils; if none is found, the exception is stored in
	 * request scope under the EXCEPTION key before being thrown.
	 */
	protected void lookupConfig() throws JspException {

		// Locate our application configuration
		moduleConfig = TagUtils.getInstance().getModuleConfig(pageContext);
		if (moduleConfig == null) {
			
			JspException e = 
				new JspException(messages.getMessage("formTag.collections"));
				
			pageContext.setAttribute
				("org.apache.struts.action.EXCEPTION", e, PageContext.REQUEST_SCOPE);

			throw e;
		}
	}

	
}
