/*
 * Runs FullImageActivity under Robolectric with an id and comma-separated taps taken from system
 * properties, printing the screen state after each step and then the Android log. Its static
 * helpers are also used by FullImageActivityTest. start returns only after the web view has a URL.
 * waitUntil is the single way time passes: each round sleeps and then idles the main looper, so
 * handlers the activity posts from other threads run on the test thread. tap and show share the
 * latest Robolectric dialog and toast, so a go or later tap needs an earlier save that opened the
 * dialog.
 */
package ru.drasarel.fizzymoon;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * The start: Robolectric is the Android host here. It starts the real FullImageActivity with an
 * Intent whose extra "id" names the picture, performs the taps given on the command line and
 * prints what the screen shows after each step.
 *
 *   mvn -q test -Dtest=Launch -Did=4 -Dtaps=save,go
 *
 * Taps: save (the Save button), go («Перейти»), later («В другой раз»).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

  @Test
  public void run() throws Exception {
    ActivityController<FullImageActivity> controller = start(Integer.getInteger("id", 0));
    FullImageActivity activity = controller.get();
    show("start, loading", activity);
    waitUntil(() -> !progressShown(activity));
    show("start, after 3 s", activity);
    // Without the property, splitting "" yields one empty string; the isEmpty check skips it,
    // along with empty entries such as the middle one in "save,,go".
    for (String tap : System.getProperty("taps", "").split(",")) {
      if (!tap.isEmpty()) {
        tap(tap, activity);
      }
    }
    // The activity is torn down before the log is dumped, so entries written during pause, stop
    // and destroy appear in the output.
    controller.pause().stop().destroy();
    System.out.println("== log");
    for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
      System.out.println(item.tag + ": " + item.msg);
    }
  }

  /** Starts the activity as Android would and waits for its thread's first message. */
  static ActivityController<FullImageActivity> start(int id) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullImageActivity.class)
        .putExtra("id", id);
    ActivityController<FullImageActivity> controller =
        Robolectric.buildActivity(FullImageActivity.class, intent).setup();
    WebView webView = controller.get().findViewById(R.id.webview);
    // Blocks until the first URL is set, so callers can read it right away; the progress bar may
    // still be showing at this point.
    waitUntil(() -> webView.getUrl() != null);
    return controller;
  }

  /** Lets the activity's own threads run in real time: sleeps, then idles the main looper. */
  static void waitUntil(BooleanSupplier done) {
    // Checks before each sleep, so a condition that already holds returns at once without idling;
    // there are at most 200 rounds of 50 ms, about 10 s.
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
      shadowOf(Looper.getMainLooper()).idle();
    }
    // One last check after the final idle, since that idle can be what made the condition true.
    if (!done.getAsBoolean()) {
      throw new AssertionError("the activity's message did not come within 10 s");
    }
  }

  static boolean progressShown(FullImageActivity activity) {
    return activity.findViewById(R.id.progressBar1).getVisibility() == View.VISIBLE;
  }

  /** The file but_Click writes for picture number n. */
  static File saved(int n) {
    return new File(Environment.getExternalStorageDirectory(), "FizzyMoon/FMoon" + n + ".jpg");
  }

  static Button dialogButton(int which) {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // A dialog that is null or already dismissed means there is nothing to tap, so go and later
    // fail unless an earlier save succeeded.
    if (dialog == null || !dialog.isShowing()) {
      throw new IllegalStateException("no dialog shows: it opens after a save that worked");
    }
    return dialog.getButton(which);
  }

  private static void tap(String tap, FullImageActivity activity) {
    switch (tap) {
      case "save":
        Button button = activity.findViewById(R.id.button1);
        // After go disables the button, a later save tap does nothing instead of clicking a
        // disabled view.
        if (button.isEnabled()) {
          button.performClick();
        }
        break;
      case "go":
        dialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> progressShown(activity));
        show("go, loading", activity);
        waitUntil(() -> !progressShown(activity));
        // Renames the step so the closing show labels the state after the site has loaded rather
        // than repeating "go".
        tap = "go, after 4 s";
        break;
      case "later":
        dialogButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        break;
      default:
        throw new IllegalArgumentException("unknown tap " + tap + ": save, go or later");
    }
    // Runs the handlers queued by the click, such as the dialog dismissal, before the state is
    // printed.
    shadowOf(Looper.getMainLooper()).idle();
    show(tap, activity);
  }

  private static void show(String step, FullImageActivity activity) {
    WebView webView = activity.findViewById(R.id.webview);
    Button button = activity.findViewById(R.id.button1);
    Drawable backdrop = activity.findViewById(R.id.linearlayout).getBackground();
    System.out.println("== " + step);
    System.out.println("web view: " + webView.getUrl()
        + String.format(" on #%08X", shadowOf(webView).getBackgroundColor()));
    System.out.println("progress: " + (progressShown(activity) ? "shown" : "hidden"));
    System.out.println("button:   " + button.getText() + (button.isEnabled() ? "" : " (disabled)"));
    System.out.println("backdrop: " + (backdrop instanceof ColorDrawable
        ? String.format("#%08X", ((ColorDrawable) backdrop).getColor()) : "none"));
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("dialog:   " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
    }
    if (ShadowToast.getLatestToast() != null) {
      System.out.println("toast:    " + ShadowToast.getTextOfLatestToast());
    }
    // Reports the file for whatever number FullImageActivity.position holds when show runs.
    File saved = saved(FullImageActivity.position);
    System.out.println("saved:    " + (saved.exists() ? saved + ", " + saved.length() + " bytes" : "nothing"));
  }
}
