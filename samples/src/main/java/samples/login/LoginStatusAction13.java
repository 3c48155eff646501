/*
 * Sets the component id "LoginStatus" on the request and forwards to "view". The ComponentTag
 * there then renders a div with id "LoginStatusStrutsComponent".
 */
package samples.login;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoginStatusAction13 extends Action {

    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
		
		request.setAttribute("org.apache.struts.component.CMPID","LoginStatus");

		return mapping.findForward("view");
	
	}

}
