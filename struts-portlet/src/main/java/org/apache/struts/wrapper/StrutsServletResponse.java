package org.apache.struts.wrapper;

import java.io.IOException;
import java.io.PrintWriter;

import javax.portlet.ActionResponse;
import javax.portlet.PortletRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

// ---------------------------------------------------------------------------
/**
 * This wrapper allows HttpServletResponse calls to be shuttled to
 * the underlying Porlet specific methods (when there's access to
 * them).  The goal is to enable usage of struts core classes in 
 * *most* portals, whether there's servlet support or not.
 */
public class StrutsServletResponse
    extends HttpServletResponseWrapper
// ---------------------------------------------------------------------------
{
    /**
     * Exactly one of these is set, depending on the constructor, and the other stays null.
     */
    private ActionResponse _aRes;
    private RenderResponse _rRes;    

    private StrutsServletOutputStream _outputStream;
    
    public StrutsServletResponse(HttpServletResponse sRes, PortletRequest req, ActionResponse res) {
        super(sRes);
        this._aRes = res;
        // The response is stored on the portlet request, which StrutsServletRequest.getAttribute
        // reads first for this name.
        req.setAttribute("javax.portlet.response", res);
    }

    public StrutsServletResponse(HttpServletResponse sRes, PortletRequest req, RenderResponse res) {
        super(sRes);
        this._rRes = res;
        req.setAttribute("javax.portlet.response", res);
    }

    public PrintWriter getWriter()
            throws IOException
    // -----------------------------------------------------------------------
    {
        // Only a render response has a writer; a wrapper built for the action phase returns null.
        if ( this._rRes != null ) {
            return _rRes.getWriter();
        }else {
            return null;
        }
    }

    // The stream wrapper is created once and reused for later calls.
    public ServletOutputStream getOutputStream()
            throws IOException
    // -----------------------------------------------------------------------
    {
        if ( this._rRes != null ) {
            if ( this._outputStream == null) {
                // Wrapping once keeps a single PrintStream over the portlet stream for every
                // caller.
                this._outputStream = 
                    new StrutsServletOutputStream(_rRes.getPortletOutputStream());
            }
            return _outputStream;
        }else {
            return null;
        }
    }

    public String encodeURL(String path)
    // -----------------------------------------------------------------------
    {
        return _rRes != null ? _rRes.encodeURL(path) : _aRes.encodeURL(path);
    }

    // not going to handle. 
    public void sendRedirect(String location)
            throws java.io.IOException
    // -----------------------------------------------------------------------
    {
    }        
}//end class
