<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<jsp:useBean id="friendList" class="java.util.ArrayList" scope="session"/>
<html>
<head><title>Edit friends</title></head>
<body>
<h1>Edit friends</h1>
<html:form action="/edit">
  <label>Friend's name: <html:text property="friendname" value=""/></label>
  <html:submit property="editAction" value="Add"/>
  <html:submit property="editAction" value="Done"/>
</html:form>
<p>Added so far:</p>
<ul>
<logic:iterate id="friend" name="friendList" scope="session">
  <li><bean:write name="friend"/></li>
</logic:iterate>
</ul>
</body>
</html>
