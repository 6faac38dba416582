/*
 * Builds the screen for adding a new product or editing an existing one, and submits it to the
 * server. Four fixed slots (one main image and three banners) go through a permission check, a
 * single-image pick with crop and compress, and an upload that stores the returned path. A
 * horizontal list holds the detail images. When a ProductBean arrives in the intent, its URLs and
 * text prefill the form. On publish, checkData validates the fields in a fixed order and joins the
 * URLs with commas, and postData sends the product and broadcasts a refresh before closing.
 */
package com.quaratra.easyquestion.ui.publish;

import android.Manifest;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseActivity;
import com.quaratra.easyquestion.entity.ProductBean;
import com.quaratra.easyquestion.entity.UploadImgBean;
import com.quaratra.easyquestion.net.callback.JsonCallback;
import com.quaratra.easyquestion.net.entity.BaseEntity;
import com.quaratra.easyquestion.net.http.HttpUtils;
import com.quaratra.easyquestion.utils.GlideEngine;
import com.quaratra.easyquestion.utils.GlideUtils;
import com.quaratra.easyquestion.utils.ImageFileCompressEngine;
import com.quaratra.easyquestion.utils.ImageFileCropEngine;
import com.quaratra.easyquestion.utils.LiveDataBus;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * desc:发布/编辑商品
 */
public class PublishActivity extends BaseActivity {

