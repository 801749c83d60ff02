package com.jd.lib.usermanager.photo;

import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.info.view.activity.PersonalInfoSecActivity;
import com.jd.lib.usermanager.model.entity.UploadImageSuccessEntity;
import com.jd.lib.usermanager.model.param.UploadImageParam;
import com.jingdong.common.utils.PersonalInfoManager;
import com.jingdong.jdsdk.JdSdk;
import com.jingdong.jdsdk.widget.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 头像选择：拍照(requestCode 2)或相册(1)，裁剪(3)后显示并上传
 */
public class PhotoPicker implements DialogInterface.OnClickListener, Observer<UploadImageSuccessEntity> {

    private static final String AUTHORITY = "com.jingdong.app.mall.fileProvider";

    private final PersonalInfoSecActivity activity;
    private ImageView userImageView;
    private SimpleDraweeView userAvatar;

    /**
     * 裁剪结果写入第二个临时文件(拍照且 N_MR1 及以上)
     */
    public boolean cropPending;

    public PhotoPicker(PersonalInfoSecActivity activity) {
        this.activity = activity;
        activity.getPersonalInfoViewModel().getUploadImageLiveData().observe(activity, this);
    }

    public void bindViews(ImageView userImageView, SimpleDraweeView userAvatar) {
        this.userImageView = userImageView;
        this.userAvatar = userAvatar;
    }

    public void showPickerDialog() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{activity.getString(R.string.personal_photo_take), activity.getString(R.string.personal_photo_album)}, this)
                .setNegativeButton(activity.getString(R.string.lib_usermanager_cancel), null)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (which == 0) {
                File file = createTempImageFile(false);
                if (!isFileValid(file)) {
                    return;
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, toUri(file));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(intent, 2);
            } else if (which == 1) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(intent, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 头像临时文件：second 为 false 时是拍照/裁剪文件，为 true 时是第二个裁剪文件；不存在时创建，失败返回 null
     */
    public static File createTempImageFile(boolean second) {
        try {
            File file = new File(JdSdk.getInstance().getApplication().getCacheDir(), second ? "avatar_crop.jpg" : "avatar_temp.jpg");
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isFileValid(File file) {
        return file != null && file.exists();
    }

    /**
     * 裁剪 src 成 1:1 的头像，写入 target(为空时写入第一个临时文件)
     *
     * @param source 1 相册 2 拍照
     */
    public void startCrop(Uri src, File target, int source) {
        File output = target != null ? target : createTempImageFile(false);
        cropPending = source == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, toUri(output));
        activity.startActivityForResult(intent, 3);
    }

    /**
     * 上传裁剪后的头像，上传成功后显示
     */
    public void handleCropResult(Uri uri) {
        byte[] bytes = readBytes(uri);
        if (bytes == null || bytes.length == 0) {
            return;
        }
        UploadImageParam param = new UploadImageParam();
        param.image = Base64.encodeToString(bytes, Base64.NO_WRAP);
        param.photo = uri.toString();
        activity.getPersonalInfoViewModel().uploadImage(param);
    }

    /**
     * 上传结果：成功显示新头像，失败提示
     */
    @Override
    public void onChanged(@Nullable UploadImageSuccessEntity entity) {
        if (entity == null || !"0".equals(entity.code) || TextUtils.isEmpty(entity.photo)) {
            ToastUtils.shortToast(activity, R.string.lib_usermanager_update_fail);
            return;
        }
        Uri uri = Uri.parse(entity.photo);
        if (userImageView != null) {
            // 临时文件地址不变，先清空才会重新读取
            userImageView.setImageURI(null);
            userImageView.setImageURI(uri);
        }
        if (userAvatar != null) {
            userAvatar.setImageURI(uri);
        }
        PersonalInfoManager manager = PersonalInfoManager.getInstance();
        if (manager != null && manager.getUserInfoSns() != null && !TextUtils.isEmpty(entity.imgUrl)) {
            manager.getUserInfoSns().imgUrl = entity.imgUrl;
        }
    }

    private Uri toUri(File file) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return FileProvider.getUriForFile(activity, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    private byte[] readBytes(Uri uri) {
        InputStream in = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
