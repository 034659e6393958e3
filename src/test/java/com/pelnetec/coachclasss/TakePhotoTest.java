/*
 * Runs the photo flow end to end. A bridge call starts the camera or picker, and the test plays
 * the outside apps by answering their started intents and writing JPEG files where asked. The app
 * then crops, rotates, scales, compresses and uploads the picture to a loopback HttpServer. The
 * server handler records the access token header and raw body and replies with the status and
 * answer each test sets before the upload starts. Outcomes reach the game as take_photo_success or
 * take_photo_fail messages, which the tests read through UnityMessages.await with the running
 * count of messages they expect.
 */
package com.pelnetec.coachclasss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.app.NativeBridgeUtil;
import com.pelnetec.MainActivity;
import com.pelnetec.UnityMessages;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoTest {
    private MainActivity activity;
    private HttpServer server;
    /**
     * volatile because the server handler writes token and body on its own thread while the test
     * reads them, and the test writes status and answer that the handler reads.
     */
    private volatile String token;
    private volatile String body;
    private volatile int status;
    private volatile String answer;

    @Before
    public void start() throws IOException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Port 0 lets the system pick a free loopback port, and url() reads the chosen port back
        // from the server.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/upload", exchange -> {
            token = exchange.getRequestHeaders().getFirst("x-access-token");
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(received);
            // ISO-8859-1 maps each byte to one char, so the multipart body, image bytes included,
            // can be searched as text without decoding failures.
            body = received.toString(StandardCharsets.ISO_8859_1);
            // answer and status are read at request time, so a test may change them between
            // uploads.
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        // stop(0) closes the server at once without waiting for open exchanges.
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
    }

    private File tempFolder() {
        // The folder under the external image files directory where the tests expect the app to
        // leave its compressed output.
        return new File(activity.getExternalFilesDir("image"), "temp");
    }

    /**
     * Plays the device's camera, picker or crop app: answers the intent that was started, writing a
     * picture of this size where it asks for one.
     */
    private Intent device(int resultCode, Intent data, int width, int height) throws IOException {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A width of 0 means this step writes no file, as for a picker that only returns a Uri or
        // a crop that fails.
        if (width > 0) {
            // Written to the path of the EXTRA_OUTPUT Uri the app supplied, before the result is
            // delivered, so the file exists when the app handles it.
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
        }
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        return started.intent;
    }

    /** The picker picks a picture of its own, and the crop app crops it to this size. */
    private Intent pickAndCrop(int width, int height) throws IOException {
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        // The picker step returns the picked file's Uri as result data and writes nothing itself.
        Intent picker = device(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)), 0, 0);
        assertEquals("image/*", picker.getType());
        Intent crop = device(Activity.RESULT_OK, null, width, height);
        // The crop step must be given the picked picture as its input data.
        assertEquals(Uri.fromFile(picked), crop.getData());
        return crop;
    }

    @Test
    public void capturedPhotoIsTurnedUprightScaledCompressedAndUploaded() throws Exception {
        status = 200;
        answer = "{\"succ\":true,\"data\":{\"img\":\"https://cdn.test/head.jpg\"}}";
        NativeManager.Singleton().changeToken("tok-1");
        // Source 0 starts the camera, 2 and 1 are the crop aspect, and 200 by 150 bound the output
        // size.
        NativeManager.Singleton().editPhoto(0, 2, 1, 200, 150, 40000, url());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, device(Activity.RESULT_OK, null, 800, 600).getAction());

        // The capture result makes the app start the crop. The test answers the crop by hand
        // instead of through device() because it must also put an EXIF rotation on the file.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(2, crop.intent.getIntExtra("aspectX", 0));
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB), "jpg", cropped);
        ExifInterface exif = new ExifInterface(cropped.getPath());
        // A 90-degree tag on a 600×300 crop makes the upright picture 300×600. Fitting that into
        // 200×150 scales by min(200/300, 150/600) = 0.25, which gives the 75×150 checked below.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);

        List<String> events = UnityMessages.await(1);
        assertEquals("take_photo_success https://cdn.test/head.jpg", events.get(0));
        assertEquals("tok-1", token);
        // The upload is multipart, with the picture in a part named file and a filename of img.
        assertTrue(body.contains("name=\"file\"; filename=\"img\""));
        File[] kept = tempFolder().listFiles();
        assertEquals(1, kept.length);
        BufferedImage uploaded = ImageIO.read(kept[0]);
        assertEquals(75, uploaded.getWidth());
        assertEquals(150, uploaded.getHeight());
    }

    @Test
    public void pickedPhotoUploadAnswersEachEndInTakePhotoFail() throws Exception {
        NativeManager.Singleton().changeToken("tok-2");
        status = 200;
        answer = "{\"succ\":false,\"msg\":\"too big\"}";
        NativeManager.Singleton().editPhoto(1, 1, 1, 100, 100, 20000, url());
        pickAndCrop(300, 300);
        assertEquals("take_photo_fail too big", UnityMessages.await(1).get(0));

        status = 500;
        answer = "down";
        NativeManager.Singleton().editPhoto(1, 1, 1, 100, 100, 20000, url());
        pickAndCrop(300, 300);
        // await takes the running total of messages, so the second upload's result sits at index
        // 1.
        assertTrue(UnityMessages.await(2).get(1).startsWith("take_photo_fail Unexpected code"));

        NativeManager.Singleton().changeToken(null);
        status = 200;
        answer = "{\"succ\":true,\"data\":{\"img\":\"x\"}}";
        NativeManager.Singleton().editPhoto(1, 1, 1, 100, 100, 20000, url());
        pickAndCrop(300, 300);
        assertTrue(UnityMessages.await(3).get(2).startsWith("take_photo_fail"));
    }

    @Test
    public void cancelledOrFailedStepsSendTakePhotoFail() throws Exception {
        // A cancelled camera sends cancel, and a picker result without a data Uri sends No picture
        // was picked. A crop that returns OK but writes no file sends The crop wrote no picture.
        // Exactly three messages means the successful capture before that crop sent nothing of its
        // own.
        NativeManager.Singleton().editPhoto(0, 1, 1, 100, 100, 20000, url());
        device(Activity.RESULT_CANCELED, null, 0, 0);
        NativeManager.Singleton().editPhoto(1, 1, 1, 100, 100, 20000, url());
        device(Activity.RESULT_OK, new Intent(), 0, 0);
        NativeManager.Singleton().editPhoto(0, 1, 1, 100, 100, 20000, url());
        device(Activity.RESULT_OK, null, 400, 400);
        device(Activity.RESULT_OK, null, 0, 0);
        List<String> events = UnityMessages.events();
        assertEquals("take_photo_fail cancel", events.get(0));
        assertEquals("take_photo_fail No picture was picked", events.get(1));
        assertTrue(events.get(2).startsWith("take_photo_fail The crop wrote no picture"));
        assertEquals(3, events.size());
    }

    @Test
    public void xuantuPicksCropsAndCompressesIntoTheTempFolder() throws Exception {
        // The same pick-and-crop path is reached through NativeBridgeUtil with a 4:3 aspect and a
        // 120×90 bound. The 400×300 crop scales by 0.3 to 120 wide and is kept as a compressed_
        // file.
        NativeBridgeUtil.SingleClass().xuantu(1, 4, 3, 120, 90, 30000, "avatar");
        Intent crop = pickAndCrop(400, 300);
        assertEquals(3, crop.getIntExtra("aspectY", 0));

        File[] kept = tempFolder().listFiles();
        assertEquals(1, kept.length);
        assertTrue(kept[0].getName().startsWith("compressed_"));
        assertEquals(120, ImageIO.read(kept[0]).getWidth());
        // Waits for the one game message so the flow has finished before the test ends; its text
        // is not checked.
        UnityMessages.await(1);
    }
}
