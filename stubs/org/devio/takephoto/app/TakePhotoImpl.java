/*
 * Stand-in for the TakePhoto library, which no registry serves. The camera, the picker and the
 * crop app are the device's: each step starts their intent for a result, and the activity hands
 * the results back through onActivityResult. The cropped picture is turned upright by its EXIF
 * orientation when asked, then scaled down to the maximum width and height, and written as JPEG
 * at a lower quality each time until it fits the maximum size (10 is the lowest quality tried).
 */
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePhotoImpl implements TakePhoto {
    public static final int REQUEST_CAPTURE = 1001;
    public static final int REQUEST_PICK = 1002;
    public static final int REQUEST_CROP = 1003;

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions = new TakePhotoOptions.Builder().create();
    private CropOptions cropOptions;
    private Uri outPutUri;
    private File captureFile;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored; the library shows a progress dialog while it compresses.
        compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        takePhotoOptions = options;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        captureFile = new File(new File(outPutUri.getPath()).getParentFile(), "capture_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        captureFile = null;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK && requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeFail("Step " + requestCode + " failed with result " + resultCode);
            return;
        }
        try {
            if (requestCode == REQUEST_CAPTURE) {
                crop(Uri.fromFile(captureFile));
            } else if (requestCode == REQUEST_PICK) {
                if (data == null || data.getData() == null) {
                    throw new IOException("No picture was picked");
                }
                crop(data.getData());
            } else {
                // takeSuccess here gets a file path; the library's listener receives a result
                // object that holds the image.
                listener.takeSuccess(finish(new File(outPutUri.getPath())));
            }
        } catch (IOException e) {
            listener.takeFail(e.getMessage());
        }
    }

    private void crop(Uri source) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", cropOptions.getAspectX());
        intent.putExtra("aspectY", cropOptions.getAspectY());
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    private String finish(File raw) throws IOException {
        if (!raw.exists()) {
            throw new IOException("The crop wrote no picture to " + raw);
        }
        if (compressConfig == null && !takePhotoOptions.isCorrectImage()) {
            return raw.getPath();
        }
        // Decoding, turning and compressing run on the calling thread, which is the main thread
        // when the activity's onActivityResult calls in; the library compresses on a worker thread
        // and reports later.
        Bitmap bitmap = BitmapFactory.decodeFile(raw.getPath());
        if (bitmap == null) {
            throw new IOException("Cannot read the picture " + raw);
        }
        if (takePhotoOptions.isCorrectImage()) {
            bitmap = upright(bitmap, raw);
        }
        File out = raw;
        int maxSize = 0;
        if (compressConfig != null) {
            LubanOptions options = compressConfig.getLubanOptions();
            bitmap = scaleDown(bitmap, options.getMaxWidth(), options.getMaxHeight());
            maxSize = options.getMaxSize();
            out = new File(raw.getParentFile(), "compressed_" + raw.getName());
        }
        int quality = 90;
        do {
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            }
            quality -= 10;
        } while (maxSize > 0 && out.length() > maxSize && quality >= 10);
        if (compressConfig != null && !compressConfig.isEnableReserveRaw()) {
            raw.delete();
            if (captureFile != null) {
                captureFile.delete();
            }
        }
        return out.getPath();
    }

    private static Bitmap upright(Bitmap bitmap, File file) throws IOException {
        int orientation = new ExifInterface(file.getPath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static Bitmap scaleDown(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = 1f;
        if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            scale = (float) maxWidth / bitmap.getWidth();
        }
        if (maxHeight > 0 && bitmap.getHeight() * scale > maxHeight) {
            scale = (float) maxHeight / bitmap.getHeight();
        }
        if (scale == 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
