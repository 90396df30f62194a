package com.branedor.onecourse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.branedor.onecourse.activity.MainActivity;
import com.branedor.onecourse.activity.SplashActivity;
import com.branedor.onecourse.activity.UserLoginActivity;
import com.branedor.onecourse.activity.UserRegisterActivity;
import com.branedor.onecourse.http.HttpUtils;
import com.branedor.onecourse.http.RequestManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import server.StubServer;

/**
 * The host's part for tests and the start: runs the replacement server on 127.0.0.1, points the
 * app at it, starts screens and lets the main looper deliver the server's answers.
 */
public final class Host {
	/**
	 * The counter starts at a value that differs from run to run and stays below 90,000,000, so at
	 * least 10,000,000 numbers follow before newPhone() wraps.
	 */
	private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 90000000));

	static {
		// The replacement server is started only when no base address is set beforehand. Port 0
		// lets the system pick a free port, and the port it chose is returned.
		if (System.getProperty("onecourse.base") == null) {
			int port;
			try {
				port = StubServer.start(0);
			} catch (java.io.IOException e) {
				// Without a server no test can run, so the class fails to load.
				throw new IllegalStateException(e);
			}
			// Both addresses must carry the same port; the upload address only appends its fixed
			// path.
			System.setProperty("onecourse.base", "http://127.0.0.1:" + port);
			System.setProperty("onecourse.upload", "http://127.0.0.1:" + port + "/api/upload.ashx");
		}
	}

	private Host() {
	}

	/** Runs the main looper until every request of the app's queues has been answered and delivered. */
	public static void idle() {
		// The 15-second cap makes a request that is never answered fail the next assertion instead
		// of hanging the run.
		long end = System.currentTimeMillis() + 15000;
		int quiet = 0;
		// Three quiet passes in a row are required, because an answer delivered on one pass can
		// queue a new request. The 20 ms sleep gives Volley's network threads time to work.
		while (quiet < 3 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			quiet = pending() == 0 ? quiet + 1 : 0;
			sleep(20);
		}
		// This last pass delivers anything posted after the final check, or when the cap ran out.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Counts the in-flight requests of all three queues by reading private fields. A renamed field
	 * throws here rather than counting as zero.
	 */
	private static int pending() {
		int n = 0;
		try {
			Field images = RequestManager.class.getDeclaredField("mRequestQueue");
			images.setAccessible(true);
			// The null entry stands for RequestManager's static image queue, read with a null
			// receiver. The other two names are instance fields of the HttpUtils singleton.
			for (String name : new String[] { "requestQueue", "requestFileQueue", null }) {
				Field f = name == null ? images : HttpUtils.class.getDeclaredField(name);
				f.setAccessible(true);
				RequestQueue q = (RequestQueue) f.get(name == null ? null : HttpUtils.getInstance());
				Field c = RequestQueue.class.getDeclaredField("mCurrentRequests");
				c.setAccessible(true);
				Collection<?> set = (Collection<?>) c.get(q);
				// Volley changes this set under a lock on the set itself, so it is read under that
				// lock.
				synchronized (set) {
					n += set.size();
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return n;
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Keeps the interrupt flag; the sleep then simply ends early.
			Thread.currentThread().interrupt();
		}
	}

	/** Starts a screen as Android would, and waits for its first answers. */
	public static <T extends Activity> T start(Class<T> cls, Bundle extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		// setup() takes the screen through create, start and resume.
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		// Intents that the screen fires on its own while starting are dropped, so next() sees only
		// intents from later actions.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		return a;
	}

	/** The screen again after a rotation: Android builds it anew from its saved state. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T rotated(T a) {
		// The caller's instance has no controller at hand, so a new one is built from the same
		// intent. The returned screen is a new object, and the old one stays as it was.
		ActivityController<T> c = Robolectric.buildActivity((Class<T>) a.getClass(), a.getIntent()).setup();
		idle();
		// Its first answers are delivered before the state is saved and the screen is rebuilt.
		c.recreate();
		idle();
		return c.get();
	}

	/** The screen that {@code from} started last, started in turn. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		// Each call takes one intent off the started list. The toast in the error message usually
		// tells why nothing started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent + ", toast " + toast());
		}
		T a = Robolectric.buildActivity(expected, intent).setup().get();
		idle();
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		return a;
	}

	public static void click(Activity a, int id) {
		click(a.findViewById(id));
	}

	public static void click(View v) {
		if (v == null) {
			throw new AssertionError("no such view");
		}
		// The click's requests are answered and delivered before the caller asserts anything.
		v.performClick();
		idle();
	}

	/**
	 * No idle here; only a following click sends requests.
	 */
	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	public static String toast() {
		// If the last action showed no toast, this is still the toast of an earlier step.
		return ShadowToast.getTextOfLatestToast();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Starts the app from its launcher screen; returns the main screen its 3-second jump opens. */
	public static MainActivity launch() {
		// The device's IMEI, which the login sends as the push alias.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("860000000000001");
		// Set before start(), because the splash is created right away.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SplashActivity splash = start(SplashActivity.class, null);
		// Advances the looper clock, so the 3-second jump fires without waiting in real time.
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		return next(splash, MainActivity.class);
	}

	/** The login screen, reached as a guest through the personal tab. */
	public static UserLoginActivity loginScreen() {
		MainActivity main = launch();
		click(main, R.id.tab_personal);
		return next(main, UserLoginActivity.class);
	}

	/** Registers a new user from the login screen, as a person would; returns the login screen it goes back to. */
	public static UserLoginActivity register(UserLoginActivity login, String phone, String pwd) {
		click(login, R.id.logoin_register);
		UserRegisterActivity r = next(login, UserRegisterActivity.class);
		type(r, R.id.register_phone_et, phone);
		click(r, R.id.register_code_tv);
		// The code the server answered is read from the screen after the send-code click has
		// idled, and is typed as if it had come by SMS.
		type(r, R.id.register_code_et, (String) field(r, "mServerCode"));
		type(r, R.id.register_pwd_et, pwd);
		click(r, R.id.register_submit);
		return next(r, UserLoginActivity.class);
	}

	/** Logs in on the login screen; returns the main screen it opens. */
	public static MainActivity logIn(UserLoginActivity login, String phone, String pwd) {
		type(login, R.id.logoin_phone, phone);
		type(login, R.id.logoin_pwd, pwd);
		click(login, R.id.login_login);
		return next(login, MainActivity.class);
	}

	/** A new user, registered and logged in from the start of the app. */
	public static MainActivity signIn() {
		String phone = newPhone();
		return logIn(register(loginScreen(), phone, "abc123"), phone, "abc123");
	}

	/** The seeded distributor (13800138000, 123456), logged in from the start of the app. */
	public static MainActivity signInDistributor() {
		return logIn(loginScreen(), "13800138000", "123456");
	}

	/**
	 * Walks up the superclasses, because getDeclaredField sees one class only. A subclass field
	 * hides a superclass field of the same name. Throws with the name when no class declares it.
	 */
	public static Object field(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// declared higher up
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}

	/** A phone number no test has used in this run. */
	public static String newPhone() {
		// For example, counter 42 gives "13900000042". The remainder keeps eight digits, and %08d
		// pads them.
		return "139" + String.format("%08d", phones.incrementAndGet() % 100000000);
	}

	/** The texts a person sees on the screen, in order. */
	public static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		// A hidden view drops its whole subtree, including children that are themselves visible.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts add no line. Every text ends in '\n', which checks such as "\n1\n" rely on.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), sb);
			}
		}
	}

	/** Each input field that a form shows has dark text and a readable grey hint on its light background. */
	public static void readable(View v) {
		// isShown() also requires every ancestor to be visible, so fields inside a GONE layout are
		// not checked.
		if (v instanceof EditText && v.isShown()) {
			int text = ((EditText) v).getCurrentTextColor(), hint = ((EditText) v).getCurrentHintTextColor();
			// The text must be opaque with every channel below 0x60; 0xff333333 passes. The hint
			// must be opaque with its brightest channel in 0x60 to 0xaf; 0xff999999 passes.
			assertTrue(Integer.toHexString(text), Color.alpha(text) == 0xff && brightest(text) < 0x60);
			assertTrue(Integer.toHexString(hint), Color.alpha(hint) == 0xff && brightest(hint) >= 0x60 && brightest(hint) < 0xb0);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				readable(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	/**
	 * This is the brightest channel, not luminance: pure blue 0xff0000ff counts as 0xff.
	 */
	private static int brightest(int color) {
		return Math.max(Color.red(color), Math.max(Color.green(color), Color.blue(color)));
	}
}
