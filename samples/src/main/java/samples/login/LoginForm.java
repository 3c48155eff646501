package samples.login;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * The name and password of the login component.
 */
public class LoginForm extends ActionForm {

	private String username = null;
	private String password = null;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Null when both fields are given; otherwise one error for each empty field, with its text in
	 * the web app's message resources.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = new ActionErrors();
		if ((username == null) || (username.length() == 0)) {
			errors.add("username", new ActionMessage("login.username.required"));
		}
		if ((password == null) || (password.length() == 0)) {
			errors.add("password", new ActionMessage("login.password.required"));
		}
		return errors.isEmpty() ? null : errors;
	}
}
