/*
 * Process-wide handler for uncaught exceptions, active once init has been called. On a crash it
 * shows a toast, writes the stack trace and each cause to a timestamped file in the app's external
 * files folder, waits three seconds and exits. newInstance returns one shared object. init stores
 * the context and the handler that was installed before this one.
 */
package com.quaratra.easyquestion.base;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * The handler installed before init, which may be null if none was set.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;
    private static CrashExceptionHandler myCrashHandler;


    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized CrashExceptionHandler newInstance() {
        if (myCrashHandler == null) {
            myCrashHandler = new CrashExceptionHandler();
        }
        return myCrashHandler;
    }


    /**
     * Call this at start-up, before any crash; the context is kept for the crash toast.
     */
    public void init(Context context) {
        mContext = context;
        //获取系统默认的处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //使用当前类来代替默认的处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, and only then is the previous
        // handler called. Otherwise the handler waits 3 seconds so the toast can appear, then
        // exits.
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
            return;
        } else {
            //开始结束整个程序，
            try {
                Thread.sleep(3000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppUtils.exitApp();
    }

    /**
     * 处理异常
     *
     * @param throwable
     * @return 返回true表示由开发者自定义异常处理，false表示未处理异常
     */
    private boolean handleException(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        // The toast runs on a new thread with its own Looper because the crashing thread may be
        // the main thread, which no longer handles messages; Looper.loop keeps this thread alive
        // so the toast can appear.
        new Thread(() -> {
            Looper.prepare();
            Toast.makeText(mContext, "很抱歉，程序出现异常，即将退出", Toast.LENGTH_SHORT).show();
            Looper.loop();
        }).start();

        //收集异常
        saveCrashInfoToFile(throwable);

        return true;
    }


    private void saveCrashInfoToFile(Throwable throwable) {
        StringWriter info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        throwable.printStackTrace(printWriter);
        // printStackTrace already prints the Caused by sections, so each cause in the chain is
        // then written again in full after the main trace.
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String logInfo = info.toString();
        // The timestamp in milliseconds gives each crash its own file name.
        String fileName = "crash-" + System.currentTimeMillis() + ".log";
        String path = PathUtils.getExternalAppFilesPath() + "/crash_logInfo/";
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates missing parent folders; its result is not checked, so a failed
            // create shows up as a FileNotFoundException below.
            dir.mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(path + fileName)) {
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            fos.write(logInfo.getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
