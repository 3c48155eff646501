<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/struts-component.tld" prefix="component" %>
<html>
<head>
<title>Login sample</title>
<style>.component { border: 1px solid #999; padding: 0 1em; margin: 1em 0; }</style>
<component:engine/>
</head>
<body>
<h1>Login sample</h1>
<%-- After Login changes, the LoginStatus component is reloaded. --%>
<component:dependents>
  <component:dependency target="Login" list="/loginStatus.do"/>
</component:dependents>
<%-- The views are included directly, with the id their actions would set: a Struts forward cannot
     run inside a jsp:include. --%>
<% request.setAttribute("org.apache.struts.component.CMPID", "LoginStatus"); %>
<jsp:include page="/components/loginStatus.jsp"/>
<% request.setAttribute("org.apache.struts.component.CMPID", "Login"); %>
<jsp:include page="/components/login.jsp"/>
</body>
</html>
