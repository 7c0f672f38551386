package com.raldador.acefxt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.server.SdkServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host: launches the app in Robolectric as Android does and plays the Unity side. Each line on
 * standard input is one call of the Unity scripts ({@code MainActivity.startPay 1001 6 "60 gems" extra},
 * {@code RaldadorTools.getOperator}), or {@code click <text>} (tap the view showing that text),
 * {@code type <hint> <text>}, {@code back}, {@code wait <hours>} or {@code screen}. After each line the main
 * looper runs until the app is quiet; UnitySendMessage prints itself.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityConsole {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(UnityConsole.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** The activities the host has started, the foreground one last. */
	private static final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();

	@Test
	public void run() throws Exception {
		launch();
		printLogs();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			if (line.trim().isEmpty()) {
				continue;
			}
			System.out.println("> " + line);
			try {
				List<String> words = split(line);
				if ("screen".equals(words.get(0))) {
					System.out.print(screen());
				} else if ("click".equals(words.get(0))) {
					click(line.trim().substring("click".length()).trim());
				} else if ("type".equals(words.get(0))) {
					type(words.get(1), words.get(2));
				} else if ("back".equals(words.get(0))) {
					back();
				} else if ("wait".equals(words.get(0))) {
					pass(Integer.parseInt(words.get(1)));
				} else {
					Object answer = call(words);
					if (answer != null) {
						System.out.println(answer);
					}
				}
			} catch (Throwable e) {
				System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
			}
			settle();
			printLogs();
			printNotifications();
			if (stack.isEmpty()) {
				System.out.println("the game has exited");
				return;
			}
		}
	}

	private static int logsPrinted;

	/** Prints what the game's own code logged (MainActivity, RaldadorTools) since the last time. */
	private static void printLogs() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (ShadowLog.LogItem item : logs.subList(logsPrinted, logs.size())) {
			if (("Unity".equals(item.tag) || "GameMainActivity".equals(item.tag))
					&& !item.msg.startsWith("UnitySendMessage")) {
				System.out.println("log " + item.tag + ": " + item.msg);
			}
		}
		logsPrinted = logs.size();
	}

	private static final Map<Integer, Notification> notificationsPrinted = new HashMap<Integer, Notification>();

	/** Prints each notification the app has posted since the last time. */
	private static void printNotifications() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		for (StatusBarNotification posted : shadowOf(manager).getActiveNotifications()) {
			Notification notification = posted.getNotification();
			if (notificationsPrinted.put(posted.getId(), notification) != notification) {
				System.out.println("notification " + posted.getId() + ": "
						+ notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
						+ notification.extras.getCharSequence(Notification.EXTRA_TEXT));
			}
		}
	}

	/** The time the start command has let pass, beyond the machine's clock that the app reads. */
	private static long passed;

	/** Lets that many hours pass: the alarms due within them go off as AlarmManager sends them. */
	private static void pass(int hours) throws Exception {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ALARM_SERVICE));
		long end = System.currentTimeMillis() + passed + hours * 3600000L;
		ScheduledAlarm alarm;
		while ((alarm = alarms.peekNextScheduledAlarm()) != null && alarm.getTriggerAtMs() <= end) {
			passUntil(alarm.getTriggerAtMs());
			alarms.fireAlarm(alarm);
			settle();
			printNotifications();
		}
		passUntil(end);
	}

	private static void passUntil(long time) {
		long due = Math.max(0, time - System.currentTimeMillis() - passed);
		passed += due;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(due));
	}

	/** Starts the SDK's servers, then MainActivity as the launcher resolves it from the manifest. */
	public static MainActivity launch() throws Exception {
		SdkServer.start();
		stack.clear();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		start(main);
		settle();
		return MainActivity.currentActivity;
	}

	/** Starts the app's activity that the intent resolves to; other intents go to apps the device would open. */
	private static void start(Intent intent) throws Exception {
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		if (info == null) {
			System.out.println("started outside the app: " + intent);
			Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT);
			if (shared != null) {
				System.out.println("  chooser \"" + intent.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\": type "
						+ shared.getType() + ", text " + shared.getStringExtra(Intent.EXTRA_TEXT) + ", stream "
						+ shared.getParcelableExtra(Intent.EXTRA_STREAM));
			}
			return;
		}
		ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (below != null) {
			below.pause();
		}
		stack.add(Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent)
				.setup());
		if (below != null) {
			below.stop();
		}
	}

	/**
	 * Runs the main looper until the app and its background work (the threads it starts unnamed) are quiet,
	 * starting and ending activities as Android would, then lets 3 seconds pass.
	 */
	public static void settle() throws Exception {
		long end = System.currentTimeMillis() + 10000;
		int quiet = 0;
		while (quiet < 3 && System.currentTimeMillis() < end) {
			boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && !appThreadsRunning();
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (started != null) {
				start(started);
				idle = false;
			}
			if (!stack.isEmpty() && stack.get(stack.size() - 1).get().isFinishing()) {
				stack.remove(stack.size() - 1).pause().stop().destroy();
				if (!stack.isEmpty()) {
					stack.get(stack.size() - 1).restart().resume();
				}
				idle = false;
			}
			quiet = idle ? quiet + 1 : 0;
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	private static boolean appThreadsRunning() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().matches("Thread-\\d+")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Invokes a static method of a class of the app's package, or one of MainActivity.currentActivity, as Unity's
	 * AndroidJavaObject does.
	 */
	public static Object call(List<String> words) throws Exception {
		String name = words.get(0);
		Class<?> type = Class.forName("com.raldador.acefxt." + name.substring(0, name.lastIndexOf('.')));
		String methodName = name.substring(name.lastIndexOf('.') + 1);
		List<String> args = words.subList(1, words.size());
		for (Method method : type.getDeclaredMethods()) {
			if (method.getName().equals(methodName) && method.getParameterTypes().length == args.size()) {
				Object[] values = new Object[args.size()];
				for (int i = 0; i < values.length; i++) {
					values[i] = convert(args.get(i), method.getParameterTypes()[i]);
				}
				method.setAccessible(true);
				return method.invoke(Modifier.isStatic(method.getModifiers()) ? null : MainActivity.currentActivity, values);
			}
		}
		throw new NoSuchMethodException(name + " with " + args.size() + " arguments");
	}

	private static Object convert(String value, Class<?> type) {
		if (type == int.class) {
			return Integer.valueOf(value);
		} else if (type == boolean.class) {
			return Boolean.valueOf(value);
		} else if (type == Context.class) {
			return MainActivity.currentActivity;
		} else if (type == Object.class) {
			// Unity hands string arrays over as Object
			return value.isEmpty() ? new String[0] : value.split(",");
		}
		return value;
	}

	private static List<String> split(String line) {
		List<String> words = new ArrayList<String>();
		StringBuilder word = null;
		boolean quoted = false;
		for (char c : line.trim().toCharArray()) {
			if (c == '"') {
				quoted = !quoted;
				if (word == null) {
					word = new StringBuilder();
				}
			} else if (c == ' ' && !quoted) {
				if (word != null) {
					words.add(word.toString());
				}
				word = null;
			} else {
				if (word == null) {
					word = new StringBuilder();
				}
				word.append(c);
			}
		}
		if (word != null) {
			words.add(word.toString());
		}
		return words;
	}

	/** The window on top: the foreground activity's latest dialog while it shows, else the activity. */
	private static View top() {
		Dialog dialog = latestDialog();
		return dialog != null ? dialog.getWindow().getDecorView() : foreground().getWindow().getDecorView();
	}

	private static Dialog latestDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		Context context = dialog.getContext();
		while (context instanceof ContextWrapper && context != foreground()) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context == foreground() ? dialog : null;
	}

	public static Activity foreground() {
		return stack.get(stack.size() - 1).get();
	}

	/** Taps the shown view with that text, or the nearest ancestor that takes the tap. */
	public static void click(String text) {
		View view = find(top(), text);
		if (view == null) {
			throw new IllegalArgumentException("no view shows \"" + text + "\"");
		}
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** Sets the text of the shown edit field with that hint. */
	public static void type(String hint, String text) {
		View view = find(top(), hint);
		if (!(view instanceof EditText)) {
			throw new IllegalArgumentException("no edit field has the hint \"" + hint + "\"");
		}
		((EditText) view).setText(text);
	}

	/** The device's back key, on the window on top. */
	public static void back() {
		View window = top();
		window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static View find(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
				|| view instanceof EditText && text.equals(String.valueOf(((EditText) view).getHint()))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The foreground activity, the texts of its shown views, the latest dialog and toast. */
	public static String screen() {
		StringBuilder out = new StringBuilder();
		Activity activity = foreground();
		out.append("activity: ").append(activity.getClass().getName()).append(activity.isFinishing() ? " (finishing)" : "")
				.append('\n');
		texts(activity.getWindow().getDecorView(), out);
		Dialog dialog = latestDialog();
		if (dialog != null) {
			out.append("dialog:\n");
			texts(dialog.getWindow().getDecorView(), out);
		}
		if (ShadowToast.getLatestToast() != null) {
			out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		return out.toString();
	}

	private static void texts(View view, StringBuilder out) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("  ").append(((TextView) view).getText()).append('\n');
		} else if (view instanceof EditText && ((EditText) view).getHint() != null) {
			out.append("  [").append(((EditText) view).getHint()).append("]\n");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
