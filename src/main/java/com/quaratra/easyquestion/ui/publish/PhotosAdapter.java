/*
 * Shows a grid of image paths, with an optional trailing "add" tile, for a publish screen. Tapping
 * the tile opens a gallery picker that caps the total at nine. Each picked image is compressed,
 * uploaded one request per file, and the returned server paths are added to the grid only when the
 * whole batch has succeeded. Tapping a photo opens a full-screen preview built from resultList,
 * and deleting there or via the close icon removes the same index from both lists. When a
 * PerListener is set, taps are handed to it, and doPhoto runs the same picker-or-preview flow on
 * demand.
 */
package com.quaratra.easyquestion.ui.publish;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.dialog.DialogUtil;
import com.quaratra.easyquestion.entity.UploadImgBean;
import com.quaratra.easyquestion.net.callback.JsonCallback;
import com.quaratra.easyquestion.net.entity.BaseEntity;
import com.quaratra.easyquestion.net.http.HttpUtils;
import com.quaratra.easyquestion.utils.GlideEngine;
import com.quaratra.easyquestion.utils.ImageFileCompressEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.Holder> {

    /**
     * The constructor replaces this with the caller's list itself, so adds and removals here
     * change the caller's list as well.
     */
    List<String> data = new ArrayList<>();
    /**
     * Picked media kept index-aligned with data, so one index removes the matching entries from
     * both lists and opens the preview at the right photo.
     */
    ArrayList<LocalMedia> resultList = new ArrayList<>();
    private final Context mContext;

    /**
     * -1 means no limit, so the add tile is always shown; see getItemCount.
     */
    private int max = -1;

    /**
     * One slot per image in the current batch, empty until that image's upload returns, so the
     * final order matches the selection order.
     */
    private List<String> tempPaths = new ArrayList<>();
    /**
     * Collects finished uploads, and its size is compared with the batch size to detect
     * completion.
     */
    private List<String> countPaths = new ArrayList<>();
    private Dialog mLoading;

    public PhotosAdapter(Context context, List<String> photos) {
        data = photos;
        mContext = context;
        // A single loading dialog is created per adapter and reused by every upload.
        mLoading= DialogUtil.loadingDialog(mContext,"加载中");
    }

    public void setMax(int max) {
        this.max = max;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.item_photo, null);
        return new Holder(inflate);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // The index just past the last photo is the add tile, e.g. with 3 photos positions 0–2 are
        // photos and 3 is the tile, which exists only when getItemCount returns size + 1.
        if (position == data.size()) {
            holder.ivClose.setVisibility(View.GONE);
            holder.ivPhoto.setImageResource(R.mipmap.add_pic);
        } else {
            holder.ivClose.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(data.get(position)).centerCrop().placeholder(R.drawable.ps_image_placeholder).into(holder.ivPhoto);
        }
        // The click handler keeps the position from bind time; notifyDataSetChanged rebinds every
        // row, so remaining rows get their new indices. The icon is hidden on the add tile.
        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultList.remove(position);
                data.remove(position);
                notifyDataSetChanged();

            }
        });

        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a PerListener is set, the tap is passed to it alone and no picker or
                // preview opens here.
                if (mPerListener!=null){
                    mPerListener.onPer(position);
                }
                else {
                    if (position == data.size()) {

                        // The limit is 9 minus the current count, e.g. 4 photos allow 5 more
                        // picks, whatever max is set to.
                        PictureSelector.create(mContext)
                                .openGallery(SelectMimeType.ofImage())
                                .setCompressEngine(new ImageFileCompressEngine())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setMaxSelectNum(9 - data.size())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Media are appended before any upload returns, so
                                        // resultList runs ahead of data until the batch completes
                                        // or a failure trims it back.
                                        resultList.addAll(result);
                                        // Both lists are replaced before any upload starts, so
                                        // callbacks from this batch only see slots sized to this
                                        // batch.
                                        tempPaths = new ArrayList<>();
                                        for (int i = 0; i < result.size(); i++) {
                                            tempPaths.add("");
                                        }
                                        countPaths = new ArrayList<>();
                                        for (int i = 0; i < result.size(); i++) {
                                            // Uploads the compressed file rather than the
                                            // original, relying on the compress engine set on the
                                            // picker.
                                            uploadImage(result.size(), i, new File(result.get(i).getCompressPath()));
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    } else {
                        // The preview opens at the tapped index over resultList. A delete there
                        // removes that index from both lists to keep them aligned.
                        PictureSelector.create(mContext)
                                .openPreview()
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                                    @Override
                                    public void onPreviewDelete(int position) {
                                        resultList.remove(position);
                                        data.remove(position);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                                        return false;
                                    }
                                })
                                .startActivityPreview(position, true, resultList);
                    }
                }
            }
        });
    }

    // Each result is stored at its selection index; the batch is appended once all uploads have returned.
    private void uploadImage(int size, int i, File file) {
        // Shown once per file. The dialog is dismissed on full batch success, on a failed response
        // or on a network error.
        mLoading.show();
        HttpUtils.uploadImage(file, new JsonCallback<BaseEntity<UploadImgBean>>() {
            @Override
            public void onSuccess(Response<BaseEntity<UploadImgBean>> response) {
                BaseEntity<UploadImgBean> body = response.body();
                // A body code of "200" means success, and the uploaded path is read from the msg
                // field.
                if (TextUtils.equals(body.getCode(), "200")) {
                    String upPath = body.getMsg();
                    LogUtils.e("upPath:" + upPath);
                    // A slot that is already filled is skipped, so a repeated callback for the
                    // same index neither counts twice nor overwrites the path.
                    if (TextUtils.isEmpty(tempPaths.get(i))) {
                        countPaths.add(upPath);
                        tempPaths.set(i, upPath);
                        // Results can arrive in any order, e.g. 2, 0, 1; the slots keep selection
                        // order. If any upload fails, the count never reaches size and the batch
                        // is not added. The loading view stays until the whole batch is in.
                        if (countPaths.size() == size) {
                            mLoading.dismiss();
                            data.addAll(tempPaths);
                            notifyDataSetChanged();
                        }
                    }
                } else {
                    // A failure for any single file drops the whole batch, even when other uploads
                    // in it had succeeded.
                    mLoading.dismiss();
                    ToastUtils.showShort(body.getMsg());
                    // The batch is not added, so its media leave resultList too.
                    resultList.subList(data.size(), resultList.size()).clear();
                }
            }

            @Override
            public void onError(Response<BaseEntity<UploadImgBean>> response) {
                // The parent callback runs first, then the same cleanup as a rejected response.
                super.onError(response);
                mLoading.dismiss();
                ToastUtils.showShort(response.message());
                // Example: 3 shown photos plus 2 new picks give resultList size 5, and subList(3,
                // 5).clear() brings it back to 3.
                resultList.subList(data.size(), resultList.size()).clear();
            }
        });

    }

    /**
     * Same tap flow as the default handler in onBindViewHolder, exposed so a PerListener owner can
     * continue after its own handling.
     */
    public void doPhoto(int position) {
        if (position == data.size()) {

            PictureSelector.create(mContext)
                    .openGallery(SelectMimeType.ofImage())
                    .setCompressEngine(new ImageFileCompressEngine())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(9 - data.size())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            resultList.addAll(result);
                            tempPaths = new ArrayList<>();
                            countPaths = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                tempPaths.add("");
                            }
                            for (int i = 0; i < result.size(); i++) {
                                uploadImage(result.size(), i, new File(result.get(i).getCompressPath()));
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            PictureSelector.create(mContext)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                        @Override
                        public void onPreviewDelete(int position) {
                            resultList.remove(position);
                            data.remove(position);
                            notifyDataSetChanged();
                        }

                        @Override
                        public boolean onLongPressDownload(Context context, LocalMedia media) {
                            return false;
                        }
                    })
                    .startActivityPreview(position, true, resultList);
        }
    }

    /**
     * When non-null, replaces the built-in handling of photo and add-tile taps.
     */
    private PerListener mPerListener;

    public void setPerListener(PerListener perListener) {
        mPerListener = perListener;
    }

    public interface PerListener{
        void onPer(int position);
    }

    public class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_photo)
        RoundedImageView ivPhoto;
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.item_root)
        ConstraintLayout itemRoot;
        public Holder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields through PhotosAdapter$Holder_ViewBinding, which
            // throws if any view is missing from item_photo.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Decides whether the add tile appears. With max 3, 2 photos give 3 items including the
        // tile, and 3 photos give 3 items with no tile.
        if (max == -1) {
            return data.size() + 1;
        } else if (max > data.size()) {
            return data.size() + 1;
        } else {
            return data.size();
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void OnItemClick(int position);
        void OnDelete(int position);
    }
}
