package com.ur.urcap.contribution.installation;

import com.ur.urcap.contribution.URCapSortable;

import java.util.Comparator;

/**
 * Orders tree entries by sorting id, then by URCap name, vendor, contribution title and id, the
 * texts ignoring case, a null text first.
 */
public class URCapInstallationNodeDataComparator implements Comparator<URCapSortable> {

    @Override
    public int compare(URCapSortable first, URCapSortable second) {
        int order = Double.compare(first.getSortingId(), second.getSortingId());
        if (order == 0) {
            order = compare(first.getURCapName(), second.getURCapName());
        }
        if (order == 0) {
            order = compare(first.getURCapVendor(), second.getURCapVendor());
        }
        if (order == 0) {
            order = compare(first.getContributionTitle(), second.getContributionTitle());
        }
        return order == 0 ? compare(first.getURCapId(), second.getURCapId()) : order;
    }

    private static int compare(String first, String second) {
        return String.CASE_INSENSITIVE_ORDER.compare(first == null ? "" : first, second == null ? "" : second);
    }
}
