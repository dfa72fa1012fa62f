/*
 * Shows one album picture, passed as a VideoBean under "data": the title is its file name and the
 * image is decoded straight from its path. The single onClick serves all four buttons registered
 * in initView. Back closes the page. Delete removes the file and returns RESULT_OK to the caller.
 * Download copies the file into the system image store. Share hands the file to other apps through
 * a FileProvider content URI.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;
import com.bravavik.common.bean.VideoBean;
import com.bravavik.common.databinding.ActivityPhotosBinding;
import com.bravavik.common.utils.AppFileUtils;

import java.io.File;

/**
 * One saved picture of the album ("data": its VideoBean), with delete, save to the phone's
 * gallery and share.
 */
public class PhotosActivity extends BaseActivity {

    private ActivityPhotosBinding binding;
    private VideoBean photo;

    @Override
    protected ViewBinding setContentByViewBinding() {
        binding = ActivityPhotosBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initView() {
        binding.NavBarLeftFirst.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        binding.ivDownload.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        photo = getIntent().getParcelableExtra("data");
        if (photo == null) {
            finish();
            return;
        }
        binding.NavBarTitle.setText(photo.getPhotoName());
        // The file is decoded at full size; decodeFile returns null for an unreadable file, and
        // the view is then left empty.
        binding.viewPager.setImageBitmap(BitmapFactory.decodeFile(photo.getPhotoPath()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.NavBar_LeftFirst) {
            finish();
        } else if (id == R.id.iv_delete) {
            // Success is reported and the page closed only when the file was actually removed; if
            // deletion fails, the page stays open and shows no message.
            if (AppFileUtils.deleteFile(photo.getPhotoPath())) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (id == R.id.iv_download) {
            try {
                // Any exception thrown while copying is shown as a toast in place of the success
                // text.
                MediaStore.Images.Media.insertImage(getContentResolver(), photo.getPhotoPath(), photo.getPhotoName(), null);
                toast(getString(R.string.global_save_success));
            } catch (Exception e) {
                toast(String.valueOf(e.getMessage()));
            }
        } else if (id == R.id.iv_share) {
            // The authority is the package name plus ".provider" and has to match the FileProvider
            // declared for the app; the read grant flag lets the receiving app open the URI.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(photo.getPhotoPath()));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, null));
        }
    }
}
