package com.miletra.health.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Taking a photo, picking one from the gallery and cropping it, for avatar and cover pictures. The
 * screen calls takePhoto/openAlbum, hands its onActivityResult here, and crops what it gets back; the
 * cropped file's path comes back through cropPictureFinish. Files live in the app's cache folder and
 * reach the camera and the crop screen as content Uris of the manifest's FileProvider (res/xml/file_paths).
 * When no crop screen is installed the crop is done here and reported in the same onActivityResult.
 */
public class CropImageUtils {
    private static final String TAG = "CropImageUtils";
    private static final int REQUEST_TAKE_PHOTO = 0x3001;
    private static final int REQUEST_SELECT_PICTURE = 0x3002;
    private static final int REQUEST_CROP = 0x3003;
    private static final CropImageUtils INSTANCE = new CropImageUtils();

    private String photoPath;
    private String cropPath;
    private boolean croppedHere;

    public interface OnResultListener {
        void takePhotoFinish(String path);

        void selectPictureFinish(String path);

        void cropPictureFinish(String path);
    }

    public static CropImageUtils getInstance() {
        return INSTANCE;
    }

    private static File file(Activity activity, String prefix) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private static Uri uri(Activity activity, File f) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", f);
    }

    public void takePhoto(Activity activity) {
        File f = file(activity, "photo_");
        photoPath = f.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri(activity, f));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_SELECT_PICTURE);
    }

    /** Crops the picture at path to aspectX:aspectY, scaled to outputX x outputY. */
    public void cropPicture(Activity activity, String path, int outputX, int outputY, int aspectX, int aspectY) {
        File out = file(activity, "crop_");
        cropPath = out.getAbsolutePath();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri(activity, new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri(activity, out));
        intent.setClipData(ClipData.newRawUri(null, uri(activity, out))); // so that the write grant covers the output
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } else {
            croppedHere = crop(path, out, outputX, outputY, aspectX, aspectY);
        }
    }

    private static boolean crop(String path, File out, int outputX, int outputY, int aspectX, int aspectY) {
        Bitmap src = BitmapFactory.decodeFile(path);
        if (src == null) return false;
        int w = src.getWidth(), h = src.getHeight();
        // largest centred area with the asked aspect
        int cw = Math.min(w, h * aspectX / aspectY), ch = cw * aspectY / aspectX;
        Bitmap cut = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        Bitmap scaled = Bitmap.createScaledBitmap(cut, outputX, outputY, true);
        try (OutputStream os = new FileOutputStream(out)) {
            return scaled.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            Log.w(TAG, "crop failed", e);
            return false;
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnResultListener listener) {
        if (resultCode != Activity.RESULT_OK) return;
        croppedHere = false;
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                listener.takePhotoFinish(photoPath);
                break;
            case REQUEST_SELECT_PICTURE:
                String path = data == null || data.getData() == null ? null : copy(activity, data.getData());
                if (path != null) listener.selectPictureFinish(path);
                break;
            case REQUEST_CROP:
                listener.cropPictureFinish(cropPath);
                return;
            default:
                return;
        }
        if (croppedHere) {
            croppedHere = false;
            listener.cropPictureFinish(cropPath);
        }
    }

    /** The picked picture copied into the cache folder, so it has a file path that the FileProvider serves; null if unreadable. */
    private static String copy(Activity activity, Uri uri) {
        File out = file(activity, "pick_");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + uri, e);
            return null;
        }
    }
}
