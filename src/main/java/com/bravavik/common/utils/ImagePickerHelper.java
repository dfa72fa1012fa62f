/*
 * Lets the user take a photo or pick one from the gallery through a bottom dialog, sends the image
 * to the system crop activity, and hands the cropped bitmap, its path and its URI to a callback.
 * show() builds the dialog, and its items call takePhoto or pickPhoto. Each of these first
 * generates timestamped file names, asks for permission if needed, and starts an activity for
 * result. The host Activity must forward onActivityResult and onRequestPermissionsResult here, and
 * the context must be that Activity because it is cast to one. cameraUri, cropUri and cropFilePath
 * carry state from one step to the next, and every new takePhoto or pickPhoto call overwrites
 * them.
 */
package com.bravavik.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.norbenia.projectframe.utils.FileUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.dialog.IosFunctionBottomDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImagePickerHelper {
    /**
     * The host must pass these codes back unchanged to onActivityResult, which ignores any other
     * code.
     */
    public static final int REQUEST_CAMERA = 0x0801;
    public static final int REQUEST_GALLERY = 0x0802;
    public static final int REQUEST_CROP = 0x0803;
    private final Context context;
    private IosFunctionBottomDialog actionDialog;
    private List<IosFunctionBottomDialog.IosFunctionItem> actionItems;
    private final int requestCode = 0x0001;
    /**
     * Below API 30, both the camera output file and the crop output file are created in this
     * folder.
     */
    private final String avatarFolder;
    private Uri cameraUri;
    private Uri cropUri;
    private String originFileName;
    private String cropFileName;
    /**
     * Starts as a path in avatarFolder and is replaced with a shared Pictures path by
     * createMediaUri on API 30 and above; it is passed to the callback as given.
     */
    private String cropFilePath;
    private String appName;

    public interface CropCallback {
        void onCropped(Bitmap bitmap, String filePath, Uri uri);
    }

    public ImagePickerHelper(Context context) {
        avatarFolder = FileUtils.getAppFolderPath("avatar");
        this.context = context;
        appName = context.getPackageName();
        // Keeps only the last dot-separated part of the package name, for example "a.b.shop"
        // becomes "shop". That part names the Pictures subfolder used for crop output.
        int count = appName.split("\\.").length;
        appName = appName.split("\\.")[count - 1];
    }

    // Inserts a MediaStore image entry and records its absolute path in cropFilePath
    @RequiresApi(api = Build.VERSION_CODES.R)
    private Uri createMediaUri(boolean isCrop) {
        ContentValues values = new ContentValues();
        // Camera and crop entries both use cropFileName as their display name; only the folder
        // differs.
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, cropFileName);
        String relativePath = Environment.DIRECTORY_PICTURES;
        // Crop output goes to Pictures/<appName> and camera output goes straight to Pictures. For
        // appName "shop", the crop path ends in Pictures/shop/pic_crop_<timestamp>.jpg.
        relativePath += isCrop ? File.separator + appName : "";
        cropFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + relativePath + File.separator + cropFileName;
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");
        // The insert creates the entry before any data is written, and the returned URI is where
        // the camera or crop activity writes. ContentResolver.insert may return null.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.getContentUri("external"), values);
        return uri;
    }

    private void generateFileNames() {
        // A single timestamp at one-second resolution names both files, so two calls within the
        // same second reuse the same names. The locale is CHINA when regionType is 0 and US
        // otherwise.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", AppConstants.regionType == 0 ? Locale.CHINA : Locale.US).format(new Date());
        originFileName = "pic_origin_" + timeStamp + ".jpg";
        // The provider authority must be declared for avatarFolder, otherwise FileProvider throws.
        // On API 30 and above, takePhoto replaces this URI with a MediaStore one.
        cameraUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(avatarFolder, originFileName));
        cropFileName = "pic_crop_" + timeStamp + ".jpg";
        // This is the crop target below API 30; createMediaUri overwrites it on newer devices.
        cropFilePath = avatarFolder + File.separator + cropFileName;
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasStoragePermission() {
        // Only read access is checked, even though pickPhoto also requests write access.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void startCrop(Uri sourceUri) {
        // An activity that answers this crop action must exist. The read grant lets it open the
        // source URI, such as the FileProvider URI from the camera.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // From API 30, the crop writes into a new MediaStore entry and no bitmap is asked back.
        // Below that, it writes to a file URI at cropFilePath and the bitmap is also requested in
        // the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            cropUri = createMediaUri(true);
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("return-data", false);
        } else {
            cropUri = Uri.fromFile(new File(cropFilePath));
            cropIntent.putExtra("crop", true);
            cropIntent.putExtra("return-data", true);
        }
        cropIntent.setDataAndType(sourceUri, "image/*");
        // Asks for a square crop scaled to 200 by 200 pixels.
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 200);
        cropIntent.putExtra("outputY", 200);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        ((Activity) context).startActivityForResult(cropIntent, REQUEST_CROP);
    }

    public void dismissDialog(){
        // Dismisses only when the dialog exists and is showing, so it can be called at any point.
        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
    }
    /**
     * resultCode is not checked for the crop, so the callback runs even after a cancelled crop,
     * and the bitmap it receives may then be null.
     */
    public void onActivityResult(int requestCode,int resultCode, Intent data,CropCallback onAfterCrop){
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (Activity.RESULT_OK == resultCode) {
                    startCrop(cameraUri);
                }
                break;
            case REQUEST_GALLERY:
                // Gallery results are judged by the returned intent and URI rather than
                // resultCode; if either is missing, no crop starts.
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        startCrop(uri);
                    }
                }
                break;
            case REQUEST_CROP:
                if(onAfterCrop != null){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        try {
                            // On API 30 and above, the bitmap is read back through the MediaStore
                            // URI. If that URI cannot be opened, the stack trace is printed and
                            // the callback is skipped.
                            Bitmap bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(cropUri));
                            onAfterCrop.onCropped(bitmap, cropFilePath,cropUri);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }else{
                        // Below API 30, the file is decoded from cropFilePath; decodeFile returns
                        // null when the file is missing, and the callback is still called.
                        Bitmap bitmap = BitmapFactory.decodeFile(cropFilePath);
                        onAfterCrop.onCropped(bitmap, cropFilePath,cropUri);
                    }
                }
                break;
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 is shared by takePhoto and pickPhoto. Only the first grant result is
        // read, and a grant resumes the flow whose permission was requested.
        if (requestCode == 1 && grantResults.length > 0) {
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[0])) {
                    pickPhoto();
                } else {
                    takePhoto();
                }
            }else{
                // A denial in either flow shows the same rejection message.
                ToastUtils.getInstance().showOneToast(context.getString(R.string.global_take_photo_permission_reject));
            }
        }
    }

    public void takePhoto() {
        // File names are regenerated first, so each attempt gets a fresh cameraUri and crop path.
        generateFileNames();
        if (!hasCameraPermission()) {
            // requestPermissions is asynchronous, so the next check still fails right after a
            // first request. The flow then resumes when onRequestPermissionsResult calls takePhoto
            // again.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, 1);
        }
        if (hasCameraPermission()) {
            final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // On API 30 and above, a new MediaStore entry replaces the FileProvider URI, and the
            // grant flags let the camera write to whichever URI is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                cameraUri = createMediaUri(false);
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            ((Activity) context).startActivityForResult(cameraIntent, REQUEST_CAMERA);
        }
    }

    public void pickPhoto() {
        generateFileNames();
        if (!hasStoragePermission()) {
            // Read is listed first, so grantResults[0] in onRequestPermissionsResult refers to it,
            // and its name selects the pickPhoto branch.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        if (hasStoragePermission()) {
            // The chosen image's URI comes back in the result data and is read under
            // REQUEST_GALLERY.
            final Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            ((Activity) context).startActivityForResult(intent, REQUEST_GALLERY);
        }
    }

    public void show() {
        // The dialog and its items are built once and reused, so later calls only show the same
        // dialog again.
        if (actionDialog == null || actionItems == null) {
            actionItems = new ArrayList<>();
            actionItems.add(new IosFunctionBottomDialog.IosFunctionItem(context.getString(R.string.global_take_photo), 0, false));
            actionItems.add(new IosFunctionBottomDialog.IosFunctionItem(context.getString(R.string.global_choose_photo), 1, false));
            actionDialog = new IosFunctionBottomDialog(context, null, actionItems, new IosFunctionBottomDialog.IosFunctionListener() {
                @Override
                public void onItemClick(int position) {
                    // Position 0 is the take-photo item, and any other position opens the gallery.
                    if (position == 0) {
                        takePhoto();
                    } else {
                        pickPhoto();
                    }
                }

                // Cancelling the dialog starts no flow.
                @Override
                public void onCancel() {

                }
            });
        }
        actionDialog.show();
    }
}
