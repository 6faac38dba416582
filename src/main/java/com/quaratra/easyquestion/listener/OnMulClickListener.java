/*
 * Single callback that receives a content string and a file path.
 */
package com.quaratra.easyquestion.listener;

public interface OnMulClickListener {
    void onClick(String content, String filePath);
}
