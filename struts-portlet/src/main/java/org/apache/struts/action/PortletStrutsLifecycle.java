package org.apache.struts.action;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.struts.config.ModuleConfig;

/**
 * Splits a RequestProcessor's work into the portlet phases. processAction runs the processor's
 * steps up to and including the action, and keeps the forward the action returns; render carries
 * that forward out through the processor, so its doForward and Tiles apply. The forward is kept on
 * the request, for a render in the same request, and in the session, for the render requests that
 * follow a portlet's action request: it stays the portlet's view until the next action.
 */
public class PortletStrutsLifecycle implements IPortletStrutsLifecycle {

    private static final String FORWARD_KEY =
        "org.apache.struts.action.PORTLET_FORWARD";

    private RequestProcessor _processor;
    private Log _log;
    private String _forwardKey;

    public PortletStrutsLifecycle(RequestProcessor processor, Log log,
                                  ModuleConfig moduleConfig) {
        this._processor = processor;
        this._log = log;
        // one key a module, so that the modules of one session keep their forwards apart
        this._forwardKey = FORWARD_KEY + moduleConfig.getPrefix();
    }

    public void processAction(HttpServletRequest request,
                              HttpServletResponse response)
        throws IOException, ServletException {

        keepForward(request, null);
        request = _processor.processMultipart(request);

        String path = _processor.processPath(request, response);
        if (path == null) {
            return;
        }
        if (_log.isDebugEnabled()) {
            _log.debug("Processing the action phase for path '" + path + "'");
        }
        _processor.processLocale(request, response);
        _processor.processContent(request, response);
        _processor.processNoCache(request, response);
        if (!_processor.processPreprocess(request, response)) {
            return;
        }
        _processor.processCachedMessages(request, response);

        ActionMapping mapping = _processor.processMapping(request, response, path);
        if (mapping == null) {
            return;
        }
        if (!_processor.processRoles(request, response, mapping)) {
            return;
        }

        ActionForm form = _processor.processActionForm(request, response, mapping);
        _processor.processPopulate(request, response, form, mapping);
        try {
            if (!_processor.processValidate(request, response, form, mapping)) {
                return;
            }
        } catch (InvalidCancelException e) {
            keepForward(request,
                _processor.processException(request, response, e, form, mapping));
            return;
        }
        if (!_processor.processForward(request, response, mapping)) {
            return;
        }
        if (!_processor.processInclude(request, response, mapping)) {
            return;
        }

        Action action = _processor.processActionCreate(request, response, mapping);
        if (action == null) {
            return;
        }
        keepForward(request,
            _processor.processActionPerform(request, response, action, form, mapping));
    }

    public void render(HttpServletRequest request,
                       HttpServletResponse response)
        throws IOException, ServletException {

        ActionForward forward = (ActionForward) request.getAttribute(_forwardKey);
        if (forward == null && request.getSession(false) != null) {
            forward = (ActionForward) request.getSession().getAttribute(_forwardKey);
        }
        if (_log.isDebugEnabled()) {
            _log.debug("Rendering forward " + forward);
        }
        _processor.processForwardConfig(request, response, forward);
    }

    private void keepForward(HttpServletRequest request, ActionForward forward) {
        if (forward == null) {
            request.removeAttribute(_forwardKey);
            if (request.getSession(false) != null) {
                request.getSession().removeAttribute(_forwardKey);
            }
        } else {
            request.setAttribute(_forwardKey, forward);
            request.getSession().setAttribute(_forwardKey, forward);
        }
    }
}
