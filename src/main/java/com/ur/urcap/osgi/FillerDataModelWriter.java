package com.ur.urcap.osgi;

import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.urcaps.domain.DataModelWriter;
import com.ur.urcap.domain.variable.AbstractVariable;
import com.ur.view.variables.InstallationVariableReference;

import gui.program.services.GeomFeatureVariable;

/**
 * Fills the DataModelWriter extension point with the values of the framework's own types that a
 * URCap keeps in its data model: its variables, written as
 * {@code <Variable key="k" name="n" type="global|installation|feature"/>}, the form VariableFactoryImpl
 * reads back.
 */
public class FillerDataModelWriter implements DataModelWriter {

    @Override
    public boolean canWrite(Object value) {
        return value instanceof AbstractVariable;
    }

    @Override
    public void write(String key, Object value, PersistWriter writer) {
        com.ur.view.variables.core.Variable variable = ((AbstractVariable) value).getVariable();
        PersistWriter element = writer.addChild("Variable");
        element.setAttribute("key", key);
        element.setAttribute("name", variable.getName());
        element.setAttribute("type", variable instanceof InstallationVariableReference ? "installation"
                : variable instanceof GeomFeatureVariable ? "feature" : "global");
    }
}
