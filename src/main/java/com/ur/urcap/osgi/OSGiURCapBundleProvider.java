/*
 * Exposes the URCap contributions held in an injected contribution set, split into installation
 * and program contributions by two predicates. Program node factories from the program
 * contributions are gathered lazily into a map keyed by factory id. Every factory lookup and the
 * program-contribution listing fill that map before using it. It also builds placeholder
 * installation and program nodes for contributions that cannot be found, and turns an OSGi
 * bundle's manifest headers into URCap information. The contribution set should be injected before
 * the first factory lookup, because the map is not rebuilt once it holds any entry.
 */
package com.ur.urcap.osgi;

import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.polyscope.urcaps.contributions.ContributionSet;
import com.ur.polyscope.urcaps.contributions.URCap;
import com.ur.polyscope.urcaps.contributions.URCapInformation;
import com.ur.urcap.contribution.installation.MissingURCapInstallationNode;
import com.ur.urcap.contribution.installation.URCapInstallation;
import com.ur.urcap.contribution.installation.URCapInstallationFactory;
import com.ur.urcap.contribution.installation.URCapInstallationProvider;
import com.ur.urcap.contribution.program.MissingProgramContribution;
import com.ur.urcap.contribution.program.ProgramContribution;
import com.ur.urcap.contribution.program.ProgramNodeFactory;
import com.ur.urcap.contribution.program.URCapProgram;
import com.ur.urcap.contribution.program.URCapProgramProvider;
import com.ur.urcap.domain.function.URCapInformationProvider;
import com.ur.util.CollectionUtils;
import com.ur.util.Predicate;
import com.ur.view.polyscope.module.programs.ProgramModule;

import gui.polyscope.contribution.Contribution;
import gui.polyscope.contribution.TypedProgramNodeModel;
import gui.program.ContributableProgramNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

public class OSGiURCapBundleProvider implements URCapProgramProvider, URCapInstallationProvider, URCapInformationProvider {

    /**
     * Starts as an empty set from the constructor and is replaced by setURCapProviders; every
     * listing and the factory map read from whichever set is current.
     */
    private ContributionSet urcapContributions;

    /**
     * Accepts only installation URCaps that also report that they carry an installation
     * contribution.
     */
    private static class InstallationContributions implements Predicate<URCap> {
        @Override
        public boolean test(URCap urcap) {
            if (urcap instanceof URCapInstallation && ((URCapInstallation) urcap).hasInstallationContribution()) {
                return true;
            }
            return false;
        }

    }

    /**
     * Accepts every program URCap, whether or not it carries a program contribution; the factory
     * builder checks that separately.
     */
    private static class ProgramFactoryContributions implements Predicate<URCap> {

        @Override
        public boolean test(URCap urcap) {
            return urcap instanceof URCapProgram;
        }
    }

    /**
     * Factory cache keyed by factory id, filled by createContributableProgramNodeFactories and
     * only read by the lookup methods.
     */
    private final HashMap<String, ProgramModule.ContributableProgramNodeFactory> contributableProgramNodeFactories = new HashMap<String, ProgramModule.ContributableProgramNodeFactory>();

    /**
     * The bundle context is not kept; the set starts empty so the listings have a set to read
     * before injection.
     */
    public OSGiURCapBundleProvider(BundleContext context) {
        urcapContributions = new ContributionSet();
    }

    @Inject
    public void setURCapProviders(ContributionSet contributionSet) {
        this.urcapContributions = contributionSet;
    }

    private Provider<MissingProgramContribution> missingProgramContributionProvider;
    private URCapInstallationFactory urcapInstallationFactory;

    @Inject
    public void setURCapInstallationFactory(URCapInstallationFactory urcapInstallationFactory) {
        this.urcapInstallationFactory = urcapInstallationFactory;
    }

    @Inject
    public void setMissingProgramContributionProvider(Provider<MissingProgramContribution> missingProgramContributionProvider) {
        this.missingProgramContributionProvider = missingProgramContributionProvider;
    }

    @Override
    public List<URCapInstallation> getInstallationContributions() {
        List<URCapInstallation> installations = new ArrayList<URCapInstallation>();
        // Filtering is redone on every call, so a replaced contribution set is seen at once; the
        // cast relies on the predicate having checked the type.
        for (URCap each : CollectionUtils.filter(urcapContributions.getContributions(), new InstallationContributions())) {
            installations.add((URCapInstallation) each);
        }
        return installations;
    }

