package org.apache.struts.webapp.example;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for the edit screen. This form has the following fields,
 * with default values in square brackets:
 * <ul>
 * <li><b>editAction</b> - The submitted edit action, such as "Add". [""]</li>
 * <li><b>friendname</b> - Name of the friend to add. [null]</li>
 * </ul>
 */

public final class EditForm extends ActionForm
    {

//---------------------------------------------------------- Properties

    private String editAction = "";
    private String friendname = null;

    /**
     * The Action set, used to determine which button was pushed. 
     */
    public String getEditAction() {

        return (this.editAction);

    }

    public void setEditAction(String editAction) {
        System.out.println("set of action is caled with "+editAction);
        this.editAction = editAction;
    }

    public String getFriendname() {
        return friendname;
    }

    public void setFriendname(String friendname) {
        this.friendname = friendname;
    }

//--------------------------------------------------------- Public Methods


    /**
     * Reset all properties to their default values.
     *
     * @param mapping The mapping used to select this instance
     * @param request The servlet request we are processing
     */
    public void reset(ActionMapping mapping, HttpServletRequest request)
        {
        System.out.println("Reset is called");
        
            // Struts calls reset before filling the form from the request, so a request without
            // editAction gets "Add" rather than the field's initial "".
            this.editAction = "Add";
            // Cleared so a name from an earlier request is not added again when friendname is
            // absent.
            this.friendname = null;


    }


    /**
     * Validate the properties that have been set from this HTTP request.
     * No checks are performed; an empty <code>ActionErrors</code> object
     * is always returned.
     *
     * @param mapping The mapping used to select this instance
     * @param request The servlet request we are processing
     */
     public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {

         // Always empty, so validation never stops the action from running.
         ActionErrors errors = new ActionErrors();
         return errors;
     }

}
