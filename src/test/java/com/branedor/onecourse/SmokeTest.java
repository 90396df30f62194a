package com.branedor.onecourse;

import static org.junit.Assert.*;

import com.branedor.onecourse.activity.MainActivity;
import com.branedor.onecourse.context.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void signIn() {
		MainActivity main = Host.signIn();
		assertNotNull(AppApplication.getInstance().getUserInfo());
	}

	@Test
	public void distributor() {
		Host.signInDistributor();
		assertEquals(1, AppApplication.getInstance().getUserInfo().getIsDis());
	}
}
