package com.calrono.talkmore.model;

import java.io.Serializable;

/**
 * A keep-alive cost that applies from startTime on; Sim keeps a list of them in its extras.
 */
public class KeepAliveCostInfo implements Serializable {
    private long startTime;
    private double cost;

    public KeepAliveCostInfo(long startTime, double cost) {
        this.startTime = startTime;
        this.cost = cost;
    }

    public long getStartTime() {
        return startTime;
    }

    public double getCost() {
        return cost;
    }
}
