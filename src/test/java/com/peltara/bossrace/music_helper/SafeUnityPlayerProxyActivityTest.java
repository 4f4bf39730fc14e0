/*
 * Checks, under Robolectric, that creating SafeUnityPlayerProxyActivity kills the current process
 * only once the package reports signatures. Each test creates the activity, then asks
 * ShadowProcess whether this pid was killed.
 */
package com.peltara.bossrace.music_helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SafeUnityPlayerProxyActivityTest {

	@Test
	public void startsWhenNoSignaturesAreAvailable() {
		// The default package info here has no signatures, so onCreate must let startup continue.
		Robolectric.buildActivity(SafeUnityPlayerProxyActivity.class).create();
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void killsTheProcessOnForeignSignatures() {
		// Set before create(), because onCreate reads these signatures.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
				.signatures = new Signature[] {new Signature("01"), new Signature("02")};
		Robolectric.buildActivity(SafeUnityPlayerProxyActivity.class).create();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

}
