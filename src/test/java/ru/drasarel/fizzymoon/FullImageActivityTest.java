/*
 * Drives FullImageActivity through four scenarios, each begun with Launch.start and an id, then
 * checks the web view, the progress bar, the Save button, the dialog, the toast and the file on
 * external storage. Launch.waitUntil polls in real time while idling the main looper, and the
 * tests idle the looper after dialog clicks so queued handlers run before the asserts.
 */
package ru.drasarel.fizzymoon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.file.Files;

/** The activity's jobs, each through the activity as Robolectric starts it. */
@RunWith(RobolectricTestRunner.class)
public class FullImageActivityTest {

  @Test
  public void opensThePictureAfterTheIdThenHidesProgress() {
    FullImageActivity activity = Launch.start(4).get();
    WebView webView = activity.findViewById(R.id.webview);
    WebSettings settings = webView.getSettings();
    // The id is 4 but the asset is i5.jpg, so the picture number is one above the id; the other
    // tests rely on the same offset (47 gives i48, 48 gives i49).
    assertEquals("file:///android_asset/i5.jpg", webView.getUrl());
    assertTrue(settings.getUseWideViewPort());
    assertTrue(settings.getBuiltInZoomControls());
    assertEquals(activity.getResources().getColor(R.color.blakg), shadowOf(webView).getBackgroundColor());
    // Progress is still visible when start returns, because start only waits for the URL to be
    // set; the next line fails the test if it is not hidden within 10 s.
    assertTrue(Launch.progressShown(activity));
    Launch.waitUntil(() -> !Launch.progressShown(activity));
  }

  @Test
  public void saveCopiesThePictureToTheCardAndOffersTheSite() throws Exception {
    FullImageActivity activity = Launch.start(47).get();
    activity.findViewById(R.id.button1).performClick();

    byte[] asset;
    try (InputStream in = activity.getAssets().open("i48.jpg")) {
      asset = in.readAllBytes();
    }
    // Saving copies the asset byte for byte, and the copy is named after the picture number
    // (FMoon48.jpg for id 47), not after the id.
    assertArrayEquals(asset, Files.readAllBytes(Launch.saved(48).toPath()));
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    // The dialog opens only after a save that worked; the last test shows that a failed save opens
    // none.
    assertEquals("Мишка сохранен в папке sdcard/FizzyMoon", shadowOf(dialog).getTitle().toString());

    // «В другой раз» only closes the dialog.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // Without this idle the dismissal posted by the click would not have run, and isShowing would
    // still be true.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
    // The negative button leaves the activity as it was: the button stays enabled and the picture
    // URL is unchanged.
    assertTrue(activity.findViewById(R.id.button1).isEnabled());
    assertEquals("file:///android_asset/i48.jpg", ((WebView) activity.findViewById(R.id.webview)).getUrl());
  }

  @Test
  public void goLoadsTheSiteThenMarksTheButtonAndTheScreen() {
    FullImageActivity activity = Launch.start(0).get();
    Button button = activity.findViewById(R.id.button1);
    WebView webView = activity.findViewById(R.id.webview);
    // Waits for the picture's own load to finish, so the progress shown at the later wait comes
    // from the site load and not from the picture.
    Launch.waitUntil(() -> !Launch.progressShown(activity));
    button.performClick();

    // The positive button is «Перейти»; it turns on JavaScript, disables Save and starts loading
    // the site.
    Launch.dialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(webView.getSettings().getJavaScriptEnabled());
    assertFalse(button.isEnabled());
    // While the site loads, the button text is save1; the text only becomes save2 once progress is
    // hidden again.
    Launch.waitUntil(() -> Launch.progressShown(activity));
    assertEquals("http://handicraft.example/indejskie-mandaly/mk", webView.getUrl());
    assertEquals(activity.getString(R.string.save1), button.getText().toString());

    Launch.waitUntil(() -> !Launch.progressShown(activity));
    assertEquals(activity.getString(R.string.save2), button.getText().toString());
    ColorDrawable backdrop = (ColorDrawable) activity.findViewById(R.id.linearlayout).getBackground();
    // When the site has loaded, the layout's backdrop becomes a ColorDrawable in the fon color.
    assertEquals(activity.getResources().getColor(R.color.fon), backdrop.getColor());
  }

  @Test
  public void anIdWithNoPictureSavesNothingAndSaysSo() {
    FullImageActivity activity = Launch.start(48).get();
    activity.findViewById(R.id.button1).performClick();
    // With id 48 the picture would be i49.jpg, which cannot be read, so no file is written, no
    // dialog opens and a toast names the file instead.
    assertFalse(Launch.saved(49).exists());
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    assertEquals("Не удалось сохранить: i49.jpg", ShadowToast.getTextOfLatestToast());
  }
}
