package org.apache.struts.webapp.example;

import java.util.ArrayList;

import javax.portlet.ActionResponse;
import javax.portlet.PortletMode;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of <strong>Action</strong> that handles the "Edit" screen.
 * <ul>
 * <li>Add  -  Append the entered friend name to the "friendList" session
 * attribute, and return an "add_more" forward so that the page will be
 * reloaded.</li>
 * <li>Any other action  -  Switch the portlet back to VIEW mode (when running
 * as a portlet) and return a "success" forward.</li>
 * </ul>
 */

public final class EditAction extends Action
    {
//---------------------------------------------------------- Public Methods


    /**
     * Perform the specified command, either "Add" or anything else,
     * depending on the edit action submitted with the form.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param actionform The optional ActionForm bean for this request (if any)
     * @param request The HTTP request we are processing
     * @param response The HTTP response we are creating
     *
     * @exception Exception if business logic throws an exception
     */
    public ActionForward execute
    (
        ActionMapping mapping,
        ActionForm actionform,
        HttpServletRequest request,
        HttpServletResponse response
        )
        throws Exception
        {
        System.out.println("EditAction class is called: ");
            EditForm        editForm        = (EditForm) actionform;
            //For setting the  following message in jsp using struts bean <bean:write name="myMessage"/>.
            request.setAttribute("myMessage","HI");
            
            // Case is ignored, so "add" or "ADD" also take this branch. Because reset sets
            // editAction to "Add", a submission without that parameter is also treated as Add.
            if(editForm.getEditAction().equalsIgnoreCase("Add")){
                // The list is changed in place in the session, so the new name stays for later
                // requests without setting the attribute again.
                ArrayList<String> al = (ArrayList)request.getSession().getAttribute("friendList");
                String fre = editForm.getFriendname();
                // A missing friendname stays null after reset and is skipped. An empty string is
                // still added.
                if(fre!=null) {
                    al.add(fre);
                }
                System.out.println("in add");
                // "add_more" reloads the edit page so more names can be entered.
                return (mapping.findForward("add_more"));
            }
            // A failed mode switch is only printed and does not stop the success forward.
            try{
                // This request attribute is only present when running as a portlet. Under plain
                // servlets it is absent and the mode switch is skipped.
                ActionResponse actresponse                 = (ActionResponse)request.getAttribute("javax.portlet.response");
                if(actresponse!=null)
                    actresponse.setPortletMode(PortletMode.VIEW);
            }catch(Exception e){e.printStackTrace();}

            // Go to success page. 
            System.out.println("in success");
            return (mapping.findForward("success"));
    }

}
