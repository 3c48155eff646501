<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<jsp:useBean id="friendList" class="java.util.ArrayList" scope="session"/>
<html>
<head><title>Your friends</title></head>
<body>
<h1>Your friends</h1>
<ul id="friends">
<logic:iterate id="friend" name="friendList" scope="session">
  <li><bean:write name="friend"/></li>
</logic:iterate>
</ul>
<p><html:link page="/edit.jsp">Add more friends</html:link></p>
</body>
</html>
