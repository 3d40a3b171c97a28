/*
 * Verifies an RSA signature over a text with a licence's public key; every failure, including a
 * plain mismatch, reaches the caller as an ISystemException.
 */
package jt.classic.system.lic.checker;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import jt.classic.system.ISystemException;

/**
 * @comment : checks the SHA1withRSA signature of the params text with the licence's public key
 */
public class SignChecker {

	public void verify(byte[] pubKey, String text, byte[] signKey) throws ISystemException {
		boolean valid;
		try {
			Signature sign = Signature.getInstance("SHA1withRSA");
			// The key and signature both arrive as Base64 bytes; the MIME decoder skips line
			// breaks, and the decoded key must be X.509 DER.
			sign.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.getMimeDecoder().decode(pubKey))));
			// The text is hashed as UTF-8, so the signer must have used the same encoding.
			sign.update(text.getBytes("UTF-8"));
			valid = sign.verify(Base64.getMimeDecoder().decode(signKey));
		} catch (Exception ex) {
			throw new ISystemException(ex);
		}
		// A wrong signature makes verify return false rather than throw, so it is checked here.
		if (!valid) {
			throw new ISystemException("license signature does not match.");
		}
	}
}
