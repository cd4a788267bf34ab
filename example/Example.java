/*
 * Drives the module as a Robolectric test: it builds UZAppActivity on the chosen widget folder,
 * builds the module's class by reflection with the activity's web view, then runs the calls file
 * line by line. Each call gets a context whose callback prints its replies. Any activity the call
 * started is built here, and the main looper is advanced so delayed replies print before the next
 * line.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the APICloud host. Creates the module named tencentAds in module.json, calls it
 * once for each line "method {json}" of -Dcalls (example/calls.txt) with the app of -Dwidget
 * (example/widget), and prints each reply.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() throws Exception {
		UZAppActivity activity = Robolectric.buildActivity(UZAppActivity.class,
				new Intent().putExtra("widget", System.getProperty("widget", "example/widget"))).setup().get();
		JSONArray modules = new JSONArray(Files.readString(Paths.get("module.json")));
		Object module = null;
		for (int i = 0; i < modules.length(); i++) {
			JSONObject entry = modules.getJSONObject(i);
			// With more than one tencentAds entry the last one wins; with none, module stays null.
			if (entry.getString("name").equals("tencentAds")) {
				module = Class.forName(entry.getString("class")).getConstructor(UZWebView.class).newInstance(activity.webView);
			}
		}
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
			// The limit of 2 keeps spaces inside the JSON: "showBanner {x: 5}" gives "showBanner"
			// and "{x: 5}".
			String[] call = line.trim().split("\\s+", 2);
			if (call[0].isEmpty()) {
				continue;
			}
			Method method;
			try {
				method = module.getClass().getMethod("jsmethod_" + call[0], UZModuleContext.class);
			} catch (NoSuchMethodException e) {
				System.out.println(call[0] + ": the module has no such method");
				continue;
			}
			method.invoke(module, new UZModuleContext(call.length > 1 ? call[1] : "{}", activity.webView, (ret, err) ->
					System.out.println(call[0] + (err == null ? " success " + ret : " error " + ret + " " + err))));
			// Robolectric only records started activities, so one the module started is built and
			// set up here, which runs its onCreate.
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) {
				Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
			}
			// Runs tasks due within 10 s, such as the splash dismissal posted 5 s after it shows.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		}
	}
}
