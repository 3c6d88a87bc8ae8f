/*
 * Writes each URCap installation node as a "URCap" child element holding its identity attributes
 * and its data model, and reads such elements back into records keyed by id. Both directions hand
 * the data model itself to the shared DataModelXMLConversionStrategy; marshal also passes it the
 * writer set given at construction.
 */
package com.ur.urcap.contribution.installation;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.urcaps.contributions.URCapInformation;
import com.ur.polyscope.urcaps.domain.DataModelWriter;
import com.ur.urcap.contribution.DataModelXMLConversionStrategy;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Saves each URCap's installation data as {@code <URCap id=".." ownerId=".." name=".." vendor=".."
 * title=".." version="..">} holding its data model, and reads the records back by id.
 */
public class URCapInstallationXMLConversionStrategy {
    private static final String URCAP = "URCap";

    private final DataModelXMLConversionStrategy conversionStrategy;
    private final Set<DataModelWriter> writers;

    public URCapInstallationXMLConversionStrategy(DataModelXMLConversionStrategy conversionStrategy, Set<DataModelWriter> writers) {
        this.conversionStrategy = conversionStrategy;
        this.writers = writers;
    }

    /**
     * Elements are added in list order. The id and title come from the node itself, the other
     * attributes from its URCapInformation.
     */
    public void marshal(PersistWriter writer, List<URCapInstallation> urCaps) {
        for (URCapInstallation each : urCaps) {
            URCapInformation information = each.getURCapInformation();
            PersistWriter element = writer.addChild(URCAP);
            element.setAttribute("id", each.getId());
            element.setAttribute("ownerId", information.getOwnerId());
            element.setAttribute("name", information.getName());
            element.setAttribute("vendor", information.getVendor());
            element.setAttribute("title", each.getInstallationContributionTitle());
            element.setAttribute("version", information.getVersion());
            conversionStrategy.marshal(each.getInstallationModel(), element, writers);
        }
    }

    public boolean canUnmarshalFrom(PersistReader reader) {
        // True only when at least one "URCap" child exists, so a reader holding only other
        // elements, such as "URCapOptions", yields false.
        return !reader.getChildren(URCAP).isEmpty();
    }

    public Map<String, UnmarshalledURCapInstallationData> unmarshal(PersistReader reader) {
        // A LinkedHashMap keeps the file's order. If an id repeats, the later element's data
        // replaces the earlier one but keeps the first position.
        Map<String, UnmarshalledURCapInstallationData> records = new LinkedHashMap<>();
        for (PersistReader each : reader.getChildren(URCAP)) {
            records.put(each.getAttribute("id"), new UnmarshalledURCapInstallationData(each, conversionStrategy.unmarshal(each)));
        }
        return records;
    }
}
