package com.ur.urcap.contribution.installation;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.TypedOptionsSection;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the options format of older installation files: {@code <URCapOptions id=".." ownerId=".."
 * name=".." vendor=".." title="..">} holding {@code <Option key="k" type="int" value="5"/>} of type
 * boolean, int, long, float, double or String, keyed by id.
 */
public class URCapInstallationOptionsConversionStrategy {

    public Map<String, UnmarshalledURCapInstallationData> unmarshal(PersistReader reader) {
        Map<String, UnmarshalledURCapInstallationData> records = new LinkedHashMap<>();
        for (PersistReader each : reader.getChildren("URCapOptions")) {
            TypedOptionsSection options = new TypedOptionsSection();
            for (PersistReader option : each.getChildren("Option")) {
                options.put(option.getAttribute("key"), parse(option.getAttribute("type"), option.getAttribute("value")));
            }
            records.put(each.getAttribute("id"), new UnmarshalledURCapInstallationData(each, options));
        }
        return records;
    }

    private static Object parse(String type, String value) {
        switch (type) {
            case "boolean":
                return Boolean.valueOf(value);
            case "int":
                return Integer.valueOf(value);
            case "long":
                return Long.valueOf(value);
            case "float":
                return Float.valueOf(value);
            case "double":
                return Double.valueOf(value);
            default:
                return value;
        }
    }
}
