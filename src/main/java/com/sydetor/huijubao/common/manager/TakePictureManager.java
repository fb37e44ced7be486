/*
 * Gets one image for a host activity from the gallery or the camera, optionally crops and scales
 * it, writes it as a JPEG in the cache directory, and reports the file or an error code to the
 * listener. The start methods launch activities for result; the outcome arrives only when the host
 * forwards it, and for the camera the capture file chosen at start is kept in cameraFile until
 * then. A missing camera permission makes startTakeWayByCarema request it, and the granted answer
 * calls it again.
 */
package com.sydetor.huijubao.common.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 取一张图片：从相册选（startTakeWayByAlbum）或拍照（startTakeWayByCarema），
 * 设了裁剪（setTailor）时按比例居中裁剪并缩放到输出尺寸，存成 JPEG 文件后通过回调给出。
 * 所在页面要把 onActivityResult 和 onRequestPermissionsResult 转给 attachToActivityForResult 和
 * onRequestPermissionsResult。
 */
public class TakePictureManager {

    /** 没有得到需要的权限，dealErrorPathList 为被拒绝的权限 */
    private static final int ERROR_PERMISSION_DENIED = 0;
    /** 用户取消了或没有选到图片 */
    private static final int ERROR_CANCELED = 1;
    /** 读取、裁剪或保存图片出错 */
    private static final int ERROR_PROCESS = 2;

    /**
     * These codes separate this class's results from the host's own requests, so the host must not
     * use them for anything else.
     */
    private static final int REQUEST_CODE_ALBUM = 0x2101;
    private static final int REQUEST_CODE_CAMERA = 0x2102;
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 0x2103;

    /** 从相册或相机读图时宽高的上限（像素），超过时按 2 的倍数缩小读入 */
    private static final int MAX_DECODE_SIZE = 2048;

    private final Activity mActivity;
    private takePictureCallBackListener mListener;

    /**
     * Crop settings stay off with zero values until setTailor is called.
     */
    private boolean isTailor;
    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;
    /** 拍照时交给相机写入照片的文件 */
    private File cameraFile;

    public TakePictureManager(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 裁剪：按 aspectX:aspectY 居中裁剪，再缩放成 outputX x outputY 像素。
     */
    public void setTailor(int aspectX, int aspectY, int outputX, int outputY) {
        this.isTailor = true;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public void setTakePictureCallBackListener(takePictureCallBackListener listener) {
        this.mListener = listener;
    }

    /**
     * 打开相册选图。
     */
    public void startTakeWayByAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * 打开相机拍照；没有相机权限时先申请。
     */
    public void startTakeWayByCarema() {
        // Without the permission the camera is not opened; the flow resumes in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION_CAMERA);
            return;
        }
        // 相机把照片写进给它的文件，文件经清单里声明的 utilcode FileProvider 给出
        cameraFile = new File(cacheDir(), "take_picture_camera_" + System.currentTimeMillis() + ".jpg");
        // The file exists before the camera writes into it, and its timestamped name with the
        // fixed prefix is what lastCameraFile searches for.
        FileUtils.createOrExistsFile(cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(cameraFile))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 页面的 onActivityResult 转到这里；不是本类发出的请求时不处理。
     */
    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_ALBUM && requestCode != REQUEST_CODE_CAMERA) {
            return;
        }
        // Any non-OK result counts as cancelled; && binds tighter than ||, so a missing data
        // intent counts as cancelled only for the album, whose picked Uri comes from it.
        if (resultCode != Activity.RESULT_OK || requestCode == REQUEST_CODE_ALBUM && data == null) {
            failed(ERROR_CANCELED, Collections.<String>emptyList());
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA && cameraFile == null) {
            // 页面重建后字段已丢失，取缓存目录里最近一次拍照的文件
            cameraFile = lastCameraFile();
            // No earlier capture file in the cache directory means there is nothing to read.
            if (cameraFile == null) {
                failed(ERROR_PROCESS, Collections.<String>emptyList());
                return;
            }
        }
        Uri source = requestCode == REQUEST_CODE_ALBUM ? data.getData() : Uri.fromFile(cameraFile);
        // The album image is read whole into memory as bytes and then decoded, while the camera
        // image is decoded straight from its file; both use the same size bound.
        Bitmap bitmap = requestCode == REQUEST_CODE_ALBUM ? decodeUri(source)
                : ImageUtils.getBitmap(cameraFile, MAX_DECODE_SIZE, MAX_DECODE_SIZE);
        File file = null;
        if (bitmap != null) {
            // A null bitmap skips saving, so an unreadable source and a failed save both end as
            // ERROR_PROCESS with the source Uri.
            file = saveToFile(isTailor ? tailor(bitmap) : bitmap);
        }
        if (file == null) {
            failed(ERROR_PROCESS, Collections.singletonList(String.valueOf(source)));
            return;
        }
        if (mListener != null) {
            // The reported file is a new one; for the camera the original capture file also stays
            // in the cache directory.
            mListener.successful(isTailor, file, Uri.fromFile(file));
        }
    }