    @Override
    public List<URCapProgram> getProgramContributions() {
        // Called first so the factory cache is filled whenever program contributions are listed.
        createContributableProgramNodeFactories();
        List<URCapProgram> urCapPrograms = new ArrayList<URCapProgram>();
        for (URCap each : CollectionUtils.filter(urcapContributions.getContributions(), new ProgramFactoryContributions())) {
            urCapPrograms.add((URCapProgram) each);
        }
        return urCapPrograms;
    }

    /**
     * Fills the cache only while it is empty: once any factory is stored, later calls return at
     * once, so factories added to the set afterwards are not picked up. If there are no
     * contributions, or none yields a factory, the map stays empty and the scan repeats on the
     * next call. Program URCaps with no program contribution or a null factory collection are
     * skipped. Factories sharing an id overwrite one another, so the last one met wins.
     */
    public void createContributableProgramNodeFactories() {
        if (!contributableProgramNodeFactories.isEmpty()) {
            return;
        }
        contributableProgramNodeFactories.clear();

        Collection<URCap> contributions = urcapContributions.getContributions();
        if (contributions.isEmpty()) {
            return;
        }
        List<URCap> programURCaps = CollectionUtils.filter(contributions, new ProgramFactoryContributions());
        for (URCap each : programURCaps) {
            ProgramContribution contribution = ((URCapProgram) each).getProgramContribution();
            if (contribution == null) {
                continue;
            }
            final Collection<ProgramNodeFactory> factories = contribution.getProgramNodeFactories();
            if (factories == null) {
                continue;
            }
            for (ProgramNodeFactory factory : factories) {
                contributableProgramNodeFactories.put(factory.getId(), factory);
            }
        }
    }

    @Override
    public URCapInformation getURCapInformation(Class clazz) {
        // FrameworkUtil returns null for a class not loaded from a bundle, and
        // createURCapInformation then yields information with no headers.
        final Bundle bundle = FrameworkUtil.getBundle(clazz);
        return createURCapInformation(bundle);
    }

    @Override
    public URCapInstallation createMissingUrcap(String id, URCapInformation urCapInformation, TypedOptionsSection section, MissingURCapInstallationNode.Callback callback) {
        // A new node is made on each call, and the caller's id, information, installation model
        // and callback are attached to it.
        MissingURCapInstallationNode urCapInstallationNode = urcapInstallationFactory.createMissingURCapInstallationNode();
        urCapInstallationNode.setId(id);
        urCapInstallationNode.setURCapInformation(urCapInformation);
        urCapInstallationNode.setInstallationModel(section);
        urCapInstallationNode.setCallback(callback);
        return urCapInstallationNode;
    }

    @Override
    public ContributableProgramNode createMissingProgramContribution(TypedProgramNodeModel typedProgramNodeModel, String id) {
        // A fresh placeholder takes the id and model, and the model's target is then pointed back
        // at the wrapping node, so model and node refer to each other.
        Contribution missingProgramContribution = missingProgramContributionProvider.get();
        missingProgramContribution.setId(id);
        missingProgramContribution.setProgramNodeModel(typedProgramNodeModel);
        ContributableProgramNode node = new ContributableProgramNode(missingProgramContribution);
        typedProgramNodeModel.setTarget(node);
        return node;
    }

    @Override
    public ProgramModule.ContributableProgramNodeFactory getContributableProgramNodeFactory(String id) {
        createContributableProgramNodeFactories();
        // Returns null when no factory has that id.
        return contributableProgramNodeFactories.get(id);
    }

    @Override
    public Collection<ProgramModule.ContributableProgramNodeFactory> getContributableProgramNodeFactories() {
        createContributableProgramNodeFactories();
        // The map's value view is returned rather than a copy, so it reflects the cache.
        return contributableProgramNodeFactories.values();
    }

    /**
     * A null bundle gives URCap information built from an empty map.
     */
    public static URCapInformation createURCapInformation(Bundle bundle) {

        Dictionary<String, String> headers = null;
        if (bundle != null) {
            headers = bundle.getHeaders();
        }
        return new URCapInformation(dictionary2map(headers));
    }

    /**
     * Copies each key with its value into a new HashMap; a null dictionary gives an empty map, so
     * callers never receive null.
     */
    private static Map<String, String> dictionary2map(Dictionary<String, String> dictionary) {
        if (dictionary == null) {
            return new HashMap<String, String>();
        }
        Map<String, String> result = new HashMap<String, String>();
        Enumeration<String> keys = dictionary.keys();
        while (keys.hasMoreElements()) {
            String key = keys.nextElement();
            result.put(key, dictionary.get(key));
        }
        return result;
    }
}
