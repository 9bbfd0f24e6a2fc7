/*
 * Checks the QR flows reached from the Me screen. scanFromMe signs in and sets the static
 * CaptureActivity.frameSource to a BitmapFrameSource built from a generated code image, so the
 * capture screen decodes that image. It then presses the title bar's right area and returns the
 * intent that the scan starts. Two tests check where a person sign and plain text lead. The third
 * taps the same area instead, decodes the drawn code with zxing's reader and compares it with the
 * signed-in user's sign.
 */
package com.dravenex.kejibeidou.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.dravenex.kejibeidou.ui.me.MeActivity;
import com.dravenex.kejibeidou.utils.library.zxing.android.CaptureActivity;
import com.dravenex.kejibeidou.utils.library.zxing.encode.CodeCreator;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** QR codes from Me: my code drawn; scanning, where the camera's frames show a code that zxing decodes. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {

    @Before
    public void setUp() {
        AndroidHost.backend();
    }

    @After
    public void tearDown() throws Exception {
        // frameSource is static, so without this reset a later capture screen would still decode
        // the last test's image.
        CaptureActivity.frameSource = null;
        AndroidHost.waitFor(0, () -> false);
    }

    /** Scans the code from Me's title bar; answers the intent of the screen the scan opens. */
    private static Intent scanFromMe(String content) throws Exception {
        assertEquals(HomeActivity.class.getName(), RegistTest.signIn(AndroidHost.launch(LoginActivity.class, null), "13800000001", "123456"));
        Activity me = AndroidHost.launch(MeActivity.class, null);
        // The source is set before the capture screen starts, so that screen's first frames
        // already show the code.
        CaptureActivity.frameSource = new CaptureActivity.BitmapFrameSource(CodeCreator.createQRCodeAndLogo(content, null));
        // A press here, unlike the tap in myCodeIsDrawnAndReadsAsMine, opens the capture screen
        // rather than the user's own code.
        AndroidHost.press(me.findViewById(R.id.rightlayout));
        assertTrue(AndroidHost.next(5000) instanceof CaptureActivity);
        final Application app = RuntimeEnvironment.getApplication();
        // The result screen starts only after a frame is decoded, so the application's
        // started-activity queue is polled for up to 10000.
        return AndroidHost.waitFor(10000, () -> shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void scannedUserCodeOpensThatUsersPage() throws Exception {
        // getPersonSign wraps a user code in the form the scan treats as a person, which leads to
        // that user's page.
        Intent page = scanFromMe(CodeCreator.getPersonSign("u1002"));
        assertEquals(MyHomePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("u1002", page.getStringExtra(MyHomePageActivity.USER_CODE));
        // The scan's intent is only inspected, not started, so it is launched here to check that
        // the page loads the user's name.
        Activity home = AndroidHost.launch(MyHomePageActivity.class, page);
        final TextView name = (TextView) home.findViewById(R.id.tv_name);
        AndroidHost.waitFor(5000, () -> "李四".equals(name.getText().toString()));
        assertEquals("李四", name.getText().toString());
    }

    @Test
    public void otherCodeShowsItsText() throws Exception {
        // Text that is not a person sign goes to RichScanResultActivity, whose title shows the
        // decoded text.
        Intent intent = scanFromMe("hello 科技北斗");
        Activity result = AndroidHost.launch(RichScanResultActivity.class, intent);
        assertTrue(String.valueOf(result), result instanceof RichScanResultActivity);
        assertTrue(((TextView) result.findViewById(R.id.tv_rich_scan_code_title)).getText().toString().contains("hello 科技北斗"));
    }

    @Test
    public void myCodeIsDrawnAndReadsAsMine() throws Exception {
        assertEquals(HomeActivity.class.getName(), RegistTest.signIn(AndroidHost.launch(LoginActivity.class, null), "13800000001", "123456"));
        Activity me = AndroidHost.launch(MeActivity.class, null);
        // Runs the looper once so the click guard left by sign-in lets the tap through.
        AndroidHost.waitFor(0, () -> false);
        AndroidHost.tap(me.findViewById(R.id.rightlayout));
        Activity mine = AndroidHost.next(5000);
        assertTrue(String.valueOf(mine), mine instanceof MyQrCodeActivity);
        final ImageView code = (ImageView) mine.findViewById(R.id.iv_rich_code_code);
        AndroidHost.waitFor(5000, () -> code.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // getPixels fills a row-major ARGB array of width times height, the layout
        // RGBLuminanceSource reads.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // The decoded text must be the sign for u1001, the code of the user signed in with this
        // mobile.
        assertEquals(CodeCreator.getPersonSign("u1001"), text);
        assertEquals("张三", ((TextView) mine.findViewById(R.id.tv_rich_code_username)).getText().toString());
    }
}
