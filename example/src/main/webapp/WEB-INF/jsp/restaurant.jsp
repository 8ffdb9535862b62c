<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="com.ro.lib.web.util.JspHelper, com.ro.lib.web.util.JspConfigurationHelper" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="ro" uri="urn:com.ro.lib.web" %>
<html>
<body>
<p id="breadcrumbs"><c:forEach items="${breadcrumbs.breadcrumbs}" var="crumb" varStatus="s"><a href="${crumb.url}">${crumb.label}</a><c:if test="${not s.last}"> &gt; </c:if></c:forEach></p>
<h1>${restaurant.name}</h1>
<img id="image" src="${JspHelper.getImageUrl(250, 250, restaurant.defaultImage.id)}" />
<p><a id="twitter" href="${JspHelper.getTwitterShareLink(restaurant, pageContext.request, city.shortName, 'en')}">Tweet</a></p>
<p><a id="facebook" href="${JspHelper.getFacebookShareLink(restaurant, pageContext.request, city.shortName, 'en')}">Share</a></p>
<p><a id="google" href="${JspHelper.getGoogleShareLink(restaurant, pageContext.request, city.shortName, 'en')}">Google</a></p>
<p>Short link: <span id="short">${JspHelper.urlShortener(pageUrl)}</span></p>
<c:if test="${not empty slots}"><p>Times: <span id="slots">${JspHelper.implode(slots, ', ')}</span></p></c:if>
<c:set var="newId" value="${JspHelper.generateNewId()}" />
<ro:cloudinaryUpload uploadId="${newId}" />
<ro:s3Upload uploadId="${newId}" directory="restaurants" />
<div class="g-recaptcha" data-sitekey="${JspConfigurationHelper.getGoogleRecaptchaSiteKey()}"></div>
</body>
</html>
