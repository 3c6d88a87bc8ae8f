// Stand-in for the host program: a bundle's details (from its manifest headers) shown to the user.
package com.ur.polyscope.urcaps;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.osgi.framework.Bundle;

public class BundleUtils {

    public enum BundleMetaField {
        NAME("Name:", "Bundle-Name"), VERSION("Version:", "Bundle-Version"), DEVELOPER("Developer:", "Bundle-Vendor"),
        CONTACT_INFO("Contact info:", "Bundle-ContactAddress");

        private final String label;
        private final String header;

        BundleMetaField(String label, String header) {
            this.label = label;
            this.header = header;
        }
    }

    /** The bundle's details as an HTML page, one "label value" line each. */
    public String buildMetaInfo(Bundle bundle) {
        StringBuilder info = new StringBuilder();
        for (Map.Entry<String, String> each : buildMetaInfoMap(bundle, EnumSet.allOf(BundleMetaField.class)).entrySet()) {
            info.append("<b>").append(each.getKey()).append("</b> ").append(each.getValue()).append("<br>");
        }
        return "<html><body>" + info + "</body></html>";
    }

    public Map<String, String> buildMetaInfoMap(Bundle bundle, EnumSet<BundleMetaField> fields) {
        Map<String, String> info = new LinkedHashMap<String, String>();
        for (BundleMetaField each : fields) {
            String value = bundle.getHeaders().get(each.header);
            info.put(each.label, value == null ? "" : value);
        }
        return info;
    }
}