    /**
     * Each image slot pairs an image view with a close icon. The icon is shown once the slot holds
     * a URL and hidden again when the slot is cleared.
     */
    @BindView(R.id.iv_banner_1)
    RoundedImageView ivBanner1;
    @BindView(R.id.iv_close_1)
    ImageView ivClose1;
    @BindView(R.id.iv_banner_2)
    RoundedImageView ivBanner2;
    @BindView(R.id.iv_close_2)
    ImageView ivClose2;
    @BindView(R.id.iv_banner_3)
    RoundedImageView ivBanner3;
    @BindView(R.id.iv_close_3)
    ImageView ivClose3;
    @BindView(R.id.iv_home_photo)
    RoundedImageView ivHomePhoto;
    @BindView(R.id.iv_home_close)
    ImageView ivHomeClose;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.recycler_view_photo)
    RecyclerView recyclerViewPhoto;
    @BindView(R.id.tv_desc_num)
    TextView tvDescNum;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.item_root)
    ConstraintLayout itemRoot;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    /**
     * This is the same list instance handed to PhotosAdapter, and checkData later joins it into
     * the detail-image string.
     */
    List<String> imgList = new ArrayList<>();
    /**
     * All three permissions must be granted before any picker opens, whether it is a fixed slot or
     * an adapter position.
     */
    protected String[] needPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private ProductBean mProductBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initDetailPics();
    }

    private PhotosAdapter mPAdapter;

    /**
     * Taps on the adapter's add cell come back through onPer with a position. Those positions run
     * through the same permission flow as the fixed slots and end in mPAdapter.doPhoto.
     */
    private void initDetailPics() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mPAdapter = new PhotosAdapter(this, imgList);
        // Passes 9 to the adapter as its maximum.
        mPAdapter.setMax(9);
        recyclerViewPhoto.setLayoutManager(manager);
        recyclerViewPhoto.setAdapter(mPAdapter);
        mPAdapter.setPerListener(new PhotosAdapter.PerListener() {
            @Override
            public void onPer(int position) {
                requestPicturePermissions(position);
            }
        });
    }

    /**
     * The "ser" extra holds a ProductBean in edit mode and is absent for a new product. initData
     * relies on mPAdapter having already been built by initDetailPics.
     */
    @Override
    protected void initData() {
        mProductBean = (ProductBean) getIntent().getSerializableExtra("ser");
        if (mProductBean != null) {
            homeUrl = mProductBean.product_img;
            GlideUtils.loadImage(mCtx, homeUrl, ivHomePhoto, R.mipmap.icon_default);
            if (!TextUtils.isEmpty(mProductBean.product_list_img)) {
                // The banner string is split on commas. One or more entries fills slot 1, two or
                // more also fills slot 2, and exactly three fills slot 3; for example "a,b" fills
                // slots 1 and 2 and leaves slot 3 empty.
                String[] url = mProductBean.product_list_img.split(",");
                bannerUrl1 = url[0];
                ivHomeClose.setVisibility(View.VISIBLE);
                ivClose1.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(mCtx, bannerUrl1, ivBanner1, R.mipmap.icon_default);
                if (url.length >= 2) {
                    bannerUrl2 = url[1];
                    ivClose2.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(mCtx, bannerUrl2, ivBanner2, R.mipmap.icon_default);
                }
                if (url.length == 3) {
                    bannerUrl3 = url[2];
                    ivClose3.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(mCtx, bannerUrl3, ivBanner3, R.mipmap.icon_default);
                }
            }
            if (!TextUtils.isEmpty(mProductBean.product_desc)) {
                // For each detail URL, the URL goes into imgList and also becomes a LocalMedia in
                // the adapter's resultList, with both path and compress path set to that URL. The
                // two lists therefore gain the same entries in the same order; "x,y" yields
                // imgList [x, y].
                String[] url = mProductBean.product_desc.split(",");
                for (int i = 0; i < url.length; i++) {
                    imgList.add(url[i]);
                    LocalMedia lm = new LocalMedia();
                    lm.setCompressPath(url[i]);
                    lm.setPath(url[i]);
                    mPAdapter.resultList.add(lm);
                }
                mPAdapter.notifyDataSetChanged();
            }
            etName.setText(mProductBean.product_name);
            // The price field is filled from the bean's integral value.
            etPrice.setText(mProductBean.integral);
            etNum.setText(mProductBean.product_stock);
            etDesc.setText(mProductBean.service_regulations);
            // The initial counter uses the untrimmed text length, while the watcher below counts
            // the trimmed text.
            tvDescNum.setText(mProductBean.service_regulations.length() + "/300");
        }
    }


    @Override
    public void initListener() {
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is taken after trimming, so leading and trailing spaces are not
                // counted; "  ab " shows 2/300.
                int num = s.toString().trim().length();
                tvDescNum.setText(num + "/300");
                ToastUtils.showShort("长度" + num);
            }
        });
    }

    /**
     * Each field holds a server path returned by an upload, or a URL from the edited product. An
     * empty string means the slot is empty, and checkData tests exactly that.
     */
    private String homeUrl = "";//主图
    private String bannerUrl1 = "";//图1
    private String bannerUrl2 = "";//图2
    private String bannerUrl3 = "";//图3
    /**
     * Negative codes mark the four fixed image slots. requestPicturePermissions sends these to
     * selectPic and passes every other value to mPAdapter.doPhoto, so a new slot code must not
     * overlap any position PhotosAdapter passes to onPer.
     */
    private final int homePosition = -1;//主图标志
    private final int bannerPosition1 = -11;//图1
    private final int bannerPosition2 = -12;//图2
    private final int bannerPosition3 = -13;//图3

    /**
     * Asks for the camera and storage permissions, showing a reason dialog before the request and
     * a settings dialog for permanently denied ones. The position decides what opens afterwards.
     */
    private void requestPicturePermissions(int position) {
        PermissionX.init(this).permissions(needPermissions).explainReasonBeforeRequest().onExplainRequestReason(new ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                scope.showRequestReasonDialog(deniedList, "相机和存储权限:我们申请该权限用于你上传图片", "确定", "取消");
            }

        }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                scope.showForwardToSettingsDialog(deniedList, "您可以到设置-应用管理-权限设置界面打开相关权限", "确定", "取消");
            }

        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                // If any permission is denied, nothing opens and only a toast appears.
                if (allGranted) {
                    if (position == homePosition) {
                        selectPic(position);
                    } else if (position == bannerPosition1) {
                        selectPic(position);
                    } else if (position == bannerPosition2) {
                        selectPic(position);
                    } else if (position == bannerPosition3) {
                        selectPic(position);
                    } else {
                        mPAdapter.doPhoto(position);
                    }
                } else {
                    ToastUtils.showShort("您拒绝了权限，将无法上传图片");
                }
            }
        });
    }

    /**
     * Opens the gallery for a single image, with compression and cropping applied. The cropped
     * file's path is taken as the result and uploaded for the same slot code. Cancelling changes
     * nothing.
     */
    private void selectPic(int position) {
        PictureSelector.create(mCtx)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setMaxSelectNum(1)
                .setCropEngine(new ImageFileCropEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        String url = result.get(0).getCutPath();
                        uploadImage(position, new File(url));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * The loading dialog is shown before the request and dismissed in both the success and error
     * callbacks.
     */
    private void uploadImage(int position, File file) {
        mLoading.show();
        HttpUtils.uploadImage(file, new JsonCallback<BaseEntity<UploadImgBean>>() {
            @Override
            public void onSuccess(Response<BaseEntity<UploadImgBean>> response) {
                mLoading.dismiss();
                BaseEntity<UploadImgBean> body = response.body();
                // On code "200" the message carries the uploaded path. That path is stored in the
                // matching slot field, and the preview is loaded from the local file rather than
                // the returned path. Any other code leaves the slot unchanged and shows the
                // message.
                if (TextUtils.equals(body.getCode(), "200")) {
                    String upPath = body.getMsg();
                    LogUtils.e("upPath:" + upPath);
                    if (position == homePosition) {
                        homeUrl = upPath;
                        ivHomeClose.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(mCtx, file, ivHomePhoto);
                    } else if (position == bannerPosition1) {
                        bannerUrl1 = upPath;
                        ivClose1.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(mCtx, file, ivBanner1);
                    } else if (position == bannerPosition2) {
                        bannerUrl2 = upPath;
                        ivClose2.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(mCtx, file, ivBanner2);
                    } else if (position == bannerPosition3) {
                        bannerUrl3 = upPath;
                        ivClose3.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(mCtx, file, ivBanner3);
                    }
                } else {
                    ToastUtils.showShort(body.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseEntity<UploadImgBean>> response) {
                super.onError(response);
                mLoading.dismiss();
                ToastUtils.showShort(response.message());
            }
        });
    }


    /**
     * Tapping a slot image starts the pick-and-upload flow for that slot code. Tapping a close
     * icon resets the slot field to "", hides the icon, and restores the placeholder image.
     */
    @OnClick({R.id.iv_banner_1, R.id.iv_banner_2, R.id.iv_banner_3, R.id.iv_home_close, R.id.iv_close_1, R.id.iv_close_2, R.id.iv_close_3, R.id.iv_home_photo, R.id.tv_publish, R.id.ll_back, R.id.ll_type})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_home_photo:
                requestPicturePermissions(homePosition);
                break;
            case R.id.iv_home_close:
                homeUrl = "";
                ivHomeClose.setVisibility(View.GONE);
                GlideUtils.loadImage(mCtx, R.mipmap.add_home_pic, ivHomePhoto);
                break;
            case R.id.iv_banner_1:
                requestPicturePermissions(bannerPosition1);
                break;
            case R.id.iv_close_1:
                bannerUrl1 = "";
                ivClose1.setVisibility(View.GONE);
                GlideUtils.loadImage(mCtx, R.mipmap.add_banner_pic, ivBanner1);
                break;
            case R.id.iv_banner_2:
                requestPicturePermissions(bannerPosition2);
                break;
            case R.id.iv_close_2:
                bannerUrl2 = "";
                ivClose2.setVisibility(View.GONE);
                GlideUtils.loadImage(mCtx, R.mipmap.add_banner_pic, ivBanner2);
                break;
            case R.id.iv_banner_3:
                requestPicturePermissions(bannerPosition3);
                break;
            case R.id.iv_close_3:
                bannerUrl3 = "";
                ivClose3.setVisibility(View.GONE);
                GlideUtils.loadImage(mCtx, R.mipmap.add_banner_pic, ivBanner3);
                break;
            case R.id.tv_publish:
                checkData();
                break;
        }
    }

    /**
     * The checks run in order: main image, banners, detail images, name, price, stock,
     * description. The first one that fails shows a toast and stops, so nothing is posted.
     */
    private void checkData() {
        if (TextUtils.isEmpty(homeUrl)) {
            ToastUtils.showShort("请添加商品主图");
            return;
        }

        // Requires at least one banner, which is what lets the trailing-comma removal below run on
        // a non-empty builder.
        if (TextUtils.isEmpty(bannerUrl1) && TextUtils.isEmpty(bannerUrl2) && TextUtils.isEmpty(bannerUrl3)) {
            ToastUtils.showShort("请添加商品轮播图");
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Only non-empty slots are joined, in slot order. With slots 1 and 3 set to "a" and "c",
        // the builder reads "a,c," and becomes "a,c" after the last character is removed.
        if (!TextUtils.isEmpty(bannerUrl1)) {
            sb.append(bannerUrl1).append(",");
        }
        if (!TextUtils.isEmpty(bannerUrl2))
            sb.append(bannerUrl2).append(",");
        if (!TextUtils.isEmpty(bannerUrl3))
            sb.append(bannerUrl3).append(",");
        sb.deleteCharAt(sb.length() - 1);
        String bannerUrl = sb.toString();

        // The detail images are joined the same way; this size check guarantees sb2 is non-empty
        // before its last comma is deleted.
        if (imgList.size() == 0) {
            ToastUtils.showShort("请添加商品详情图");
            return;
        }
        StringBuilder sb2 = new StringBuilder();
        for (int i = 0; i < imgList.size(); i++) {
            sb2.append(imgList.get(i)).append(",");
        }
        sb2.deleteCharAt(sb2.length() - 1);
        String detailUrl = sb2.toString();


        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入商品名称");
            return;
        }
        String price = etPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShort("请输入商品价格");
            return;
        }
        String stock = etNum.getText().toString().trim();
        if (TextUtils.isEmpty(stock)) {
            ToastUtils.showShort("请输入商品库存");
            return;
        }
        // Stock text that cannot be parsed leaves num at 0 and is rejected by the check below.
        // "0.5" is also rejected, while "2.5" passes and is sent as the original string.
        double num = 0;
        try {
            num = Double.parseDouble(stock);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (num < 1) {
            ToastUtils.showShort("商品库存不能小于1");
            return;
        }
        String desc = etDesc.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.showShort("请对商品的使用规则进行说明");
            return;
        }
        postData(bannerUrl, detailUrl, name, price, stock, desc);
    }

    /**
     * Sends the product with the main-image path from the field and the joined banner and detail
     * strings. The id is an empty string for a new product and the bean's id when editing.
     */
    private void postData(String bannerUrl, String detailUrl, String name, String price, String stock, String desc) {
        System.out.println(bannerUrl);
        mLoading.show();
        String product_id = "";
        if (mProductBean != null) product_id = mProductBean.id;
        HttpUtils.getIsTrigger(product_id, homeUrl, bannerUrl, detailUrl, name, price, stock, desc, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                mLoading.dismiss();
                BaseEntity<String> body = response.body();
                // On code "200", "1" is posted on the "refresh" channel for observers and the
                // screen closes. The server message is shown as a toast on every successful
                // response, whatever its code.
                if (TextUtils.equals(body.getCode(), "200")) {
                    LiveDataBus.get().with("refresh", String.class).postValue("1");
                    finish();
                }
                ToastUtils.showShort(body.getMsg());
            }

            @Override
            public void onError(Response<BaseEntity<String>> response) {
                super.onError(response);
                mLoading.dismiss();
                ToastUtils.showShort(response.message());
            }
        });
    }
}