    /**
     * 页面的 onRequestPermissionsResult 转到这里：相机权限允许后接着拍照，被拒绝时回调失败。
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSION_CAMERA) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // permissions and grantResults are index-aligned, so each non-granted index names the
        // denied permission.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty result array, which Android gives when the request was interrupted, is treated
        // as a denial with an empty list.
        if (grantResults.length > 0 && denied.isEmpty()) {
            startTakeWayByCarema();
        } else {
            failed(ERROR_PERMISSION_DENIED, denied);
        }
    }

    private static Bitmap decodeUri(Uri uri) {
        // A null Uri gives null without any read.
        byte[] bytes = uri == null ? null : UriUtils.uri2Bytes(uri);
        return bytes == null ? null : ImageUtils.getBitmap(bytes, 0, MAX_DECODE_SIZE, MAX_DECODE_SIZE);
    }

    /**
     * 按 aspectX:aspectY 居中裁剪后缩放到 outputX x outputY。
     */
    private Bitmap tailor(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        // Non-positive aspect values skip the ratio crop and the whole image passes on.
        if (aspectX > 0 && aspectY > 0) {
            // Cross-multiplying compares width/height with aspectX/aspectY without division, and
            // long avoids int overflow. Example: 4000x3000 at 1:1 gives 4000 > 3000, so cropWidth
            // = 3000 and the crop starts (4000-3000)/2 = 500 pixels in.
            if ((long) width * aspectY > (long) height * aspectX) {
                cropWidth = (int) ((long) height * aspectX / aspectY);
            } else {
                // Example: 3000x4000 at 16:9 gives 27000, not above 64000, so cropHeight =
                // 27000/16 = 1687 (integer division) and the top offset is (4000-1687)/2 = 1156.
                cropHeight = (int) ((long) width * aspectY / aspectX);
            }
        }
        // Integer division can reach zero on tiny images, such as a 1x1 image at 3:1 giving
        // cropHeight 1*1/3 = 0, and createBitmap rejects a zero size.
        cropWidth = Math.max(1, cropWidth);
        cropHeight = Math.max(1, cropHeight);
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        // Scaling ignores the crop ratio, so an output size with a different ratio stretches the
        // image; non-positive outputs keep the cropped size.
        if (outputX > 0 && outputY > 0) {
            return Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        }
        return cropped;
    }

    private File lastCameraFile() {
        // Picks the most recently modified file with the camera prefix; listFiles is null when the
        // directory cannot be read, which gives null.
        File[] files = cacheDir().listFiles();
        File latest = null;
        if (files != null) {
            for (File f : files) {
                if (f.getName().startsWith("take_picture_camera_")
                        && (latest == null || f.lastModified() > latest.lastModified())) {
                    latest = f;
                }
            }
        }
        return latest;
    }

    private File cacheDir() {
        File dir = mActivity.getExternalCacheDir();
        // getExternalCacheDir is null when external storage is unavailable, so the internal cache
        // is used instead.
        return dir == null ? mActivity.getCacheDir() : dir;
    }

    private File saveToFile(Bitmap bitmap) {
        File file = new File(cacheDir(), "take_picture_" + System.currentTimeMillis() + ".jpg");
        // Writes at JPEG quality 90; a failed write returns null, which the caller reports as
        // ERROR_PROCESS.
        return ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, 90) ? file : null;
    }

    private void failed(int errorCode, List<String> dealErrorPathList) {
        // Without a listener a failure has no effect.
        if (mListener != null) {
            mListener.failed(errorCode, dealErrorPathList);
        }
    }

    /**
     * 取图结果回调。
     */
    public interface takePictureCallBackListener {

        /**
         * @param isCallForCanTailor 图片是否按 setTailor 裁剪过
         * @param file               保存好的图片文件
         * @param uri                文件的 Uri
         */
        void successful(boolean isCallForCanTailor, File file, Uri uri);

        /**
         * @param errorCode         0 没有得到权限，1 取消或没有选到图片，2 读取、裁剪或保存出错
         * @param dealErrorPathList 被拒绝的权限，或出错的图片地址
         */
        void failed(int errorCode, List<String> dealErrorPathList);
    }
}
