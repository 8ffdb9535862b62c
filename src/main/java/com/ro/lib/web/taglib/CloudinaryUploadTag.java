/*
 * Renders an image upload button whose data attributes carry the Cloudinary upload URL and a
 * signed set of upload parameters. The API key, secret, cloud name and debug flag are read once
 * from the config/general resource bundle when the class loads; a missing key makes class
 * initialization fail. doStartTag writes the markup from getImageUpload, which builds the
 * parameters and signs them with apiSignRequest.
 */
package com.ro.lib.web.taglib;

import com.ro.lib.util.JsonUtils;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import lombok.Data;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

@Data
public class CloudinaryUploadTag extends TagSupport {
	private static final long serialVersionUID = -6779692112137889433L;

	private static final String apiKey;
	private static final String apiSecret;
	private static final String cloudName;
	private static final String debug;

	static {
		ResourceBundle bundle = ResourceBundle.getBundle("config/general");

		apiKey = bundle.getString("cloudinary.api.key");
		apiSecret = bundle.getString("cloudinary.api.secret");
		cloudName = bundle.getString("cloudinary.cloud-name");
		debug = bundle.getString("cloudinary.debug");
	}

	private String uploadId;
	private String htmlId = "cloudinaryTag";

	@Override
	public int doStartTag() throws JspException {
		// A write failure is only printed, and the body is skipped either way.
		try {
			pageContext.getOut().append(getImageUpload(uploadId, htmlId));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return SKIP_BODY;
	}

	public String getImageUpload(String uploadId, String htmlId) {
		String imageName = uploadId;
		// With debug "true", the first run of ten digits becomes eight nines, e.g. "img1234567890"
		// gives "img99999999".
		if ("true".equals(debug)) {
			// in debug mode the first ten digits are replaced by a fixed placeholder
			imageName = imageName.replaceFirst("\\d{10}", "99999999");
		}

		String cloudinary = "https://api.cloudinary.com";
		String cloudinaryUploadUrl = StringUtils.join(new String[] { cloudinary, "v1_1", cloudName, "image", "upload" }, "/");

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("timestamp", Long.toString(System.currentTimeMillis() / 1000L));
		params.put("tags", "imageUpload");
		params.put("headers", null);
		params.put("eager_notification_url", null);
		params.put("notification_url", null);
		params.put("callback", null);
		params.put("eager", null);
		params.put("public_id", imageName);
		params.put("format", null);
		params.put("type", null);
		// Signed at this point, so the signature covers only public_id, tags and timestamp, since
		// apiSignRequest skips the null entries; api_key, cloud_name and resource_type are added
		// afterwards and stay unsigned.
		params.put("signature", apiSignRequest(params, apiSecret));
		params.put("api_key", apiKey);
		params.put("cloud_name", cloudName);
		params.put("resource_type", "image");

		// Null and blank values are dropped before encoding; every value here is a String or null,
		// so the cast holds.
		for (Iterator<Object> iterator = params.values().iterator(); iterator.hasNext();) {
			String value = (String) iterator.next();
			if (StringUtils.isBlank(value)) {
				iterator.remove();
			}
		}

		StringBuilder builder = new StringBuilder();

		builder.append("<span class='btn btn-success fileinput-button'>");
		builder.append("<i class='icon-plus icon-white'></i>");
		builder.append("<span>Select image...</span>");
		// The remaining parameters go out as JSON, HTML-escaped into the data-form-data attribute.
		builder.append("<input type='file' name='file' data-url='").append(cloudinaryUploadUrl).append("' data-form-data='")
				.append(StringEscapeUtils.escapeHtml4(JsonUtils.instance.encode(params)))
				.append("' data-cloudinary-field='").append(htmlId).append("' class='ro-fileupload ").append(htmlId)
				.append("' data-next-id='").append(imageName).append("'/>");
		builder.append("</span>");
		builder.append("\n<div id='progress' class='progress progress-success progress-striped'>");
		builder.append("<div class=\"bar\"></div>");
		builder.append("</div>");
		// Hidden field using htmlId as both id and name, the same value given above as
		// data-cloudinary-field.
		builder.append("\n<input type=\"hidden\" id=\"").append(htmlId).append("\" name=\"").append(htmlId).append("\">");
		return builder.toString();
	}

	/**
	 * Collections become comma-joined values, and blank strings and other types are left out; the
	 * secret is appended directly after the "&"-joined pairs, and the SHA-1 digest is returned as
	 * 40 lowercase hex characters.
	 */
	public String apiSignRequest(Map<String, Object> paramsToSign, String apiSecret) {
		Collection<String> params = new ArrayList<String>();

		// A TreeMap sorts keys, so the string is always built in alphabetical key order, for
		// example "public_id=x&tags=imageUpload&timestamp=1700000000".
		for (Map.Entry<String, Object> param : new TreeMap<String, Object>(paramsToSign).entrySet()) {
			if (param.getValue() instanceof Collection) {
				params.add(param.getKey() + "=" + StringUtils.join((Collection<?>) param.getValue(), ","));
			} else if (param.getValue() instanceof String) {

				String value = (String) param.getValue();
				if (StringUtils.isNotBlank(value)) {
					params.add(param.getKey() + "=" + value);
				}

			}
		}

		String to_sign = StringUtils.join(params, "&");
		MessageDigest md = null;
		try {
			// Every Java platform must provide SHA-1, so this branch is not expected to run.
			md = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Unexpected exception", e);
		}
		byte[] digest = md.digest((to_sign + apiSecret).getBytes());
		return Hex.encodeHexString(digest);
	}

}
