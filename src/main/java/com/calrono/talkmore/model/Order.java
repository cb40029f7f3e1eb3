package com.calrono.talkmore.model;

import java.io.Serializable;

/**
 * State shared by every order: its status and when it was created. A new order starts CREATED.
 */
public class Order implements Serializable {

    private OrderStatus status = OrderStatus.CREATED;
    private long creationTime = System.currentTimeMillis();

    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public long getCreationTime() {
        return creationTime;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{status=" + status + ", creationTime=" + creationTime + "}";
    }
}
