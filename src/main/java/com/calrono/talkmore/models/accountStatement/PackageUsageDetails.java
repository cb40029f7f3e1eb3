package com.calrono.talkmore.models.accountStatement;

import java.io.Serializable;

/**
 * One package's usage over a date range, handed to PackageDebitsListActivity as its
 * "PACKAGE_USAGE" extra.
 */
public class PackageUsageDetails implements Serializable {

    private PackageUsage packageUsage;
    private long fromDate;
    private long toDate;

    public PackageUsageDetails(PackageUsage packageUsage, long fromDate, long toDate) {
        this.packageUsage = packageUsage;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public PackageUsage getPackageUsage() {
        return packageUsage;
    }

    public long getFromDate() {
        return fromDate;
    }

    public long getToDate() {
        return toDate;
    }
}
