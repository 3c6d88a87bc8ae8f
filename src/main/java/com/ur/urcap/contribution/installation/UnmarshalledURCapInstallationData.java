package com.ur.urcap.contribution.installation;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.polyscope.persistence.versioning.Version;

/**
 * The saved record of one URCap: the owner, name, vendor, title and version attributes of its
 * element, and its data model.
 */
public class UnmarshalledURCapInstallationData {

    /**
     * The saved data model.
     */
    public static final class UnmarshalledDataModel {
        private final TypedOptionsSection options;

        UnmarshalledDataModel(TypedOptionsSection options) {
            this.options = options;
        }

        public TypedOptionsSection getOptions() {
            return options;
        }
    }

    private final PersistReader element;
    private final UnmarshalledDataModel dataModel;

    public UnmarshalledURCapInstallationData(PersistReader element, TypedOptionsSection options) {
        this.element = element;
        this.dataModel = new UnmarshalledDataModel(options);
    }

    public UnmarshalledDataModel getUnmarshalledDataModel() {
        return dataModel;
    }

    public String getOwnerId() {
        return element.getAttribute("ownerId");
    }

    public String getName() {
        return element.getAttribute("name");
    }

    public String getVendor() {
        return element.getAttribute("vendor");
    }

    public String getInstallationNodeServiceTitle() {
        return element.getAttribute("title");
    }

    /**
     * Null when the record has no version.
     */
    public Version getVersion() {
        String version = element.getAttribute("version");
        return version.isEmpty() ? null : new Version(version);
    }
}
