/*
 * Stand-in for com.github.LuckSiege.PictureSelector (package com.luck.picture.lib): the picker
 * screen, here without a UI of its own. It asks the system for an image (ACTION_IMAGE_CAPTURE
 * into a file in the app's cache, or ACTION_GET_CONTENT image/*), writes the answer as a JPEG in
 * the app's cache (with compression: at most compressMaxKB) and answers RESULT_OK with that path
 * (read by PictureSelector.obtainMultipleResult). Must be declared in the app's manifest.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Unlike the library's picker, which returns the chosen file itself, this stub always decodes the
 * image capped at MAX_SIDE and re-encodes it as a new JPEG in the cache. So even with compression
 * off, the path handed back is a possibly downscaled copy and never the original media file.
 */
public class PictureSelectorActivity extends Activity {
    /** 结果: 图片文件路径 (String) 与是否已压缩 (boolean) */
    public static final String EXTRA_RESULT_PATH = "com.luck.picture.lib.result_path";
    public static final String EXTRA_RESULT_COMPRESSED = "com.luck.picture.lib.result_compressed";
    static final String EXTRA_CAMERA = "com.luck.picture.lib.camera";
    static final String EXTRA_COMPRESS = "com.luck.picture.lib.compress";
    static final String EXTRA_MAX_KB = "com.luck.picture.lib.max_kb";

    private static final int REQUEST_SYSTEM = 1;
    private static final int MAX_SIDE = 1600; // 解码时长边不超过此像素
    private static final String STATE_CAMERA_FILE = "camera_file";

    private File cameraFile; // 拍照时相机写入的文件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) { // 被系统重建: 系统界面已经打开过
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = path == null ? null : new File(path);
            return;
        }
        Intent intent;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            cameraFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri output = Uri.fromFile(cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // 自带ClipData, 系统就不再把file Uri换成MediaStore的Uri (targetSdk < 30 时会换)
            intent.setClipData(ClipData.newRawUri("", output));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        try {
            startActivityForResult(intent, REQUEST_SYSTEM);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM) return;
        File out = null;
        if (resultCode == RESULT_OK) {
            try {
                Bitmap bitmap = readAnswer(data);
                if (bitmap != null) out = writeJpeg(bitmap);
            } catch (IOException | SecurityException e) {
                out = null;
            }
        }
        if (cameraFile != null) cameraFile.delete();
        if (out == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(EXTRA_RESULT_PATH, out.getAbsolutePath());
            result.putExtra(EXTRA_RESULT_COMPRESSED, getIntent().getBooleanExtra(EXTRA_COMPRESS, false));
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /** 相机: 读EXTRA_OUTPUT文件 (没有则用返回的缩略图); 相册: 读返回的content Uri */
    private Bitmap readAnswer(Intent data) throws IOException {
        if (cameraFile != null) {
            if (cameraFile.length() > 0) {
                try (InputStream in = new FileInputStream(cameraFile)) {
                    return decode(in);
                }
            }
            Object thumb = data == null ? null : data.getParcelableExtra("data");
            return thumb instanceof Bitmap ? (Bitmap) thumb : null;
        }
        Uri uri = data == null ? null : data.getData();
        if (uri == null) return null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return in == null ? null : decode(in);
        }
    }

    // 读入全部字节, 先量尺寸再按比例缩小解码
    private static Bitmap decode(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) != -1; ) buf.write(chunk, 0, n);
        byte[] bytes = buf.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /** 写成JPEG; 压缩时先降质量 (到30), 仍超出 maxKB 再缩小尺寸 */
    private File writeJpeg(Bitmap bitmap) throws IOException {
        boolean compress = getIntent().getBooleanExtra(EXTRA_COMPRESS, false);
        int maxBytes = getIntent().getIntExtra(EXTRA_MAX_KB, 0) * 1024;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = compress ? 90 : 100;
        while (true) {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            if (!compress || maxBytes <= 0 || bytes.size() <= maxBytes) break;
            if (quality > 30) {
                quality -= 10;
            } else if (bitmap.getWidth() > 16 && bitmap.getHeight() > 16) {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 3 / 4,
                        bitmap.getHeight() * 3 / 4, true);
            } else {
                break;
            }
        }
        File out = File.createTempFile("picture_", ".jpg", getCacheDir());
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bytes.writeTo(fos);
        }
        return out;
    }
}
