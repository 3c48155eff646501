<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="/WEB-INF/struts-component.tld" prefix="component" %>
<component:component styleClass="component">
<h2>Login</h2>
<html:errors/>
<logic:present name="USER" scope="session">
<p>Logged in as <bean:write name="USER" scope="session"/>.</p>
</logic:present>
<html:form action="/login">
<label>Name <html:text property="username"/></label>
<label>Password <html:password property="password" redisplay="false"/></label>
<html:submit property="login" value="Login"/>
<html:submit property="logout" value="Logout"/>
</html:form>
</component:component>
