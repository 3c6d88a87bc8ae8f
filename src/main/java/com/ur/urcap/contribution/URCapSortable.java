package com.ur.urcap.contribution;

/**
 * What the tree sorts a URCap contribution by.
 */
public interface URCapSortable {
    String getURCapName();

    String getURCapVendor();

    String getURCapId();

    double getSortingId();

    String getContributionTitle();
}
