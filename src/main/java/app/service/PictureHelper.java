/*
 * Opens PictureSelector for a single image, using the Glide engine, a 1:1 crop and compression.
 * getRealPath then turns a selected LocalMedia into the path to upload, preferring the processed
 * output over the original.
 */
package app.service;

import android.app.Activity;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.List;

public class PictureHelper {

    /**
     * 获取原图、裁剪或压缩后路径
     *
     * @return 需要传输图片路径
     */
    static public String getRealPath(LocalMedia m) {
        String path;

        if (m.isCut() && !m.isCompressed()) {
            // 裁剪过
            path = m.getCutPath();
        } else if (m.isCompressed() || m.isCut() && m.isCompressed()) {
            // 压缩过,或者裁剪同时压缩过
            path = m.getCompressPath();
        } else {
            // 原图
            path = m.getPath();
        }

        // Only an unprocessed original that is a content URI is resolved to a file path through
        // PictureFileUtils; cut and compressed paths are returned as stored.
        if (PictureMimeType.isContent(path)
                && !m.isCut() && !m.isCompressed()) {
            Uri uri = Uri.parse(path);
            path = PictureFileUtils.getPath(Utils.getApp(), uri);
        }
        return path;
    }


    /**
     * Single mode with direct return ends the picker after one pick. The 400:400 ratio means a
     * square crop, and selectList pre-marks earlier picks.
     */
    static public void openGallery(Activity activity, List<LocalMedia> selectList, OnResultCallbackListener<LocalMedia> listener){
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideImageEngine.getInstance())// 外部传入图片加载引擎，必传项
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCamera(true)// 是否显示拍照按钮
                .isEnableCrop(true)// 是否裁剪
                .withAspectRatio(400, 400)// 图片裁剪比例，如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropMode(1)
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .selectionData(selectList)
                .forResult(listener);
    }

}
