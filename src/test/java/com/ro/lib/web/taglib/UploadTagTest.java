/*
 * Checks the signed form data that the two upload tags write into their HTML, recomputing each
 * signature from the settings files. For Cloudinary, the data-form-data JSON must hold a public
 * id, no headers entry, and a SHA-1 over the parameters in name order with the API secret
 * appended. For S3, the Base64 policy must carry an HMAC-SHA1 signature and name the bucket and
 * object key.
 */
package com.ro.lib.web.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.junit.Test;

public class UploadTagTest {

	private final ObjectMapper json = new ObjectMapper();

	@Test
	public void cloudinaryFormDataIsSignedWithoutBlankParameters() throws Exception {
		String html = new CloudinaryUploadTag().getImageUpload("1234567890123", "photo");
		// The JSON sits HTML-escaped inside a single-quoted attribute, so it is cut out and
		// unescaped before parsing.
		JsonNode form = json.readTree(StringEscapeUtils.unescapeHtml4(StringUtils.substringBetween(html, "data-form-data='", "'")));
		// debug mode (config/general_en.properties) puts a placeholder for the first ten digits
		assertEquals("99999999123", form.get("public_id").asText());
		assertFalse(form.has("headers"));
		// Parameters go in name order, joined by ampersands; blank ones such as headers are left
		// out of both the form and the signature.
		String signed = "public_id=99999999123&tags=imageUpload&timestamp=" + form.get("timestamp").asText();
		assertEquals(DigestUtils.sha1Hex(signed + "cloudinary-api-secret"), form.get("signature").asText());
	}

	private JsonNode s3Policy(String html) throws Exception {
		String policy = StringUtils.substringBetween(html, "name=\"policy\" value=\"", "\"");
		Mac hmac = Mac.getInstance("HmacSHA1");
		hmac.init(new SecretKeySpec("s3-secret-key".getBytes("UTF-8"), "HmacSHA1"));
		// The signature covers the Base64 text of the policy as sent, not the decoded JSON.
		assertEquals(Base64.encodeBase64String(hmac.doFinal(policy.getBytes("UTF-8"))),
				StringUtils.substringBetween(html, "name=\"signature\" value=\"", "\""));
		return json.readTree(Base64.decodeBase64(policy)).get("conditions");
	}

	@Test
	public void s3PolicyNamesBucketAndKeyAndIsSigned() throws Exception {
		JsonNode conditions = s3Policy(new S3UploadTag().getImageUpload("restaurants", "1234567890123", "photo"));
		assertEquals("demo-bucket", conditions.get(0).get("bucket").asText());
		assertEquals("restaurants/1234567890123.jpg", conditions.get(1).get("key").asText());
		// Without a folder, the key is the file name alone.
		assertEquals("1234567890123.jpg", s3Policy(new S3UploadTag().getImageUpload("1234567890123", "photo")).get(1).get("key").asText());
	}
}
