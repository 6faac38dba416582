/*
 * Stateless helpers that turn a byte count into a 1024-based size label, read a file's byte count
 * (creating the file when it is absent), and mask a phone number's middle digits.
 */
package com.quaratra.easyquestion.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

/**
 * 我的公用util
 */
public class MyCommonUtil {

    /**
     * 将字节数格式化为可读的大小
     *
     * @param size 字节
     * @return 文件大小
     */
    public static String readableFileSize(long size) {
        // A non-positive size returns a bare "0" with no unit, which also keeps log10 away from
        // zero.
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // Counts powers of 1024: for 1536, log10(1536)/log10(1024) ≈ 1.06 truncates to 1, giving
        // "1.5 KB"; for 1023 it gives 0 and "1,023 B".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * 获取文件指定文件的大小
     */
    public static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                size = fis.available();
            }
        } else {
            // A missing file is created empty as a side effect, and 0 is returned.
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }

        return size;
    }

    public static String hidePhone(String phone) {
        if (TextUtils.isEmpty(phone)) return phone;
        if (phone.length() <= 6) return phone;
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            char temp = phone.charAt(i);
            // Indices 3 to 6 are masked, so "13812345678" becomes "138****5678".
            if (i >= 3 && i <= 6) {
                result.append('*');
            } else {
                result.append(temp);
            }
        }

        return result.toString();
    }
}
