/*
 * Keeps the name to greet for an installation under the key name in its data model, and shows it
 * on an HTML page whose text field and label are bound by id. Pressing Apply copies the text field
 * into the model. openView fills the field and the label from the model again. generateScript
 * emits the assignment that each Hello program node's script reads.
 */
package com.example.hello;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.api.ui.annotation.ComponentId;
import com.ur.urcap.api.ui.component.InputTextField;
import com.ur.urcap.api.ui.component.LabelComponent;
import com.ur.urcap.api.ui.component.TouchEvent;

/**
 * Keeps the name to greet in the installation and defines it as the script variable hello_name.
 */
public class HelloInstallationNodeContribution implements InstallationNodeContribution {

    private static final String NAME = "name";
    private final DataModel model;

    @ComponentId("name")
    private InputTextField nameField;

    @ComponentId("greeting")
    private LabelComponent greetingLabel;

    HelloInstallationNodeContribution(DataModel model) {
        this.model = model;
    }

    @ComponentId("apply")
    public void onApply(TouchEvent event) {
        model.set(NAME, nameField.getText());
        greetingLabel.setText("Programs greet " + getName());
    }

    @Override
    public void openView() {
        nameField.setText(getName());
        greetingLabel.setText("Programs greet " + getName());
    }

    @Override
    public void closeView() {
    }

    @Override
    public void generateScript(ScriptWriter writer) {
        writer.appendLine("hello_name = \"" + getName() + "\"");
    }

    private String getName() {
        // A name that was never set reads as World, so the label and the script have a value
        // before Apply is first pressed.
        return model.get(NAME, "World");
    }
}
