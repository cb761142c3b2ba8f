/*
 * Shows an update prompt with a version string and change notes. On confirm it does one of three
 * things: installs an APK that was already downloaded, downloads one with Aria when the URL
 * contains ".apk", or posts a bus event that opens the URL in a web view fragment and then
 * dismisses. onCreate registers the dialog with Aria and dismiss unregisters it, so the annotated
 * running and taskComplete methods get events only in between. taskComplete launches the installer
 * and records the file path and a done flag, which later confirm clicks read to skip a second
 * download.
 */
package com.cy.tea_demo.weidgt;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.cy.tea_demo.R;
import com.cy.tea_demo.m1_home.Fragment_WebView;
import com.mitetix.mylibrary.entity.rx.RXbus_Father_Start;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.StorageUtil;
import com.mitetix.mylibrary.util.ToastUtil;

import java.io.File;

public class CheckVersionDialog extends Dialog {

    private Context context;
    private TextView tv_content;
    private Button yes;
    private Button no;

    /**
     * When true, onCreate hides the cancel button and blocks cancelling by back press or outside
     * touch, so the confirm button is the only way out.
     */
    boolean isMust = false;

    private TextView mTvVersionCode;
    private String updateContent;
    private String downloadUrl;
    private Dialog_Progress mLoadDialog;
    private boolean mIsDownOver = false;//是否下载完成
    private String mDownPath = "";//下载完成的安装包的路径
    private String mVersionStr = "";//版本号
    private String mDownUrl = "";//下载地址

    public CheckVersionDialog(Context context) {
        super(context);
    }


    /**
     * The values are only stored here, and onCreate puts them into the views. This constructor
     * also sets context, which onCreate and toLoad use.
     */
    public CheckVersionDialog(Context context, String mVersionStr, String updateContent, String downloadUrl, boolean isMust) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.mVersionStr = mVersionStr;
        this.updateContent = updateContent;
        this.downloadUrl = downloadUrl;
        this.isMust = isMust;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before toLoad starts a download so that progress and completion callbacks reach
        // this dialog; dismiss undoes it.
        Aria.download(this).register();
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_check_version, null);
        mTvVersionCode = layout.findViewById(R.id.tv_version_code);
        mTvVersionCode.setText(mVersionStr);
        tv_content = layout.findViewById(R.id.tv_content);
        yes = layout.findViewById(R.id.yes);
        no = layout.findViewById(R.id.no);

        tv_content.setText(updateContent);

        if (isMust) {
            no.setVisibility(View.GONE);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }

        yes.setOnClickListener(v -> {
            // After a finished download, the file is reused if it still exists on disk; otherwise
            // the same choice as a first click is made.
            if (mIsDownOver) {
                if (mDownPath != null && new File(mDownPath).exists()) {//已经下载好的直接跳
                    toInstall(mDownPath);
                } else {
                    if (downloadUrl.contains(".apk")) {
                        toLoad();
                    } else {
                        BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_WebView.newInstance(Fragment_WebView.webViewType.OTHER, downloadUrl, "版本更新")));
                        dismiss();
                    }
                }
            } else {
                if (downloadUrl.contains(".apk")) {
                    toLoad();
                } else {//跳入更新
                    BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_WebView.newInstance(Fragment_WebView.webViewType.OTHER, downloadUrl, "版本更新")));
                    dismiss();
                }
            }
        });

        no.setOnClickListener(v -> {
            dismiss();
        });


        setContentView(layout);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Aria.download(this).unRegister();
    }

    /**
     * A null path shows a failure toast and returns. From Android 7.0 a file URI cannot be handed
     * to another app, so the APK is shared through a FileProvider content URI with a read grant,
     * and the authority string must match the provider declared in the manifest. NEW_TASK lets the
     * installer start from the dialog's context.
     */
    private void toInstall(String downloadPath) {
        if (downloadPath == null) {
            ToastUtil.Short("下载失败，请去官网下载");
            return;
        }
        File file = new File(downloadPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //安卓7.0适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(getContext(), "com.cy.tea_demo.provider", file);//注意修改
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        getContext().startActivity(intent);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    private void toLoad() {//加载文件
        mDownUrl = downloadUrl;
        String[] split = mDownUrl.split("/");
        String fileName = split[split.length - 1];
        String path = StorageUtil.DOWNLOAD_DIR + fileName;
        Aria.download(this).load(mDownUrl).setFilePath(path).start();
        // The progress dialog is built once and shown again on later calls, so repeated clicks
        // reuse it.
        if (mLoadDialog == null) {
            mLoadDialog = new Dialog_Progress(2, true, context, new Dialog_Progress.on2ButtonListener() {
                @Override
                public void onOk() {//取消下载
                    Aria.download(this).stopAllTask();
                }
            });
        }
        mLoadDialog.show();
    }

    @Download.onTaskRunning
    public void running(DownloadTask task) {
        if (mLoadDialog != null) {
            mLoadDialog.toSetPragrass(task, mDownUrl);
        }
    }

    @Download.onTaskComplete
    public void taskComplete(DownloadTask task) {
        if (mLoadDialog != null) {
            mLoadDialog.onLoadOver(task, mDownUrl);
        }
        toInstall(task.getDownloadPath());
        mDownPath = task.getDownloadPath();
        mIsDownOver = true;
    }

}
