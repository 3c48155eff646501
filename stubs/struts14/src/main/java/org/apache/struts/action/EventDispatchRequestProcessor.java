/*
 * Stand-in for the event dispatch of the unreleased Struts 1.4, where the framework itself calls
 * the method of the action that the request's event names. Struts 1.4 is not served; this
 * controller does that part with Struts 1.3: an action without an execute of its own is run
 * through EventActionDispatcher, which takes the event names from the mapping's parameter (for
 * example "login,logout,default=render"). Every other action runs as in Struts 1.3.
 */
package org.apache.struts.action;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.actions.EventActionDispatcher;

public class EventDispatchRequestProcessor extends RequestProcessor {

    protected ActionForward processActionPerform(HttpServletRequest request,
        HttpServletResponse response, Action action, ActionForm form,
        ActionMapping mapping) throws IOException, ServletException {
        try {
            if (action.getClass().getMethod("execute", ActionMapping.class, ActionForm.class,
                    HttpServletRequest.class, HttpServletResponse.class).getDeclaringClass() != Action.class) {
                return super.processActionPerform(request, response, action, form, mapping);
            }
            return new EventActionDispatcher(action).execute(mapping, form, request, response);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        } catch (Exception e) {
            return processException(request, response, e, form, mapping);
        }
    }
}
