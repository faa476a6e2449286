/*
 * Carries one status id, set at construction, in a public mutable field.
 */
package com.sx.gymlink.event;

/**
 * 删除动态状态
 */

public class DeleteStatusEvent {
    public String statusId;
    public DeleteStatusEvent(String statusId) {
        this.statusId=statusId;
    }
}
