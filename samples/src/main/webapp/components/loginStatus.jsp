<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="/WEB-INF/struts-component.tld" prefix="component" %>
<component:component styleClass="component">
<h2>Status</h2>
<logic:present name="USER" scope="session">
<p id="status">Logged in: <bean:write name="USER" scope="session"/></p>
</logic:present>
<logic:notPresent name="USER" scope="session">
<p id="status">Nobody is logged in.</p>
</logic:notPresent>
</component:component>
