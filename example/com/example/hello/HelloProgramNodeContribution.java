/*
 * Program node contribution that stores its message under the key message, with Hello as the
 * default. Pressing the view's button calls editMessage, which asks for text on the keyboard and
 * stores it as one undoable change. The title and the view show the stored message. The script
 * prints the message with hello_name, which the installation node defines, and then writes the
 * children's script.
 */
package com.example.hello;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.program.CreationContext;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.program.ProgramModel;
import com.ur.urcap.api.domain.program.structure.TreeStructureException;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.api.domain.undoredo.UndoableChanges;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;

/**
 * Shows a message with the installation's hello_name, then runs its children. A new node gets a
 * comment node as its first child.
 */
public class HelloProgramNodeContribution implements ProgramNodeContribution {

    private static final String MESSAGE = "message";
    private final ProgramAPIProvider apiProvider;
    private final HelloProgramNodeView view;
    private final DataModel model;

    HelloProgramNodeContribution(ProgramAPIProvider apiProvider, HelloProgramNodeView view, DataModel model,
            CreationContext context) {
        this.apiProvider = apiProvider;
        this.view = view;
        this.model = model;
        // Only a node created as NEW gets the comment child. A node created any other way keeps
        // the children it arrives with.
        if (context.getNodeCreationType() == CreationContext.NodeCreationType.NEW) {
            ProgramModel programModel = apiProvider.getProgramAPI().getProgramModel();
            try {
                programModel.getRootTreeNode(this).addChild(programModel.getProgramNodeFactory().createCommentNode());
            } catch (TreeStructureException e) {
                // A failure to add the child becomes an unchecked exception, so creating the node
                // fails instead of going on without its child.
                throw new IllegalStateException(e);
            }
        }
    }

    void editMessage() {
        // Opens the text keyboard next to the message button, starting from the stored message.
        // Cancel leaves both the model and the button unchanged.
        apiProvider.getUserInterfaceAPI().getUserInteraction().getKeyboardInputFactory().createTextInput()
                .setInitialValue(getMessage()).show(view.messageButton, new KeyboardInputCallback<String>() {
                    @Override
                    public void onOk(final String value) {
                        // The store runs inside recordChanges, so one undo reverts it. The button
                        // text is set afterwards, outside the recorded change.
                        apiProvider.getProgramAPI().getUndoRedoManager().recordChanges(new UndoableChanges() {
                            @Override
                            public void executeChanges() {
                                model.set(MESSAGE, value);
                            }
                        });
                        view.messageButton.setText(value);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void openView() {
        view.messageButton.setText(getMessage());
    }

    @Override
    public void closeView() {
    }

    @Override
    public String getTitle() {
        return "Hello: " + getMessage();
    }

    @Override
    public boolean isDefined() {
        // Only an empty stored message leaves the node undefined. The default Hello counts as
        // defined.
        return !getMessage().isEmpty();
    }

    @Override
    public void generateScript(ScriptWriter writer) {
        // Double quotes become single quotes so the message cannot close the script's string
        // literal. For example, say "hi" is emitted as textmsg("say 'hi' ", hello_name).
        writer.appendLine("textmsg(\"" + getMessage().replace("\"", "'") + " \", hello_name)");
        writer.writeChildren();
    }

    private String getMessage() {
        return model.get(MESSAGE, "Hello");
    }
}
