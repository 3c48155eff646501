/*
 * Handles the "Login" component's requests. The EventActionDispatcher calls login, logout or
 * unspecified on this action, depending on the request. processComponentRequest then lets
 * ComponentUtils decide whether the response is already complete. If it is not, it returns the
 * chosen forward, or the "view" forward from unspecified when the handler returned none. The
 * session attribute "USER" holds the logged-in username, and the request attribute
 * "org.apache.struts.component.EVENT" records which handler ran.
 */
package samples.login;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.ActionDispatcher;
import org.apache.struts.actions.EventActionDispatcher;
import org.apache.struts.component.ComponentUtils;

/**
 *
 * Component Version to be used when the Dispatcher is explicitly used
 *
 */

public class LoginAction13 extends Action {


	/**
	 * The dispatcher is built with this action, so the methods it calls are this class's login,
	 * logout and unspecified.
	 */
	protected ActionDispatcher dispatcher = new EventActionDispatcher(this);
	
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {

    	// Set before dispatching so that ComponentTag, in the view, can build the div id
    	// "LoginStrutsComponent".
    	request.setAttribute("org.apache.struts.component.CMPID","Login");
    	
		ActionForward forward = dispatcher.execute(mapping, form, request, response);
		return processComponentRequest(form,request,response, forward, mapping);

    }

	private ActionForward processComponentRequest(ActionForm form,
												  HttpServletRequest request, 
												  HttpServletResponse response, 
												  ActionForward forward, 
												  ActionMapping mapping) throws JspException {
		
		ComponentUtils.updateWebTrap(request, response);
		

		// With no forward, reload gets a null destination and redirect set to true.
		String destination = null;
		boolean redirect = true;
		if (forward != null) {
			destination = forward.getPath();
			redirect = forward.getRedirect();
		}
		// SKIP_PAGE means reload has already dealt with the response, so null is returned and
		// Struts forwards nowhere.
		if (ComponentUtils.reload(request,response,destination,redirect) == Tag.SKIP_PAGE) {
			return null;
		}
			
		if (forward != null) {
			return forward;
		}
		else {
			// unspecified declares Exception, but this method declares only JspException, so any
			// failure is wrapped.
			try {
				return unspecified(mapping,form,request,response);	
			} catch(Exception e) {
				throw new JspException(e);
			}
		}
		
	}
	
	
	public ActionForward login(ActionMapping mapping,
								  ActionForm form,
								  HttpServletRequest request,
								  HttpServletResponse response) throws Exception {
								  	
		request.setAttribute("org.apache.struts.component.EVENT","login");

		HttpSession session  = request.getSession();
		LoginForm loginForm = (LoginForm)form;
		// USER is cleared first, so a login that fails validation leaves nobody logged in.
		request.getSession().removeAttribute("USER");

		ActionErrors errors = loginForm.validate(mapping, request);
		if (errors != null) {
			// Errors are kept in the session rather than the request, so they outlast a redirect.
			this.saveErrors(session, errors);
		}
		else {
			session.setAttribute("USER",loginForm.getUsername());
		}
		
		// Returning null makes processComponentRequest fall back to unspecified and its "view"
		// forward.
		return null;
	}
	
	
    public ActionForward logout(ActionMapping mapping,
                                   ActionForm form,
                                   HttpServletRequest request,
                                   HttpServletResponse response) throws Exception {

		request.setAttribute("org.apache.struts.component.EVENT","logout");

		LoginForm loginForm = (LoginForm)form;
		// Clearing both fields keeps the form from showing the old credentials again.
		loginForm.setUsername(null);
		loginForm.setPassword(null);
		request.getSession().removeAttribute("USER");
		
		return null;
    }

	
	public ActionForward unspecified(ActionMapping mapping,
									   ActionForm form,
									   HttpServletRequest request,
									   HttpServletResponse response) throws Exception {
	
		return mapping.findForward("view"); 
	}
}
