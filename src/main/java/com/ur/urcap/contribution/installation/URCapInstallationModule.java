/*
 * Gathers every URCap installation contribution under one installation node, which lists them in
 * the installation tree, saves and loads their data models and writes their preamble scripts.
 * Installed contributions come from the injected provider, and saved entries that match no
 * installed URCap become missing entries kept in missingURCaps; saving and the tree include both
 * groups. unmarshal matches saved data to installed contributions by id and then by symbolic name,
 * resets the ones that match nothing, and turns leftover data into missing entries. Removing a
 * node drops its missing entry and the owner's contributed TCPs, features and missing resource
 * requests, then notifies ContributionStateListener listeners.
 */
package com.ur.urcap.contribution.installation;

import com.ur.polyscope.geomfeature.FeatureService;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.installation.InstallationNode;
import com.ur.polyscope.installation.InstallationNodeInfo;
import com.ur.polyscope.installation.contribution.HideableInstallationNodeContribution;
import com.ur.polyscope.installation.loading.InstallationLoadingContext;
import com.ur.polyscope.installation.resource.ResourceControlService;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.polyscope.persistence.versioning.Version;
import com.ur.polyscope.persistence.versioning.Versioned;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.scriptwriter.urcap.URCapScriptWriter;
import com.ur.polyscope.tcp.TCPRef;
import com.ur.polyscope.tcp.TCPService;
import com.ur.polyscope.urcaps.contributions.URCapInformation;
import com.ur.polyscope.urcaps.domain.DataModelWriter;
import com.ur.polyscope.urcaps.nodeservices.EmbeddedProxiedService;
import com.ur.swing.FlipManager;
import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.contribution.DataModelXMLConversionStrategy;
import com.ur.urcap.contribution.URCapSortable;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;
import com.ur.view.polyscope.module.UIInstallationNode;
import com.ur.view.polyscope.module.UserToCardPanelProvider;
import com.ur.view.polyscope.module.installation.InstallationModule;

