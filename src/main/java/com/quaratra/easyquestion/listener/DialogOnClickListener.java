/*
 * Single callback that receives an int position for a clicked item.
 */
package com.quaratra.easyquestion.listener;

public interface DialogOnClickListener {
    void onItemClick(int position);
}
