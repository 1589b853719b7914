/*
 * Drives an in-app update from offer to install. toUpdate stores the download URL, strategy and
 * notes, then shows the new-version dialog. Confirming checks the storage permissions, requesting
 * them if needed, before the progress dialog opens and a background thread streams the APK to a
 * file. The thread reports only through mHandler messages, which run the dialog changes on the
 * handler's thread: progress, success that opens the install dialog, or failure that shows the
 * offer again. Installing builds an ACTION_VIEW intent for the saved file through a FileProvider
 * URI, so the download and the install must use the same mSavePath and apkName.
 */
package com.prirovio.fundesktopcomponent.util;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.prirovio.fundesktopcomponent.databinding.DialogNewVersionBinding;
import com.prirovio.fundesktopcomponent.databinding.DialogUpdateBinding;
import com.prirovio.fundesktopcomponent.databinding.DialogUpdateSuccessBinding;
import com.prirovio.fundesktopcomponent.widget.NewVersionDialog;
import com.prirovio.fundesktopcomponent.widget.UpdateDialog;
import com.prirovio.fundesktopcomponent.widget.UpdateSuccessDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class UpdateVersionHelper {
    /**
     * Message codes the download thread posts to mHandler; each one selects a single branch in
     * handleMessage.
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private static final int DOWNLOAD_FAIL = 3;
    //每隔1%通知一次
    private int downloadCount = 0;
    private NotificationManager notificationManager;
    private Notification.Builder mBuilder;
    private Notification notification;

    /**
     * Both storage permissions must be granted before the download dialog opens, and
     * applyPermission requests this same list.
     */
    private List<String> permissions = List.of(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    /**
     * Empty means no directory has been chosen yet; the download thread fills it once, and the
     * install intent reads the same path.
     */
    private String mSavePath = "";
    private String apkUrl;
    /**
     * Written by the download thread and read in handleMessage as a whole percentage of the
     * content length.
     */
    private int progress;
    private int upgradeStrategy; //更新策略1-强制更新，2-用户选择
    private String notes; //详情
    private NewVersionDialog newVersionDialog;
    private UpdateDialog updateDialog;
    private TextView titleTv;
    private TextView tipsTv;
    private TextView installTv;
    private RemoteViews remoteViews;

    private Context mContext;
    private ProgressBar mProgress;
    /* 是否取消更新 */
    private boolean cancelUpdate = false;

    /**
     * 安装包文件名
     */
    private String apkName = "bizhiwu";
    /**
     * Created with the no-argument Handler constructor, which binds to the looper of the thread
     * building this helper, so that thread must have a looper for these dialog updates to run
     * there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    //设置进度条
                    mProgress.setProgress(progress);
                    break;
                case DOWNLOAD_FINISH:
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    showUpdateSuccessDialog();
                    // The bar is set to 100 explicitly because the last DOWNLOAD message may have
                    // been skipped or may have carried a lower value.
                    mProgress.setProgress(100);
                    break;
                case DOWNLOAD_FAIL:
                    // The progress dialog closes and the offer shows again, so the update can be retried.
                    updateDialog.dismiss();
                    Toast.makeText(mContext, "下载失败，请重试", Toast.LENGTH_SHORT).show();
                    showNewVersionDialog();
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * The stored context is used for every dialog, toast, permission request, save path and
     * install start.
     */
    public UpdateVersionHelper(Context context ) {
        this.mContext = context;
    }

    /**
     * 立即开始更新入口
     * @param url apk包url
     * @param type 更新类型， 1-强制更新，2-用户选择更新
     * @param info 更新语
     */
    public void toUpdate(String url,int type,String info) {
        apkUrl = url;
        upgradeStrategy = type;
        notes = info;
        showNewVersionDialog();
    }


    /**
     * 显示发现新版本弹框
     */
    private void showNewVersionDialog() {
        newVersionDialog = new NewVersionDialog(mContext);
        newVersionDialog.show();
        DialogNewVersionBinding binding = newVersionDialog.getBinding();
        // Strategy 1 hides the cancel button and stops the back key from cancelling, so the user
        // cannot dismiss the offer; any other value allows both.
        if(upgradeStrategy == 1) {
            newVersionDialog.setCancelable(false);
            binding.cancelTv.setVisibility(View.GONE);
        } else {
            newVersionDialog.setCancelable(true);
            binding.cancelTv.setVisibility(View.VISIBLE);
        }

        binding.content.setText(notes);

        binding.confirmTv.setOnClickListener(v -> {
            //申请权限
            if (XXPermissions.isGranted(mContext, permissions)) {
                newVersionDialog.dismiss();
                showDownloadDialog();
            } else {
                applyPermission();
            }
        });

        binding.cancelTv.setOnClickListener(v -> {
            newVersionDialog.dismiss();
            // Declining passes true to Constant's setUpdateLater.
            Constant.Companion.setUpdateLater(true) ;
        });
    }

    /**
     * 申请权限
     */
    private void applyPermission() {
        XXPermissions.with(mContext)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is true only when every requested permission was granted; a partial
                        // grant shows a toast and leaves the offer dialog open.
                        if (all) {
                            if (newVersionDialog != null) {
                                newVersionDialog.dismiss();
                            }
                            showDownloadDialog();
                        } else {
                            Toast.makeText(mContext, "权限被拒绝", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never signals a permanent denial that the user must undo by hand; a
                        // plain denial shows nothing, and the user can tap confirm again.
                        if (never) {
                            Toast.makeText(mContext, "被拒绝授权，请手动授予存储权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 显示后台进行弹框
     */
    private void showDownloadDialog() {
        // mProgress and tipsTv are taken from this dialog's binding before downloadApk runs,
        // because the thread's first message updates mProgress.
        updateDialog = new UpdateDialog(mContext);
        updateDialog.show();
        DialogUpdateBinding binding = updateDialog.getBinding();
        mProgress = binding.progress;
        tipsTv = binding.tipTv;
        downloadApk();
    }

    /**
     * 显示更新完成弹框
     */
    private void showUpdateSuccessDialog() {
        UpdateSuccessDialog updateSuccessDialog = new UpdateSuccessDialog(mContext);
        updateSuccessDialog.show();
        DialogUpdateSuccessBinding binding = updateSuccessDialog.getBinding();
        binding.progress.setProgress(100);
        binding.confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                installApk();
            }
        });
    }

    /**
     * 下载apk
     */
    private void downloadApk() {
        new downloadApkThread().start();
    }


    /**
     * 下载apk的线程
     */

    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            try {
                //未指定保存路径时选择下载目录
                if (mSavePath.isEmpty()) {
                    //外界存储目录
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // From Android 10 the app-specific downloads directory is used, which
                        // needs no storage permission; earlier versions write to the shared public
                        // Downloads folder.
                        mSavePath = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                    } else {
                        mSavePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                    }
                }
                // 得到文件对象
                File file = new File(mSavePath, apkName + ".apk");
                URL url = new URL(apkUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // 获取文件大小
                int length = conn.getContentLength();
                // 创建输入流
                InputStream is = conn.getInputStream();
                FileOutputStream fos = new FileOutputStream(file);
                // 缓存
                byte buf[] = new byte[1024];
                // 写入到文件中
                int count = 0;
                do {
                    int numread = is.read(buf);
                    count += numread;
                    // 计算进度条位置
                    progress = (int) (((float) count / length) * 100);
                    // DOWNLOAD is posted on the first read and then whenever progress exceeds
                    // downloadCount by more than one, and each post raises the count by one. At
                    // progress 25 with a count of 3, one message is sent and the count becomes 4,
                    // so each later read posts again until the count catches up.
                    if (downloadCount == 0 || progress - 1 > downloadCount) {
                        downloadCount++;
                        // 更新进度
                        mHandler.sendEmptyMessage(DOWNLOAD);
                    }
                    // read returns -1 at the end of the stream, so the finish message is posted
                    // before any write and cancelUpdate ends the loop.
                    if (numread <= 0) {
                        // 下载完成通知安装
                        mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                        cancelUpdate = true;
                        break;
                    }
                    // 写入文件
                    fos.write(buf, 0, numread);
                } while (!cancelUpdate);
                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
            }
        }
    }


    /**
     * 安装APK文件
     */
    private void installApk() {
        Intent intent = getIntent();
        if(null == intent) {
            return;
        }
        // The intent carries FLAG_ACTIVITY_NEW_TASK, which lets this start even from a
        // non-Activity context.
        mContext.startActivity(intent);
    }

    private Intent getIntent() {
        // 获取当前安装包文件
        File apkFile = new File(mSavePath, apkName + ".apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus .fileprovider and must match a provider declared
        // for this app; the content URI, together with the read grant below, lets the installer
        // open a file in app storage.
        Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apkFile);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        return intent;
    }

}
