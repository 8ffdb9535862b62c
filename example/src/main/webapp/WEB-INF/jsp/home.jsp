<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="com.ro.lib.web.util.JspHelper, com.ro.lib.web.util.JspVisitHelper" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="ro" uri="urn:com.ro.lib.web" %>
<html>
<body>
<h1>Home</h1>
<p>Base URL: ${baseUrl}</p>
<p>Your city: <span id="city">${empty city ? 'unknown' : city.displayName}</span></p>
<ro:isAuthenticated><p id="auth">Signed in</p></ro:isAuthenticated>
<ro:isNotAuthenticated><p id="auth">Not signed in</p></ro:isNotAuthenticated>
<ro:cacheContent key="home-footer">
<p id="cached">Rendered at <%= new java.util.Date() %></p>
</ro:cacheContent>
<c:if test="${not empty city}">
<p>Follow us: <a id="social" href="${JspHelper.getSocialLink('facebook', city.shortName)}">Facebook</a></p>
</c:if>
<c:if test="${not empty param.status}">
<p>Visit status: <span id="status">${JspVisitHelper.getVisitStatus(param.status, param.lang)}</span></p>
</c:if>
</body>
</html>
