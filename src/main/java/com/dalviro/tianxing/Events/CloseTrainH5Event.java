/*
 * No fields or methods beyond an empty constructor; the type is the signal.
 */
package com.dalviro.tianxing.Events;

/**
 * 关闭当前班车H5页面
 */
public class CloseTrainH5Event {

    public CloseTrainH5Event() {
    }
}
