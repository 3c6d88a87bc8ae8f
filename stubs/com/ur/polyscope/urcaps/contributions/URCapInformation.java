// Stand-in for the host program: what the host knows of one URCap, from its bundle headers or saved data.
package com.ur.polyscope.urcaps.contributions;

import com.ur.urcap.api.domain.URCapInfo;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public class URCapInformation implements URCapInfo {

    private static final String UNIVERSAL_ROBOTS = "Universal Robots";

    private final Map<String, String> headers;
    private final String ownerId;
    private String installationContributionTitle;
    private String name;
    private String vendor;

    public URCapInformation(Map<String, String> headers) {
        this.headers = headers;
        String symbolicName = header("Bundle-SymbolicName");
        this.ownerId = symbolicName.split(";")[0].trim();
        this.name = header("Bundle-Name");
        this.vendor = header("Bundle-Vendor");
    }

    public URCapInformation(String ownerId, String title, String name, String vendor) {
        this.headers = Collections.emptyMap();
        this.ownerId = ownerId;
        this.installationContributionTitle = title;
        this.name = name;
        this.vendor = vendor;
    }

    private String header(String key) {
        String value = headers.get(key);
        return value == null ? "" : value;
    }

    public String getBundleAttribute(String key) {
        return headers.get(key);
    }

    public boolean hasHeaders() {
        return !headers.isEmpty();
    }

    public boolean isThirdParty() {
        return !UNIVERSAL_ROBOTS.equals(vendor);
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getSymbolicName() {
        return ownerId;
    }

    public String getVersion() {
        return header("Bundle-Version");
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getInstallationContributionTitle() {
        return installationContributionTitle;
    }

    public void setInstallationContributionTitle(String installationContributionTitle) {
        this.installationContributionTitle = installationContributionTitle;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof URCapInformation)) {
            return false;
        }
        URCapInformation that = (URCapInformation) other;
        return headers.equals(that.headers) && Objects.equals(ownerId, that.ownerId)
                && Objects.equals(installationContributionTitle, that.installationContributionTitle)
                && Objects.equals(name, that.name) && Objects.equals(vendor, that.vendor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(headers, ownerId, installationContributionTitle, name, vendor);
    }
}
