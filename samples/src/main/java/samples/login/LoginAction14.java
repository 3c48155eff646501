/*
 * Offers login, logout and render handlers with the Struts action-method signature. Every one of
 * them returns null, so none gives a forward. The session attribute "USER" holds the logged-in
 * username.
 */
package samples.login;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoginAction14 extends Action {

    public ActionForward login(ActionMapping mapping,
								  ActionForm form,
								  HttpServletRequest request,
								  HttpServletResponse response) throws Exception {

		HttpSession session  = request.getSession();
		LoginForm loginForm = (LoginForm)form;
		// USER is removed before validation, so it is set again only when validate returns null.
		request.getSession().removeAttribute("USER");

		ActionErrors errors = loginForm.validate(mapping, request);
		if (errors != null) {
			// Any non-null result counts as a failed login, and the errors are saved in the
			// session.
			this.saveErrors(session, errors);
		}
		else {
			session.setAttribute("USER",loginForm.getUsername());
		}
		
		return null;

	}

    public ActionForward logout(ActionMapping mapping,
                                   ActionForm form,
                                   HttpServletRequest request,
                                   HttpServletResponse response) throws Exception {


		LoginForm loginForm = (LoginForm)form;
		// Username and password are both cleared on the form, along with USER in the session.
		loginForm.setUsername(null);
		loginForm.setPassword(null);
		request.getSession().removeAttribute("USER");
		
		return null;
	}


	
	public ActionForward render(ActionMapping mapping,
									   ActionForm form,
									   HttpServletRequest request,
									   HttpServletResponse response) throws Exception {
	
	
		return null; 
	}

}
