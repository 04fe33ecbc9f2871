/*
 * Walks external storage on a runNetIO thread and collects image files by suffix. Each file's size
 * and pixel bounds go into a ScannResult for the current user, and the list is handed to the
 * repository. The rows not yet recovered are then read on the DB thread and shown in a 3-column
 * grid, filtered by optional minimum width and height. recover copies the checked files into
 * ScanConfig's recovery path, marks each copy through the repository and reloads. A LiveData of
 * the user's rows keeps the scanned and recovered counts current.
 */
package com.tortelin.zhuose.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortelin.zhuose.APPConfig;
import com.tortelin.zhuose.AppExecutors;
import com.tortelin.zhuose.R;
import com.tortelin.zhuose.base.BaseActivity;
import com.tortelin.zhuose.imagestore.ScanConfig;
import com.tortelin.zhuose.imagestore.bean.ScannResult;
import com.tortelin.zhuose.repository.PhotoRecoveryRepository;
import com.tortelin.zhuose.ui.CheckImageView;
import com.tortelin.zhuose.ui.RadarProgressBar;
import com.tortelin.zhuose.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 照片恢复：扫描设备中的图片，按尺寸筛选，把勾选的图片复制到恢复目录；结果按用户保存
 */
public class PhotoRecoveryActivity extends BaseActivity {
    /**
     * Matched against the lowercased file name, so IMG_1.JPG counts as .jpg.
     */
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".webp", ".gif"};

    private PhotoRecoveryRepository mRepository;
    /**
     * Read once when the activity is constructed; every insert, query and update below uses this
     * id.
     */
    private final String mUserId = APPConfig.getUserId();
    private RadarProgressBar mRadar;
    private TextView mTvStatus;
    /**
     * Replaced whole by loadNotRecovered; mShown holds the filtered subset that the grid displays.
     */
    private List<ScannResult> mNotRecovered = new ArrayList<>();
    private final List<ScannResult> mShown = new ArrayList<>();
    /**
     * Holds paths, not positions, so checks survive a filter change, and a checked photo the
     * filter hides is still copied by recover.
     */
    private final Set<String> mChecked = new HashSet<>();
    private int mMinWidth = -1;
    private int mMinHeight = -1;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recovery, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String path = mShown.get(position).path;
            CheckImageView check = holder.itemView.findViewById(R.id.recovery_iv_check);
            Glide.with(holder.itemView).load(new File(path)).into((ImageView) holder.itemView.findViewById(R.id.recovery_iv_photo));
            check.changeStatus(mChecked.contains(path));
            holder.itemView.setOnClickListener(v -> {
                // remove returns false when the path was not checked, so one tap adds it and the
                // next removes it.
                if (!mChecked.remove(path)) {
                    mChecked.add(path);
                }
                // Updates the tick in place instead of rebinding the row.
                check.changeStatus(mChecked.contains(path));
            });
        }

        @Override
        public int getItemCount() {
            return mShown.size();
        }
    };

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, PhotoRecoveryActivity.class));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_photo_recovery;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleCenterText("照片恢复");
        mRepository = new PhotoRecoveryRepository(this);
        mRadar = findViewById(R.id.recovery_radar);
        mTvStatus = findViewById(R.id.recovery_tv_status);
        RecyclerView rv = findViewById(R.id.recovery_rv);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(mAdapter);
        findViewById(R.id.recovery_tv_filter).setOnClickListener(v -> {
            CustomFilterSizeDialog dialog = CustomFilterSizeDialog.createInstance(getSupportFragmentManager());
            dialog.setSelectListener((width, height) -> {
                mMinWidth = width;
                mMinHeight = height;
                // Re-filters the loaded list; nothing is rescanned.
                showResults();
                dialog.dismiss();
            });
        });
        findViewById(R.id.recovery_tv_recover).setOnClickListener(v -> recover());
    }

    @Override
    protected void initViewModel() {
        mRepository.queryAllResult(mUserId).observe(this, results -> {
            int recovered = 0;
            for (ScannResult result : results) {
                // e.g. 3 rows with one recovered reports 3 scanned and 1 recovered.
                recovered += result.recovered ? 1 : 0;
            }
            mTvStatus.setText("已扫描" + results.size() + "张，已恢复" + recovered + "张");
        });
    }

    @Override
    protected void initData() {
        AppExecutors.runNetIO(() -> {
            List<File> files = new ArrayList<>();
            collectImages(Environment.getExternalStorageDirectory(), files);
            List<ScannResult> results = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes only the header, so no pixel memory is allocated. A file that cannot be
                // decoded leaves width and height at -1, which passes the filter only on a side
                // left unlimited.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(files.get(i).getPath(), options);
                ScannResult result = new ScannResult();
                result.path = files.get(i).getPath();
                result.userId = mUserId;
                result.size = files.get(i).length();
                result.width = options.outWidth;
                result.height = options.outHeight;
                results.add(result);
                // Integer percent of files done, e.g. 3 files give 33, 66, 100; with zero files
                // the loop never runs, so there is no division by zero.
                int progress = (i + 1) * 100 / files.size();
                // progress is a fresh local on each pass, so each posted lambda keeps its own
                // value.
                runOnUiThread(() -> mRadar.setProgress(progress));
            }
            mRepository.insertUnRecovery(results);
            // With no files found the radar never advances, but loadNotRecovered still hides it.
            loadNotRecovered();
        });
    }

    /**
     * 恢复目录中的图片不再扫描
     */
    private void collectImages(File dir, List<File> files) {
        File[] children = dir.listFiles();
        // listFiles returns null for an unreadable folder; the recovery folder is matched by its
        // exact path string.
        if (children == null || dir.getPath().equals(ScanConfig.getRecoveryPath())) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Recursion goes as deep as the folder tree.
                collectImages(child, files);
            } else {
                for (String suffix : IMAGE_SUFFIXES) {
                    if (child.getName().toLowerCase().endsWith(suffix)) {
                        files.add(child);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 在数据库线程中读取未恢复的图片，排在之前的插入和更新之后
     */
    private void loadNotRecovered() {
        AppExecutors.runDbIO(() -> {
            List<ScannResult> results = mRepository.selectNotRecovered(mUserId);
            runOnUiThread(() -> {
                // Assigned on the UI thread, the same thread where showResults and the adapter
                // read it.
                mNotRecovered = results;
                mRadar.setVisibility(View.GONE);
                showResults();
            });
        });
    }

    /**
     * 只显示不小于筛选宽高的图片，-1 表示该边不限
     */
    private void showResults() {
        mShown.clear();
        for (ScannResult result : mNotRecovered) {
            // e.g. with minimum width 800 and height -1, a 1024x600 photo shows and a 640x1200 one
            // does not.
            if ((mMinWidth == -1 || result.width >= mMinWidth) && (mMinHeight == -1 || result.height >= mMinHeight)) {
                mShown.add(result);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void recover() {
        if (mChecked.isEmpty()) {
            ToastUtils.showToast("请选择要恢复的照片");
            return;
        }
        // Copied and cleared before the background work, so taps made during the copy start a new
        // selection.
        List<String> paths = new ArrayList<>(mChecked);
        mChecked.clear();
        AppExecutors.runNetIO(() -> {
            int count = 0;
            for (String path : paths) {
                File source = new File(path);
                // The copy keeps the source's file name inside the recovery folder.
                try (InputStream in = new FileInputStream(source);
                     OutputStream out = new FileOutputStream(new File(ScanConfig.getRecoveryPath(), source.getName()))) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    // A row is marked recovered only after a full copy; a file that throws is
                    // logged and skipped and stays not recovered.
                    mRepository.updata(path, mUserId);
                    count++;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            ToastUtils.showToast("已恢复" + count + "张照片到" + ScanConfig.getRecoveryPath());
            // Reloading on the DB thread drops the newly recovered rows from the grid.
            loadNotRecovered();
        });
    }
}