import gui.installation.ContributionStateListener;
import gui.polyscope.setup.treenodes.geom.GeomPoseNodeContributed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class URCapInstallationModule extends InstallationNode implements InstallationModule {

	/**
	 * Tree node for one URCapInstallation; its id comes from the installation, and
	 * getSortedUIInstallationNodes passes the same object as both constructor arguments.
	 */
	public static final class URCapNode extends UIInstallationNode implements InstallationNodeInfo {

		private final URCapInstallation urCap;

		public URCapNode(Object installation, URCapInstallation urCap) {
			super(urCap.getId(), installation);
			this.urCap = urCap;
		}

		@Override
		public String toString() {
			// The title comes from the contribution's own title, falling back to the title stored
			// in URCapInformation when it is null or empty, with HTML stripped; for example, an
			// empty contribution title and a stored title of "<b>Gripper</b>" give whatever
			// HTML.unHtml makes of the stored one, and toString returns null when neither title
			// exists.
			String contributedTitle = null;

			if (urCap.getInstallationContribution() != null) {
				contributedTitle = urCap.getInstallationContribution().getTitle();
			}

			if (contributedTitle == null || contributedTitle.length() == 0) {
				contributedTitle = urCap.getURCapInformation().getInstallationContributionTitle();
			}

			if (contributedTitle != null) {
				return HTML.unHtml(contributedTitle);
			}

			return null;
		}

		@Override
		public boolean hasWarning() {
			// Only missing URCaps, whose saved data has no installed URCap, are flagged with a
			// warning in the tree.
			return urCap instanceof MissingURCapInstallationNode;
		}

		@Override
		public InstallationNode getInstallationNode() {
			// The cast needs every wrapped URCapInstallation to also be an InstallationNode, or it
			// throws ClassCastException.
			return (InstallationNode) urCap;
		}

	}

	/**
	 * Presents a URCapInstallation's name, vendor, id and title to
	 * URCapInstallationNodeDataComparator; every adapter reports the same sorting id of 0.
	 */
	static class SortableAdapter implements URCapSortable {
		private final URCapInstallation urCapInstallation;

		public SortableAdapter(URCapInstallation urCapInstallation) {
			this.urCapInstallation = urCapInstallation;
		}

		public URCapInstallation getUrCapInstallation() {
			return urCapInstallation;
		}

		@Override
		public String getURCapName() {
			return urCapInstallation.getURCapInformation().getName();
		}

		@Override
		public String getURCapVendor() {
			return urCapInstallation.getURCapInformation().getVendor();
		}

		@Override
		public String getURCapId() {
			return urCapInstallation.getId();
		}

		@Override
		public double getSortingId() {
			return 0;
		}

		@Override
		public String getContributionTitle() {
			return urCapInstallation.getURCapInformation().getInstallationContributionTitle();
		}
	}

	/**
	 * Fallback reader for saved data that the XML strategy reports it cannot read.
	 */
	private final URCapInstallationOptionsConversionStrategy urCapInstallationOptionsConversionStrategy = new URCapInstallationOptionsConversionStrategy();

	private URCapInstallationProvider provider;

    /**
     * Saved entries with no installed URCap; emptied when a provider is injected, on every
     * unmarshal and in clearData, and entries are removed one by one through
     * removeUIInstallationNode.
     */
    private List<URCapInstallation> missingURCaps = new ArrayList<>();

    /**
     * Stays null until both setDataModelWriter and setDataModelConversionStrategy have run, since
     * createXMLConversionStrategy needs both values.
     */
    private URCapInstallationXMLConversionStrategy urCapInstallationXMLConversionStrategy;
	private DataModelXMLConversionStrategy conversionStrategy;
	private Set<DataModelWriter> writers;

    /**
     * Starts as a NullTCPService so the field is non-null until setTCPService replaces it.
     */
    private TCPService tcpService = new NullTCPService();

    private FeatureService featureService;
    private ResourceControlService resourceControlService;

    private InstallationLoadingContext installationLoadingContext;

    public URCapInstallationModule() {
	}

	@Inject
    public void setTCPService(TCPService tcpService) {
        this.tcpService = tcpService;
    }

	@Inject
    public void setFeatureService(FeatureService featureService) {
        this.featureService = featureService;
    }

	@Inject
	public void setURCapProvider(URCapInstallationProvider provider) {
		this.provider = provider;
        // Missing entries are discarded when the provider changes, since they are created through
        // provider.createMissingUrcap.
        missingURCaps.clear();
	}

	@Inject
	public void setDataModelWriter(Set<DataModelWriter> writers) {
		this.writers = writers;
		// The two setters can run in either order; the XML strategy is built by whichever one
		// completes the pair, and built again if either is set later.
		createXMLConversionStrategy();
	}

	@Inject
	public void setDataModelConversionStrategy(DataModelXMLConversionStrategy conversionStrategy) {
		this.conversionStrategy = conversionStrategy;
		createXMLConversionStrategy();
	}

	private void createXMLConversionStrategy() {
		if (writers != null && conversionStrategy != null) {
			urCapInstallationXMLConversionStrategy = new URCapInstallationXMLConversionStrategy(conversionStrategy, writers);
		}
	}

    @Inject
    public void setInstallationLoadingContext(InstallationLoadingContext installationLoadingContext) {
        this.installationLoadingContext = installationLoadingContext;
    }

	@Inject
	public void setResourceControlService(ResourceControlService resourceControlService) {
		this.resourceControlService = resourceControlService;
	}

	@Override
	public void registerCardPanel(FlipManager flipManager) {
		// The tab receives the loading context as it stands now, so setInstallationLoadingContext
		// has to run before this call or the tab gets null.
		flipManager.addCardPanel(new URCapsInstallationTab(this, installationLoadingContext));
	}

	@Override
	public void registerUserTypeToCardPanel(UserToCardPanelProvider userToCardProvider) {
		// All three installation node types open the same URCaps tab.
		userToCardProvider.getUserTypeToCardPanel(URCapInstallationNodeHtml.class, URCapsInstallationTab.class);
		userToCardProvider.getUserTypeToCardPanel(URCapInstallationNodeSwing.class, URCapsInstallationTab.class);
		userToCardProvider.getUserTypeToCardPanel(MissingURCapInstallationNode.class, URCapsInstallationTab.class);
	}

    public boolean doesURCapInstallationExist(URCapInstallation urCapInstallation) {
		// Looks through installed and missing entries together, using the list's contains and
		// therefore the installation's equals.
		return getAllInstallationURCaps().contains(urCapInstallation);
	}

	/**
	 * Wraps each installation in an adapter, sorts the adapters, then keeps only installations
	 * that report a contribution; filtering after the sort keeps the sorted order.
	 */
	private List<UIInstallationNode> getSortedUIInstallationNodes(List<URCapInstallation> installationContributions) {
		List<SortableAdapter> sortableList = new ArrayList<>();

		for (URCapInstallation installation : installationContributions) {
			SortableAdapter sortable = new SortableAdapter(installation);
			sortableList.add(sortable);
		}

		Collections.sort(sortableList, new URCapInstallationNodeDataComparator());

        List<UIInstallationNode> sortedUIInstallationNodes = new ArrayList<>();
		for (SortableAdapter s : sortableList) {
			if (s.getUrCapInstallation().hasInstallationContribution()) {
				sortedUIInstallationNodes.add(new URCapNode(s.getUrCapInstallation(), s.getUrCapInstallation()));
			}
		}
        return sortedUIInstallationNodes;
    }

	@Override
    public List<UIInstallationNode> getUIInstallationNodes() {
        // The provider's list is changed in place: embedded proxied contributions are removed
        // first, then hidden ones without errors, and missing entries are appended only after both
        // filters so the filters never drop them.
        List<URCapInstallation> installationContributions = provider.getInstallationContributions();
        removeScrewdrivingDriverContributions(installationContributions);
        removeEmptyDriverContributions(installationContributions);
        installationContributions.addAll(missingURCaps);
        return getSortedUIInstallationNodes(installationContributions);
	}

	private static void removeEmptyDriverContributions(List<URCapInstallation> installationContributions) {
		Iterator<URCapInstallation> iterator = installationContributions.iterator();
		while (iterator.hasNext()) {
			InstallationContribution installationContribution = iterator.next().getInstallationContribution();
			// A hidden contribution is removed only while it has no error, so a hidden
			// contribution that fails stays visible in the tree.
			if (isHidden(installationContribution.getUserContribution()) && !installationContribution.hasError()) {
				iterator.remove();
			}
		}
	}

	private static boolean isHidden(InstallationNodeContribution installationNodeContribution) {
		if (installationNodeContribution instanceof HideableInstallationNodeContribution
				&& ((HideableInstallationNodeContribution) installationNodeContribution).isHidden()) {

			return true;
		}

		return false;
	}

	private void removeScrewdrivingDriverContributions(List<URCapInstallation> installationContributions) {
		Iterator<URCapInstallation> iterator = installationContributions.iterator();
		while (iterator.hasNext()) {
			InstallationContribution installationContribution = iterator.next().getInstallationContribution();
			// Removes every contribution whose node service class is EmbeddedProxiedService or a
			// subtype of it.
			if (EmbeddedProxiedService.class.isAssignableFrom(installationContribution.getInstallationNodeServiceClass()))
				iterator.remove();
		}
	}

	@Override
	public void removeUIInstallationNode(UIInstallationNode uiInstallationNode) {
		// Expects the node's installation to be a URCapInstallation, as URCapNode builds them; the
		// missing entry is removed first, then everything contributed under the owner id is
		// cleaned up, and listeners are notified last.
		URCapInstallation urCapInstallation = (URCapInstallation) uiInstallationNode.getInstallation();
        removeMissingURCap(urCapInstallation);
        String ownerId = urCapInstallation.getURCapInformation().getOwnerId();
        removeContributedTCPs(ownerId);
        removeContributedFeatures(ownerId);
		removeResourceControl(ownerId);
        fireContributionChangedEvent();
    }

	private void removeResourceControl(String ownerId) {
		resourceControlService.removeMissingRequests(ownerId);
	}

	void removeMissingURCap(URCapInstallation urCapInstallation) {
        missingURCaps.remove(urCapInstallation);
    }

    private void removeContributedTCPs(String ownerId) {
        Collection<TCPRef> contributedTCPs = tcpService.getContributedTCPsByOwnerId(ownerId);
        for (TCPRef tcp : contributedTCPs) {
            // Each contributed TCP is dereferenced in the underway installation before being
            // deregistered.
            tcpService.deregisterTCP(tcp.dereferenceInUnderwayInstallation());
        }
    }

    private void removeContributedFeatures(String ownerId) {
        Collection<SpatialFeature> allFeatures = featureService.getAllSpatialFeatures();
        for(SpatialFeature feature : allFeatures) {
            // Only GeomPoseNodeContributed features whose contributor owner id equals ownerId are
            // deregistered; features of other types are left alone.
            if(feature instanceof GeomPoseNodeContributed &&
                    ((GeomPoseNodeContributed)feature).getContributorInfo().getOwnerId().equals(ownerId)) {
                featureService.deregisterFeature(feature);
            }
        }
    }

    private void fireContributionChangedEvent() {
        // Each listener receives preContributionModified, contributionModified and
        // postContributionModified in that order.
        EventNotificationService.notify(ContributionStateListener.class,
        		new NotificationStrategy<ContributionStateListener>() {
            @Override
            public void notify(ContributionStateListener listener) {
       			listener.preContributionModified();
    			listener.contributionModified();
    			listener.postContributionModified();
                }
            }
        );
    }

    @Override
	public void marshal(Object toMarshal, PersistWriter writer) {
		// Installed and missing entries are written together, so saving keeps the data of URCaps
		// that are not installed.
		urCapInstallationXMLConversionStrategy.marshal(writer, getAllInstallationURCaps());
	}

	@Override
    public Object unmarshal(PersistReader reader) {
        // The map is consumed in steps: updateInstalledURCaps removes every key it matches, so
        // createMissingURCapsIfAny sees only the unmatched ones. For example, saved keys for ids A
        // and B and a key C, with only A and B installed, leave C to become the one missing entry.
        Map<String, UnmarshalledURCapInstallationData> installationDataMap = unmarshalInstallationDataMap(reader);
        updateInstalledURCaps(installationDataMap);
        createMissingURCapsIfAny(installationDataMap);
		return this;
	}

	private Map<String, UnmarshalledURCapInstallationData> unmarshalInstallationDataMap(PersistReader reader) {
		// A null reader gives an empty map, so every installed contribution is reset and the
		// missing list ends up empty.
		if(reader == null) return new HashMap<>();
		// The XML strategy is used when it accepts the reader; otherwise the options strategy
		// reads it.
		return urCapInstallationXMLConversionStrategy.canUnmarshalFrom(reader) ?
                urCapInstallationXMLConversionStrategy.unmarshal(reader) :
                urCapInstallationOptionsConversionStrategy.unmarshal(reader);

    }

    private void updateInstalledURCaps(Map<String, UnmarshalledURCapInstallationData> installationDataMap) {
        for (URCapInstallation urCapInstallation : provider.getInstallationContributions()) {
            String id = urCapInstallation.getId();
            String symbolicName = urCapInstallation.getURCapInformation().getSymbolicName();
            UnmarshalledURCapInstallationData unmarshaledData = null;
            // When both the id and the symbolic name are saved keys, the id wins and the symbolic
            // name entry stays in the map, so it later becomes a missing entry.
            if (installationDataMap.containsKey(id)) { //Prioritize by installation id
                unmarshaledData = installationDataMap.get(id);
                updateModelAndInfo(unmarshaledData, urCapInstallation);
                installationDataMap.remove(id);
            } else if(installationDataMap.containsKey(symbolicName)) { //Fall back to symbolic name
                unmarshaledData = installationDataMap.get(symbolicName);
                updateModelAndInfo(unmarshaledData, urCapInstallation);
                installationDataMap.remove(symbolicName);
            } else {
                updateURCapInformation(urCapInstallation);
                resetInstallationModel(urCapInstallation);
            }
			// Called on every pass, but it does nothing when unmaharshaledData is null, which is
			// the case in the unmatched branch.
			updateVersion(unmarshaledData, urCapInstallation);
        }
    }

	/**
	 * Only a user contribution that implements Versioned receives the saved version.
	 */
	void updateVersion(UnmarshalledURCapInstallationData unmarshaledData, URCapInstallation urCapInstallation) {
		if (unmarshaledData != null) {
			InstallationNodeContribution contribution = urCapInstallation.getInstallationContribution().getUserContribution();
			if (contribution instanceof Versioned) {
				Versioned versioned = (Versioned) contribution;
				Version version = unmarshaledData.getVersion();
				versioned.setVersion(version);
			}
		}
	}

	private void resetInstallationModel(URCapInstallation each) {
		setInstallationModel(null, each);
	}

	private void updateURCapInformation(URCapInstallation each) {
        URCapInformation urCapInformation = each.getURCapInformation();
        urCapInformation.setInstallationContributionTitle(each.getInstallationContributionTitle());
    }

	private void updateModelAndInfo(UnmarshalledURCapInstallationData installationData, URCapInstallation each) {
		setInstallationModel(installationData.getUnmarshalledDataModel().getOptions(), each);
		URCapInformation urCapInformation = each.getURCapInformation();
		urCapInformation.setInstallationContributionTitle(each.getInstallationContributionTitle());
		urCapInformation.setName(installationData.getName());
		urCapInformation.setVendor(installationData.getVendor());
	}

    /**
     * Any exception from loading the model is logged and not rethrown, so one failing contribution
     * does not stop the others from loading.
     */
    private void setInstallationModel(TypedOptionsSection optionsSection, URCapInstallation each) {
        try {
            each.setInstallationModel(optionsSection);
        } catch (Exception e) {
            Log.error("Failed to load: " + each,e);
        }
    }

    /**
     * Builds the information for a missing entry purely from saved data, because no installed
     * URCap exists to supply it.
     */
    private URCapInformation createURCapInformation(UnmarshalledURCapInstallationData installationData) {
		return new URCapInformation(installationData.getOwnerId(),
				installationData.getInstallationNodeServiceTitle(),
                installationData.getName(),
				installationData.getVendor());
	}

    private void createMissingURCapsIfAny(Map<String, UnmarshalledURCapInstallationData> installationDataMap) {
        missingURCaps.clear();
        if(installationDataMap != null) {
            // Each remaining key, which is either an installation id or a symbolic name as saved,
            // becomes one missing entry.
            for (String key : installationDataMap.keySet()) {
                UnmarshalledURCapInstallationData installationData = installationDataMap.get(key);
                addMissingURCap(createMissingURCap(key, installationData));
            }
        }
    }

	private URCapInstallation createMissingURCap(String key, UnmarshalledURCapInstallationData installationData) {
		TypedOptionsSection optionsSection = installationData.getUnmarshalledDataModel().getOptions();
		URCapInformation urCapInformation = createURCapInformation(installationData);
		return provider.createMissingUrcap(key, urCapInformation, optionsSection, createRemoveCallback());
	}

	/**
	 * The callback sends a missing node's removal back through removeUIInstallationNode, so it
	 * gets the same TCP, feature and resource cleanup and notification as any other removal.
	 */
	private MissingURCapInstallationNode.Callback createRemoveCallback() {
		return new MissingURCapInstallationNode.Callback() {
			@Override
			public void remove(UIInstallationNode uiInstallationNode) {
				removeUIInstallationNode(uiInstallationNode);
			}
		};
	}

	@Override
    public void clearData() {
        // Clears the models of installed contributions only; missing entries are dropped as a
        // whole instead of being cleared.
        for (URCapInstallation each : provider.getInstallationContributions()) {
            each.clearInstallationModel();
        }
		missingURCaps.clear();

        fireContributionChangedEvent();
    }

	@Override
	public String getTypeName() {
		return getModuleName();
	}

	@Override
	public ScriptWriter generatePreambleScript(ScriptWriter writer) {
		// This overload writes nothing; the scripts come from the overload that takes a
		// ScriptGeneratorLookup.
		return writer;
	}

	/**
	 * Wraps one contribution's preamble between scriptBegin and scriptEnd of this node's
	 * generator, with an optional comment header around it; the contribution writes through a
	 * URCapScriptWriter wrapped around the shared writer.
	 */
	private void generateInstallationContributionPreambleScript(URCapInstallation urCap, ScriptWriter writer) {

		getScriptGenerator().scriptBegin(urCap.getScriptGenerator(), writer);

		boolean addURCapInformation = shouldAddURCapInformation(urCap);
		if (addURCapInformation) {
			writer.comment("begin: URCap Installation Node");
			writer.comment("  Source: " + urCap.getBundleInfo());
			writer.comment("  Type: " + urCap.getTitle());
		}

		urCap.getInstallationContribution().generatePreambleScript(new URCapScriptWriter(writer));

		if (addURCapInformation) {
			writer.comment("end: URCap Installation Node");
		}

		getScriptGenerator().scriptEnd(urCap.getScriptGenerator(), writer);
	}

	/**
	 * URCap information is only added for third party URCaps
	 * whose installation node service is not an embedded proxy.
	 */
	private boolean shouldAddURCapInformation(URCapInstallation urCap) {

		boolean isThirdPartyURCap = urCap.isThirdPartyURCap();
		boolean isEmbeddedProxy = EmbeddedProxiedService.class.isAssignableFrom(urCap.getInstallationContribution().getInstallationNodeServiceClass());

		if (isThirdPartyURCap && !isEmbeddedProxy) {
			return true;
		}

		return false;
	}

	@Override
	public void generatePreambleScript(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup) {
		// The lookup is set before the loop because each contribution's output goes through
		// getScriptGenerator(); only provider contributions are looped over, so missing URCaps
		// write no preamble.
		getScriptGenerator().setScriptGeneratorLookup(scriptGeneratorLookup);
		for (URCapInstallation each : provider.getInstallationContributions()) {
			generateInstallationContributionPreambleScript(each, writer);
		}
	}

	/**
	 * Return <code>Object.class</code> as this {@link InstallationNode} can handle
	 * {@link InstallationNode}s of many types as it simply appends the scripts.
	 */
	@Override
	public Class<Object> getSupportedType() {
		return Object.class;
	}

	@Override
	public String getModuleName() {
		return "URCaps";
	}

	@Override
	public boolean canUnmarshalFrom(PersistReader reader) {
		// Always accepts the reader; the choice between XML and options reading happens in
		// unmarshalInstallationDataMap.
		return true;
	}

	@Override
	public Map<String, Class<?>> getClassAliases(boolean forMarshalling) {
		return Collections.emptyMap();
	}

	@Override
	public Map<String, Class<?>> getTypeAliases(boolean forMarshalling) {
		return Collections.emptyMap();
	}

    /**
     * Returns a new list on each call, with installed contributions first and missing entries
     * after them.
     */
    private List<URCapInstallation> getAllInstallationURCaps() {
		List<URCapInstallation> result = new ArrayList<>();
		result.addAll(provider.getInstallationContributions());
        result.addAll(missingURCaps);
		return result;
    }

    private void addMissingURCap(URCapInstallation urCap) {
        missingURCaps.add(urCap);
	}

}
