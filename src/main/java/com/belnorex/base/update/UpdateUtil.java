/*
 * Builds the system install Intent for a downloaded apk.
 */
package com.belnorex.base.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 更新相关工具
 */
public class UpdateUtil {

    /**
     * 安装 apk 的 Intent, 文件经 FileProvider(授权名: 包名.fileprovider) 共享
     */
    public static Intent installIntent(Context context, String path) {
        // Throws if the path lies outside the paths configured for that provider.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows starting from a non-Activity context, and the read grant lets the
        // installer open the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
