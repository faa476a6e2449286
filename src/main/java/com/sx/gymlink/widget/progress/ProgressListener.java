/*
 * Receives total length, amount loaded so far, and an end flag.
 */
package com.sx.gymlink.widget.progress;

/// <summary>
/// 带进度信息和总数据大小的图片加载通知回调接口类
/// </summary>
public interface ProgressListener {
    void progress(long totalLength, long currentLength, final boolean end);
}
