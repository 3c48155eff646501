package org.apache.struts.wrapper;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

// ---------------------------------------------------------------------------
/**
 * This wrapper allows HttpServletRequest calls to be shuttled to
 * tue underlying PortletRequest specific methods (when there's access to
 * them).  The goal is to enable usage of struts core classes in *most*
 * portals, whether there's servlet support or not.  *NOTE*: This class uses an internal
 * "struts.servlet_mapping" attribute to determine whether client-based
 * structs pathing has been specified (e.g., with the ".do" extension),
 * or server specifed pathing (e.g., ".../myportlet/mystruts/someaction/parm1/.../").
 * In the case of client paths, parameters can be specified as a part of the URL.
 * <br>By the way, if you stick an "struts.path" in your PortletRequest, then
 * it'll set this servlet path info correctly. 
 */
public class StrutsServletRequest
    extends HttpServletRequestWrapper {
// ---------------------------------------------------------------------------
    private static final String INCLUDE_SERVLET_PATH = 
        "javax.servlet.include.servlet_path";
    private static final String INCLUDE_PATH_INFO = 
        "javax.servlet.include.path_info"; 
    
    private PortletRequest _pReq;
    private String         _servletPath;
    private String         _pathInfo;
    private String         _queryString;
    private Map            _queryParamMap;
       
    /**
     * The portlet request is used without a null check and must be non-null.
     */
    public StrutsServletRequest(HttpServletRequest sReq, PortletRequest pReq) {
        super(sReq);

        this._queryString  = "";
        this._queryParamMap = new HashMap();
        
        // re-write request & response values, so that calls
        // to the underlying request and/or response are 
        // consistent.
        // This is especially true for the PortletSession.
        pReq.setAttribute("javax.portlet.request", pReq);
        
        // _pReq must be set before parsePath, which reads the mapping and the path from it.
        this._pReq = pReq;
        // Servlet path and path info are fixed here; later changes to struts.path are not seen.
        this.parsePath();
    }

    public String getServletPath() {
        return _servletPath;
    }

    public String getPathInfo() {
        return _pathInfo;
    }

    /**
     * A parameter in the included query string wins over a portlet parameter of the same name.
     */
    public String getParameter(String name) {
        String value = this.getParamFromQueryString(name);
        if (value == null )
            value = _pReq.getParameter(name);
         return value;
    }

    /**
     * Names, values and the map come only from the portlet request, so they leave out query-string
     * parameters that getParameter can return.
     */
    public Enumeration getParameterNames() {
        return _pReq.getParameterNames();
    }

    public String[] getParameterValues(String name) {
        return _pReq.getParameterValues(name);
    }

    public Map getParameterMap() {
        return _pReq.getParameterMap();
    }

    public Object getAttribute(String name) {

        Object retValue = null;

        // javax names, such as the include attributes set by parsePath, are read from the servlet
        // request first; the portlet request and response entries and all other names are read
        // from the portlet request first; a null falls back to the other side.
        if (name.startsWith("javax") &&
            !name.equals("javax.portlet.request") &&
            !name.equals("javax.portlet.response") ) {

            retValue = super.getAttribute(name);
       
            if (retValue==null) {
                retValue = this._pReq.getAttribute(name);
            }
        }else {

            retValue = _pReq.getAttribute(name);
       
            if (retValue==null) {
                retValue = super.getAttribute(name);
            }
        }
        return retValue;
    }
   
    /**
     * Names stored only in the servlet request are not listed.
     */
    public Enumeration getAttributeNames() {
        return _pReq.getAttributeNames();
    }

    public void setAttribute(String name, Object o) {
        // update wrapped, and decelerated objects at the same time.
        _pReq.setAttribute(name, o);
        super.setAttribute(name, o);
    }

    public void removeAttribute(String name) {
        // update wrapped, and decelerated objects at the same time.
        _pReq.removeAttribute(name);
        super.removeAttribute(name);
    }

    public String getContextPath() {
        return this._pReq.getContextPath();
    }

    // Analyzes the specified ".../actionServlet/a/b/c/..." type URL,
    // and determines how to translate this into servlet-specific
    // resources like servletPath, and pathInfo.  
    protected void parsePath() {
        // Both values must be present, or the calls below throw NullPointerException.
        String servletMapping = (String) _pReq.getAttribute("struts.servlet_mapping");
        String strutsPath = _pReq.getParameter("struts.path");
            
        // handle the case that you map in the web.xml file to a specific URL, 
        // like ".../myaction.do"
        if ( servletMapping.indexOf("*.") >= 0 ) {
            // skip first slash, to make sure we get the second one,
            // for example "/config/modules/myaction.do"
            int secondSlash =
                strutsPath.substring(1).indexOf('/');

            // With "/config/modules/myaction.do", secondSlash is 6, so the servlet path is
            // "/modules/myaction.do"; with no second slash, indexOf gives -1 and the whole path is
            // kept.
            _servletPath =
                strutsPath.substring(secondSlash + 1);
            _pathInfo = null;
        }
        // its a style that maps to a servlet, like "/myservlet",
        // or "/myservlet/*"
        else {
            String matchPath = servletMapping;
            int starIndex = matchPath.indexOf("/*");
            if (starIndex >= 0 ) {
                // strip off anything past this pos.
                matchPath = matchPath.substring(0, starIndex);
            }
                
            int matchPathIndex = 
                strutsPath.indexOf(matchPath);

            _servletPath = matchPath;
            _pathInfo = matchPathIndex >= 0
                ? strutsPath.substring(matchPathIndex + matchPath.length())
                : null;
        }
            
        // update both wrapped and decelerated versions.
        super.setAttribute(INCLUDE_SERVLET_PATH, _servletPath);
        super.setAttribute(INCLUDE_PATH_INFO, _pathInfo);
    }

    /**
     * Keys and values are not URL-decoded, and a repeated key keeps its last value: "a=1&b&a=3"
     * gives a="3", b="".
     */
    private String getParamFromQueryString(String name) {
        String queryString = (String)
            this.getAttribute("javax.servlet.include.query_string");
                   
        // if there's no query string, there's no magical return
        // magically finding query string.
        if ( queryString != null ) {
            // if string hasn't changed, just pull it out of the
            // map (quickly!)
            if ( !queryString.equals(this._queryString) ) {
                // query string has changed.  Re-generate map and return
                // value.
                this._queryString  = queryString;
                // A fresh map keeps names from an earlier query string out of later lookups.
                this._queryParamMap = new HashMap();
                // parse query param name/value pairs
                StringTokenizer st =
                    new StringTokenizer(queryString, "&", false);
                while (st.hasMoreTokens()) {
                    String next = st.nextToken();
                    int eqIndex = next.indexOf("=");
                    // a parameter without "=" has an empty value
                    String key = eqIndex >= 0 ? next.substring(0, eqIndex) : next;
                    // Only the first "=" splits, so "x=1=2" gives the value "1=2".
                    String value = eqIndex >= 0 ? next.substring(eqIndex + 1, next.length()) : "";
                                   
                    this._queryParamMap.put(key, value);
                }
            }
            // return value presumably from freshly built map 
            return (String)this._queryParamMap.get(name);
        }else {
            return null;
        }
    }//end getParamFromQueryString   
}//end class
