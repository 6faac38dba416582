/*
 * Runs the home screen's coin-casting round. A tap on the shell or a hard shake calls getData,
 * which asks the server for a result. On code "200" it stacks six coin views at the shell and sets
 * each face from the comma-separated heavenEarth string, then plays the shell frame animation with
 * a looping sound. getAnimalEnd waits for the summed frame durations, then lifts each coin and
 * flies it onto the matching slot. After that the bottom buttons appear and the detail screen
 * opens with the saved result id. The tip's visibility and the bottom buttons' visibility decide
 * whether a new round may start, and restartGua resets both.
 */
package com.quaratra.easyquestion.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseFragment;
import com.quaratra.easyquestion.dialog.InviteDialog;
import com.quaratra.easyquestion.entity.GuaResult;
import com.quaratra.easyquestion.net.callback.JsonCallback;
import com.quaratra.easyquestion.net.entity.BaseEntity;
import com.quaratra.easyquestion.net.http.HttpUtils;
import com.quaratra.easyquestion.utils.GlideUtils;
import com.quaratra.easyquestion.utils.IntentUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class MainFragment extends BaseFragment implements SensorEventListener {

    public static final int ANIMAL_END = 1000;
    public static final String TAG = "MainFragment";
    /**
     * Argument key under which getInstance stores the URL in the fragment's Bundle.
     */
    public static final String PhoneWeb_Url = "PhoneWeb_Url";
    @BindView(R.id.iv_shell)
    public ImageView ivShell;

    @BindView(R.id.iv_tip)
    public ImageView ivTip;
    @BindView(R.id.iv1)
    public ImageView iv1;
    @BindView(R.id.iv2)
    public ImageView iv2;
    @BindView(R.id.iv3)
    public ImageView iv3;
    @BindView(R.id.iv4)
    public ImageView iv4;
    @BindView(R.id.iv5)
    public ImageView iv5;
    @BindView(R.id.iv6)
    public ImageView iv6;

    @BindView(R.id.ll_result)
    public LinearLayout llResult;
    @BindView(R.id.iv_restart)
    public ImageView ivRestart;
    @BindView(R.id.iv_get_result)
    public ImageView ivGetResult;
    @BindView(R.id.ll_bottom_btn)
    public LinearLayout llBottomBtn;
    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;
    @BindView(R.id.iv_gif)
    public ImageView ivGif;
    @BindView(R.id.iv_top_text)
    public ImageView ivTopText;

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    private AnimationDrawable anim;
    /**
     * Coin views built by addImageViews each round; the coin at index i flies to the slot at index
     * i in ends.
     */
    private List<ImageView> starts = new ArrayList<>();
    /**
     * Fixed target slots, filled once by initData in the order iv1 to iv6, so index order must
     * match starts and resL.
     */
    private List<ImageView> ends = new ArrayList<>();
    private SensorManager sensorManager;
    private Vibrator vibrator;
    /**
     * Face image for each coin position; entry j is used when the j-th heavenEarth value is "1".
     */
    private int[] resL = {R.mipmap.result1, R.mipmap.result2, R.mipmap.result3,
            R.mipmap.result4, R.mipmap.result5, R.mipmap.result6};
    /**
     * One player shared by the shake and flight phases; initRing and initDownRing each release the
     * current one and swap in a new one.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Created with the fragment, so its callbacks run on the looper of the thread that creates it.
     * It holds the end-of-shake and open-detail callbacks.
     */
    Handler handler = new Handler();
    /**
     * Id of the latest result. It is set on success and not cleared by restartGua, so goDetail
     * does nothing only until the first successful round.
     */
    private String mDivinatorySymbolsId;

    public static MainFragment getInstance(String PhoneWebUrl) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putString(PhoneWeb_Url, PhoneWebUrl);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView() {
        // The shell's background must be an AnimationDrawable or this cast throws; getData starts
        // it and getAnimalEnd times and stops it.
        anim = (AnimationDrawable) ivShell.getBackground();
        GlideUtils.loadImage(mContext, R.drawable.home, ivGif);
        // Buttons start invisible, which the shell tap check needs before it accepts a tap.
        hideBtn();
        tipAnimal(ivTip);
        initRing();
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        registerSensor();
    }

    private void registerSensor() {
        if (sensorManager != null) {
            // Registers for accelerometer events at the game rate, which onSensorChanged reads for
            // shakes.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        }
    }

    private void initRing() {
        // Looping sound that plays while the shell frame animation runs and is paused when the
        // frames end. The player it replaces is released first.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = MediaPlayer.create(mContext, R.raw.ring);
        mMediaPlayer.setVolume(80, 80);
        mMediaPlayer.setLooping(true);
    }

    private void initDownRing() {
        // One-shot flight sound. playRing is called once per coin when its lift ends, and all six
        // coins share this player, which replaces the looping one after releasing it.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = MediaPlayer.create(mContext, R.raw.down);
        mMediaPlayer.setVolume(80, 80);
        mMediaPlayer.setLooping(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerSensor();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses any playing sound and stops shake detection; onResume
        // registers the sensor again.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After release the field is null, so playRing and pauseRing do nothing. A flight or
        // detail still waiting on the handler is dropped.
        handler.removeCallbacksAndMessages(null);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void pauseRing() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    private void playRing() {
        if (mMediaPlayer != null)
            mMediaPlayer.start();
    }

    @Override
    public void initData() {
        // Slot order here fixes which slot each coin index lands in.
        ends.add(iv1);
        ends.add(iv2);
        ends.add(iv3);
        ends.add(iv4);
        ends.add(iv5);
        ends.add(iv6);
    }

    /**
     * Builds six 55dp coins, all centred horizontally in rlContent and 107dp from its top, so they
     * sit stacked on one spot. rlContent must already be measured. For example, a width of 1080px
     * at density 3 gives a size of 165px and leftMargin = 540 - 82 = 458.
     */
    private void addImageViews() {
        starts.clear();
        for (int i = 0; i < 6; i++) {
            int width = rlContent.getMeasuredWidth();
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    SizeUtils.dp2px(55), SizeUtils.dp2px(55));
            linearLayoutParams.leftMargin = width / 2 - SizeUtils.dp2px(55) / 2;
            linearLayoutParams.topMargin = SizeUtils.dp2px(107);
            imageView.setLayoutParams(linearLayoutParams);
            // Index 0 places each coin first in the child order, so it draws beneath the shell
            // until the lift ends and bringToFront raises it.
            rlContent.addView(imageView, 0);
            starts.add(imageView);
        }
    }

    @Override
    public int initLayoutId() {
        return R.layout.frag_main;
    }

    @OnClick({R.id.iv_shell, R.id.iv_get_result, R.id.iv_restart, R.id.ll_bottom_btn})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_restart:
                restartGua();
                break;
            case R.id.iv_get_result:
                goDetail();
                break;
            case R.id.iv_shell:
                // A tap starts a round only while the result buttons are hidden and the tip is
                // shown, so a running round or a shown result stays until restart.
                if (!llBottomBtn.isShown() && ivTip.getVisibility() == View.VISIBLE) {
                    getData();
                }
                break;
        }
    }

    private void goDetail() {
        if (TextUtils.isEmpty(mDivinatorySymbolsId)) {
            return;
        }
        IntentUtils.DiagramsDetailActivity(mContext, mDivinatorySymbolsId);
    }

    /**
     * Showing the tip and hiding the buttons reopens both the tap and shake paths. The coins are
     * stopped and removed from the layout, and addImageViews clears the list on the next success.
     */
    private void restartGua() {
        ivTip.setVisibility(View.VISIBLE);
        hideBtn();
        registerSensor();
        for (int i = 0; i < starts.size(); i++) {
            starts.get(i).clearAnimation();
            rlContent.removeView(starts.get(i));
        }
    }


    /**
     * Swaps in the one-shot sound, then sends each coin to its slot. Both screen positions come
     * from the same coordinate space, so their difference is the translation. For example, a start
     * of (458,600) and an end of (100,1500) give a move of (-358,900).
     */
    private void startTranslateAnimal() {
        initDownRing();
        for (int i = 0; i < starts.size(); i++) {
            int[] ends_XY = new int[2];
            ends.get(i).getLocationOnScreen(ends_XY);
            int[] starts_XY = new int[2];
            starts.get(i).getLocationOnScreen(starts_XY);
            showAnimal2(starts.get(i), ends.get(i), starts_XY, ends_XY);
        }
    }

    /**
     * Shows loading and sends the request. The response code picks one of three paths: "200"
     * starts the round, "400" means the daily limit is reached, and any other code toasts the
     * server message.
     */
    private void getData() {
        mLoading.show();
        HttpUtils.userDivinatory(new JsonCallback<BaseEntity<GuaResult>>() {
            @Override
            public void onSuccess(Response<BaseEntity<GuaResult>> response) {
                mLoading.dismiss();
                BaseEntity<GuaResult> baseEntity = response.body();
                if (TextUtils.equals("200", baseEntity.getCode())) {
                    GuaResult result = baseEntity.getData();
                    // A null data body only dismisses the loading view; the tip stays visible, so
                    // the user can try again.
                    if (result != null) {
                        // Coins must exist before the loop below, which indexes starts by
                        // position.
                        addImageViews();
                        // Any value other than "1" shows the back image. For example,
                        // "1,0,0,1,1,0" shows result1, result4 and result5 at positions 0, 3 and
                        // 4, and the back at the rest.
                        String[] arr = result.heavenEarth.split(",");
                        for (int j = 0; j < arr.length; j++) {
                            if (TextUtils.equals("1", arr[j])) {
                                GlideUtils.loadImage(mContext, resL[j], starts.get(j));
                            } else {
                                GlideUtils.loadImage(mContext, R.mipmap.result_back, starts.get(j));
                            }
                        }
                        // Hiding the tip blocks further taps and shakes while the round runs.
                        ivTip.setVisibility(View.GONE);
                        // The order matters: a fresh looping player comes first, then the frames
                        // and the sound start together, then the end is scheduled from the frame
                        // durations.
                        initRing();
                        anim.start();
                        playRing();
                        getAnimalEnd();
                        mDivinatorySymbolsId = result.id;
                    }
                } else if (TextUtils.equals("400", baseEntity.getCode())) {
                    // At the limit, a VIP user gets a toast saying today's casts are used up;
                    // anyone else gets the invite dialog.
                    if (TextUtils.equals("1", mUtils.getIsVip())) {
                        ToastUtils.showShort("今日摇卦已达上限，请明日再来");
                    } else {
                        showInviteDialog();
                    }
                } else {
                    ToastUtils.showShort(baseEntity.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseEntity<GuaResult>> response) {
                super.onError(response);
                mLoading.dismiss();
                unregisterSensor();
                ToastUtils.showShort(response.message());
            }
        });

    }

    /**
     * The shake path unregisters the sensor before calling getData, so closing the dialog
     * registers it again to allow another shake.
     */
    private void showInviteDialog() {
        InviteDialog dialog = new InviteDialog(mContext, "", "", "");
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                registerSensor();
            }
        });
        dialog.show();
    }

    /**
     * Unlike registerSensor there is no null check here, so this depends on initView having set
     * sensorManager.
     */
    private void unregisterSensor() {
        sensorManager.unregisterListener(this);
    }

    /**
     * For example, ten frames of 100ms give a 1000ms delay. After that the frames stop, the loop
     * pauses and the coin flights begin.
     */
    private void getAnimalEnd() {
        // total length of the shell frame animation
        int duration = 0;
        for (int i = 0; i < anim.getNumberOfFrames(); i++) {
            duration += anim.getDuration(i);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                anim.stop();
                pauseRing();
                startTranslateAnimal();
            }
        }, duration);
    }

    /**
     * Bobs the tip 30px down and back twice in each 2500ms pass, reversing and repeating with no
     * end.
     */
    private void tipAnimal(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, 30, 0, 30, 0);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(2500);
        animator.start();
    }

    private void showAnimal(View v, int[] starts, int[] ends) {
        Animation animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, ends[0] - starts[0], Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, ends[1] - starts[1]);
        animation.setDuration(3000);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.i("动画1", "Start");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.i("动画1", "End");
                if (!llBottomBtn.isShown()) {
                    llBottomBtn.setVisibility(View.VISIBLE);
                }
                pauseRing();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(animation);
    }

    /**
     * Lift height in dp, lift time in ms and flight time in ms, shared by the coin animations.
     */
    private int topDis = 40;
    private int upDuration = 2000;
    private int downDuration = 3000;

    /**
     * Each coin first rises topDis dp over upDuration with an accelerating curve. Then it moves in
     * X and Y and turns a full circle together over downDuration.
     */
    private void showAnimal2(View v, View to, int[] starts, int[] ends) {
        ObjectAnimator animatorY1 = ObjectAnimator.ofFloat(v, "translationY", 0, -SizeUtils.dp2px(topDis));
        animatorY1.setDuration(upDuration);
        animatorY1.setInterpolator(new AccelerateInterpolator());
        animatorY1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            // The player is shared, so all six lifts, which end together, start the same one-shot
            // sound. bringToFront lifts the coin above the shell for its flight.
            @Override
            public void onAnimationEnd(Animator animator) {
                playRing();
                v.bringToFront();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        getViewPointF(to);

        ObjectAnimator translationXAnimator =
                ObjectAnimator.ofFloat(v, "translationX", ends[0] - starts[0]);
                translationXAnimator.setDuration(downDuration);


        // Y starts at the lifted height so the flight continues from the lift. The anticipate
        // curve with tension 3 first pulls the coin further back before it drops to the slot.
        ObjectAnimator translationYAnimator =
                ObjectAnimator.ofFloat(v, "translationY", -SizeUtils.dp2px(topDis), ends[1] - starts[1]);

        translationYAnimator.setDuration(downDuration);
        translationYAnimator.setInterpolator(new AnticipateInterpolator(3.0f));

        ObjectAnimator rotaAnimator =
                ObjectAnimator.ofFloat(v, "rotation", 0, 360).setDuration(downDuration);


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationXAnimator).after(animatorY1);
        animatorSet.play(translationYAnimator).after(animatorY1);
        animatorSet.play(rotaAnimator).after(animatorY1);
        animatorSet.start();

        // isShown is false while the buttons are invisible, so only the first coin set to finish
        // shows the buttons, pauses the sound and schedules the detail screen. The sets that
        // finish later skip all of this.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!llBottomBtn.isShown()) {
                    llBottomBtn.setVisibility(View.VISIBLE);
                    pauseRing();
                    delayGoDetail();
                }
            }
        });

    }

    /**
     * A zero delay still defers goDetail until the current animation callback returns. onDestroy
     * drops it if it is still queued.
     */
    private void delayGoDetail() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goDetail();
            }
        }, 0);
    }

    private PointF getViewPointF(View v) {
        PointF pointF = new PointF();
        pointF.x = v.getX() + v.getWidth() / 2;
        pointF.y = v.getY() + v.getHeight() / 2;
        return pointF;
    }

    private void showAnimal3(View view, int[] starts, int[] ends) {
        int offSet = SizeUtils.dp2px(topDis);
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, -offSet);
        animation.setDuration(upDuration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.bringToFront();
                showDownAnimal(view, starts, ends);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    private void showDownAnimal(View view, int[] starts, int[] ends) {


        TranslateAnimation rotaAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, ends[0] - starts[0],
                Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F,
                Animation.ABSOLUTE, -SizeUtils.dp2px(topDis), Animation.ABSOLUTE, ends[1] - starts[1]);
        rotaAnimation.setInterpolator(new LinearInterpolator());
        rotaAnimation.setRepeatCount(0);

        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setRepeatCount(0);
        AnimationSet animation = new AnimationSet(false);
        animation.setFillAfter(true);
        animation.addAnimation(rotaAnimation);
        animation.addAnimation(translateAnimation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!llBottomBtn.isShown()) {
                    llBottomBtn.setVisibility(View.VISIBLE);
                    pauseRing();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setDuration(downDuration);
        view.startAnimation(animation);
    }


    private void hideBtn() {
        // INVISIBLE keeps the row's layout space and makes isShown false, which the shell tap
        // check and the flight end check rely on.
        llBottomBtn.setVisibility(View.INVISIBLE);
    }

    private void showBtn() {
        llBottomBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Tracks the fragment's hidden state from onHiddenChanged, so a shake is ignored while another
     * fragment covers this one.
     */
    private boolean isHidden = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    //摇一摇相关
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        Sensor sensor = sensorEvent.sensor;
        switch (sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                float[] values = sensorEvent.values;
                // Any axis reading over 30 m/s², about three times gravity, counts. Negative
                // readings never trigger. Like a tap, a shake casts only while the tip is shown.
                if ((values[0] > 30 || values[1] > 30 || values[2] > 30) && !isHidden && ivTip.getVisibility() == View.VISIBLE) {
                    //取消注册，防止重复提交
                    sensorManager.unregisterListener(this);
                    // The request is sent first, then the phone vibrates for 500ms as feedback
                    // that the shake was accepted.
                    getData();
                    vibrator.vibrate(500);
                }
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
