// Stand-in for the host program: the live data of an installation node; every change is a change of the installation.
package gui.installation;

import com.ur.polyscope.installation.InstallationModifier;
import com.ur.polyscope.persistence.TypedDictionary;
import com.ur.polyscope.persistence.TypedOptionsSection;

import java.util.Iterator;
import java.util.Map;

public class TypedInstallationNodeModel extends TypedDictionary {

    private final TypedOptionsSection section;
    private final InstallationModifier installationModifier;

    public TypedInstallationNodeModel(TypedOptionsSection section, InstallationModifier installationModifier) {
        this.section = section;
        this.installationModifier = installationModifier;
    }

    @Override
    public Object get(String key) {
        return section.get(key);
    }

    @Override
    public void put(String key, Object value) {
        section.put(key, value);
        installationModifier.changed();
    }

    @Override
    public boolean remove(String key) {
        boolean removed = section.remove(key);
        if (removed) {
            installationModifier.changed();
        }
        return removed;
    }

    @Override
    public boolean containsKey(String key) {
        return section.containsKey(key);
    }

    @Override
    public Iterator<Map.Entry<String, Object>> getTypedIterator() {
        return section.getTypedIterator();
    }
}
