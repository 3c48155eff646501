/*
 * Defines only an unspecified handler, which returns null and so gives no forward. Unlike
 * LoginStatusAction13, it does not override execute and sets no component id.
 */
package samples.login;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoginStatusAction14 extends Action {

    public ActionForward unspecified(ActionMapping mapping,
		                            ActionForm form,
		                            HttpServletRequest request,
		                            HttpServletResponse response) throws Exception {
		return null;	
	}

}
