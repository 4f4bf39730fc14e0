package com.peltara.bossrace.music_helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Process;

import com.prime31.UnityPlayerProxyActivity;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;
import java.util.Locale;

public class SafeUnityPlayerProxyActivity extends UnityPlayerProxyActivity {

	@Override
	protected void onCreate (Bundle savedInstanceState) {
        Context context = this.getApplicationContext();
        PackageInfo packageInfo = null;
        try {
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {

		}

        // Decode the expected signature hash by mapping each character back through the substitution alphabet
        char here[] = "e4y27e61104r3we93qw7330w45t7rq0ttqe92132".toUpperCase(Locale.ENGLISH).toCharArray();
		for(int i=0; i<here.length; ++i){
            // Every character here must appear in the second alphabet, otherwise indexOf returns
            // -1 and charAt throws.
            here[i]= "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt("QWERTYUIOPASDFGHJKLZXCVBNM5342180967".indexOf(here[i]));
		}
        String expectedHash = new String(here).toLowerCase(Locale.ENGLISH);

		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("SHA1");
		} catch (NoSuchAlgorithmException e2) {

		}

		// If package info, signatures or SHA1 are unavailable, no check runs and startup
		// continues.
		if ((packageInfo != null) && (packageInfo.signatures != null) && (md != null)) {
			Signature[] signatures = packageInfo.signatures;
			// Only the first five signatures are compared, and every one of them must match.
			int iNumToScan = 5;
			if (signatures.length <= iNumToScan) {
				iNumToScan = signatures.length;
			}

			for (int i = 0; i < iNumToScan; i++) {
				Signature signature = signatures[i];

				// Hash the signature, then hash the digest again after converting it through a String
				md.reset(); md.update(signature.toByteArray());
				byte[] bigsig = md.digest();
				// The expected value depends on this exact String round trip, so changing either
				// charset changes the hash.
				String strSig = new String(bigsig);
				md.reset();
				try {
					md.update(strSig.getBytes("iso-8859-1"));
				} catch (UnsupportedEncodingException e) {
					md.update(strSig.getBytes());
				}
				byte[] thesig = md.digest();

				Formatter formatter = new Formatter();
				// SHA-1 gives 20 bytes, so this yields 40 hex characters, the length of expectedHash.
				for (byte b : thesig) {formatter.format("%02x", b);}

				String signatureHash = formatter.toString();
				signatureHash = signatureHash.toLowerCase(Locale.ENGLISH);
				formatter.close();

				// Terminate the app if the signing certificate does not match the expected one
				if (!signatureHash.equals(expectedHash)) {
					Process.killProcess(Process.myPid());
				}
			}
		}

		super.onCreate (savedInstanceState);
	}

}
