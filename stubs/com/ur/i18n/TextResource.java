// Stand-in for the host program: the user-facing texts, in English.
package com.ur.i18n;

public class TextResource {

    public String notANumber() {
        return "Not a number";
    }

    public String valueOutOfRange(double minimum, String unit, double maximum) {
        return "The value must be between " + minimum + unit + " and " + maximum + unit;
    }

    public String wholeNumberOutOfRange(int minimum, String unit, int maximum) {
        return "The value must be a whole number between " + minimum + unit + " and " + maximum + unit;
    }

    public String minimumTextLength(int length) {
        return "The text must have at least " + length + " characters";
    }

    public String maximumTextLength(int length) {
        return "The text must have at most " + length + " characters";
    }

    public String changedInstallation() {
        return "Changed installation";
    }

    public String installationChanged(String nodeTitle) {
        return "The installation was changed by loading " + nodeTitle + ". Save the installation to keep the changes.";
    }

    public String AdvancedViewStackTrace() {
        return "Stack trace";
    }

    public String urcapUnhandledexception() {
        return "Unhandled exception in a URCap";
    }

    public String programNode() {
        return "Program node";
    }

    public String URCapColon() {
        return "URCap:";
    }

    public String hasBeenRemovedFromInstallation() {
        return "has been removed from the installation.";
    }

    public String Error() {
        return "Error";
    }

    public String missingUrcap() {
        return "Missing URCap";
    }

    public String urcapMissingInstallationStatement() {
        return "The installation holds data of a URCap that is not installed.";
    }

    public String urcapMissingInstallationSuggestion() {
        return "You can:";
    }

    public String installColon() {
        return "Install:";
    }

    public String urcapMissingInstall() {
        return "install the URCap and restart to use its data.";
    }

    public String removeColon() {
        return "Remove:";
    }

    public String urcapMissingRemove() {
        return "remove the URCap's data from the installation.";
    }

    public String ignoreColon() {
        return "Ignore:";
    }

    public String urcapMissingIgnore() {
        return "keep the data in the installation without using it.";
    }

    public String removeFromInstallation() {
        return "Remove from installation";
    }

    public String installationNodeType() {
        return "Installation node type:";
    }

    public String urcapNameColon() {
        return "URCap name:";
    }

    public String urcapDeveloper() {
        return "Developer:";
    }

    public String Cancel() {
        return "Cancel";
    }

    public String Remove() {
        return "Remove";
    }

    public String removeFromInstallationQuestion() {
        return "Remove the data of this URCap from the installation?";
    }

    public String noSuchChild(String child) {
        return "No such child: " + child;
    }

    public String nodeIsNotAllowedHere(String node) {
        return node + " is not allowed here";
    }

    public String urcapsConfigurationTabTitle() {
        return "URCaps";
    }

    public String activeURCaps() {
        return "Active URCaps";
    }

    public String inactiveURCaps() {
        return "Inactive URCaps";
    }

    public String urcapInformation() {
        return "URCap information";
    }

    public String urcapSelectfile() {
        return "Select a URCap file";
    }

    public String urcapFiles() {
        return "URCap files";
    }

    public String urcapRestartrequired() {
        return "Restart to use the changed URCaps";
    }

    public String restartNow() {
        return "Restart";
    }

    public String URCapDifferentVersionTitle() {
        return "Another version installed";
    }

    public String URCapDifferentVersion() {
        return "Another version of this URCap is installed. Only the newest version starts.";
    }

    public String URCapOlderVersionDescriptionPart1() {
        return "This URCap is not active: a newer version of it is installed.";
    }

    public String URCapOlderVersionDescriptionPart2() {
        return "Remove this version if you no longer need it.";
    }

    public String urcapLicenseRequired() {
        return "This URCap needs a licence that this robot does not hold, so it is not active.";
    }
}
