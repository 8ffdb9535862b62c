/*
 * Renders an image upload form that posts a file straight to an S3 bucket using a browser-based
 * POST policy. The access key, secret, bucket name and debug flag come from the config/general
 * bundle when the class loads. getImageUpload derives the object key, builds a policy pinned to
 * that key and signs it with HMAC-SHA1. It then emits hidden form fields, which must match the
 * policy conditions for S3 to accept the upload.
 */
package com.ro.lib.web.taglib;

import java.io.IOException;
import java.util.ResourceBundle;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import lombok.Data;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

@Data
public class S3UploadTag extends TagSupport {
	private static final long serialVersionUID = -6779692112137889433L;

	private static final String apiKey;
	private static final String apiSecret;
	private static final String bucketName;
	private static final String debug;

	static {
		ResourceBundle bundle = ResourceBundle.getBundle("config/general");

		apiKey = bundle.getString("s3.api.key");
		apiSecret = bundle.getString("s3.api.secret");
		bucketName = bundle.getString("s3.bucket-name");
		debug = bundle.getString("s3.debug");
	}

	private String uploadId;
	private String htmlId = "s3Tag";
	private String directory;

	@Override
	public int doStartTag() throws JspException {
		try {
			pageContext.getOut().append(getImageUpload(directory, uploadId, htmlId));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return SKIP_BODY;
	}

	/**
	 * Same as the three-argument form with no directory, so the key has no prefix.
	 */
	public String getImageUpload(String uploadId, String htmlId) {
		return getImageUpload(null, uploadId, htmlId);
	}

	public String getImageUpload(String directory, String uploadId, String htmlId) {
		String imageName = uploadId;
		if ("true".equals(debug)) {
			// in debug mode the first ten digits are replaced by a fixed placeholder
			imageName = imageName.replaceFirst("\\d{10}", "99999999");
		}
		String imagePath = imageName;
		// A null or empty directory leaves the path bare; e.g. directory "avatars" and uploadId
		// "u42" give path "avatars/u42" and object key "avatars/u42.jpg".
		if (!StringUtils.isEmpty(directory)) {
			imagePath = directory + "/" + imageName;
		}

		// The policy JSON is Base64-encoded, and that encoded text, not the JSON, is what gets
		// signed.
		String policy = Base64.encodeBase64String(getPolicy(imagePath + ".jpg").getBytes());
		String signature = getSignature(policy);

		StringBuilder builder = new StringBuilder();
		builder.append("<span class='btn btn-success fileinput-button'>");
		builder.append("<i class='icon-plus icon-white'></i>");
		builder.append("<span>Select image...</span>");
		builder.append(
				"<form action=\"//s3-eu-west-1.amazonaws.com/" + bucketName + "/\" method=\"POST\" enctype=\"multipart/form-data\" class=\"direct-upload\" data-next-id='" + imagePath + "'>");
		// key, acl and success_action_status repeat the values in the policy conditions; changing
		// one side without the other makes S3 reject the post.
		builder.append("    <input type=\"hidden\" name=\"key\" value=\"" + imagePath + ".jpg\" />");
		builder.append("    <input type=\"hidden\" name=\"AWSAccessKeyId\" value=\"" + apiKey + "\" />");
		builder.append("    <input type=\"hidden\" name=\"acl\" value=\"private\" />");
		builder.append("    <input type=\"hidden\" name=\"success_action_status\" value=\"201\" />");
		builder.append("    <input type=\"hidden\" name=\"policy\" value=\"" + policy + "\" />");
		builder.append("    <input type=\"hidden\" name=\"signature\" value=\"" + signature + "\" />");
		builder.append("    <input type=\"file\" name=\"file\" />");
		builder.append("</form>");
		builder.append("</span>");
		builder.append("\n<div id='progress' class='progress progress-success progress-striped'>");
		builder.append("<div class=\"bar\"></div>");
		builder.append("</div>");
		return builder.toString();
	}

	private String getPolicy() {
		String expiary = LocalDateTime.now(DateTimeZone.UTC).plusHours(6).toString("yyyy-MM-dd'T'HH:mm:ss'Z'");
		return String.format(
				"{\"expiration\": \"%s\", \"conditions\": [{\"bucket\": \"%s\"},[\"starts-with\", \"$key\", \"\"],{\"acl\": \"private\"},{\"success_action_status\": \"201\"}]}",
				expiary, bucketName);
	}

	/**
	 * Expires six hours after now in UTC, e.g. a call at 22:30 UTC expires at 04:30 UTC the next
	 * day; the key must equal the given one exactly and is JSON-escaped before insertion.
	 */
	private String getPolicy(String key) {
		String expiary = LocalDateTime.now(DateTimeZone.UTC).plusHours(6).toString("yyyy-MM-dd'T'HH:mm:ss'Z'");
		return String.format(
				"{\"expiration\": \"%s\", \"conditions\": [{\"bucket\": \"%s\"},{\"key\": \"%s\"},{\"acl\": \"private\"},{\"success_action_status\": \"201\"}]}",
				expiary, bucketName, StringEscapeUtils.escapeJson(key));
	}

	/**
	 * HMAC-SHA1 of the Base64 policy keyed with the secret, Base64-encoded with line breaks
	 * removed; any failure returns an empty signature rather than throwing.
	 */
	private String getSignature(String policy) {
		try {
			Mac hmac = Mac.getInstance("HmacSHA1");
			hmac.init(new SecretKeySpec(apiSecret.getBytes("UTF-8"), "HmacSHA1"));
			return Base64.encodeBase64String(hmac.doFinal(policy.getBytes("UTF-8"))).replaceAll("\n", "");
		} catch (Exception ex) {
			return "";
		}
	}

}
