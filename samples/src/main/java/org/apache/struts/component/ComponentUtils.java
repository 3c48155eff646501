package org.apache.struts.component;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * What the component actions and tags share: the browser's script helper, and how a component
 * answers a request.
 */
public class ComponentUtils {

	/**
	 * The request attribute in which an event method names the event it ran.
	 */
	public static final String EVENT = "org.apache.struts.component.EVENT";

	/**
	 * The script helper. StrutsControls keeps, for each component, the URLs of the components to
	 * reload after it changes (registerDependencies), and submits a component's form in the page:
	 * the form goes with XMLHttpRequest, marked by the X-Requested-With header, with the pressed
	 * button's name as the event; the component's div (id "nameStrutsComponent") is replaced by the
	 * one in the answer, and then its dependents are reloaded the same way. Without script the form
	 * submits as usual.
	 */
	private static final String JAVASCRIPT_HELPER = """
		var StrutsControls = {
		  dependencies: {},
		  pressed: null,
		  registerDependencies: function (map) {
		    for (var target in map) { this.dependencies[target] = map[target]; }
		  },
		  componentOf: function (element) {
		    while (element && !(element.id && /StrutsComponent$/.test(element.id))) { element = element.parentNode; }
		    return element;
		  },
		  send: function (method, url, body, done) {
		    var xhr = new XMLHttpRequest();
		    xhr.open(method, url, true);
		    xhr.setRequestHeader('X-Requested-With', 'XMLHttpRequest');
		    if (body != null) { xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded'); }
		    xhr.onload = function () { if (xhr.status == 200) { done(xhr.responseText); } };
		    xhr.send(body);
		  },
		  replace: function (html) {
		    var holder = document.createElement('div');
		    holder.innerHTML = html;
		    var divs = holder.getElementsByTagName('div');
		    for (var i = 0; i < divs.length; i++) {
		      var old = /StrutsComponent$/.test(divs[i].id) ? document.getElementById(divs[i].id) : null;
		      if (old) { old.parentNode.replaceChild(divs[i], old); return; }
		    }
		  },
		  reloadDependents: function (name) {
		    var urls = this.dependencies[name] || [];
		    for (var i = 0; i < urls.length; i++) {
		      this.send('GET', urls[i], null, function (html) { StrutsControls.replace(html); });
		    }
		  },
		  submit: function (form, button) {
		    var data = new URLSearchParams(new FormData(form));
		    if (button && button.name) { data.append(button.name, button.value); }
		    var name = this.componentOf(form).id.replace(/StrutsComponent$/, '');
		    this.send('POST', form.action, data.toString(), function (html) {
		      StrutsControls.replace(html);
		      StrutsControls.reloadDependents(name);
		    });
		  }
		};
		document.addEventListener('click', function (event) {
		  if (event.target.type == 'submit') { StrutsControls.pressed = event.target; }
		}, true);
		document.addEventListener('submit', function (event) {
		  var form = event.target;
		  if (StrutsControls.componentOf(form) && window.FormData && window.URLSearchParams) {
		    event.preventDefault();
		    StrutsControls.submit(form, event.submitter || StrutsControls.pressed);
		  }
		}, false);
		""";

	public static String getJavascriptHelper() {
		return JAVASCRIPT_HELPER;
	}

	/**
	 * Keeps the browser from answering a component request, or the page reloaded after it, from its
	 * cache.
	 */
	public static void updateWebTrap(HttpServletRequest request, HttpServletResponse response) {
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
		response.setHeader("Pragma", "no-cache");
		response.setDateHeader("Expires", 0);
	}

	/**
	 * After an event on a full-page submit, sends the browser back to the page the form was on (the
	 * destination when one is given, else the referring page), so that reloading the page does not
	 * post again, and answers Tag.SKIP_PAGE. An in-page request, a request without an event, or one
	 * whose page is not known gets Tag.EVAL_PAGE: the action goes on to the component's view.
	 */
	public static int reload(HttpServletRequest request, HttpServletResponse response,
			String destination, boolean redirect) throws JspException {
		if ((request.getAttribute(EVENT) == null)
				|| "XMLHttpRequest".equals(request.getHeader("X-Requested-With"))) {
			return Tag.EVAL_PAGE;
		}
		try {
			if (redirect || (destination == null)) {
				String page = (destination != null)
					? request.getContextPath() + destination : request.getHeader("Referer");
				if (page == null) {
					return Tag.EVAL_PAGE;
				}
				response.sendRedirect(response.encodeRedirectURL(page));
			}
			else {
				request.getRequestDispatcher(destination).forward(request, response);
			}
		} catch (Exception e) {
			throw new JspException(e);
		}
		return Tag.SKIP_PAGE;
	}
}
